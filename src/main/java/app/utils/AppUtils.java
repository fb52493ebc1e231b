package app.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.Toast;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Small helpers the screens share: toasts, text of an input, strings and image placeholders.
 */
public class AppUtils {

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showToast(Fragment fragment, String message, int duration) {
        Toast.makeText(fragment.getContext(), message, duration).show();
    }

    public static String textOf(EditText input) {
        return input.getText().toString();
    }

    public static StringBuilder newBuilder(Object start) {
        return new StringBuilder().append(start);
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Shows placeholder while the image loads and error when it cannot be loaded.
     */
    public static void applyPlaceholders(int placeholder, int error, RequestBuilder<?> request) {
        request.apply(new RequestOptions().placeholder(placeholder).error(error));
    }
}
