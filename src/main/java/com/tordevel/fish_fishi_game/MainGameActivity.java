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
    public static final long GAME_TIME = 60000;

    public static boolean timerRunning;

    public int fishHealth;
    public int coins;
    public int fishGrowth;
    public long remainingTime = GAME_TIME;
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

        coins = getSharedPreferences("prefs", MODE_PRIVATE).getInt("coin", 0);
        gameTimer = new GameTimer(this, GAME_TIME, 1000);
        gameTimer.start();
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

    public static void refreshGame(MainGameActivity a)
    {
        a.fishHealth = 0;
        if (a.fed) a.fishHealth += 25;
        if (a.cleaned) a.fishHealth += 25;
        if (a.treated) a.fishHealth += 25;
        if (a.oxygenated) a.fishHealth += 25;
        // Once the countdown has ended the fish is fully grown.
        if (!timerRunning)
        {
            setRemainingTime(a, 0);
            updateTimerView(a);
        }
        a.healthText.setText(a.getString(R.string.fish_health, a.fishHealth));
        a.growthText.setText(a.getString(R.string.fish_growth, a.fishGrowth));
        a.coinsText.setText(a.getString(R.string.game_coins, a.coins));
        // RewardPointsActivity shows the coins stored here.
        a.getSharedPreferences("prefs", MODE_PRIVATE).edit().putInt("coin", a.coins).apply();
    }

    public static void setRemainingTime(MainGameActivity a, long millis)
    {
        a.remainingTime = millis;
        a.fishGrowth = (int) ((GAME_TIME - millis) * 100 / GAME_TIME);
    }

    public static void updateTimerView(MainGameActivity a)
    {
        a.timerText.setText(a.getString(R.string.time_left, a.remainingTime / 1000));
    }

    public static void setFed(MainGameActivity a, boolean value)
    {
        a.fed = value;
    }

    public static void setCleaned(MainGameActivity a, boolean value)
    {
        a.cleaned = value;
    }

    public static void setTreated(MainGameActivity a, boolean value)
    {
        a.treated = value;
    }

    public static void setOxygenated(MainGameActivity a, boolean value)
    {
        a.oxygenated = value;
    }
}
