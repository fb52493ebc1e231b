package app.sync;

import app.data.tasks.CategoryTarget;
import app.model.ChatRecord;

import java.util.ArrayList;

/**
 * Carries the store and the written messages to UpdateChatsTask.
 */
public class ItemListCallback implements CategoryTarget {
    public final ChatStore store;
    public final ArrayList<ChatRecord> items;

    public ItemListCallback(ChatStore store, ArrayList<ChatRecord> items) {
        this.store = store;
        this.items = items;
    }
}
