package app.model2;

import app.model.ItemRecord;

import java.util.List;

public class ItemGroup {
    public List<ItemRecord> items;
    public double totalPrice;
    public int groupCount;

    public void setName(String name) {}

    /**
     * Stores the given list itself, so later changes to that list show here.
     */
    public void setItems(List<ItemRecord> items) {
        this.items = items;
    }
}
