package chat.model;

import com.stfalcon.chatkit.commons.models.IDialog;

import java.util.ArrayList;
import java.util.Comparator;

public class ChatMessage implements IDialog<ChatUser> {

    /**
     * Orders newest first, as MessageTimeComparator does.
     */
    public static Comparator<ChatMessage> CREATED_AT_ORDER = new MessageTimeComparator();
    public String id;
    public String type;
    public String text;
    public ArrayList<ChatImage> attachments;
    public ChatUser author;
    public int status;
    public long createdAt;

    /**
     * Defaults are empty strings, null attachments and author, and 0 for status and createdAt.
     * Callers must null-check attachments and author.
     */
    public ChatMessage() {
        id = "";
        type = "";
        text = "";
        attachments = null;
        author = null;
        status = 0;
        createdAt = 0;
    }

    public ChatMessage(String id, String type, String text, ArrayList<ChatImage> attachments, ChatUser author, int status, long createdAt) {
        this.id = id;
        this.type = type;
        this.text = text;
        this.attachments = attachments;
        this.author = author;
        this.status = status;
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDialogPhoto() {
        return text;
    }

    @Override
    public String getDialogName() {
        return type;
    }

    @Override
    public ArrayList<ChatImage> getUsers() {
        return attachments;
    }

    @Override
    public ChatUser getLastMessage() {
        return author;
    }

    @Override
    public void setLastMessage(ChatUser message) {
        this.author = message;
    }

    @Override
    public int getUnreadCount() {
        return status;
    }
}
