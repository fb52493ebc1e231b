/*
 * Closes the edit dialog after a save and opens the details screen for the given category, started
 * from the fragment held by the opener.
 */
package app.chat;

import android.content.Intent;

import app.fordo.ui.EditItemDialog;
import com.tordevel.activities.FordoDetailsActivity;

public class FordoDetailsClickListener implements EditItemDialog.OnEditListener {
    public final ItemDialogOpener host;
    public final EditItemDialog dialog;
    public final int categoryId;

    public FordoDetailsClickListener (ItemDialogOpener opener, EditItemDialog dialog, int categoryId) {
        this.host = opener;
        this.dialog = dialog;
        this.categoryId = categoryId;
    }

    public void onItemSaved() {
        this.dialog.dismiss();

        Intent intent = new Intent(this.host.fragment.getContext(), FordoDetailsActivity.class);
        // The details screen is told there is exactly one item in total.
        intent.putExtra("NUMBER_OF_TOTAL_FORDOES", 1);
        intent.putExtra("FORDO_CATEGORY_ID", categoryId);

        this.host.fragment.startActivity(intent);
    }
}
