package app.sync;

import app.model.ItemRecord;

import java.util.Comparator;

public class ItemComparator implements Comparator<ItemRecord> {

    public ItemComparator(ItemStore store) {}

    @Override
    public int compare(ItemRecord o1, ItemRecord o2) {
        // The reversed operands give descending created order, largest first.
        return o2.created.compareTo(o1.created);
    }
}
