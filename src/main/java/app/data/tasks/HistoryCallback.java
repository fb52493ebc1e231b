/*
 * Receives the SearchProduct rows LoadHistoryTask read, on the main thread.
 */
package app.data.tasks;

import java.util.List;

import app.model.SearchProduct;

public interface HistoryCallback {
    void onHistoryLoaded(List<SearchProduct> products);
}
