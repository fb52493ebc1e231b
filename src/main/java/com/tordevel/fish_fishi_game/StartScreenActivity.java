package com.tordevel.fish_fishi_game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.tordevel.R;

/**
 * Start screen of the fish game, opened from RewardPointsActivity; its button starts a game.
 */
public class StartScreenActivity extends AppCompatActivity implements View.OnClickListener
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        findViewById(R.id.btnStartGame).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        startActivity(new Intent(this, MainGameActivity.class));
    }
}
