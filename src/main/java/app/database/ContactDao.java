/*
 * Marker interface with no methods, implemented by ContactDaoImpl.
 */
package app.database;

public interface ContactDao {
}
