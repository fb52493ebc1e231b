/*
 * Holds one list item's state and its product details as public fields, with getters only for the
 * title and subtitle.
 */
package app.model2;

public class FordoItem {

    public String itemKey;
    public int quantity;
    public String category;
    public int sortOrder;
    public boolean purchased;


    public String title;
    public String subtitle;
    public String thumbnailUrl;
    public String imageUrl;
    public String brand;

    public double price;
    public boolean inStock;



    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
