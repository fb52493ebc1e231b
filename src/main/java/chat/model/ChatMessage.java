/*
 * Dialog model for the chat library, typed with ChatUser as its message type. It holds the
 * dialog's id, name, photo, member list, last message, unread count and creation time.
 * CREATED_AT_ORDER sorts dialogs newest first by createdAt, and setLastMessage is the only way,
 * besides the fields, to change the stored message.
 */
package chat.model;

import com.stfalcon.chatkit.commons.models.IDialog;

import java.util.ArrayList;
import java.util.Comparator;

public class ChatMessage implements IDialog<ChatUser> {

    /**
     * A shared comparator instance that reads createdAt, which none of the interface getters
     * expose.
     */
    public static Comparator<ChatMessage> CREATED_AT_ORDER = new MessageTimeComparator();
    public String id;
    public String dialogName;
    public String dialogPhoto;
    public ArrayList<ChatImage> users;
    public ChatUser lastMessage;
    public int unreadCount;
    /**
     * Compared numerically by MessageTimeComparator; with the default 0, dialogs built with no
     * arguments sort after any with a positive time.
     */
    public long createdAt;

    /**
     * Defaults are empty strings, null users and lastMessage, and 0 for unreadCount and createdAt.
     * Callers must null-check users and lastMessage.
     */
    public ChatMessage() {
        id = "";
        dialogName = "";
        dialogPhoto = "";
        users = null;
        lastMessage = null;
        unreadCount = 0;
        createdAt = 0;
    }

    /**
     * Stores every argument as given; the users list is kept by reference, so later changes to it
     * show through getUsers.
     */
    public ChatMessage(String id, String dialogName, String dialogPhoto, ArrayList<ChatImage> users, ChatUser lastMessage, int unreadCount, long createdAt) {
        this.id = id;
        this.dialogName = dialogName;
        this.dialogPhoto = dialogPhoto;
        this.users = users;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDialogPhoto() {
        return dialogPhoto;
    }

    @Override
    public String getDialogName() {
        return dialogName;
    }

    @Override
    public ArrayList<ChatImage> getUsers() {
        return users;
    }

    @Override
    public ChatUser getLastMessage() {
        return lastMessage;
    }

    @Override
    public void setLastMessage(ChatUser message) {
        this.lastMessage = message;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
