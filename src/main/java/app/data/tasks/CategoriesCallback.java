/*
 * Receives the FrequentItem list that LoadCategoriesTask loaded, on the main thread.
 */
package app.data.tasks;

import java.util.List;

import app.model.FrequentItem;

public interface CategoriesCallback {
    void onCategoriesLoaded(List<FrequentItem> frequentItems);
}
