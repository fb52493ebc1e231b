/*
 * Click handler that turns a tap on its view into a back press on the contacts screen.
 */
package app.fordo.listeners;

import android.view.View;

import com.tordevel.activities.ManageContactsActivity;

public class BackButtonListener implements View.OnClickListener {
    private final ManageContactsActivity activity;
    public BackButtonListener(ManageContactsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
