package chat.model;

import com.stfalcon.chatkit.commons.models.IUser;

public class ChatImage implements IUser {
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
    public String getName() {
        return url;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getAvatar() {
        return thumbnailUrl;
    }
}
