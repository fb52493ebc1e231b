/*
 * Receives getEarliestUserProfile's result from LoadLatestItemTask, which may be null.
 */
package app.data.tasks;

import app.model.UserProfile;

public interface ItemCallback {
    void onItemLoaded(UserProfile userProfileRecord);
}
