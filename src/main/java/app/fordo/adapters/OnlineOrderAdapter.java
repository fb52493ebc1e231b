/*
 * Lists online orders, showing order id, shop id, status label, payment method, delivery method
 * and address. Tapping a row opens that order's details.
 */
package app.fordo.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import java.util.List;

import app.model2.OnlineOrder;

public class OnlineOrderAdapter extends RecyclerView.Adapter {
  public List<OnlineOrder> orders;
  public Context context;

  public OnlineOrderAdapter(Context context, List<OnlineOrder> orders) {
    this.context = context;
    this.orders = orders;
  }

  @Override public int getItemCount() {
    return orders.size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_online_order, parent, false);
    return new OrderHolder(view);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    OrderHolder holder = (OrderHolder) viewHolder;
    OnlineOrder order = orders.get(position);

    // Order id and status go through OnlineOrder's getters, while the other fields are read
    // directly.
    holder.orderIdView.setText(order.getOrderId());
    holder.shopIdView.setText(order.shopId);
    holder.statusView.setText(order.getStatusLabel());
    holder.paymentView.setText(order.paymentMethod);
    holder.deliveryMethodView.setText(order.deliveryMethod);
    holder.addressView.setText(order.deliveryAddress);

    // The whole row is the container, so a tap anywhere on it reaches OrderClickListener with the
    // order bound here.
    holder.container.setOnClickListener(new OrderClickListener(this, order));
  }

  /**
   * Declared as an inner, non-static class, so each holder keeps a reference to its enclosing
   * adapter.
   */
  public class OrderHolder extends RecyclerView.ViewHolder {
    public View container;
    public AppCompatTextView orderIdView, shopIdView, statusView, paymentView, deliveryMethodView,
        addressView;

    public OrderHolder(View view) {
      super(view);
      // container is the row view itself; the text views are looked up on itemView, which the
      // ViewHolder constructor sets to the same view.
      container = view;
      orderIdView = itemView.findViewById(R.id.tvOrderId);
      shopIdView = itemView.findViewById(R.id.tvShopId);
      statusView = itemView.findViewById(R.id.tvOrderStatus);
      paymentView = itemView.findViewById(R.id.tvPaymentMethod);
      deliveryMethodView = itemView.findViewById(R.id.tvDeliveryMethod);
      addressView = itemView.findViewById(R.id.tvDeliveryAddress);
    }
  }
}
