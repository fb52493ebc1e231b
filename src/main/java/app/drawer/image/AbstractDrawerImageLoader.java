/*
 * Base ImageLoader for the drawer that loads nothing itself: set only writes an info log line, and
 * createPlaceholder builds an icon-font person drawable that callers can use as a placeholder
 * image.
 */
package app.drawer.image;

import com.mikepenz.iconics.IconicsDrawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.mikepenz.materialdrawer.R;
import com.mikepenz.materialdrawer.icons.MaterialDrawerFont;

public abstract class AbstractDrawerImageLoader implements DrawerImageLoader.ImageLoader {

    public void set(ImageView imageView, Uri uri, Drawable placeholder, String tag) {
        // Logging is the whole behaviour, so a subclass that does not override this four-argument
        // set leaves the ImageView unchanged.
        Log.i("MaterialDrawer", "You have not specified a ImageLoader implementation through the DrawerImageLoader.init() method, or you are still overriding the deprecated method set(ImageView iv, Uri u, Drawable d) instead of set(ImageView iv, Uri u, Drawable d, String tag)");
    }

    public Drawable createPlaceholder(Context ctx, String tag) {
        // Person icon coloured from the accent and primary colours, 56dp square with an extra 16dp setting
        IconicsDrawable icon = new IconicsDrawable(ctx, MaterialDrawerFont.Icon.mdf_person);
        icon.colorRes(R.color.accent);
        icon.backgroundColorRes(R.color.primary);
        icon.sizeDp(56);
        // Bounds are copied from the intrinsic size that sizeDp has just fixed, and paddingDp runs
        // only after that.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        icon.invalidateSelf();
        icon.paddingDp(16);
        return icon;
    }
}
