package app.drawer.image;

import a.b.k.b.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

public abstract class AbstractDrawerImageLoader implements DrawerImageLoader.ImageLoader {

    /**
     * Only logs; nothing is loaded into imageView, so an image appears only if a subclass
     * overrides this four-argument form.
     */
    public void set(ImageView imageView, Uri uri, Drawable placeholder, String tag) {
        Log.i("MaterialDrawer", "You have not specified a ImageLoader implementation through the DrawerImageLoader.init() method, or you are still overriding the deprecated method set(ImageView iv, Uri u, Drawable d) instead of set(ImageView iv, Uri u, Drawable d, String tag)");
    }

    /**
     * The tag argument is never read, and each call builds a new drawable.
     */
    public Drawable createPlaceholder(Context ctx, String tag) {
        // Person icon coloured from the accent and primary colours, 56dp square with an extra 16dp setting
        d.i.d.b_2 icon = new d.i.d.b_2(ctx, d.i.f.a.a_2.a_3.mdf_person);
        int accent = d.i.f.a_2.accent;
        icon.e = ColorStateList.valueOf(ContextCompat.a(icon.a, accent));
        icon.b();
        int primary = d.i.f.a_2.primary;
        icon.a(ContextCompat.a(icon.a, primary));
        // Both sides get the same converted size, and setBounds below must use them so the bounds
        // stay square.
        icon.b = icon.c = d.g.b.d.c_2.a(icon.a, (float) 56);
        icon.setBounds(0, 0, icon.b, icon.c);
        icon.invalidateSelf();
        icon.d(d.g.b.d.c_2.a(icon.a, (float) 16));
        return icon;
    }
}
