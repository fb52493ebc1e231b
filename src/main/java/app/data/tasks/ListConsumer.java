package app.data.tasks;

/**
 * Carries no methods. LoadHistoryByIdTask casts it to SearchFilterCallback, so pass only that
 * type.
 */
public interface ListConsumer {
}
