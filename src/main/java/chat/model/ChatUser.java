package chat.model;

import d.l.a.a.a.b_2;
import d.l.a.a.a.d_2;

import java.util.Date;

public class ChatUser implements b_2, d_2.a_2, d_2 {

    public String id;
    public String name;
    public ChatImage image;
    public Avatar avatar;
    public Date createdAt;

    /**
     * avatar is never set here, so a() returns null until an Avatar is assigned.
     */
    public ChatUser(String id, ChatImage image, String name, Date date) {

        this.id = id;
        this.name = name;
        this.image = image;
        this.createdAt = date;
    }

    /**
     * Reads avatar, not image.
     */
    public String a() {
        return avatar == null ? null : avatar.url;
    }

    public static class Avatar {
        public String url;

        public Avatar(String url) {
            this.url = url;
        }
    }
}
