package com.tordevel.activities;

import a.b.l.a.m;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;

import com.tordevel.R;

public class AboutActivity extends m {

    public AppCompatTextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        n().c(true);

        n().d(true);


        versionText = findViewById(R.id.tvVersionName);
        // The version label is a literal string, so it is not read from the build.
        versionText.setText("1.0.29-beta");
    }

    @Override
    public boolean p() {
        // Back press runs first, so this screen closes whatever the superclass call returns.
        onBackPressed();
        return super.p();
    }
}
