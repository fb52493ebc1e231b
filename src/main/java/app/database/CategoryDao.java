/*
 * Marker interface with no methods, implemented by CategoryDaoImpl.
 */
package app.database;

public interface CategoryDao {
}
