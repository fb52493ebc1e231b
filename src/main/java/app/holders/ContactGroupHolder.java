/*
 * Finds the group row's name and member text views and its two buttons once, so an adapter can
 * refill a recycled row directly.
 */
package app.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tordevel.R;

/**
 * One contact group row (item_fordo_contact_group).
 */
public class ContactGroupHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView membersView;
    /**
     * Both buttons are typed as plain View, so any view type can serve, and any missing id leaves
     * its field null.
     */
    public View editButton;
    public View addButton;

    public ContactGroupHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.tvGroupName);
        membersView = view.findViewById(R.id.tvGroupMembers);
        editButton = view.findViewById(R.id.btnEditGroup);
        addButton = view.findViewById(R.id.btnAddGroup);
    }
}
