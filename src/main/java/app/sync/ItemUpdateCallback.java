package app.sync;

import app.data.tasks.ResultTarget;
import app.model.ChatRecord;

/**
 * Carries the store, the stored message and whether its listener is told, to InsertEntryTask.
 */
public class ItemUpdateCallback implements ResultTarget {
    public final ChatStore store;
    public final ChatRecord item;
    public final boolean notifyListener;

    public ItemUpdateCallback(ChatStore store, ChatRecord item, boolean notifyListener) {
        this.store = store;
        this.item = item;
        this.notifyListener = notifyListener;
    }
}
