/*
 * Holds a shop's id, name, address and phone number as public strings.
 */
package app.model2;

public class ShopInfo {
    public String shopId;
    public String shopName;
    public String address;
    public String phone;
}
