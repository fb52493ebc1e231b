package app.widget.view;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.view.ViewTreeObserver;

public class SpinnerGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ListPopupWindow dropdownPopup;

    public SpinnerGlobalLayoutListener(ListPopupWindow popupWindow) {
        dropdownPopup = popupWindow;
    }

    @Override
    public void onGlobalLayout() {
        View spinner = dropdownPopup.getAnchorView();
        // When the spinner is no longer attached and visible the popup closes; otherwise it is
        // shown again at the spinner's new place.
        if (!(ViewCompat.isAttachedToWindow(spinner) && spinner.getGlobalVisibleRect(new Rect()))) {
            dropdownPopup.dismiss();
        } else {
            dropdownPopup.show();
        }
    }
}
