package chat.ui;

import com.tordevel.fordo_chat.activities.DefaultMessagesActivity;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import chat.model.ChatEntry;

/**
 * Declares no members of its own, and the activity argument is ignored.
 */
public class MessageTextFormatter implements MessagesListAdapter.Formatter<ChatEntry> {
    public MessageTextFormatter(DefaultMessagesActivity activity) {

    }

    /**
     * A copied message is its text.
     */
    @Override
    public String format(ChatEntry message) {
        return message.getText();
    }
}
