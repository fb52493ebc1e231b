/*
 * Holds a product's id, name, barcode, unit and image link as public fields.
 */
package app.model2;

public class ProductInfo {
    public String productId;
    public String productName;
    public String barcode;
    public String unit;
    public String imageUrl;
}
