/*
 * Reloads the owner dialog's products for the current search text when the bottom refresh gesture
 * fires.
 */
package app.fordo.ui;

import android.support.library21.custom.SwipeRefreshLayoutBottom;

public class ProductPageRefreshListener implements SwipeRefreshLayoutBottom.OnRefreshListener {
    public final AddProductDialog owner;

    public ProductPageRefreshListener(AddProductDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Uses the live text of the search field, so the reload matches whatever query is shown at
        // that moment.
        AddProductDialog.requestProductsFor(owner, AddProductDialog.getSearchEditText(owner).getText().toString());
    }
}
