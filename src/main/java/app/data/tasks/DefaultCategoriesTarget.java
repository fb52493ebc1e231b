/*
 * Marker type; LoadDefaultCategoriesTask casts it to SplashScreenBinder before use.
 */
package app.data.tasks;

public interface DefaultCategoriesTarget {
}
