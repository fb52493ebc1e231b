/*
 * Compares dialogs by createdAt alone without subtracting, so extreme long values cannot overflow;
 * 200 against 100 returns -1, placing 200 first.
 */
package chat.model;

import java.util.Comparator;

public final class MessageTimeComparator
        implements Comparator<ChatMessage> {
    @Override
    public int compare(ChatMessage o1, ChatMessage o2) {
        // Newest first: the larger createdAt sorts earlier.
        return (o2.createdAt < o1.createdAt) ? -1
                : (o2.createdAt == o1.createdAt) ? 0
                : 1;
    }
}
