package app.fordo.adapters;

import android.view.View;

import app.model.ContactGroup;
import app.sync.GroupStore;

public class AddGroupClickListener implements View.OnClickListener {

  public final ContactGroup group;

  public AddGroupClickListener(ContactGroupAdapter adapter, ContactGroup group) {
    this.group = group;
  }

  /**
   * Each tap hands the bound group to the shared GroupStore instance; the adapter argument is not
   * kept.
   */
  @Override public void onClick(View v) {
    GroupStore.getInstance().deleteGroup(group);
  }
}
