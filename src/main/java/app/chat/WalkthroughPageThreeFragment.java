package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import android.support.v4.app.Fragment;

/**
 * Walkthrough page after WalkthroughFragment: shows fragment_walkthrough_4 with no further behavior; the inflated view is kept in view.
 */
public class WalkthroughPageThreeFragment extends Fragment {

    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_walkthrough_4, container, false);

        return view;
    }
}
