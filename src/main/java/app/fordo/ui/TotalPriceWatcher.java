package app.fordo.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rewrites the unit price each time the total text changes, as total divided by quantity.
 */
public class TotalPriceWatcher implements TextWatcher {

    public final EditItemDialog dialog;

    public TotalPriceWatcher(EditItemDialog dialog) {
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

        // get the value from the total price input field
        String value = editable.toString();
        double lineTotal = 0.0;

        if(value.equals("")) {
            // leave as is
            EditItemDialog.refreshWatchers(this.dialog);
        } else {
            // Partial input such as "." or "-" fails to parse. The catch still re-adds the
            // watchers so later edits are seen.
            try {
                lineTotal = Double.parseDouble(EditItemDialog.getTotalPriceInput(this.dialog).getText().toString());
                // put the unit price in unit price field by dividing the total by the quantity value
                EditItemDialog.updateUnitPriceFromTotal(this.dialog, lineTotal);

            } catch (Exception e) {
                // reinitialise the watchers to the text fields
                EditItemDialog.refreshWatchers(this.dialog);
            }
        }


    }
}
