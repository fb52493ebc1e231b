/*
 * Data access interface for user profiles; it declares no methods.
 */
package app.database;

public interface UserProfileDao {
}
