/*
 * Builds list rows for UserProfile contacts in an ArrayAdapter and reuses each row through a
 * ContactViewHolder kept in the view's tag. Every getView call refreshes the row's two texts and
 * the visibility of its fordo button, while the invite listener is attached only once, when the
 * row is inflated. contextOf exposes the context to ContactInviteClickListener.
 */
package app.fordo.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.tordevel.R;

import app.model2.UserProfile;

import java.util.List;

public class ContactArrayAdapter extends ArrayAdapter<UserProfile> {

    public Context context;
    public LayoutInflater inflater;

    public ContactArrayAdapter(Context context,
                               List<UserProfile> contacts) {
        // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter's
        // default row layout is never used.
        super(context, 0, contacts);
        this.context = context;

        this.inflater = (LayoutInflater) this.context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static Context contextOf(ContactArrayAdapter adapter) {
        return adapter.context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ContactViewHolder viewHolder;
        if (row == null) {

            row = inflater.inflate(R.layout.item_contact_fordo, null);
            viewHolder = new ContactViewHolder();

            viewHolder.nameText = row.findViewById(R.id.tvFordoContactName);
            viewHolder.numberText = row.findViewById(R.id.tvFordoContactNumber);
            viewHolder.fordoButton = row.findViewById(R.id.btnFordoContact);
            viewHolder.inviteButton = row.findViewById(R.id.btnInviteContact);
            // The invite listener needs only the adapter and not the position, so one listener per
            // inflated row stays correct after the row is reused.
            viewHolder.inviteButton.setOnClickListener(new ContactInviteClickListener(this));

            row.setTag(viewHolder);
        } else {

            viewHolder = (ContactViewHolder) row.getTag();
        }

        UserProfile item = getItem(position);

        viewHolder.nameText.setText(item.userId);
        viewHolder.numberText.setText(item.displayName);

        // Visibility is set in both branches because a reused row may still hold the previous
        // contact's state.
        if (item.loggedIn) {
            viewHolder.fordoButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.fordoButton.setVisibility(View.GONE);
        }
        return row;
    }

    static class ContactViewHolder {
        public AppCompatImageView fordoButton;
        public AppCompatImageView inviteButton;
        public AppCompatTextView nameText;
        public AppCompatTextView numberText;

        public ContactViewHolder() {
        }
    }
}
