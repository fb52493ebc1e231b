package app.data.tasks;

/**
 * Carries no methods. LoadRecentItemsTask casts it to ChatLoadCallback.
 */
public interface RecentItemsTarget {
}
