/*
 * Message model for the chat library: it carries an id, text, author, creation date and an
 * optional image. getUser returns the ChatImage author. getImageUrl reads the nested Avatar kept
 * in image and returns null while none is set.
 */
package chat.model;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;

public class ChatUser implements IMessage, MessageContentType.Image, MessageContentType {

    public String id;
    public String text;
    public ChatImage author;
    public Avatar image;
    public Date createdAt;

    /**
     * image is never set here, so getImageUrl() returns null until an Avatar is assigned.
     */
    public ChatUser(String id, ChatImage author, String text, Date date) {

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
    public ChatImage getUser() {
        return author;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Holds a single URL that getImageUrl returns once an instance is assigned to image.
     */
    public static class Avatar {
        public String url;

        public Avatar(String url) {
            this.url = url;
        }
    }
}
