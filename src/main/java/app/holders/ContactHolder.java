/*
 * Finds the contact row's name, phone and selection views once, at creation, for reuse when the
 * row is recycled.
 */
package app.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordevel.R;

/**
 * Contact row with a check box for a new group (item_fordo_group_contact_add).
 */
public class ContactHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView phoneView;
    /**
     * Typed as CompoundButton, so any checkable compound button fits. A recycled row keeps its
     * last checked state until the binder sets it.
     */
    public CompoundButton checkBox;

    public ContactHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.tvContactName);
        phoneView = view.findViewById(R.id.tvContactPhone);
        checkBox = view.findViewById(R.id.cbContactSelected);
    }
}
