package chat.ui;

import com.tordevel.fordo_chat.activities.DefaultMessagesActivity;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import chat.model.ChatUser;

/**
 * Declares no members of its own, and the activity argument is ignored.
 */
public class MessageListAdapterListener implements MessagesListAdapter.a_2<ChatUser> {
    public MessageListAdapterListener(DefaultMessagesActivity activity) {

    }
}
