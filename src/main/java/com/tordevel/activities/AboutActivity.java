/*
 * Shows the about screen with a fixed version label and an up arrow in the action bar that leads
 * back to the previous screen.
 */
package com.tordevel.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;

import com.tordevel.R;

public class AboutActivity extends AppCompatActivity {

    public AppCompatTextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);


        versionText = findViewById(R.id.tvVersionName);
        versionText.setText("1.0.29-beta");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation runs the back action first, so tapping the arrow finishes this screen just
        // as the back key would.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
