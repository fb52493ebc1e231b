package app.fordo.ui;

import android.support.v7.widget.LinearSmoothScroller;

import android.content.Context;

public class DropdownPopup extends LinearSmoothScroller {

    public DropdownPopup(AddProductDialog owner, Context context) {
        super(context);
    }

    /**
     * Always returns SNAP_TO_START. The owner argument is not kept.
     */
    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
