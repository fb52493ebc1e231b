package app.model2;

/**
 * One ordered item of an online order; amounts are kept as the strings the order API sends.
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
