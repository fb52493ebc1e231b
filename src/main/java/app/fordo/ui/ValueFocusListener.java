package app.fordo.ui;

import android.view.View;

/**
 * When the unit price field loses focus, rewrites its text and recalculates the total from it.
 */
public class ValueFocusListener implements View.OnFocusChangeListener
{
    public final EditItemDialog fragment;

    public ValueFocusListener(EditItemDialog newFragment)
    {
        fragment = newFragment;
    }

    @Override
    public void onFocusChange(View view, boolean b)
    {
        if (!b)
        {
            EditItemDialog.removeWatchers(fragment);
            try
            {
                double unitPrice = Double.parseDouble(EditItemDialog.getQuantityInput(fragment).getText().toString());
                // Zero or negative prices become 1.0; a positive value is rewritten in parsed
                // form, e.g. "2" becomes "2.0".
                if (unitPrice > 0)
                {
                    EditItemDialog.getQuantityInput(fragment).setText(String.valueOf(unitPrice));
                    EditItemDialog.updateTotalFromUnitPrice(fragment, unitPrice);
                }
                else
                {
                    unitPrice = 1.0;
                    EditItemDialog.getQuantityInput(fragment).setText(String.valueOf(unitPrice));
                    EditItemDialog.updateTotalFromUnitPrice(fragment, unitPrice);
                }
            }
            catch (Exception ex)
            {
                // Unparseable text: empty becomes 1.0, "3.5.1" uses 3, and any other text leaves
                // field and total unchanged.
                double unitPrice = 1.0;
                String numberString = EditItemDialog.getQuantityInput(fragment).getText().toString();
                if (numberString.equals(""))
                {
                    EditItemDialog.getQuantityInput(fragment).setText("1.0");
                    unitPrice = 1.0;
                }
                else if (numberString.matches("[+-]?\\d+\\..*"))
                {
                    // keep only the part before the first dot
                    unitPrice = Double.parseDouble(numberString.split("\\.")[0]);
                }
                else
                {
                    EditItemDialog.refreshWatchers(fragment);
                    return;
                }
                EditItemDialog.updateTotalFromUnitPrice(fragment, unitPrice);
            }
        }
    }
}
