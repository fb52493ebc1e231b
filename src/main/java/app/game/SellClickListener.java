/*
 * Sells a fish for 100 coins only when fishHealth is at least 100, resets growth and the four care
 * flags, records readiness in the "prefs" preferences, then opens SellFishActivity and closes the
 * game screen.
 */
package app.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.tordevel.fish_fishi_game.MainGameActivity;
import com.tordevel.fish_fishi_game.SellFishActivity;

public class SellClickListener implements View.OnClickListener
{
    public final MainGameActivity activity;

    public SellClickListener(MainGameActivity main)
    {
        activity = main;
    }

    @Override
    public void onClick(View v)
    {
        // Any health under 100 blocks the sale with a two-line toast.
        if (activity.fishHealth < 100)
        {
            Context context = activity.getApplicationContext();
            String msg = "You Can Not Sell Sick Fish";
            msg += "\n";
            msg += "Please Give Medicine First";
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
        else
        {
            // Coins and growth change before refreshGame, so the refresh shows the new values.
            activity.coins += 100;
            activity.fishGrowth = 0;
            MainGameActivity.refreshGame(activity);
            MainGameActivity.setFed(activity, false);
            MainGameActivity.setCleaned(activity, false);
            MainGameActivity.setTreated(activity, false);
            MainGameActivity.setOxygenated(activity, false);
            SharedPreferences sharedPreferences = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // apply() writes in the background, so the flag may reach disk after SellFishActivity
            // starts.
            editor.putBoolean("isReadyToSell", true);
            editor.apply();

            Intent in = new Intent(activity.getApplicationContext(), SellFishActivity.class);

            activity.startActivity(in);
            // Finishing the game activity keeps it off the back stack once the sell screen opens.
            activity.finish();
        }
    }
}
