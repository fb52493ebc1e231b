package app.fordo.ui;

import app.widget.view.ja;

import android.content.Context;
import android.widget.LinearLayout;

public class DropdownPopup extends ja {

    public DropdownPopup(AddProductDialog owner, Context context) {
        super(context);
    }

    /**
     * Always returns MATCH_PARENT. The owner argument is not kept.
     */
    @Override
    public int b() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }
}
