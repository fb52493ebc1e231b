/*
 * Displays the terms layout with an up arrow in the action bar; pressing the arrow acts like the
 * back button.
 */
package com.tordevel.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tordevel.R;

public class TermsActivity extends AppCompatActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
