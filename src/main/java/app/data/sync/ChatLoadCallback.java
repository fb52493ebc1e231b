package app.data.sync;

import app.data.tasks.RecentItemsTarget;
import app.sync.ChatStore;

/**
 * Carries the store whose message list LoadRecentItemsTask fills.
 */
public class ChatLoadCallback implements RecentItemsTarget {
    public final ChatStore store;

    public ChatLoadCallback(ChatStore store) {
        this.store = store;
    }
}
