package app.widget.view;

import android.support.v7.widget.AppCompatSpinner;
import android.view.ViewTreeObserver;

public class SpinnerGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AppCompatSpinner.b_2 dropdownPopup;

    public SpinnerGlobalLayoutListener(AppCompatSpinner.b_2 popupWindow) {
        dropdownPopup = popupWindow;
    }

    @Override
    public void onGlobalLayout() {
        AppCompatSpinner.b_2 dropdown = dropdownPopup;
        // When the check on this.this$0 fails the popup closes; otherwise e() runs before the
        // static a().
        if (!dropdown.a(dropdown.this$0)) {
            dropdownPopup.dismiss();
        } else {
            dropdownPopup.e();
            AppCompatSpinner.b_2.a(dropdownPopup);
        }
    }
}
