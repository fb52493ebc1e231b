package app.sync;

import app.data.tasks.CompletionTarget;

/**
 * Passed to DeleteCategoriesTask as its completion target; run does no work.
 */
public class FrequentItemsCountedCallback implements CompletionTarget {

    public FrequentItemsCountedCallback(ItemsAddedCallback itemsAddedCallback) {

    }

    @Override
    public void run() {

    }
}
