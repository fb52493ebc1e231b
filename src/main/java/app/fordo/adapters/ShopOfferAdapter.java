/*
 * Fills a list from OrderSummary items using the shop-offer row layout. A holder stored in each
 * view's tag lets recycled rows skip findViewById.
 */
package app.fordo.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.tordevel.R;

import java.util.List;

import app.model2.OrderSummary;
import common.glide.GlideRequest;
import common.glide.GlideRequests;
import app.utils.AppUtils;

public class ShopOfferAdapter extends ArrayAdapter<OrderSummary> {

  public Context context;
  public LayoutInflater inflater;

  public ShopOfferAdapter(Context context, List<OrderSummary> offers) {
    super(context, 0, offers);
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    OrderSummary summary = getItem(position);

    ShopOfferHolder holder;
    // Views are inflated only when none is offered for reuse; otherwise the holder saved by setTag
    // is read back. Every row this adapter reuses must therefore have come through this branch.
    if (view == null) {
      view = inflater.inflate(R.layout.item_nearby_shop_offer, null);
      holder = new ShopOfferHolder();
      holder.imageView = view.findViewById(R.id.ivShopImage);
      holder.nameView = view.findViewById(R.id.tvShopName);
      holder.locationView = view.findViewById(R.id.tvShopLocation);
      holder.distanceView = view.findViewById(R.id.tvShopDistance);
      holder.offerView = view.findViewById(R.id.tvShopOffer);

      view.setTag(holder);
    } else {
      holder = (ShopOfferHolder) view.getTag();
    }

    // Glide loads summary.itemCount into the image view, with ic_fordo passed as both drawables to
    // AppUtils.applyPlaceholders.
    GlideRequest<Drawable> requestBuilder = common.glide.GlideApp.with(context).load(summary.itemCount);
    AppUtils.applyPlaceholders(R.drawable.ic_fordo, R.drawable.ic_fordo, requestBuilder);
    requestBuilder.into(holder.imageView);
    // Summary fields map onto the row as follows: orderId to the name view, customerId to
    // location, amount (via String.valueOf) to distance and status to the offer view.
    holder.nameView.setText(summary.orderId);
    holder.locationView.setText(summary.customerId);
    holder.distanceView.setText(String.valueOf(summary.amount));
    holder.offerView.setText(summary.status);
    return view;
  }

  static class ShopOfferHolder {
    public AppCompatImageView imageView;
    public AppCompatTextView nameView, locationView, distanceView, offerView;

    public ShopOfferHolder() {}
  }
}
