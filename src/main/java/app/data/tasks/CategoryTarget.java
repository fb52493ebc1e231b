/*
 * Empty marker interface that declares no methods for implementers.
 */
package app.data.tasks;

public interface CategoryTarget {
}
