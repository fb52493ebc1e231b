package app.sync;

import app.data.tasks.ItemCountTarget;

/**
 * Carries the store and the chat id (the key of its listener) to CountByNameTask.
 */
public class ItemNameCallback implements ItemCountTarget {
    public final ChatStore store;
    public final String position;

    public ItemNameCallback(ChatStore store, String position) {
        this.store = store;
        this.position = position;
    }
}
