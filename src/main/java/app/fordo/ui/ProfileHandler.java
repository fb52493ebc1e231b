/*
 * Fills the edit-profile screen once a user profile has loaded. The profile is first stored on the
 * fragment, then read back through its static accessors, so a null profile only shows a toast and
 * touches no field. Each text field and the picture are set only when the matching value is
 * non-null, leaving the screen's current content otherwise.
 */
package app.fordo.ui;

import app.utils.AppUtils;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.model.UserProfile;
import app.data.tasks.ItemCallback;
import com.tordevel.R;

public class ProfileHandler implements ItemCallback {

    public final EditProfileFragment screen;

    public ProfileHandler(EditProfileFragment fragment) {
        this.screen = fragment;
    }

    @Override
    public void onItemLoaded(UserProfile profile) {
        EditProfileFragment.setProfile(screen, profile);

        if (EditProfileFragment.getProfile(screen) != null) {

            String userName = EditProfileFragment.getProfile(screen).name;
            String userEmail = EditProfileFragment.getProfile(screen).email;
            String userDob = EditProfileFragment.getProfile(screen).birthday;
            String userGender = EditProfileFragment.getProfile(screen).gender;

            // load user image into view
            if (EditProfileFragment.getProfile(screen).profilePicUrl != null) {
                // Glide loads the picture from its URL into the screen's image view, with the same
                // mipmap passed twice to applyPlaceholders.
                com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(screen.getContext())
                        .load(EditProfileFragment.getProfile(screen).profilePicUrl);

                AppUtils.applyPlaceholders(
                        R.mipmap.man1,
                        R.mipmap.man1,
                        request);

                request.into(EditProfileFragment.getUserImage(screen));

            }

            // update name input
            if (userName != null) {
                EditProfileFragment.getNameInput(screen ).setText(userName);
            }
            // update email input
            if (userEmail != null) {
                EditProfileFragment.getEmailInput(screen).setText(userEmail);
            }
            // update birthday
            if (userDob != null) {
                EditProfileFragment.getBirthdayInput(screen).setText(userDob);
            }

            if (userGender != null) {
                for (int y = 0; y < EditProfileFragment.getGenderOptions(screen).size(); y++) {
                    String g = (String) EditProfileFragment.getGenderOptions(screen).get(y);

                    // Each option is lower-cased but the stored gender is not, so the stored value
                    // must already be lower case: option "Female" matches "female" but not
                    // "Female". With no match the spinner keeps its selection.
                    if (g.toLowerCase().equals(userGender)) {
                        EditProfileFragment.getGenderSpinner(screen).setSelection(y);
                        break;
                    }
                }
            }

        } else {
            AppUtils.showToast(screen, "User profile is unavailable!!!", Toast.LENGTH_SHORT);
        }
    }
}
