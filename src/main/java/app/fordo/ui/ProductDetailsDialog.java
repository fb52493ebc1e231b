/*
 * Shows one ItemRecord full-screen: onCreateView wires the views, fills them through bindItem and
 * lists nearby shop offers. While its view exists the dialog listens to ItemStore, so when the
 * store reports changed items, the record with the same productId replaces item and the views are
 * refilled without reloading the image. bindItem also asks ItemStore for the product's last
 * purchase to choose between the not-purchased text and the last price, date and history button.
 * Clicks open EditItemDialog or ProductPriceHistoryDialog for the current item, or dismiss the
 * dialog.
 */
package app.fordo.ui;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tordevel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.fordo.adapters.ShopOfferAdapter;
import app.model.ItemRecord;
import app.model2.OrderSummary;
import app.sync.ItemStore;
import app.utils.AppUtils;
import app.net.ApiClient;

public class ProductDetailsDialog extends DialogFragment implements View.OnClickListener, ItemStore.ItemsListener {

    public AppCompatImageView backButton;
    public AppCompatTextView priceHistoryButton,itemNameView, categoryView, commentView,
            unitCountView, unitPriceView, totalPriceView, lastPriceView, lastPriceDateView;
    public View lastPurchaseInfo;
    public AppCompatTextView notPurchasedText;
    public AppCompatImageView itemImageView;
    public  AppCompatButton editButton;

    public View rootView;

    /**
     * Must be set before the dialog is shown, because onCreateView binds it at once and
     * onItemsChanged compares its productId.
     */
    public ItemRecord item;

