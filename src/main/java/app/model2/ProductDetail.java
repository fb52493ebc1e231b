/*
 * Keeps a product's catalogue data as public fields; getters cover only category, brand, price and
 * the two image links, and the other fields are read directly.
 */
package app.model2;

public class ProductDetail {
    public String productId;
    public String brand;
    public String category;
    public String name;
    public String description;
    public double price;
    public String imageUrl;
    public String thumbnailUrl;
    public int rating;
    public int stock;
    public boolean available;
    /**
     * Two separate category numbers are kept as plain ints, categoryId and fordoCatId.
     */
    public int categoryId;
    public int fordoCatId;
    public String weight;
    public String weightClass;

    public String getCategory() {
        return category;
    }
    public String getBrand(){
        return brand;
    }
    public double getPrice() {
        return price;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
