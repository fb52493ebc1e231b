/*
 * Inflates the first walkthrough layout and keeps its root in view; the page has no logic beyond
 * its layout.
 */
package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import android.support.v4.app.Fragment;

public class WalkthroughFragment extends Fragment {

    public View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call replaces the stored root with a newly inflated view.
        view = inflater.inflate(R.layout.fragment_walkthrough_1, container, false);

        return view;
    }
}
