package app.fordo.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the total price each time the unit price text changes.
 */
public class UnitPriceWatcher implements TextWatcher {

    public final EditItemDialog dialog;

    public UnitPriceWatcher(EditItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void afterTextChanged(Editable editable) {

        // remove all the watchers from the text fields
        EditItemDialog.removeWatchers(this.dialog);

        // get the value from the unit price input field
        String value = editable.toString();
        double unitPrice = 0.0;

        if(value.equals("")) {
            // leave as is
            EditItemDialog.refreshWatchers(this.dialog);
        } else {
            // Partial input such as "." or "-" fails to parse. The catch still re-adds the
            // watchers so later edits are seen.
            try {

                // The field text and the edited text are the same here.
                unitPrice = Double.parseDouble(EditItemDialog.getUnitPriceInput(this.dialog).getText().toString());
                // put the total in total price field by multiplying the unit price by the quantity value
                EditItemDialog.updateTotalFromQuantity(this.dialog, unitPrice);

            } catch (Exception e) {
                // reinitialise the watchers to the text fields
                EditItemDialog.refreshWatchers(this.dialog);
            }
        }

    }
}
