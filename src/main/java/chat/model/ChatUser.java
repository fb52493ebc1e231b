package chat.model;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;

public class ChatUser implements IMessage, MessageContentType.Image, MessageContentType {

    public String id;
    public String name;
    public ChatImage image;
    public Avatar avatar;
    public Date createdAt;

    /**
     * avatar is never set here, so getImageUrl() returns null until an Avatar is assigned.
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
    public String getImageUrl() {
        return avatar == null ? null : avatar.url;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public ChatImage getUser() {
        return image;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public static class Avatar {
        public String url;

        public Avatar(String url) {
            this.url = url;
        }
    }
}
