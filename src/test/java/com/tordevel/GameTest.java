/*
 * Checks the reward points screen and the fish game it leads to, which share the coin count kept
 * in the "prefs" SharedPreferences. One test follows the screens from reward points to the start
 * screen and into the game. The other cares for the fish, runs the game's countdown by idling the
 * main looper for set durations, gives medicine and sells. It checks that the sale adds 100 coins,
 * finishes the game and opens the sale screen, and that a new reward screen shows the new total.
 */
package com.tordevel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.tordevel.activities.RewardPointsActivity;
import com.tordevel.fish_fishi_game.MainGameActivity;
import com.tordevel.fish_fishi_game.SellFishActivity;
import com.tordevel.fish_fishi_game.StartScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Returns the "prefs" file that the coin count is written to before a screen starts; the
     * game's sale and ready-to-sell flag are read back from it.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    private String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rewardPointsShowCoinsAndOpenTheGame() {
        // With no coin key stored the screen shows 0.
        RewardPointsActivity none = Robolectric.setupActivity(RewardPointsActivity.class);
        assertEquals("0", text(none, R.id.tv_points));

        // commit() writes synchronously, so the second reward screen set up below reads 250.
        prefs().edit().putInt("coin", 250).commit();
        RewardPointsActivity rewards = Robolectric.setupActivity(RewardPointsActivity.class);
        assertEquals("250", text(rewards, R.id.tv_points));

        rewards.findViewById(R.id.btn_fishfishi).performClick();
        Intent start = shadowOf(rewards).getNextStartedActivity();
        assertEquals(StartScreenActivity.class.getName(), start.getComponent().getClassName());

        // Built from the captured intent so the start screen receives whatever the reward screen
        // put in it.
        StartScreenActivity startScreen = Robolectric.buildActivity(StartScreenActivity.class, start).setup().get();
        startScreen.findViewById(R.id.btnStartGame).performClick();
        assertEquals(MainGameActivity.class.getName(),
                shadowOf(startScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void careCountdownAndSale() {
        prefs().edit().putInt("coin", 50).commit();
        // setup() starts the countdown; timerRunning is static, so it is read from the class, not
        // from this instance.
        ActivityController<MainGameActivity> controller = Robolectric.buildActivity(MainGameActivity.class).setup();
        MainGameActivity game = controller.get();
        assertTrue(MainGameActivity.timerRunning);
        assertEquals("Health: 0", text(game, R.id.tvHealth));

        // Three care actions take health from 0 to 75; medicine later brings it to 100.
        game.findViewById(R.id.btnFeed).performClick();
        game.findViewById(R.id.btnClean).performClick();
        game.findViewById(R.id.btnOxygen).performClick();
        assertEquals("Health: 75", text(game, R.id.tvHealth));

        // Without medicine the fish is not sold.
        game.findViewById(R.id.btnSell).performClick();
        assertEquals("You Can Not Sell Sick Fish\nPlease Give Medicine First", ShadowToast.getTextOfLatestToast());
        assertEquals(50, game.coins);
        assertFalse(game.isFinishing());

        // idleFor moves the looper's clock on. After 30 s the timer shows 29 s left; 31 s more
        // passes the end, stops the timer at 0 and leaves growth at 100.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Time left: 29 s", text(game, R.id.tvTimer));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(MainGameActivity.timerRunning);
        assertEquals("Time left: 0 s", text(game, R.id.tvTimer));
        assertEquals("Growth: 100", text(game, R.id.tvGrowth));

        game.findViewById(R.id.btnMedicine).performClick();
        assertEquals("Health: 100", text(game, R.id.tvHealth));
        // Selling with full health adds 100 to the 50 coins stored at the start, giving 150, and
        // sets the ready-to-sell flag.
        game.findViewById(R.id.btnSell).performClick();
        assertEquals(150, prefs().getInt("coin", 0));
        assertTrue(prefs().getBoolean("isReadyToSell", false));
        assertTrue(game.isFinishing());
        Intent sold = shadowOf(game).getNextStartedActivity();
        assertEquals(SellFishActivity.class.getName(), sold.getComponent().getClassName());
        SellFishActivity sell = Robolectric.buildActivity(SellFishActivity.class, sold).setup().get();
        // The sale screen shows the same total read from the preferences.
        assertEquals("Fish sold! Coins: 150", text(sell, R.id.tvFishSold));

        RewardPointsActivity rewards = Robolectric.setupActivity(RewardPointsActivity.class);
        assertEquals("150", text(rewards, R.id.tv_points));
    }
}
