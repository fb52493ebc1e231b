/*
 * Opens a help entry's value through an ACTION_VIEW intent, started from the tapped row's own
 * context.
 */
package app.fordo.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.holders.HelpHolder;
import app.model2.KeyValue;

public class HelpLinkClickListener implements View.OnClickListener {
  public final KeyValue item;
  public final HelpHolder holder;

  public HelpLinkClickListener(HelpAdapter adapter, KeyValue item, HelpHolder holder) {
    this.item = item;
    this.holder = holder;
  }

  @Override public void onClick(View view) {
    String target = item.value;
    if(!target.startsWith("http://") && !target.startsWith("https://")) target = "http://"+target;
    Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(target));
    holder.itemView.getContext().startActivity(openURL);
  }
}
