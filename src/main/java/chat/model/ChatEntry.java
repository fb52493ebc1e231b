package chat.model;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;

public class ChatEntry implements IMessage, MessageContentType.Image, MessageContentType {

    public String id;
    public String text;
    public ChatParticipant author;
    public Image image;
    public Date createdAt;

    /**
     * image is never set here, so getImageUrl() returns null until an Image is assigned.
     */
    public ChatEntry(String id, ChatParticipant author, String text, Date date) {

        this.id = id;
        this.text = text;
        this.author = author;
        this.createdAt = date;
    }

    /**
     * Reads image, not author.
     */
    public String getImageUrl() {
        return image == null ? null : image.url;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public ChatParticipant getUser() {
        return author;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public static class Image {
        public String url;

        public Image(String url) {
            this.url = url;
        }
    }
}
