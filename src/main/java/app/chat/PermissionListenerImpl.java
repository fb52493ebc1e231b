package app.chat;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Handles the contacts permission asked for on the chat page: a grant shows the contacts and
 * schedules their sync, a denial explains why the permission is needed.
 */
public class PermissionListenerImpl implements PermissionListener {
    public final ChatContactsFragment fragment;

    public PermissionListenerImpl(ChatContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        fragment.setSearchVisible(true);
        fragment.setPermissionVisible(false);
        fragment.loadContacts();
        ChatContactsFragment.scheduleContactSync(fragment);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        fragment.showPermissionRationale();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
