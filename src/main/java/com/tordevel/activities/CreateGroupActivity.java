package com.tordevel.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;

import com.tordevel.R;

public class CreateGroupActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the create-contact-group dialog layout. No views are wired up here.
        setContentView(R.layout.dialog_create_contact_group);
    }
}
