/*
 * Lists FordoItem products in a RecyclerView used by AddProductDialog and collects the ones the
 * user adds. Each bound row gets an AddProductClickListener, which appends the product to
 * selectedProducts and then calls createEntries to turn the selection into ItemRecords for the
 * store. selectedProducts and selectedCount are public and written by that listener, and settings
 * supplies the phone number stamped on every record.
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

import app.fordo.viewholders.ProductAddViewHolder;
import app.model.ItemRecord;
import app.model2.FordoItem;
import app.sync.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ProductAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<FordoItem> products;
    /**
     * Starts empty and is only appended to; products added earlier stay in it, so each
     * createEntries call builds records for all of them.
     */
    public List<FordoItem> selectedProducts = new ArrayList<>();
    /**
     * Incremented once per add click by AddProductClickListener.
     */
    public int selectedCount = 0;
    /**
     * Declares no methods; AddProductClickListener casts it to AddProductDialog to read token and
     * listId and to dismiss it.
     */
    public OnProductAddListener listener;
    public AppPreferences settings;
    /**
     * Copied into the sharedGroupId of every record that createEntries builds.
     */
    public String fordoId;

    public ProductAddAdapter(Context context, List<FordoItem> products, String fordoId) {
        this.context = context;
        this.products = products;
        this.fordoId = fordoId;
        settings = new AppPreferences(context);

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.item_add_product2, parent, false);

        return new ProductAddViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductAddViewHolder viewHolder = (ProductAddViewHolder) holder;
        FordoItem product = products.get(position);
        String baseurl = "http://images.example/prod_images/";
        // The image URL is the fixed base followed directly by the category string.
        baseurl += product.category;
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context).load(baseurl);
        // Same drawable as placeholder and as error image
        AppUtils.applyPlaceholders(R.drawable.ic_fordo, R.drawable.ic_fordo, requestBuilder);
        requestBuilder.into(viewHolder.productImage);

        viewHolder.brandText.setText(product.brand);
        // The price is rounded up, so 4.01 is shown as "5.0".
        viewHolder.priceText.setText(String.valueOf(Math.ceil(product.price)));
        // An empty title or subtitle hides its view; getTitle and getSubtitle must not return
        // null, or equals throws.
        if (product.getTitle().equals("")) {
            viewHolder.titleText.setVisibility(View.GONE);
        } else {
            viewHolder.titleText.setVisibility(View.VISIBLE);
            viewHolder.titleText.setText(product.getTitle());
        }
        if (product.getSubtitle().equals("")) {
            viewHolder.subtitleText.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleText.setVisibility(View.VISIBLE);
            viewHolder.subtitleText.setText(product.getSubtitle());
        }
        viewHolder.imageUrlText.setText(product.imageUrl);
        viewHolder.thumbnailText.setText(product.thumbnailUrl);

        // Only the existing button depends on purchased; the add listener below is attached in
        // both cases.
        if (product.purchased) {
            viewHolder.existingButton.setVisibility(View.VISIBLE);
            viewHolder.existingButton.setOnClickListener(new ExistingProductClickListener(this));
        } else {
            viewHolder.existingButton.setVisibility(View.GONE);
            viewHolder.existingButton.setOnClickListener(null);
        }

        viewHolder.addButton.setOnClickListener(new AddProductClickListener(this, product));
    }

    public void setSelectionListener(SelectionListener l) {
    }

    /**
     * Builds one ItemRecord per selected product, in selection order, each with a fresh random
     * UUID; an empty selection yields an empty list. The records are not stored here but returned
     * to the caller.
     */
    public List<ItemRecord> createEntries() {
        String shopId = "";
        List<ItemRecord> items = new ArrayList<>();

        for (int index = 0; index < selectedProducts.size(); index++) {
            FordoItem product = selectedProducts.get(index);
            String id = UUID.randomUUID().toString();
            String userId = settings.phoneNumber;
            String productKey = product.itemKey;

            double price = product.price;
            String category = product.category;


            String created = app.net.ApiClient.getCurrentDateTime();
            String modified = app.net.ApiClient.getCurrentDateTime();

            ItemRecord record = new ItemRecord();
            record.uuid = id;
            record.productId = productKey;
            record.catId = product.quantity;
            record.fordoCatId = product.sortOrder;
            record.name = product.brand;
            record.weight = product.imageUrl;
            record.weightUnit = product.thumbnailUrl;
            record.accumulatedPrice = price;
            // One piece at the product's price, so the unit and accumulated prices start equal,
            // for example 3.5 and 3.5.
            record.numberOfPieces = 1.0;
            record.unitPrice = price;
            record.image = category;
            record.note = shopId;
            record.sharedGroupId = fordoId;
            record.ownerId = userId;
            record.modifiedBy = userId;
            record.created = created;
            record.modified = modified;
            record.unknown = product.inStock;

            items.add(record);
        }

        return items;
    }

    public interface OnProductAddListener {

    }

    public interface SelectionListener {

    }
}
