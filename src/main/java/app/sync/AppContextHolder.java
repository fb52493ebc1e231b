/*
 * Keeps one shared holder, created at class load, whose public field carries an Android Context;
 * getInstance only builds a new holder if the static field was set to null.
 */
package app.sync;

import android.content.Context;

public class AppContextHolder {

    public static AppContextHolder instance = new AppContextHolder();

    public Context context;

    public static AppContextHolder getInstance() {
        if (AppContextHolder.instance == null) {
            synchronized (AppContextHolder.class) {
                AppContextHolder.instance = new AppContextHolder();
            }
        }
        return AppContextHolder.instance;
    }

}
