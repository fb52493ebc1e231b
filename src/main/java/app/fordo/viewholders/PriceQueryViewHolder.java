/*
 * Finds every view of a product result row once, at creation, so an adapter can fill a recycled
 * row field by field without searching the layout again.
 */
package app.fordo.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordevel.R;

/**
 * Product row of the price query results (item_price_query).
 */
public class PriceQueryViewHolder extends RecyclerView.ViewHolder {
    public ImageView productImage;
    public TextView brandText;
    public TextView priceText;
    public TextView nameText;
    public TextView descriptionText;
    /**
     * descriptionLabel and descriptionDivider are typed as plain View, so only View methods such
     * as setVisibility can be called on them without a cast.
     */
    public View descriptionLabel;
    public View descriptionDivider;
    /**
     * Both URL fields are TextViews, not ImageViews.
     */
    public TextView imageUrlText;
    public TextView thumbnailUrlText;
    /**
     * Both buttons are typed as plain View, so any view type in the layout can serve.
     */
    public View existingButton;
    public View addButton;

    /**
     * Any of the eleven ids missing from the inflated layout leaves its field null.
     */
    public PriceQueryViewHolder(View view) {
        super(view);
        productImage = view.findViewById(R.id.ivProductImage);
        brandText = view.findViewById(R.id.tvProductBrand);
        priceText = view.findViewById(R.id.tvProductPrice);
        nameText = view.findViewById(R.id.tvProductName);
        descriptionText = view.findViewById(R.id.tvProductDescription);
        descriptionLabel = view.findViewById(R.id.tvProductDescriptionLabel);
        descriptionDivider = view.findViewById(R.id.productDescriptionDivider);
        imageUrlText = view.findViewById(R.id.tvProductImageUrl);
        thumbnailUrlText = view.findViewById(R.id.tvProductThumbnail);
        existingButton = view.findViewById(R.id.btnExistingProduct);
        addButton = view.findViewById(R.id.btnAddProduct);
    }
}
