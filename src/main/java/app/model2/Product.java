package app.model2;

/**
 * One item of a placed order, as the order details show it.
 */
public class Product {
    public String name;
    public String imageName;
    public String price;
    public String pieces;
    public String total;
    public String weight;
    public String weightUnit;
    public String comment;
    public boolean purchased;
}
