/*
 * Concrete loader that inherits the log-only set and the person-icon placeholder unchanged.
 */
package app.drawer.image;

public final class DefaultDrawerImageLoader extends AbstractDrawerImageLoader {
}
