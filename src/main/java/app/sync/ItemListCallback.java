package app.sync;

import app.data.tasks.CategoryTarget;
import app.model.GroupRecord;

import java.util.ArrayList;

/**
 * Carries the store and the written messages to BulkInsertTask.
 */
public class ItemListCallback implements CategoryTarget {
    public final ChatStore store;
    public final ArrayList<GroupRecord> items;

    public ItemListCallback(ChatStore store, ArrayList<GroupRecord> items) {
        this.store = store;
        this.items = items;
    }
}
