package app.widget.view;

import android.support.v7.widget.AppCompatSpinner;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public class SpinnerDismissListener implements PopupWindow.OnDismissListener {

    public final AppCompatSpinner.b_2 dropdownPopup;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SpinnerDismissListener(AppCompatSpinner.b_2 popup,
            ViewTreeObserver.OnGlobalLayoutListener listener) {

        dropdownPopup = popup;
        layoutListener = listener;
    }

    @Override
    public void onDismiss() {
        // Unregisters the layout listener when the popup closes so later layouts stop reaching it.
        // A null observer is skipped.
        ViewTreeObserver vto = dropdownPopup.this$0.getViewTreeObserver();
        if (vto != null) {
            vto.removeGlobalOnLayoutListener(layoutListener);
        }
    }
}
