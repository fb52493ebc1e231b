/*
 * Holds one order's ids, amount, status and item count as public fields.
 */
package app.model2;

public class OrderSummary {
    public String orderId;
    public String customerId;
    public double amount;
    public String status;
    public int itemCount;
}
