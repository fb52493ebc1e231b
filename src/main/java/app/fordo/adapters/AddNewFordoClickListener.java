/*
 * Click handler that only shows a short "Add new fordo" toast through the category adapter's
 * context; it creates or changes nothing.
 */
package app.fordo.adapters;

import android.view.View;
import android.widget.Toast;

public class AddNewFordoClickListener implements View.OnClickListener {
    public final FordoCategoryAdapter categoryAdapter;

    public AddNewFordoClickListener(FordoCategoryAdapter categoryAdapter) {
        this.categoryAdapter = categoryAdapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(categoryAdapter.context, "Add new fordo", Toast.LENGTH_SHORT)
                .show();
    }
}
