package app.fordo.listeners;

import com.tordevel.activities.NewsFeedViewSlideActivity;

import java.util.ArrayList;

import news.model.NewsItem;
import com.google.gson.reflect.TypeToken;

/**
 * Fixes ArrayList<NewsItem> as TypeToken's type argument. The activity argument is not stored.
 */
public class NewsFeedTypeToken extends TypeToken<ArrayList<NewsItem>> {
    public NewsFeedTypeToken(NewsFeedViewSlideActivity newsFeedViewSlideActivity) {
    }
}
