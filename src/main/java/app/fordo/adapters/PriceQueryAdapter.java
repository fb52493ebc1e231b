/*
 * Renders a mixed list of price-query results in a RecyclerView, where header markers, text
 * suggestions and product suggestions each get their own view type, layout and holder.
 * getItemViewType picks the type from each entry's runtime class, and for TokenModel headers from
 * its token string. onCreateViewHolder inflates the matching layout and onBindViewHolder fills it
 * in. Product rows load an image with Glide and attach either ExistingFordoClickListener or
 * AddFordoClickListener depending on availability; AddFordoClickListener reads userSettings and
 * listener from this adapter.
 */
package app.fordo.adapters;

import app.utils.AppUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordevel.R;

import app.fordo.viewholders.ItemSuggestionsHeaderHolder;
import app.fordo.viewholders.PriceQuerySuggestionHolder;
import app.fordo.viewholders.PriceQueryViewHolder;
import app.fordo.viewholders.TextSuggestionHeaderHolder;
import app.model2.ProductDetail;
import app.model2.SearchKeyword;
import app.model2.TokenModel;
import app.sync.AppPreferences;

import java.util.List;

public class PriceQueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids only need to be distinct; VIEW_DEFAULT marks entries whose class or token
     * matches none of the cases below.
     */
    private static final int VIEW_DEFAULT = -1;
    private static final int VIEW_HEADER_TEXT_SUGGESTIONS = 1;
    private static final int VIEW_HEADER_ITEM_SUGGESTIONS = 2;
    private static final int VIEW_TEXT_SUGGESTION = 10;
    private static final int VIEW_ITEM_SUGGESTION = 20;
    public Context context;
    /**
     * Declares no methods; AddFordoClickListener casts it to SuggestionClickHandler when a product
     * is added.
     */
    public PriceQueryListener listener;
    public AppPreferences userSettings;
    /**
     * Holds TokenModel, SearchKeyword and ProductDetail entries side by side, which is why it is a
     * List of Object.
     */
    public List<Object> items;

    public PriceQueryAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        userSettings = new AppPreferences(context);
    }

    @Override
    public int getItemViewType(int position) {
        // A TokenModel whose token matches neither header string falls through the checks below
        // and ends as VIEW_DEFAULT; a null token makes equals throw.
        if (items.get(position) instanceof TokenModel) {
            if (((TokenModel) items.get(position)).token.equals("text_suggestions")) {
                return VIEW_HEADER_TEXT_SUGGESTIONS;
            }

            if (((TokenModel) items.get(position)).token.equals("item_suggestions")) {
                return VIEW_HEADER_ITEM_SUGGESTIONS;
            }
        }
        if (items.get(position) instanceof SearchKeyword) {
            return VIEW_TEXT_SUGGESTION;
        }
        if (items.get(position) instanceof ProductDetail) {
            return VIEW_ITEM_SUGGESTION;
        }
        return VIEW_DEFAULT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case VIEW_HEADER_TEXT_SUGGESTIONS:
                view = inflater.inflate(R.layout.item_price_query_header_text_suggestion, parent, false);
                holder = new TextSuggestionHeaderHolder(view);
                break;
            case VIEW_HEADER_ITEM_SUGGESTIONS:
                view = inflater.inflate(R.layout.item_price_query_header_item_suggestions, parent, false);
                holder = new ItemSuggestionsHeaderHolder(view);
                break;
            case VIEW_TEXT_SUGGESTION:
                view = inflater.inflate(R.layout.item_price_query_suggestion, parent, false);
                holder = new PriceQuerySuggestionHolder(view);
                break;
            // Covers VIEW_ITEM_SUGGESTION and also VIEW_DEFAULT, so unknown entries get the
            // product row layout.
            default:
                view = inflater.inflate(R.layout.item_price_query, parent, false);
                holder = new PriceQueryViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header types carry no data to bind, and VIEW_DEFAULT has no case, so those holders stay
        // as they were inflated.
        switch (holder.getItemViewType()) {
            case VIEW_HEADER_TEXT_SUGGESTIONS:
            case VIEW_HEADER_ITEM_SUGGESTIONS:
                break;
            case VIEW_TEXT_SUGGESTION:
                PriceQuerySuggestionHolder suggestionHolder = (PriceQuerySuggestionHolder) holder;
                SearchKeyword searchKeyword = (SearchKeyword) items.get(position);
                suggestionHolder.suggestionText.setText(searchKeyword.keyword);
                break;
            case VIEW_ITEM_SUGGESTION:
                PriceQueryViewHolder viewHolder = (PriceQueryViewHolder) holder;
                String baseurl = "http://images.example/prod_images/";
                ProductDetail detail = (ProductDetail) items.get(position);
                // The image URL is the fixed base followed directly by the category string, with
                // no separator added.
                baseurl += detail.getCategory();
                com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context).load(baseurl);
                // Same drawable as placeholder and as error image
                AppUtils.applyPlaceholders(R.drawable.ic_fordo, R.drawable.ic_fordo, requestBuilder);
                requestBuilder.into(viewHolder.productImage);

                viewHolder.brandText.setText(detail.getBrand());
                // Rounds up before display; a price of 12.3 shows as "13.0", because
                // String.valueOf prints a double.
                viewHolder.priceText.setText(String.valueOf(Math.ceil(detail.getPrice())));
                // Both branches set the text, so a recycled holder never keeps the previous
                // product's name.
                if (detail.name != null && !detail.name.equals("")) {
                    viewHolder.nameText.setText(detail.name);
                } else {
                    viewHolder.nameText.setText("");
                }
                // A null or empty description also hides its label and divider; both branches set
                // all three views, for the sake of recycled holders.
                if (detail.description != null && !detail.description.equals("")) {
                    viewHolder.descriptionText.setText(detail.description);
                    viewHolder.descriptionLabel.setVisibility(View.VISIBLE);
                    viewHolder.descriptionDivider.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.descriptionText.setText("");
                    viewHolder.descriptionLabel.setVisibility(View.GONE);
                    viewHolder.descriptionDivider.setVisibility(View.GONE);
                }
                viewHolder.imageUrlText.setText(detail.getImageUrl());
                viewHolder.thumbnailUrlText.setText(detail.getThumbnailUrl());

                // Each branch clears the listener the other branch set, since holders are reused
                // across products; the add button's visibility is not changed here.
                if (detail.available) {
                    viewHolder.existingButton.setVisibility(View.VISIBLE);
                    viewHolder.addButton.setOnClickListener(null);
                    viewHolder.existingButton.setOnClickListener(new ExistingFordoClickListener(this));

                } else {
                    viewHolder.existingButton.setVisibility(View.GONE);
                    viewHolder.existingButton.setOnClickListener(null);
                    viewHolder.addButton.setOnClickListener(new AddFordoClickListener(this, detail));
                }
                break;
        }
    }

    public interface PriceQueryListener {

    }
}
