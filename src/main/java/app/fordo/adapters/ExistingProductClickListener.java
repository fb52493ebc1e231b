/*
 * ProductAddAdapter attaches this to the existing button of purchased products; a click only shows
 * a short toast saying the item already exists.
 */
package app.fordo.adapters;

import android.view.View;
import android.widget.Toast;

public class ExistingProductClickListener implements View.OnClickListener {
    public final ProductAddAdapter adapter;

    public ExistingProductClickListener(ProductAddAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(adapter.context, "Item already exists in today's fordo", Toast.LENGTH_SHORT)
                .show();
    }
}
