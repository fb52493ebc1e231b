/*
 * Holds one ImageLoader given at construction, plus a public static instance slot and an
 * initialized flag that starts false.
 */
package app.drawer.image;

public class DrawerImageLoader {
    public static DrawerImageLoader ourInstance;
    public ImageLoader imageLoader;
    public boolean initialized = false;

    public DrawerImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public interface ImageLoader {}
}
