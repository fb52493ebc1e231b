package app.utils;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Small helpers the screens share.
 */
public class AppUtils {

    /** A toast on the fragment's context. */
    public static void showToast(Fragment fragment, String message, int duration) {
        Toast.makeText(fragment.getContext(), message, duration).show();
    }

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
