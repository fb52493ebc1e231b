package app.model2;

/**
 * One order placed with a partner shop, as the order list shows it.
 */
public class OnlineOrder {
    public String orderId;
    public String shopId;
    public String status;
    public int totalItems;
    public String totalExpense;
    public String paymentMethod;
    public String deliveryMethod;
    public String deliveryAddress;

    public String getOrderId() {
        return orderId;
    }

    /**
     * The order status as the shop reports it.
     */
    public String getStatusLabel() {
        return status;
    }
}
