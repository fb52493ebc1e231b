package app.fordo.ui;

import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.utils.AppUtils;
import app.net.ApiClient;
import app.model.ItemRecord;
import app.model.SearchProduct;
import app.sync.ItemStore;
import app.data.tasks.HistoryIdTarget;

/**
 * Runs once the store reports the row id of a newly saved unknown product. It builds one list
 * entry with quantity 1, passes it to the store for the current list, and runs dismiss() on both
 * dialogs.
 */
public class UnknownProductCallback implements HistoryIdTarget {

    public final SearchProduct product;
    public final AddUnknownProductDialog dialog;
    public UnknownProductCallback(AddUnknownProductDialog dialog, SearchProduct product) {
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public void onIdReceived(Long rowId) {
        Log.d("UnknownProduct", "Added new unknown product, id: " + rowId);
        product.id = rowId;

        AddUnknownProductDialog.UnknownProductListener listener = AddUnknownProductDialog.getListener(dialog);
        
        // The listener must be an AddProductDialogListener, or this cast throws. If dismiss() already
        // ran on the dialog, the listener is null and addProductListener.dialog throws.
        AddProductDialogListener addProductListener = (AddProductDialogListener) listener;
        
        SearchProduct addedProduct = product;
        
        AppUtils.showToast(addProductListener.dialog, "Unknown Product Added", Toast.LENGTH_SHORT);

        String itemKey = addedProduct.productId;
        // For an unknown product, categoryId and fordoCategoryId both hold the category index. The
        // entry's catId and fordoCatId both take fordoCategoryId.
        int categoryId = addedProduct.categoryId;
        int listCategoryId = addedProduct.fordoCategoryId;
        String productName = addedProduct.name;
        String productImage = addedProduct.image;
        double productPrice = addedProduct.price;
        String weight = addedProduct.weight;
        String weightClass = addedProduct.weightClass;
        String brand = addedProduct.brand;
        String subtitle = addedProduct.madeInCountry;
        String token = AddProductDialog.getUserSession(addProductListener.dialog).token;
        // The store call gets "empty" for an empty listId, but item.sharedGroupId below keeps the raw
        // value.
        String listId = addProductListener.dialog.listId.equals("") ? "empty" : addProductListener.dialog.listId;
        String phone = AddProductDialog.getUserSession(addProductListener.dialog).phoneNumber;


        ItemRecord item = new ItemRecord();

        // A fresh random uuid for the entry, separate from productId.
        item.uuid = UUID.randomUUID().toString();
        item.productId = itemKey;
        item.catId = listCategoryId;
        item.fordoCatId = listCategoryId;
        item.name = productName;
        item.weight = weight;
        item.weightUnit = weightClass;
        item.unitPrice = productPrice;
        item.numberOfPieces = 1;
        // Unknown products are saved with price 0, so price and unitPrice are both 0 here.
        item.unitPrice = productPrice;
        item.image = productImage;
        item.note = "";
        item.sharedGroupId = addProductListener.dialog.listId;
        item.modifiedBy = phone;
        item.ownerId = phone;

        item.created = ApiClient.getCurrentDateTime();
        item.modified = ApiClient.getCurrentDateTime();
        item.synced = false;

        item.purchasedBy = "";
        item.purchasedDate = "";

        item.unknown = true;

        List<ItemRecord> products = new ArrayList<>();
        products.add(item);

        ItemStore itemStore = ItemStore.getInstance();
        itemStore.addItems(token, listId, products);



        // The search dialog is handled first, then this dialog.
        addProductListener.dialog.dismiss();
        dialog.dismiss();
    }
    

}
