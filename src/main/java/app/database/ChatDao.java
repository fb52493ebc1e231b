/*
 * Marker interface with no methods, implemented by ChatDaoImpl.
 */
package app.database;

public interface ChatDao {
}
