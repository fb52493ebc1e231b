/*
 * User model for the chat library's IUser interface: it keeps the id, display name and avatar URL
 * given at construction and returns them through its getters.
 */
package chat.model;

import com.stfalcon.chatkit.commons.models.IUser;

public class ChatImage implements IUser {
    public String id;
    public String name;
    public String avatar;

    /**
     * online is not stored.
     */
    public ChatImage(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * Returns the name, not avatar.
     */
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
