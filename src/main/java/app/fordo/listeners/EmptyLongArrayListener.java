/*
 * HistoryIdsTarget that ignores every delivered array; neither the activity argument nor the array
 * is kept or read.
 */
package app.fordo.listeners;

import com.tordevel.activities.FordoDetailsActivity;

import app.data.tasks.HistoryIdsTarget;

public class EmptyLongArrayListener implements HistoryIdsTarget {

    public EmptyLongArrayListener(FordoDetailsActivity activity) {
    }

    @Override
    public void onLongArray(long[] array) {
    }
}
