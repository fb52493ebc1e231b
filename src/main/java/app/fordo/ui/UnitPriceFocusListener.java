/*
 * When the unit price field loses focus, rewrites its value in canonical form, so "4" becomes
 * "4.0", and recomputes the total as unit price times quantity. Watchers are detached first so
 * these writes do not set off the text watchers; updateTotalFromQuantity or refreshWatchers
 * re-attaches them.
 */
package app.fordo.ui;

import android.view.View;

public class UnitPriceFocusListener implements View.OnFocusChangeListener {

    public final EditItemDialog dialog;

    public UnitPriceFocusListener(EditItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        if(!hasFocus) {

            EditItemDialog.removeWatchers(this.dialog);
            try {

                double unitPrice = Double.parseDouble(EditItemDialog.getUnitPriceInput(this.dialog)
                        .getText().toString());
                EditItemDialog.getUnitPriceInput(this.dialog).setText(String.valueOf(unitPrice));

                EditItemDialog.updateTotalFromQuantity(this.dialog, unitPrice);

            } catch (Exception e) {

                String v = EditItemDialog.getUnitPriceInput(this.dialog).getText().toString();
                // An empty field becomes "0.0" and the total is recomputed with a unit price of
                // zero.
                if(v.equals("")) {
                    EditItemDialog.getUnitPriceInput(this.dialog).setText("0.0");
                    EditItemDialog.updateTotalFromQuantity(this.dialog, 0);
                } else {
                    // Text like "3.9x" fails parseDouble but matches here; 3 is used for the total
                    // and the field text stays.
                    if(v.matches("[+-]?\\d+\\..*")) {
                        // keep only the whole part before the first dot
                        String[] nums = v.split("\\.");
                        double unitPrice = Double.parseDouble(nums[0]);
                        EditItemDialog.updateTotalFromQuantity(this.dialog, unitPrice);
                    } else {
                        // any other text: the field and the total stay as they are
                        EditItemDialog.refreshWatchers(this.dialog);
                    }

                }

            }
        }

    }
}
