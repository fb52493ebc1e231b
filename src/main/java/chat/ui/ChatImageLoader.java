package chat.ui;

import android.widget.ImageView;

import com.tordevel.fordo_chat.activities.DefaultMessagesActivity;

import d.k.a.E;
import d.l.a.a.a_2;

public class ChatImageLoader implements a_2 {
    public ChatImageLoader(DefaultMessagesActivity activity) {
    }

    /**
     * This method is responsible for loading images in list items
     */
    @Override
    public void a(ImageView imageView, String url) {
        // Passes url and imageView through E's call chain unchanged, with null as the last
        // argument; the constructor keeps nothing.
        E.a()
                .a(url)
                .a(imageView, null);

    }
}
