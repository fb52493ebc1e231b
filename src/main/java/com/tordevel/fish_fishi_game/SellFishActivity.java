package com.tordevel.fish_fishi_game;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.tordevel.R;

/**
 * Shown after SellClickListener has sold a fish; shows the coins the game has stored.
 */
public class SellFishActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_fish);
        int coins = getSharedPreferences("prefs", MODE_PRIVATE).getInt("coin", 0);
        TextView soldText = findViewById(R.id.tvFishSold);
        soldText.setText(getString(R.string.fish_sold, coins));
    }
}
