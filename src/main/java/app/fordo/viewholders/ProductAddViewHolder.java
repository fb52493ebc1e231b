/*
 * Finds each view of an addable product row once, at creation. It uses the same ids as
 * PriceQueryViewHolder, except that title and subtitle views take the place of name and
 * description.
 */
package app.fordo.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordevel.R;

/**
 * Row of a product that can be added to a fordo (item_add_product2).
 */
public class ProductAddViewHolder extends RecyclerView.ViewHolder {
    public ImageView productImage;
    public TextView brandText;
    public TextView priceText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView imageUrlText;
    public TextView thumbnailText;
    /**
     * Both buttons are typed as plain View, so only View methods are available on them without a
     * cast.
     */
    public View existingButton;
    public View addButton;

    /**
     * Any of the nine ids missing from the inflated layout leaves its field null.
     */
    public ProductAddViewHolder(View view) {
        super(view);
        productImage = view.findViewById(R.id.ivProductImage);
        brandText = view.findViewById(R.id.tvProductBrand);
        priceText = view.findViewById(R.id.tvProductPrice);
        titleText = view.findViewById(R.id.tvProductTitle);
        subtitleText = view.findViewById(R.id.tvProductSubtitle);
        imageUrlText = view.findViewById(R.id.tvProductImageUrl);
        thumbnailText = view.findViewById(R.id.tvProductThumbnail);
        existingButton = view.findViewById(R.id.btnExistingProduct);
        addButton = view.findViewById(R.id.btnAddProduct);
    }
}
