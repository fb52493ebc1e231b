/*
 * View click handler on the reward points screen that opens the game's StartScreenActivity on each
 * click, with no extras and no flags, so the reward points screen stays on the back stack.
 */
package app.fordo.listeners;

import android.content.Intent;
import android.view.View;

import com.tordevel.activities.RewardPointsActivity;
import com.tordevel.fish_fishi_game.StartScreenActivity;

public class StartScreenClickListener implements View.OnClickListener {

    public final RewardPointsActivity activity;

    public StartScreenClickListener(RewardPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent startScreen = new Intent(activity, StartScreenActivity.class);
        activity.startActivity(startScreen);
    }
}
