package app.model2;

/**
 * One partner-shop order as listed by the order API; the fields stay null (0) until assigned.
 */
public class OnlineOrder {
    public String orderId;
    public String shopId;
    public String orderStatus;
    public int numOfItems;
    public String totalPrice;
    public String paymentMode;
    public String deliveryMode;
    public String deliveryAddress;
}
