/*
 * Compares two objects as Strings in natural order; a non-String argument throws
 * ClassCastException.
 */
package app.fordo.ui;

import java.util.Comparator;

public class StringComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return ((String)o1).compareTo((String)o2);
    }

    public StringComparator(ProductPriceHistoryDialog dialog) {
    }

}
