package chat.model;

import java.util.Comparator;

public final class MessageTimeComparator
        implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // Newest first: the larger createdAt sorts earlier. Both arguments must be ChatMessage.
        return (((ChatMessage) o2).createdAt < ((ChatMessage) o1).createdAt) ? -1
                : (((ChatMessage) o2).createdAt == ((ChatMessage) o1).createdAt) ? 0
                : 1;
    }
}
