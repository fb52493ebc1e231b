/*
 * Opens OnlineOrderDetailsActivity for a tapped order, passing its id, status, item count and
 * total expense as intent extras under string keys the details screen must read back.
 */
package app.fordo.adapters;

import android.content.Intent;
import android.view.View;

import com.tordevel.activities.OnlineOrderDetailsActivity;

import app.model2.OnlineOrder;

public class OrderClickListener implements View.OnClickListener {
  public final OnlineOrderAdapter adapter;
  public final OnlineOrder order;

  public OrderClickListener(OnlineOrderAdapter adapter, OnlineOrder order) {
    this.adapter = adapter;
    this.order = order;
  }

  @Override public void onClick(View view) {
    Intent intent = new Intent(adapter.context, OnlineOrderDetailsActivity.class);
    intent.putExtra("online_order_id", order.orderId);
    intent.putExtra("online_order_status", order.status);
    intent.putExtra("online_order_total_items", order.totalItems);
    intent.putExtra("online_order_total_expense", order.totalExpense);
    // No FLAG_ACTIVITY_NEW_TASK is added, so the adapter's context needs to be an Activity.
    adapter.context.startActivity(intent);
  }
}
