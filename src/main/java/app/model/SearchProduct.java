package app.model;

/**
 * One row of the SearchProduct table: a product kept for local search.
 */
public class SearchProduct {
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

    public long getId() {
        return id;
    }
}
