/*
 * Comparator that reverses natural String order by comparing the second argument to the first.
 */
package app.fordo.listeners;

import com.tordevel.activities.FordoDetailsActivity;

import java.util.Comparator;

public class DescendingStringComparator implements Comparator {
    public DescendingStringComparator(FordoDetailsActivity activity) {

    }

    @Override
    public int compare(Object first, Object second) {
        // For example, "b" sorts before "a"; an argument that is not a String throws
        // ClassCastException.
        return ((String)second).compareTo((String)first);
    }
}
