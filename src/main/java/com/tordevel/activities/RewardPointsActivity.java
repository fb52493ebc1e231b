/*
 * Shows the saved coin count and a button whose clicks go to StartScreenClickListener. The count
 * is read from the "coin" entry of the "prefs" preferences file in both onStart and onResume. That
 * way it refreshes each time the screen comes back to the front.
 */
package com.tordevel.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;

import com.tordevel.R;

import app.fordo.listeners.StartScreenClickListener;

public class RewardPointsActivity extends AppCompatActivity{
    public AppCompatButton fishButton;
    public AppCompatTextView pointsText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_points);

        fishButton = findViewById(R.id.btn_fishfishi);
        pointsText = findViewById(R.id.tv_points);
        fishButton.setOnClickListener(new StartScreenClickListener(this));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("prefs",MODE_PRIVATE);
        int coin = sharedPreferences.getInt("coin", 0);
        // With zero or a negative count the text view keeps what it already shows, which on first
        // display is the layout's own text.
        if(coin > 0){
            pointsText.setText(String.valueOf(coin));
        }
    }

    @Override
    public void onStart() {
        // onStart runs just before onResume, so each return to the front reads the same value
        // twice with the same result.
        super.onStart();
        SharedPreferences sharedPreferences = getSharedPreferences("prefs",MODE_PRIVATE);
        int coin = sharedPreferences.getInt("coin", 0);
        if(coin > 0){
            pointsText.setText(String.valueOf(coin));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
