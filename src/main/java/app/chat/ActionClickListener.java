package app.chat;

import android.view.View;

/**
 * The chat page's "enable chat" button asks for the contacts permission.
 */
public class ActionClickListener implements View.OnClickListener {
    public final ChatContactsFragment fragment;

    public ActionClickListener(ChatContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChatContactsFragment.requestContactsPermission(fragment);
    }
}
