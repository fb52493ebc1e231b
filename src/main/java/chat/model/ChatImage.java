package chat.model;

import d.l.a.a.a.c_2;

public class ChatImage implements c_2 {
    public String id;
    public String url;
    public String thumbnailUrl;

    /**
     * status is not stored.
     */
    public ChatImage(String id, String url, String thumbnailUrl, boolean status) {
        this.id = id;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Returns the full url, not thumbnailUrl.
     */
    public String a() {
        return url;
    }
}
