/*
 * Shows a list of news items as swipeable pages, one web page fragment per item, opening at a
 * chosen item. onCreate reads a JSON list and a start position from the launching intent, and Gson
 * turns the list into items using the type from NewsFeedTypeToken. Each item becomes a
 * WebsiteFragment whose arguments carry its index, image, title and link. The fragment list is
 * then handed to an ItemPagerAdapter on the ViewPager, and its order decides the page order.
 */
package com.tordevel.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tordevel.R;

import app.chat.WebsiteFragment;
import app.fordo.listeners.NewsFeedTypeToken;
import news.model.NewsItem;
import news.ui.CachingFragmentPagerAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewsFeedViewSlideActivity extends AppCompatActivity{

    public List<Fragment> fragments;
    public ViewPager viewPager;
    public CachingFragmentPagerAdapter pagerAdapter;

    public ArrayList<NewsItem> newsFeedItems;



    /**
     * Pager adapter over a list supplied by the caller; a page position is used directly as a list
     * index, so getItem(2) returns the third fragment.
     */
    public static class ItemPagerAdapter extends CachingFragmentPagerAdapter{

        public List<Fragment> fragments;

        public ItemPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
                return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsfeed_item_container);

        Gson gson = new Gson();
        newsFeedItems = new ArrayList<>();
        String newsFeedItemsJsonList = getIntent().getStringExtra("newsfeed_items_list");
        String newsFeedItemPosition = getIntent().getStringExtra("newsfeed_item_position");
        Type newsfeedListType = new NewsFeedTypeToken(this).getType();
        // Gson builds the list from the token's Type; this cast is unchecked, which is why
        // onCreate carries @SuppressWarnings.
        newsFeedItems = (ArrayList<NewsItem>) gson.fromJson(newsFeedItemsJsonList, newsfeedListType);

        fragments = new ArrayList<>();
        for(int i = 0; i < newsFeedItems.size(); i++){
            NewsItem item = newsFeedItems.get(i);
            Fragment fragment = new WebsiteFragment();
            Bundle args = new Bundle();
            // Each page gets its own index, counted from 0 like the position extra. With 5 items,
            // the fragments receive 0 to 4.
            args.putInt("newsfeed_page_number", i);
            args.putString("newsfeed_item_image", item.getImage());
            args.putString("newsfeed_item_name", item.getTitle());
            args.putString("newsfeed_item_website_url", item.link);
            fragment.setArguments(args);
            fragments.add(fragment);
        }

        pagerAdapter = new ItemPagerAdapter(fragments, getSupportFragmentManager());

        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // The start position arrives as a string and is parsed as a decimal number, so "3" opens
        // the fourth page; the extra must be present and numeric.
        viewPager.setCurrentItem(Integer.valueOf(newsFeedItemPosition));

    }
}
