/*
 * When the dropdown popup is dismissed, this removes the stored global-layout listener from the
 * anchor view's tree observer, so that listener stops firing once the popup is closed.
 */
package app.widget.view;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.ListPopupWindow;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public class SpinnerDismissListener implements PopupWindow.OnDismissListener {

    public final ListPopupWindow dropdownPopup;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SpinnerDismissListener(ListPopupWindow popup,
            ViewTreeObserver.OnGlobalLayoutListener listener) {

        dropdownPopup = popup;
        layoutListener = listener;
    }

    @Override
    public void onDismiss() {
        // The popup must still have an anchor view when it is dismissed; a null anchor would throw
        // here.
        ViewTreeObserver vto = dropdownPopup.getAnchorView().getViewTreeObserver();
        if (vto != null) {
            vto.removeGlobalOnLayoutListener(layoutListener);
        }
    }
}
