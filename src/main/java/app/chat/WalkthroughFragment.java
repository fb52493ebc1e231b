package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import a.b.k.a.j_2;

/**
 * Shows fragment_walkthrough_1 with no further behavior; the inflated view is kept in view.
 */
public class WalkthroughFragment extends j_2 {

    public View view;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_walkthrough_1, container, false);

        return view;
    }
}
