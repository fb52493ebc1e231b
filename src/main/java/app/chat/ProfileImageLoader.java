/*
 * Loads a user's profile picture with Glide into the dashboard's profile button, passing
 * R.mipmap.man1 for both placeholder arguments.
 */
package app.chat;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tordevel.R;

import app.utils.AppUtils;
import app.data.tasks.ItemCallback;
import app.model.UserProfile;

public class ProfileImageLoader implements ItemCallback
{
    public final DashboardFragment fragment;

    public ProfileImageLoader(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLoaded(UserProfile profile) {
        // With no picture URL nothing is requested, so the button keeps whatever image it already
        // shows.
        if (profile.profilePicUrl != null)
        {
            RequestBuilder<Drawable> request = Glide.with(fragment.getActivity()).load(profile.profilePicUrl);
            AppUtils.applyPlaceholders(R.mipmap.man1, R.mipmap.man1, request);
            request.into(DashboardFragment.getProfileButton(fragment));
        }
    }
}
