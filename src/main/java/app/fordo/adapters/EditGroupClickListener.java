/*
 * Shows a short "Edit Contact Group" toast in the adapter's context when tapped; it changes no
 * group data.
 */
package app.fordo.adapters;

import android.view.View;
import android.widget.Toast;

public class EditGroupClickListener implements View.OnClickListener {
  public final ContactGroupAdapter adapter;

  public EditGroupClickListener(ContactGroupAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void onClick(View v) {
    Toast.makeText(adapter.context, "Edit Contact Group", Toast.LENGTH_SHORT).show();
  }
}
