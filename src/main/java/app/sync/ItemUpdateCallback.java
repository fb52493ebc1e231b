package app.sync;

import app.data.tasks.ResultTarget;
import app.model.GroupRecord;

/**
 * Carries the store, the stored message and whether its listener is told, to InsertEntryTask.
 */
public class ItemUpdateCallback implements ResultTarget {
    public final ChatStore store;
    public final GroupRecord item;
    public final boolean notifyListener;

    public ItemUpdateCallback(ChatStore store, GroupRecord item, boolean notifyListener) {
        this.store = store;
        this.item = item;
        this.notifyListener = notifyListener;
    }
}
