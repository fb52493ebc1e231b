/*
 * Marker interface that declares no methods.
 */
package app.data.tasks;

public interface ResultTarget {
}
