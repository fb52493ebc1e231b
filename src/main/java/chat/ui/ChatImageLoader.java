package chat.ui;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.commons.ImageLoader;

public class ChatImageLoader implements ImageLoader {
    public ChatImageLoader() {
    }

    /**
     * This method is responsible for loading images in list items
     */
    @Override
    public void loadImage(ImageView imageView, String url) {
        // Passes url and imageView through Picasso's call chain unchanged, with null as the last
        // argument; the constructor keeps nothing.
        Picasso.get()
                .load(url)
                .into(imageView, null);

    }
}
