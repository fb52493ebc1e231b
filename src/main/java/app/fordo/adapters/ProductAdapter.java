/*
 * Shows products in a RecyclerView. onCreateViewHolder inflates item_fordo_product, and
 * ProductViewHolder looks up its child views once per row. onBindViewHolder reads the product at
 * the given position and fills name, price, weight, totals, pieces and image, and toggles the
 * comment and purchased icons. Item count is the size of the stored list.
 */
package app.fordo.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tordevel.R;

import app.model2.Product;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter
{
    /**
     * Stored as given, so getItemCount and onBindViewHolder always read the caller's current list.
     */
    public List<Product> products;
    public Context context;

    public ProductAdapter(Context context,List<Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_fordo_product, parent, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ProductViewHolder.
        final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        final Product product = products.get(position);

        String productName = "";
        // name must be non-null. A name longer than 14 characters is cut to its first 14 plus
        // "...", so a 20-character name shows as 17 characters.
        if (product.name.length()>14){
            productName = product.name.substring(0,14)+"...";
            productViewHolder.nameView.setText(productName);
        }
        else
            productViewHolder.nameView.setText(product.name);

        productViewHolder.priceView.setText(String.valueOf(product.price));

        // comment must be non-null, and only an empty string hides the icon. Both branches set
        // visibility, so a recycled row never keeps the last product's state.
        if (!product.comment.equals("")){
            productViewHolder.commentIcon.setVisibility(View.VISIBLE);
        }
        else{
            productViewHolder.commentIcon.setVisibility(View.GONE);
        }

        productViewHolder.weightView.setText(product.weight);

        productViewHolder.weightUnitView.setText(product.weightUnit);

        productViewHolder.totalView.setText(String.valueOf(product.total));

        productViewHolder.piecesView.setText(String.valueOf(product.pieces));

        // The image address is a fixed base plus imageName, with no escaping of the name.
        String url = "http://store.example/prod_images/" + product.imageName;
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        // ic_fordo is shown while loading and also when the load fails.
        request.apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_fordo).error(R.drawable.ic_fordo));
        request.into(productViewHolder.imageView);

        // As with the comment icon, both branches set visibility so a reused holder is reset.
        if (product.purchased)
            productViewHolder.purchasedIcon.setVisibility(View.VISIBLE);
        else
            productViewHolder.purchasedIcon.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Each view is looked up once here, so binding only sets values.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView;
        public AppCompatTextView priceView;
        public AppCompatTextView weightView;
        public AppCompatTextView weightUnitView;

        public AppCompatTextView totalView;
        public AppCompatTextView piecesView;
        public AppCompatImageView commentIcon;

        public AppCompatImageView imageView;
        public View purchasedIcon;


        public ProductViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvItemName);
            priceView = itemView.findViewById(R.id.tvItemPrice);
            weightView = itemView.findViewById(R.id.tvItemWeight);
            weightUnitView = itemView.findViewById(R.id.tvItemWeightUnit);

            totalView = itemView.findViewById(R.id.tvTotalAccumulatedPrice);
            piecesView = itemView.findViewById(R.id.tvNumberOfPieces);
            commentIcon = itemView.findViewById(R.id.ivCommentAvailable);
            imageView = itemView.findViewById(R.id.ivItemImage);

            // Typed as plain View because only its visibility is changed.
            purchasedIcon = itemView.findViewById(R.id.itemPurchased);
        }
    }
}
