/*
 * Filters freshly fetched search products against stored history and saves what remains through
 * the activity. The item list given to the constructor is shared and changed in place, so the
 * caller's list also loses the removed entries.
 */
package app.fordo.listeners;

import com.tordevel.activities.FordoDetailsActivity;

import app.model.SearchProduct;
import app.data.tasks.HistoryCallback;

import java.util.List;

public class FordoItemsFilterListener implements HistoryCallback {
    public final FordoDetailsActivity activity;
    public final List items;

    @Override
    public void onHistoryLoaded(List<SearchProduct> result) {
        // With no history nothing is removed and every item is saved.
        if (result.isEmpty()) {
            FordoDetailsActivity.saveSearchProducts(activity, items);
        } else {
            for (int res = 0; res < result.size(); res++) {
                for (int index = 0; index < items.size(); index++) {
                    if (result.get(res).name.equals(((SearchProduct) items.get(index)).name)) {
                        // Removing and then breaking keeps indexes valid and drops one match per
                        // history entry; for example history [A] with items [A, B, A] leaves [B,
                        // A].
                        items.remove(index);
                        break;
                    }
                }
            }
            FordoDetailsActivity.saveSearchProducts(activity, items);
        }
    }

    public FordoItemsFilterListener(FordoDetailsActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
