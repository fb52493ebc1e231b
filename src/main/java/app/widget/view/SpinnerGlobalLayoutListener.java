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
        ListPopupWindow dropdown = dropdownPopup;
        View spinner = dropdown.getAnchorView();
        // When the check on this.this$0 fails the popup closes; otherwise e() runs before the
        // static a().
        if (!(ViewCompat.isAttachedToWindow(spinner) && spinner.getGlobalVisibleRect(new Rect()))) {
            dropdownPopup.dismiss();
        } else {
            dropdownPopup.show();
        }
    }
}
