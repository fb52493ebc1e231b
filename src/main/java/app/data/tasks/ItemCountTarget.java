package app.data.tasks;

/**
 * Carries no methods. DeleteChatTask casts it to ItemNameCallback, so pass only that type.
 */
public interface ItemCountTarget {
}
