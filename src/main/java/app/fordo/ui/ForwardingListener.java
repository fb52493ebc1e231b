/*
 * Implements FilterProductSheet.FilterListener, storing only its AddProductDialog owner.
 */
package app.fordo.ui;

public class ForwardingListener implements FilterProductSheet.FilterListener {
    public final AddProductDialog owner;

    public ForwardingListener(AddProductDialog owner) {
        this.owner = owner;
    }
}
