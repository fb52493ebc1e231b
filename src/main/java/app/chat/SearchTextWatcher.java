/*
 * Only afterTextChanged does anything; the other two TextWatcher callbacks are left empty.
 */
package app.chat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the chat page's dialogs as the search text changes.
 */
public class SearchTextWatcher implements TextWatcher {
    public final ChatContactsFragment fragment;

    public SearchTextWatcher(ChatContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text is passed each time, not just the change, so deletions and pastes
        // filter again from the full string.
        fragment.filterDialogs(s.toString());
    }
}
