/*
 * Presents two tabs, contacts and groups, in a ViewPager linked to a TabLayout. onCreate builds
 * the two fragments in order and wraps them in a SharePagerAdapter. The tab strip is then bound to
 * the pager and takes its labels from getPageTitle.
 */
package com.tordevel.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.tordevel.R;

import app.fordo.adapters.SparseFragmentPagerAdapter;
import app.chat.ShareContactsFragment;
import app.chat.ShareGroupsFragment;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends AppCompatActivity{

    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Pager adapter whose positions index straight into the supplied fragment list.
     */
    public static class SharePagerAdapter extends SparseFragmentPagerAdapter{

        public List<Fragment> fragments;

        public SharePagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the list order set in onCreate: position 0 holds the contacts fragment
            // and 1 the groups fragment; a third page would be titled "Page 2".
            switch (position) {
                case 0:
                    return "Contacts";
                case 1:
                    return "Groups";
                default:
                    return "Page " + position;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.vpShare);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ShareContactsFragment());
        fragments.add(new ShareGroupsFragment());
        viewPager.setAdapter(new SharePagerAdapter(fragments, getSupportFragmentManager()));

        tabLayout = findViewById(R.id.tlShare);
        // Called after setAdapter, so the tabs are built from the adapter already set on the
        // pager.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
