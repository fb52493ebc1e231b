/*
 * Marker type; CountByNameTask casts it to ItemNameCallback before use.
 */
package app.data.tasks;

public interface ItemCountTarget {
}
