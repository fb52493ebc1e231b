/*
 * Fills the rows of a list with ProductInfo records, reusing recycled rows through a view holder
 * kept as the row's tag. getView inflates item_price_history only when no row is given, looks up
 * the five text views once and stores them in the holder. It then writes productId to the date
 * view, productName to the time view, imageUrl as the unit count, barcode as the unit price and
 * unit as the total.
 */
package app.fordo.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.tordevel.R;

import app.model2.ProductInfo;

import java.util.List;

public class PriceHistoryAdapter extends ArrayAdapter<ProductInfo> {

    public LayoutInflater inflater;

    public PriceHistoryAdapter(Context context, List<ProductInfo> productInfoList) {
        // Resource 0 is passed because getView inflates its own layout and never uses a default
        // one.
        super(context, 0, productInfoList);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProductInfo product = getItem(position);

        PriceHistoryViewHolder viewHolder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_price_history, null);
            viewHolder = new PriceHistoryViewHolder();
            viewHolder.dateView = convertView.findViewById(R.id.tvPriceHistoryDate);
            viewHolder.timeView = convertView.findViewById(R.id.tvPriceHistoryTime);
            viewHolder.unitsView = convertView.findViewById(R.id.tvNumberOfUnits);
            viewHolder.unitPriceView = convertView.findViewById(R.id.tvUnitOfPrice);
            viewHolder.totalView = convertView.findViewById(R.id.tvTotalExpense);

            // Storing the holder on the row lets a recycled convertView skip the findViewById
            // calls in the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PriceHistoryViewHolder) convertView.getTag();
        }

        viewHolder.dateView.setText(product.productId);
        viewHolder.timeView.setText(String.valueOf(product.productName));

        // imageUrl must parse as an int, or parseInt throws. A value of "3" gives "3 items", and
        // "1" or "0" gives "1 item" or "0 item".
        String units = String.format("%s %s", product.imageUrl, Integer.parseInt(product.imageUrl) > 1 ? "items" : "item");
        viewHolder.unitsView.setText(units);

        // For example, barcode "50" shows as "50 TK".
        String unitPrice = String.format("%s %s", product.barcode, "TK");
        viewHolder.unitPriceView.setText(unitPrice);

        // For example, unit "120" shows as "Total price: 120 Tk".
        String totalPrice = String.format("%s %s %s", "Total price:", product.unit, "Tk");
        viewHolder.totalView.setText(totalPrice);

        return convertView;
    }

    static class PriceHistoryViewHolder {
        public AppCompatTextView dateView;

        public AppCompatTextView timeView;

        public AppCompatTextView unitsView;

        public AppCompatTextView totalView;

        public AppCompatTextView unitPriceView;
    }
}
