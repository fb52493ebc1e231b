/*
 * Normalises the quantity field of an EditItemDialog when it loses focus, then recomputes the
 * total from the unit price. Watchers are removed first so the text rewrites do not fire them;
 * unparsable text falls back to 1.0, the integer before a dot, or is left alone.
 */
package app.fordo.ui;

import android.view.View;

/**
 * When the quantity field loses focus, rewrites its text and recalculates the total from it.
 */
public class ValueFocusListener implements View.OnFocusChangeListener
{
    public final EditItemDialog fragment;

    public ValueFocusListener(EditItemDialog newFragment)
    {
        fragment = newFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (!hasFocus)
        {
            EditItemDialog.removeWatchers(fragment);
            try
            {
                // Parsing accepts forms such as "2", "-3" or "1e2"; anything Double rejects goes
                // to the catch.
                double quantity = Double.parseDouble(EditItemDialog.getQuantityInput(fragment).getText().toString());
                // Zero or negative quantities become 1.0; a positive value is rewritten in parsed
                // form, e.g. "2" becomes "2.0".
                if (quantity > 0)
                {
                    EditItemDialog.getQuantityInput(fragment).setText(String.valueOf(quantity));
                    EditItemDialog.updateTotalFromUnitPrice(fragment, quantity);
                }
                else
                {
                    quantity = 1.0;
                    EditItemDialog.getQuantityInput(fragment).setText(String.valueOf(quantity));
                    EditItemDialog.updateTotalFromUnitPrice(fragment, quantity);
                }
            }
            catch (Exception ex)
            {
                // Example: "3.5x" fails to parse but starts with digits and a dot, so quantity is
                // 3 and the text stays "3.5x".
                double quantity = 1.0;
                String numberString = EditItemDialog.getQuantityInput(fragment).getText().toString();
                if (numberString.equals(""))
                {
                    EditItemDialog.getQuantityInput(fragment).setText("1.0");
                    quantity = 1.0;
                }
                else if (numberString.matches("[+-]?\\d+\\..*"))
                {
                    // keep only the part before the first dot
                    quantity = Double.parseDouble(numberString.split("\\.")[0]);
                }
                else
                {
                    // Text such as "abc" only gets its watchers back, with the total unchanged.
                    EditItemDialog.refreshWatchers(fragment);
                    return;
                }
                EditItemDialog.updateTotalFromUnitPrice(fragment, quantity);
            }
        }
    }
}
