/*
 * Lists help topics, each a title paired with a link, in a vertical RecyclerView under a gradient
 * action bar with an up arrow. The three entries are fixed in code.
 */
package com.tordevel.activities;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tordevel.R;

import app.fordo.adapters.HelpAdapter;
import app.model2.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends AppCompatActivity {

    public RecyclerView helpList;

    public HelpAdapter helpAdapter;
    public List<KeyValue> helpItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_home_gradient_color));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);



        // The topics are built in one list, copied into helpItems, and then copied again into the
        // adapter's own items list.
        helpItems = new ArrayList<>();
        List<KeyValue> defaultItems = new ArrayList<>();
        defaultItems.add(new KeyValue("How to quickly add an expanse?", "https://www.appdemostore.com/demo?id=6294172947447808"));
        defaultItems.add(new KeyValue("How to create a list?", "https://www.youtube.com/watch?v=qqBWeC-Jars"));
        defaultItems.add(new KeyValue("How to use a list?", "https://www.youtube.com/watch?v=kFUknHLO_ik"));

        helpItems.addAll(defaultItems);

        helpAdapter = new HelpAdapter();
        // Clearing before adding leaves the adapter holding exactly these three entries, even if
        // its list starts with content.
        if (!helpAdapter.items.isEmpty()) {
            helpAdapter.items.clear();
        }
        helpAdapter.items.addAll(helpItems);
        // The adapter is notified before it is attached; once attached below, the list draws from
        // items in any case.
        helpAdapter.notifyDataSetChanged();


        helpList = findViewById(R.id.rvFordoHelpList);
        helpList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        helpList.setAdapter(helpAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow runs the back action, which finishes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
