/*
 * Runs one round of the fish game. onCreate loads the stored coins, starts a GameTimer for
 * GAME_TIME with one-second ticks and sets the shared timerRunning flag. Each care button sets its
 * flag, and refreshGame then recomputes health from the four flags. refreshGame also forces growth
 * to 100 once timerRunning is false, redraws the texts and writes the coins back to the "prefs"
 * file. setRemainingTime derives growth from the remaining time, so the two change together.
 */
package com.tordevel.fish_fishi_game;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.tordevel.R;

import app.game.GameTimer;
import app.game.SellClickListener;

/**
 * The fish tank: feeding, cleaning, medicine and oxygen each give the fish a quarter of its
 * health; it grows while the countdown runs. SellClickListener sells a healthy fish for coins.
 */
public class MainGameActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Round length in milliseconds: 60000 ms, shown as 60 seconds.
     */
    public static final long GAME_TIME = 60000;

    /**
     * Static, so it is shared by every game instance and outlives any one of them; this class only
     * ever sets it to true.
     */
    public static boolean timerRunning;

    /**
     * Recomputed from the four flags on each refresh, giving 0, 25, 50, 75 or 100.
     */
    public int fishHealth;
    public int coins;
    /**
     * Percent of the round elapsed, from 0 to 100; only setRemainingTime writes it.
     */
    public int fishGrowth;
    public long remainingTime = GAME_TIME;
    /**
     * Once set, the care flags stay true for the rest of this activity; nothing here clears them.
     */
    public boolean fed;
    public boolean cleaned;
    public boolean treated;
    public boolean oxygenated;
    public GameTimer gameTimer;
    public TextView timerText;
    public TextView healthText;
    public TextView growthText;
    public TextView coinsText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_game);
        timerText = findViewById(R.id.tvTimer);
        healthText = findViewById(R.id.tvHealth);
        growthText = findViewById(R.id.tvGrowth);
        coinsText = findViewById(R.id.tvCoins);
        findViewById(R.id.btnFeed).setOnClickListener(this);
        findViewById(R.id.btnClean).setOnClickListener(this);
        findViewById(R.id.btnMedicine).setOnClickListener(this);
        findViewById(R.id.btnOxygen).setOnClickListener(this);
        findViewById(R.id.btnSell).setOnClickListener(new SellClickListener(this));

        // Coins from earlier games, 0 on a first run; refreshGame writes them back.
        coins = getSharedPreferences("prefs", MODE_PRIVATE).getInt("coin", 0);
        gameTimer = new GameTimer(this, GAME_TIME, 1000);
        gameTimer.start();
        // Set after starting and before the first refresh; otherwise a false flag left by an ended
        // earlier game would make refreshGame mark the new fish fully grown.
        timerRunning = true;
        updateTimerView(this);
        refreshGame(this);
    }

    @Override
    public void onDestroy()
    {
        // A timer left running would clear timerRunning for the next game when it ends.
        gameTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnFeed:
                setFed(this, true);
                break;
            case R.id.btnClean:
                setCleaned(this, true);
                break;
            case R.id.btnMedicine:
                setTreated(this, true);
                break;
            case R.id.btnOxygen:
                setOxygenated(this, true);
                break;
        }
        refreshGame(this);
    }

    public static void refreshGame(MainGameActivity activity)
    {
        // Starts from 0 each time, so health follows the flags; for example, fed and cleaned give
        // 50.
        activity.fishHealth = 0;
        if (activity.fed) activity.fishHealth += 25;
        if (activity.cleaned) activity.fishHealth += 25;
        if (activity.treated) activity.fishHealth += 25;
        if (activity.oxygenated) activity.fishHealth += 25;
        // Once the countdown has ended the fish is fully grown.
        if (!timerRunning)
        {
            setRemainingTime(activity, 0);
            updateTimerView(activity);
        }
        activity.healthText.setText(activity.getString(R.string.fish_health, activity.fishHealth));
        activity.growthText.setText(activity.getString(R.string.fish_growth, activity.fishGrowth));
        activity.coinsText.setText(activity.getString(R.string.game_coins, activity.coins));
        // RewardPointsActivity shows the coins stored here.
        activity.getSharedPreferences("prefs", MODE_PRIVATE).edit().putInt("coin", activity.coins).apply();
    }

    public static void setRemainingTime(MainGameActivity activity, long millis)
    {
        activity.remainingTime = millis;
        // Computed in long arithmetic before the int cast: 45000 ms left gives (60000 - 45000) *
        // 100 / 60000 = 25, and 0 ms gives 100.
        activity.fishGrowth = (int) ((GAME_TIME - millis) * 100 / GAME_TIME);
    }

    public static void updateTimerView(MainGameActivity activity)
    {
        // Integer division floors to whole seconds, so 59999 ms shows 59.
        activity.timerText.setText(activity.getString(R.string.time_left, activity.remainingTime / 1000));
    }

    public static void setFed(MainGameActivity activity, boolean value)
    {
        activity.fed = value;
    }

    public static void setCleaned(MainGameActivity activity, boolean value)
    {
        activity.cleaned = value;
    }

    public static void setTreated(MainGameActivity activity, boolean value)
    {
        activity.treated = value;
    }

    public static void setOxygenated(MainGameActivity activity, boolean value)
    {
        activity.oxygenated = value;
    }
}
