package app.data.tasks;

/**
 * Carries no methods. CountByNameTask casts it to MessagesDeleteCallback, so pass only that type.
 */
public interface ItemCountTarget {
}
