package app.model;

/**
 * One row of the FrequentItem table: a product and how often it was added.
 */
public class FrequentItem {
    public long id;
    public int categoryId;
    public int fordoCategoryId;
    public String productId;
    public double price;
    public String image;
    public String name;
    public String weight;
    public String weightClass;
    public String brand;
    public String madeInCountry;
    public int frequency;
    public String lastAddedDate;

    public int getCategoryId() {
        return categoryId;
    }

    public int getFordoCategoryId() {
        return fordoCategoryId;
    }

    public double getPrice() {
        return price;
    }
}
