/*
 * Fills a list of partner shops from ShopInfo items, showing name, phone and address. Row views
 * are reused through a holder kept in each view's tag.
 */
package app.fordo.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.tordevel.R;

import java.util.List;

import app.model2.ShopInfo;

public class PartnerShopAdapter extends ArrayAdapter<ShopInfo> {

  public LayoutInflater inflater;

  public PartnerShopAdapter(Context context, List<ShopInfo> shops) {
    // Resource id 0 is passed because getView inflates the rows itself instead of using
    // ArrayAdapter's default layout.
    super(context, 0, shops);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override public View getView(int position, View view, ViewGroup parent) {
    ShopInfo info = getItem(position);

    PartnerShopHolder holder;
    // A null view means there is no row to recycle, so the layout is inflated and its three text
    // views are looked up once and stored in the tag. Recycled views skip these lookups.
    if (view == null) {
      view = inflater.inflate(R.layout.item_partner_shop, null);
      holder = new PartnerShopHolder();
      holder.nameView = view.findViewById(R.id.tvShopName);
      holder.phoneView = view.findViewById(R.id.tvPhoneNumber);
      holder.addressView = view.findViewById(R.id.tvAddress);
      view.setTag(holder);
    } else {
      holder = (PartnerShopHolder) view.getTag();
    }

    holder.nameView.setText(info.shopName);
    holder.phoneView.setText(info.phone);
    holder.addressView.setText(String.valueOf(info.address));
    return view;
  }

  static class PartnerShopHolder {
    public AppCompatTextView nameView, phoneView, addressView;

    public PartnerShopHolder() {}
  }
}
