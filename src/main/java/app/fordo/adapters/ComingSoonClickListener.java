/*
 * Click handler for every year button in YearAdapter; it only shows a long toast saying the
 * feature is not working and changes no state.
 */
package app.fordo.adapters;

import android.view.View;
import android.widget.Toast;

public class ComingSoonClickListener implements View.OnClickListener {
    public final YearAdapter adapter;

    public ComingSoonClickListener(YearAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(adapter.context,
                "This is not working for now", Toast.LENGTH_LONG)
                .show();
    }
}
