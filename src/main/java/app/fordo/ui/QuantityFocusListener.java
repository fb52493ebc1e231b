/*
 * When the field it is attached to loses focus, normalises the quantity text and recomputes the
 * total as unit price times quantity. Watchers are removed first so these writes do not set off
 * the text watchers; updateTotalFromUnitPrice or refreshWatchers re-adds them.
 */
package app.fordo.ui;

import android.view.View;

public class QuantityFocusListener implements View.OnFocusChangeListener {

    public final EditItemDialog dialog;

    public QuantityFocusListener(EditItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        if(!hasFocus) {

            EditItemDialog.removeWatchers(this.dialog);

            try {

                double quantity = Double.parseDouble(EditItemDialog.getQuantityInput(this.dialog)
                        .getText().toString());
                // Rewrites the field in canonical form, so "3" becomes "3.0".
                EditItemDialog.getQuantityInput(this.dialog).setText(String.valueOf(quantity));

                EditItemDialog.updateTotalFromUnitPrice(this.dialog, quantity);

            } catch (Exception e) {

                String v = EditItemDialog.getQuantityInput(this.dialog).getText().toString();
                if(v.equals("")) {
                    // An empty field becomes "0.0" and the total is recomputed with a quantity of
                    // zero.
                    EditItemDialog.getQuantityInput(this.dialog).setText("0.0");
                    EditItemDialog.updateTotalFromUnitPrice(this.dialog, 0);
                } else {
                    // Text like "12.5.3" fails parseDouble but matches here. Its leading 12 is
                    // used for the total while the field keeps its text.
                    if(v.matches("[+-]?\\d+\\..*")) {
                        // keep only the whole part before the first dot
                        String[] nums = v.split("\\.");
                        double quantity = Double.parseDouble(nums[0]);
                        EditItemDialog.updateTotalFromUnitPrice(this.dialog, quantity);
                    } else {
                        // any other text: the field and the total stay as they are
                        EditItemDialog.refreshWatchers(this.dialog);
                    }

                }

            }

        }
    }
}
