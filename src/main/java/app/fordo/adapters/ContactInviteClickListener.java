/*
 * Invite button handler for contact rows; it reads the context through
 * ContactArrayAdapter.contextOf and only shows a short toast saying the contact was invited,
 * whatever row was tapped.
 */
package app.fordo.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ContactInviteClickListener implements View.OnClickListener {
    public final ContactArrayAdapter adapter;

    public ContactInviteClickListener(ContactArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Context context = ContactArrayAdapter.contextOf(adapter);
        Toast.makeText(context, "Contact has been invited to use Fordo", Toast.LENGTH_SHORT).show();
    }
}
