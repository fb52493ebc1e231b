package app.widget.view;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {

    public final AppCompatSpinner.b_2 dropdownPopup;

    /**
     * The spinner argument is not stored; only the popup is kept.
     */
    public SpinnerItemClickListener(AppCompatSpinner.b_2 popupWindow, AppCompatSpinner spinner) {
        this.dropdownPopup = popupWindow;

    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View clickedView, final int position,
            final long id) {

        // The selection is set before the listener runs, and the popup is dismissed last.
        dropdownPopup.this$0.setSelection(position);

        if (dropdownPopup.this$0.getOnItemClickListener() != null) {
            dropdownPopup.this$0.performItemClick(clickedView,
                    position,
                    dropdownPopup.J.getItemId(position));
        }

        dropdownPopup.dismiss();
    }
}
