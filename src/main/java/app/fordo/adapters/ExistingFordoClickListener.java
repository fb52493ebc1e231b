/*
 * PriceQueryAdapter attaches this to the existing button of products marked available; a click
 * only shows a short toast saying the item already exists.
 */
package app.fordo.adapters;

import android.view.View;
import android.widget.Toast;

public class ExistingFordoClickListener implements View.OnClickListener {
    public final PriceQueryAdapter adapter;

    public ExistingFordoClickListener(PriceQueryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(adapter.context, "Item already exists in today's fordo", Toast.LENGTH_SHORT)
                .show();
    }
}
