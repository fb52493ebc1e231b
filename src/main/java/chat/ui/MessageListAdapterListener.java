/*
 * Formatter for the chat message list that gives back a message's text; the activity passed to the
 * constructor is not kept.
 */
package chat.ui;

import com.tordevel.fordo_chat.activities.DefaultMessagesActivity;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import chat.model.ChatUser;

public class MessageListAdapterListener implements MessagesListAdapter.Formatter<ChatUser> {
    public MessageListAdapterListener(DefaultMessagesActivity activity) {

    }

    /**
     * A copied message is its text.
     */
    @Override
    public String format(ChatUser message) {
        return message.getText();
    }
}
