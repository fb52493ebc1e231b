/*
 * Click handler that ignores its adapter argument and does nothing when clicked.
 */
package app.fordo.adapters;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(FordoCategoryAdapter adapter) {
    }

    @Override
    public void onClick(View view) {
    }
}
