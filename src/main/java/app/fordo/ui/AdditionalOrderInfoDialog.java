/*
 * Full-screen dialog that collects the last details of an order: a payment method and a delivery
 * method from two spinners, and a free-text delivery address. Pressing the back button only closes
 * it. Placing the order copies the three values into FordoDetailsActivity, dismisses the host's
 * shop dialog, calls placeOrder and then closes this dialog. orderInfoHost is the only link to the
 * activity, so it must be set before the place-order button is pressed, and dismiss() clears it.
 */
package app.fordo.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.tordevel.R;
import com.tordevel.activities.FordoDetailsActivity;

import android.support.v4.app.DialogFragment;
import app.fordo.listeners.FordoDetailsItemCallback;

public class AdditionalOrderInfoDialog extends DialogFragment implements View.OnClickListener {

    public View rootView;
    /**
     * Nothing in this class assigns a non-null value here; the place-order path reads it and
     * dismiss() sets it back to null.
     */
    public OrderInfoHost orderInfoHost;
    public AppCompatImageView backButton;
    public AppCompatSpinner paymentSpinner;
    public AppCompatSpinner deliverySpinner;
    public AppCompatEditText addressInput;
    public AppCompatButton placeOrderButton;
    public ArrayAdapter paymentAdapter;
    public ArrayAdapter deliveryAdapter;
    /**
     * The spinner shows these strings, and the selected one is passed on unchanged as the payment
     * method.
     */
    public String[] paymentMethods = new String[]{"CASH", "CREDIT", "BKASH", "DUE"};
    /**
     * The selected entry is passed on as-is as the delivery method, spaces and capitals included.
     */
    public String[] deliveryMethods = new String[]{"On Site", "Home Delivery"};

    @Override
    public void dismiss() {
        // The host reference is dropped before the fragment closes, so the closed dialog keeps no
        // pointer to it; both the back and place-order paths end here.
        orderInfoHost = null;
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window exist by this point, so the enter and exit animation style can
        // be set on the window attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSearchProductsAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the DialogFragment attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.dialog_select_additional_order_info, container, false);
        backButton = rootView.findViewById(R.id.btnGoBack);
        paymentSpinner = rootView.findViewById(R.id.spPaymentMethods);
        deliverySpinner = rootView.findViewById(R.id.spDeliveryMethods);
        addressInput = rootView.findViewById(R.id.etDeliveryAddress);
        placeOrderButton = rootView.findViewById(R.id.btnPlaceOrder);
        backButton.setOnClickListener(this);
        placeOrderButton.setOnClickListener(this);
        // Both spinners start on position 0, so an untouched form yields CASH and On Site.
        paymentAdapter = new ArrayAdapter<>(getContext(), R.layout.item_for_spinner, paymentMethods);
        deliveryAdapter = new ArrayAdapter<>(getContext(), R.layout.item_for_spinner, deliveryMethods);
        paymentSpinner.setAdapter(paymentAdapter);
        deliverySpinner.setAdapter(deliveryAdapter);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGoBack:
                dismiss();
                break;
            case R.id.btnPlaceOrder:
                String paymentMethod = String.valueOf(paymentSpinner.getSelectedItem());
                String deliveryMethod = String.valueOf(deliverySpinner.getSelectedItem());
                // An empty field is passed on as the empty string; no check is made here.
                String address = addressInput.getText().toString();

                // The host must be a FordoDetailsItemCallback. It is held locally because the dismiss()
                // below clears orderInfoHost.
                FordoDetailsItemCallback callback = (FordoDetailsItemCallback) orderInfoHost;
                // All three order fields are stored before placeOrder reads the activity state.
                FordoDetailsActivity.setPaymentMethod(callback.activity, paymentMethod);
                FordoDetailsActivity.setDeliveryMethod(callback.activity, deliveryMethod);
                FordoDetailsActivity.setDeliveryAddress(callback.activity, address);
                // The shop dialog is closed before placeOrder runs, and this dialog only after it.
                callback.shopDialog.dismiss();

                FordoDetailsActivity.placeOrder(callback.activity);
                dismiss();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style;

        // API levels below Lollipop (21) get the Holo theme, and 21 and above get Material; both
        // are light, full screen and without an action bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            style = android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen;
        } else {
            style = android.R.style.Theme_Material_Light_NoActionBar_Fullscreen;
        }

        setStyle(STYLE_NORMAL, style);
        setCancelable(true);
    }

    /**
     * Declares no methods; it only gives the host field a type.
     */
    public interface OrderInfoHost {
    }
}
