/*
 * Collects a name and category for a product that search did not find, both prefilled by the
 * opener before show(). On Done it builds a SearchProduct with a fresh random id and fixed
 * defaults for the fields the form does not ask for. It then hands the product to
 * ItemStore.saveProduct together with an UnknownProductCallback, which finishes the add once a row
 * id arrives. Both cancel buttons just dismiss, and dismissing also clears the listener.
 */
package app.fordo.ui;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import java.util.UUID;

import com.tordevel.R;

import android.support.v4.app.DialogFragment;
import app.utils.AppUtils;
import app.model.SearchProduct;
import app.sync.ItemStore;

public class AddUnknownProductDialog extends DialogFragment implements View.OnClickListener {
    public View rootView;
    public AppCompatEditText productNameField;
    public AppCompatSpinner categorySpinner;
    public AppCompatButton doneButton;
    public AppCompatButton cancelButton;
    public AppCompatImageView cancelBackButton;

    /**
     * Spinner position i stands for category i + 1, so the 10 names cover categories 1 to 10.
     * There is no entry for 0.
     */
    public String[] categoryNames = new String[] {
            "Veg & Fruits",
            "Fish & Meat",
            "Groceries",
            "Meal",
            "Medicine",
            "Travel",
            "Utilities",
            "Misc",
            "Education",
            "Fashion"
    };

    /**
     * Set by the opener before show(). UnknownProductCallback reads it through getListener, and
     * dismiss() nulls it.
     */
    public UnknownProductListener listener;

    /**
     * onCreateView turns this into spinner position prefillCategory - 1, so 3 selects "Groceries".
     */
    public int prefillCategory;
    public String prefillName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MoreOptionsOnProductItemSelectDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so getDialog() has a window at this point.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lParams = window.getAttributes();

        lParams.windowAnimations = R.style.DialogItemSelectedBottomAnimations;

        // Only a touch outside the dialog is blocked; the cancel buttons still close it.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_unknown_product, container, false);

        categorySpinner = rootView.findViewById(R.id.spProductCategory);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item,
                categoryNames);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(spinnerAdapter);

        productNameField = rootView.findViewById(R.id.etProductName);

        cancelBackButton = rootView.findViewById(R.id.btnCancelAddUnknownProductOnBack);
        cancelButton = rootView.findViewById(R.id.btnCancelAddUnknownProduct);
        doneButton = rootView.findViewById(R.id.btnDoneAddUnknownProduct);

        cancelBackButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        // spinner positions start at category 1
        categorySpinner.setSelection(prefillCategory-1);
        productNameField.setText(prefillName);

        return rootView;
    }

    @Override
    public void dismiss() {
        // UnknownProductCallback reads the listener first and calls this afterwards. Dismissing
        // before the id arrives would leave that callback with a null listener.
        super.dismiss();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDoneAddUnknownProduct: {
                int selected = categorySpinner.getSelectedItemPosition();
                // Converts the spinner position back to a category, for example position 2
                // ("Groceries") gives category 3.
                int categoryIndex = selected + 1;

                String productName = AppUtils.textOf(productNameField);

                // A new random id on every save, so saving the same name twice creates two
                // distinct products.
                String productId = UUID.randomUUID().toString();

                SearchProduct product = new SearchProduct();
                product.productId = productId;
                product.categoryId = categoryIndex;
                product.fordoCategoryId = categoryIndex;
                product.name = productName;
                product.price = 0;
                product.weight = "1.0";
                product.weightClass = "TBD";
                product.image = "";
                product.brand = "";
                product.madeInCountry = "";

                // The dialog stays open here; UnknownProductCallback dismisses it once the store
                // reports the row id.
                ItemStore.getInstance().saveProduct(product, new UnknownProductCallback(this, product));

                break;

            }
            case R.id.btnCancelAddUnknownProduct:
            case R.id.btnCancelAddUnknownProductOnBack: {
                this.dismiss();
                break;
            }

        }


    }

    public static UnknownProductListener getListener(AddUnknownProductDialog dialog) {
        return dialog.listener;
    }

    /**
     * A marker type with no methods; the only implementation used here is
     * AddProductDialogListener.
     */
    public interface UnknownProductListener {}


}
