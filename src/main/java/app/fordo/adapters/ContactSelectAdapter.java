/*
 * Shows contacts as checkable rows for building a group. ContactCheckListener updates the shared
 * selection state: the selected flag on each ContactRecord plus a running count.
 * getSelectedContacts reads the chosen records back in list order.
 */
package app.fordo.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import java.util.ArrayList;
import java.util.List;

import app.holders.ContactHolder;
import app.model.ContactRecord;

public class ContactSelectAdapter extends RecyclerView.Adapter {

  public Context context;
  public List<ContactRecord> contacts;
  /**
   * Number of contacts currently checked, starting at 0; ContactCheckListener raises and lowers it
   * and compares it with the three-member cap.
   */
  public int selectedCount;
  /**
   * When true, ContactCheckListener drops the next check callback and resets this flag to false.
   */
  public boolean ignoreNextCheck;

  public ContactSelectAdapter(Context context, List<ContactRecord> contacts) {
    this.context = context;
    this.contacts = contacts;
  }

  /**
   * Collects the contacts whose selected field is true, keeping list order; returns an empty list
   * when none are selected.
   */
  public List<ContactRecord> getSelectedContacts() {
    List<ContactRecord> selectedContacts = new ArrayList<>();

    for (int i = 0; i < contacts.size(); i++) {
      ContactRecord contact = contacts.get(i);
      if (contact.selected) selectedContacts.add(contact);
    }
    return selectedContacts;
  }

  @Override public int getItemCount() {
    return contacts.size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    View mainView = inflater.inflate(R.layout.item_fordo_group_contact_add, viewGroup, false);
    return new ContactHolder(mainView);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ContactHolder holder = (ContactHolder) viewHolder;
    ContactRecord contact = contacts.get(position);

    // A null or empty name is shown as "No name".
    String name = (contact.name == null || contact.name.equals("")) ? "No name" : contact.name;

    holder.nameView.setText(name);
    holder.phoneView.setText(contact.phone);
    // The recycled checkbox still holds the previous row's listener, so it is cleared before the
    // box shows this contact's state; only then does this row's listener go on.
    holder.checkBox.setOnCheckedChangeListener(null);
    holder.checkBox.setChecked(contact.isSelected());
    holder.checkBox.setOnCheckedChangeListener(new ContactCheckListener(this, position));
  }

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
  }
}
