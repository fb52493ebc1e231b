package app.fordo.ui;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

/**
 * A bottom sheet that only inflates its layout. No click case is handled.
 */
public class AllAppsSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the host's inflater rather than the one passed in.
        rootView = e().getLayoutInflater().inflate(R.layout.bottom_sheet_all_fordo_apps, container, false);


        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {

        }
    }
}
