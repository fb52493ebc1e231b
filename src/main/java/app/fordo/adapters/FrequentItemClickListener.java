/*
 * Forwards a tap on a frequent-item row to the owning adapter's listener, passing the item bound
 * when the row was shown.
 */
package app.fordo.adapters;

import android.view.View;

import app.model.FrequentItem;

public class FrequentItemClickListener implements View.OnClickListener {
  public final FrequentItemAdapter adapter;
  public final FrequentItem item;

  public FrequentItemClickListener(FrequentItemAdapter adapter, FrequentItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override public void onClick(View v) {
    adapter.listener.onItemSelected(item);
  }
}
