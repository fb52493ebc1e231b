/*
 * Lists contact groups, each with its name and a numbered member list built from a comma-separated
 * numbers string. A number equal to the phone number held in AppPreferences is shown as "Me". Any
 * other number is shown as the matching contact name from the shared ContactStore, or as the raw
 * number when nothing matches. The edit and add buttons get listeners bound to the row.
 */
package app.fordo.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import java.util.List;

import app.holders.ContactGroupHolder;
import app.model.ContactGroup;
import app.sync.AppPreferences;
import app.sync.ContactStore;

public class ContactGroupAdapter extends RecyclerView.Adapter {

  public Context context;
  public List<ContactGroup> groups;

  public ContactGroupAdapter(Context context, List<ContactGroup> groups) {
    this.context = context;
    this.groups = groups;
  }

  @Override public int getItemCount() {
    return groups.size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View mainView = inflater.inflate(R.layout.item_fordo_contact_group, parent, false);
    return new ContactGroupHolder(mainView);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    int k = 0;
    ContactGroupHolder holder = (ContactGroupHolder) viewHolder;
    ContactGroup group = groups.get(position);

    String fordoMembers = "";
    for (String phone : group.numbers.split(",")) {

      // A new AppPreferences is built for every number, so the own-number check uses the value
      // stored at bind time.
      String phonenumber = new AppPreferences(context).phoneNumber;

      // Show the saved contact name for a number, or "Me" for the user's own number
      if (!phone.equals(phonenumber)) {

        ContactStore contactStore = ContactStore.getInstance();

        for (int j = 0; j < contactStore.contacts.size(); j++) {
          // Stored numbers are normalized before comparing: spaces, hyphens and every "+88" are
          // removed, then the first "0088". For example, "+88 0171-23" becomes "017123". The first
          // match ends the search.
          String userPhone = contactStore.contacts.get(j).phone.replace(" ", "")
              .replace("-", "")
              .replace("+88", "")
              .replaceFirst("0088", "");

          if (userPhone.equals(phone)) {
            phone = contactStore.contacts.get(j).name;
            break;
          }
        }
      } else {
        phone = "Me";
      }

      fordoMembers += String.format("%d. %s", ++k, phone);
      // The newline goes only between entries, so three numbers give "1. …\n2. …\n3. …" with no
      // trailing break.
      if (k < group.numbers.split(",").length) fordoMembers += "\n";
    }

    holder.nameView.setText(group.groupName);
    holder.membersView.setText(fordoMembers);
    holder.editButton.setOnClickListener(new EditGroupClickListener(this));
    holder.addButton.setOnClickListener(new AddGroupClickListener(this, group));
  }
}
