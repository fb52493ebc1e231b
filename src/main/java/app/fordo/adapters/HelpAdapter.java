/*
 * Lists help entries from a KeyValue list that callers fill. The key is the row title, and the
 * value is the link HelpLinkClickListener opens when the row is tapped.
 */
package app.fordo.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import java.util.ArrayList;
import java.util.List;

import app.holders.HelpHolder;
import app.model2.KeyValue;

public class HelpAdapter extends RecyclerView.Adapter {

  /**
   * Starts empty, so no rows show until items are added and the adapter is notified.
   */
  public List<KeyValue> items = new ArrayList<>();

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    View mainView = inflater.inflate(R.layout.item_fordo_help, viewGroup, false);
    return new HelpHolder(mainView);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    HelpHolder holder = (HelpHolder) viewHolder;
    KeyValue item = items.get(position);
    holder.titleView.setText(item.key);
    holder.itemView.setOnClickListener(new HelpLinkClickListener(this, item, holder));
  }

  @Override public int getItemCount() {
    return items.size();
  }
}
