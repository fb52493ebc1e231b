/*
 * Groups item records with a total cost and count; setItems stores the list it is given, not a
 * copy.
 */
package app.model2;

import app.model.ItemRecord;

import java.util.List;

public class ItemGroup {
    public List<ItemRecord> items;
    public double totalCost;
    public int itemCount;

    public void setDate(String date) {}

    public void setItems(List<ItemRecord> items) {
        this.items = items;
    }
}
