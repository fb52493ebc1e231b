package app.net;

import android.content.Context;
import android.util.TypedValue;

/**
 * Requests go through the Retrofit service interfaces.
 */
public class ApiClient {

    /** dp to whole pixels on the context's display. */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
