/*
 * Tracks contact selection for one ContactSelectAdapter row and caps it at three. Checking below
 * the cap raises the adapter's shared selectedCount and marks the contact. Unchecking lowers the
 * count and clears the mark.
 */
package app.fordo.adapters;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

public class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {

  public final ContactSelectAdapter adapter;
  public final int position;

  public ContactCheckListener(ContactSelectAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    // Skip one callback after the member limit was reached
    if (adapter.ignoreNextCheck) {
      adapter.ignoreNextCheck = false;
      return;
    }

    if (checked) {
      if (adapter.selectedCount >= 3) {
        // Rebinding sets the box back from the stored contact state, so a fourth check is undone
        // on screen while the count and data stay as they were.
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, "Only 3 members allowed in a single group",
            Toast.LENGTH_SHORT).show();
      } else {
        adapter.selectedCount++;
        adapter.contacts.get(this.position).selected = checked;
      }
    } else {
      adapter.selectedCount--;
      adapter.contacts.get(this.position).selected = checked;
    }
    Log.d("counterSelectedContacts", String.valueOf(adapter.selectedCount));
  }
}
