package app.fordo.ui;

import android.support.v7.widget.LinearSmoothScroller;

import android.content.Context;
import android.widget.LinearLayout;

public class DropdownPopup extends LinearSmoothScroller {

    public DropdownPopup(AddProductDialog owner, Context context) {
        super(context);
    }

    /**
     * Always returns MATCH_PARENT. The owner argument is not kept.
     */
    @Override
    public int getVerticalSnapPreference() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }
}
