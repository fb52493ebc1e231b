package app.fordo.listeners;

import com.tordevel.activities.NewsFeedViewSlideActivity;

import java.util.ArrayList;

import app.fordo.news.model.NewsItem;
import d.g.c.c.a_2;

/**
 * Fixes ArrayList<NewsItem> as a_2's type argument. The activity argument is not stored.
 */
public class NewsFeedTypeToken extends a_2<ArrayList<NewsItem>> {
    public NewsFeedTypeToken(NewsFeedViewSlideActivity newsFeedViewSlideActivity) {
    }
}
