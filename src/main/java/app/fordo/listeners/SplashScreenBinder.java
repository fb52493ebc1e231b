/*
 * DefaultCategoriesTarget that holds the splash activity and its AppPreferences, both set once in
 * the constructor as final fields, and adds no methods of its own.
 */
package app.fordo.listeners;

import app.data.tasks.DefaultCategoriesTarget;
import app.sync.AppPreferences;

import com.tordevel.activities.SplashScreenActivity;

public class SplashScreenBinder implements DefaultCategoriesTarget {
    public final SplashScreenActivity activity;
    public final AppPreferences preferences;

    public SplashScreenBinder(SplashScreenActivity activity, AppPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }
}
