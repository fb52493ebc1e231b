/*
 * Handles a tap on a dropdown row. It selects that position on the anchor spinner, passes the
 * click to the spinner's item-click listener if one is set, and then dismisses the popup.
 */
package app.widget.view;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

    public final ListPopupWindow dropdownPopup;

    public SpinnerItemClickListener(ListPopupWindow popupWindow, AppCompatSpinner spinner) {
        this.dropdownPopup = popupWindow;

    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View clickedView, final int position,
            final long id) {
        // The anchor must be an AppCompatSpinner, or this cast throws ClassCastException.
        AppCompatSpinner spinner = (AppCompatSpinner) dropdownPopup.getAnchorView();

        spinner.setSelection(position);

        if (spinner.getOnItemClickListener() != null) {
            // The id passed on is read from the list's adapter at the clicked position.
            spinner.performItemClick(clickedView,
                    position,
                    parent.getAdapter().getItemId(position));
        }

        dropdownPopup.dismiss();
    }
}
