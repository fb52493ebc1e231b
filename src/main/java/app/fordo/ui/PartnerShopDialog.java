/*
 * A full-screen dialog that lists partner shops returned by a nearby-shops request. onCreateView
 * builds an empty shops list and a PartnerShopAdapter over it, then enqueues a JSON POST through
 * Retrofit with ShopListCallback as the callback. parseShops turns a response string into ShopInfo
 * entries, appends them to that same list, and refreshes the adapter. Dismissing the dialog clears
 * listener.
 */
package app.fordo.ui;

import android.support.v4.app.DialogFragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.net.ApiClient;
import app.fordo.adapters.PartnerShopAdapter;
import app.model2.ShopInfo;
import app.net.order.NearbyShopService;

import com.tordevel.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartnerShopDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Inflated view, kept so that the views looked up in onCreateView stay reachable.
     */
    public View rootView;

    public interface OnShopSelectedListener {
    }

    public OnShopSelectedListener listener;
    public AppCompatImageView goBackButton;

    public ListView shopListView;
    public PartnerShopAdapter shopAdapter;
    public List<ShopInfo> shops;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The dialog and its window exist by now, so the enter and exit animation style can be set
        // on the window's attributes.
        super.onActivityCreated(savedInstanceState);
        // animations
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSearchProductsAnimation;
    }

    /**
     * Expects a JSON object whose "status" is "success" and whose "shops" array holds objects with
     * string fields. Any other status adds nothing. A missing key or bad JSON throws
     * JSONException, which stops the loop and prints a stack trace. Each call appends without
     * clearing, so a repeated response adds its shops again.
     */
    public final void parseShops(String dataObject) {
        try {
            JSONObject jsonObject = new JSONObject(dataObject);
            if (jsonObject.getString("status").equals("success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("shops");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String id = jsonArray.getJSONObject(i).getString("id");
                    String name = jsonArray.getJSONObject(i).getString("name");
                    String number = jsonArray.getJSONObject(i).getString("number");
                    String address = jsonArray.getJSONObject(i).getString("address");
                    String latitude = jsonArray.getJSONObject(i).getString("latitude");
                    String longitude = jsonArray.getJSONObject(i).getString("longitude");
                    ShopInfo shopInfo = new ShopInfo();
                    shopInfo.shopId = id;
                    shopInfo.shopName = name;
                    shopInfo.phone = number;
                    shopInfo.address = address;
                    shops.add(shopInfo);
                }
                // This refresh runs once, after the whole array is read, and only on the success
                // path.
                shopAdapter.notifyDataSetChanged();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dropped before the base dismissal so nothing is reported to it after the dialog closes.
        listener = null;
        super.onDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme;

        // Picks a full-screen light theme without an action bar: the Holo one below Lollipop, the
        // Material one from Lollipop on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            theme = android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen;
        } else {
            theme = android.R.style.Theme_Material_Light_NoActionBar_Fullscreen;
        }

        setStyle(STYLE_NORMAL, theme);

        setCancelable(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_select_partner_shop, container,
                false);

        goBackButton = rootView.findViewById(R.id.btnGoBack);
        goBackButton.setOnClickListener(this);
        shopListView = rootView.findViewById(R.id.lvPartnerShops);
        // The list and adapter must exist before the request is enqueued, because the response
        // fills this same list through parseShops.
        shops = new ArrayList<>();
        shopAdapter = new PartnerShopAdapter(getContext(), shops);
        shopListView.setAdapter(shopAdapter);
        shopListView.setOnItemClickListener(new PartnerShopClickListener(this));

        // load shops
        JSONObject request = new JSONObject();
        try {
            request.put("latitude", "21.590093");
            request.put("longitude", "91.908296");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the request object serialized as a UTF-8 JSON string.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                request.toString()
        );
        ApiClient.getRetrofit().create(NearbyShopService.class)
                .getNearbyShops(body)
                .enqueue(new ShopListCallback(this));

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGoBack:
                dismiss();
                break;
        }
    }

    /**
     * Static pass-throughs for code that holds a dialog reference.
     */
    public static List<ShopInfo> getShops(PartnerShopDialog dialog) {
        return dialog.shops;
    }

    public static void parseShops(PartnerShopDialog dialog, String data) {
        dialog.parseShops(data);
    }

    public static OnShopSelectedListener getListener(PartnerShopDialog dialog) {
        return dialog.listener;
    }

}
