// Stands in for ChatKit 0.3.x's ImageLoader: the app loads avatars and pictures into the lists' image views.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url);
}