    //Nearby Shop Offers
    public ListView nearbyShopListView;
    /**
     * Backs shopOffersAdapter; onCreateView fills it before the adapter is created.
     */
    public List<OrderSummary> nearbyOffers;
    public ShopOfferAdapter shopOffersAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style;
        int theme;
        // Either branch applies STYLE_NORMAL with the FullDialog theme, so the result does not
        // depend on the SDK level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            style = STYLE_NORMAL;
            theme = R.style.FullDialog;
        } else {
            style = STYLE_NORMAL;
            theme = R.style.FullDialog;
        }
        setStyle(style, theme);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_product_item_details, container, false);

        // Registration lasts only while the view exists; onDestroyView removes this instance,
        // pairing each registration with one removal.
        ItemStore.getInstance().listeners.add(this);

        backButton = rootView.findViewById(R.id.btnBackToFordoDetailsActivity);
        editButton = rootView.findViewById(R.id.btnEditItemDetails);
        priceHistoryButton = rootView.findViewById(R.id.btnPriceHistory);

        notPurchasedText = rootView.findViewById(R.id.tvNotPurchasedYet);
        lastPurchaseInfo = rootView.findViewById(R.id.llLastPurchaseInfo);

        itemImageView = rootView.findViewById(R.id.ivItemImage);
        itemNameView = rootView.findViewById(R.id.tvItemName);
        categoryView = rootView.findViewById(R.id.tvItemCategory);
        commentView = rootView.findViewById(R.id.tvComment);
        unitCountView = rootView.findViewById(R.id.tvUnitCount);
        unitPriceView = rootView.findViewById(R.id.tvUnitPrice);
        totalPriceView = rootView.findViewById(R.id.tvTotalPrice);
        lastPriceView = rootView.findViewById(R.id.tvLastPrice);
        lastPriceDateView = rootView.findViewById(R.id.tvLastPriceDate);

        AppCompatImageButton commentEdit = rootView.findViewById(R.id.btnEditComment);

        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        priceHistoryButton.setOnClickListener(this);

        // The first bind loads the image, and later binds from onItemsChanged pass false and keep
        // the image already shown.
        bindItem(true);


        //Nearby Shop Offers
        nearbyOffers = new ArrayList<>();

        List<OrderSummary> offers = new ArrayList<>();
        // Three identical offers are built with fixed text and amount; itemCount is set to a
        // drawable resource id.
        for (int i = 0; i < 3; i++) {
            OrderSummary order = new OrderSummary();
            order.orderId = "XYZ Super Shop";
            order.customerId = "Gulshan";
            order.amount = 2.43;
            order.status = "15% Off";
            order.itemCount = R.drawable.ic_location_white;

            offers.add(order);
        }
        nearbyOffers.addAll(offers);

        shopOffersAdapter = new ShopOfferAdapter(getContext(), nearbyOffers);

        nearbyShopListView = rootView.findViewById(R.id.lvNearbyShopOffers);
        nearbyShopListView.setAdapter(shopOffersAdapter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ItemStore.getInstance().listeners.remove(this);
    }

    @Override
    public void onItemsAdded(List<ItemRecord> items) {

    }

    @Override
    public void onItemsChanged(List<ItemRecord> items) {

        // Searches the list in order for the first record with this item's productId, which
        // replaces item and is rebound without the image. An empty list, or one with no match,
        // changes nothing.
        for(int i = 0; i<items.size(); i++) {
            if(items.get(i).productId.equals(item.productId)) {
                item = items.get(i);
                bindItem(false);
                break;
            }
        }
    }

    @Override
    public void onItemsRemoved(List<ItemRecord> items) {

    }

    /**
     * Fills every view from item, with loadImage deciding whether the image request runs. It then
     * switches between the not-purchased and last-purchase layouts based on the record ItemStore
     * returns.
     */
    public final void bindItem(boolean loadImage) {

        itemNameView.setText(item.name);

        // Rounds up but keeps the double's text form, so 12.3 shows as "13.0".
        unitPriceView.setText(String.valueOf(Math.ceil(item.unitPrice)));


        String category = "";
        // catId values 0 to 10 map to names; any other value leaves the category text empty.
        switch (item.catId) {

            case 0:
                category = "All";
                break;
            case 1:
                category = "Veg & Fruits";

                break;
            case 2:
                category = "Fish & Meat";

                break;
            case 3:
                category = "Groceries";

                break;
            case 4:
                category = "Meal";

                break;
            case 5:
                category = "Medicine";

                break;
            case 6:
                category = "Travel";

                break;
            case 7:
                category = "Utilities";

                break;
            case 8:
                category = "Misc.";

                break;
            case 9:
                category = "Education";

                break;
            case 10:
                category = "Fashion";
                break;
        }

        categoryView.setText(category);
        unitCountView.setText(String.valueOf(item.numberOfPieces));
        totalPriceView.setText(String.valueOf(Math.ceil(item.accumulatedPrice)));


        if(loadImage) {
            // The image address is a fixed base path followed by item.image.
            String imagePath = AppUtils.newBuilder("http://shop.example/prod_images/").append(item.image).toString();
            RequestBuilder<Drawable> req = Glide.with(getContext()).load(imagePath);

            // ic_fordo is passed in both drawable arguments of applyPlaceholders before the
            // request is loaded into itemImageView.
            AppUtils.applyPlaceholders(R.drawable.ic_fordo, R.drawable.ic_fordo ,req);
            req.into(itemImageView);
        }

        // A null or empty note shows "No Comments" instead of a blank line.
        if(item.note == null || item.note.equals("")) {
            commentView.setText("No Comments");
        } else {
            commentView.setText(item.note);
        }


        ItemStore store = ItemStore.getInstance();
        ItemRecord lastItem = null;
        // With no purchase record the history button becomes INVISIBLE rather than GONE, so it
        // keeps its place in the layout.
        if ((lastItem = store.findPurchasedItem(item.productId)) == null) {
            notPurchasedText.setVisibility(View.VISIBLE);
            lastPurchaseInfo.setVisibility(View.GONE);

            priceHistoryButton.setVisibility(View.INVISIBLE);
        } else {
            // purchasedDate is parsed as year-month-day and shown as day, three-letter month,
            // comma, year. Locale.US fixes the month names whatever the device language.
            SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat viewFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.US);

            Date date = null;
            try {
                date = dbFormat.parse(lastItem.purchasedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String stringDate = viewFormat.format(date);

            // Unlike unitPriceView, the int cast drops the decimal, so 12.3 rounds up to "13".
            lastPriceView.setText(String.valueOf((int) Math.ceil(lastItem.unitPrice)));
            lastPriceDateView.setText(stringDate);

            notPurchasedText.setVisibility(View.GONE);
            lastPurchaseInfo.setVisibility(View.VISIBLE);

            priceHistoryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btnBackToFordoDetailsActivity: {
                dismiss();
                break;
            }
            case R.id.btnEditItemDetails: {
                EditItemDialog editDialog = new EditItemDialog();
                // The edit dialog receives the same ItemRecord reference this dialog holds.
                editDialog.item = item;
                // Add the dialog under its tag and commit
                editDialog.show(getFragmentManager(), "DialogEditItem");

                break;
            }
            case R.id.btnPriceHistory: {
                // Without a network the button does nothing; with one, the history dialog gets
                // this item's productId and name before it is shown.
                if(ApiClient.isNetworkAvailable(getContext())) {
                    ProductPriceHistoryDialog historyFragment = new ProductPriceHistoryDialog();
                    historyFragment.productId = item.productId;
                    historyFragment.productName = item.name;
                    // Add the dialog under its tag and commit
                    historyFragment.show(getFragmentManager(), "DialogProductPriceHistory");
                }

                break;
            }
        }
    }
}
