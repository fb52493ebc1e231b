package app.sync;

import app.data.tasks.ItemCountTarget;

/**
 * Carries the store and the chat id (the key of its listener) to CountByNameTask.
 */
public class ItemNameCallback implements ItemCountTarget {
    public final ChatStore store;
    public final String jid;

    public ItemNameCallback(ChatStore store, String jid) {
        this.store = store;
        this.jid = jid;
    }
}
