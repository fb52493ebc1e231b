package app.data.tasks;

import app.model.SearchProduct;

import java.util.List;

/**
 * Receives the rows LoadHistoryByIdTask loaded, on the main thread.
 * Implemented by AddProductDialog's SearchFilterCallback.
 */
public interface ListConsumer {
    void filter(List<SearchProduct> products);
}
