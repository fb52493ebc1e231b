/*
 * Inflates a bottom-sheet layout holding three buttons and makes the fragment their shared click
 * listener. onClick then maps the clicked view's id to an activity and starts it from the host
 * activity.
 */
package app.fordo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;
import com.tordevel.activities.AboutActivity;
import com.tordevel.activities.CreateGroupActivity;
import com.tordevel.activities.RewardPointsActivity;

/**
 * A bottom sheet of the app's other screens: each entry opens its screen and closes the sheet.
 */
public class AllAppsSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the host activity's inflater instead of the one passed in, so the sheet must be
        // attached to an activity when its view is built. attachToRoot is false because the
        // framework adds the returned view itself.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_all_fordo_apps, container, false);
        rootView.findViewById(R.id.btnRewardPoints).setOnClickListener(this);
        rootView.findViewById(R.id.btnAboutFordo).setOnClickListener(this);
        rootView.findViewById(R.id.btnCreateGroup).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btnRewardPoints:
                startActivity(new Intent(getActivity(), RewardPointsActivity.class));
                break;
            case R.id.btnAboutFordo:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.btnCreateGroup:
                startActivity(new Intent(getActivity(), CreateGroupActivity.class));
                break;
        }
        // dismiss runs after every click, even one whose id matches no case, so the sheet closes
        // whether or not an activity was started.
        dismiss();
    }
}
