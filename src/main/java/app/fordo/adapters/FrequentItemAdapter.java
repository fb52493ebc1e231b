/*
 * Lists frequent items by name. A tapped item is reported to the adapter's listener through a
 * FrequentItemClickListener built on each bind. The context argument is not kept.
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

import app.model.FrequentItem;

public class FrequentItemAdapter extends RecyclerView.Adapter {

  public List<FrequentItem> items;

  public FrequentItemAdapter(Context context, List<FrequentItem> items) {
    this.items = items;
  }

  public interface FrequentItemListener {
    void onItemSelected(FrequentItem item);
  }

  /**
   * Must be set before any row is tapped, because the click listener calls it without a null
   * check.
   */
  public FrequentItemListener listener;

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View mainView = inflater.inflate(R.layout.item_frequent_item, parent, false);
    return new FrequentItemHolder(mainView);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    FrequentItemHolder frequentItemHolder = (FrequentItemHolder) holder;
    FrequentItem item = items.get(position);
    frequentItemHolder.nameView.setText(item.name);
    // A new click listener on each bind ties the recycled row to the item now at this position.
    frequentItemHolder.container.setOnClickListener(new FrequentItemClickListener(this, item));
  }

  /**
   * Holds the row container, which takes the tap, and the name text view.
   */
  public static class FrequentItemHolder extends RecyclerView.ViewHolder {
    public View container;
    public AppCompatTextView nameView;

    public FrequentItemHolder(View view) {
      super(view);
      container = view.findViewById(R.id.llFrequentItemParent);
      nameView = view.findViewById(R.id.tvFrequentItemName);
    }
  }
}
