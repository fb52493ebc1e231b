package chat.model;

import java.util.Comparator;

public final class DialogTimeComparator
        implements Comparator<ChatDialog> {
    @Override
    public int compare(ChatDialog o1, ChatDialog o2) {
        // Newest first: the larger createdAt sorts earlier.
        return (o2.createdAt < o1.createdAt) ? -1
                : (o2.createdAt == o1.createdAt) ? 0
                : 1;
    }
}
