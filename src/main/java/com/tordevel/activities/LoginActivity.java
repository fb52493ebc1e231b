/*
 * Runs the login screen: a four-page walkthrough pager with one indicator circle per page, a
 * button that starts phone-number login through Account Kit, and a link that opens the terms
 * screen. The login button builds a chain of PermissionCallback objects, with the Account Kit
 * launch step innermost. requestPermission either runs a callback at once or parks it in
 * permissionCallbacks under a fresh request code until onRequestPermissionsResult finds it again.
 * An Account Kit result with an access token, returned under request code 1, opens
 * AccountKitAuthActivity. The static helpers expose fields and methods to the separate listener
 * classes that are given this activity.
 */
package com.tordevel.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.tordevel.R;

import app.net.ApiClient;
import app.fordo.adapters.SparseFragmentPagerAdapter;
import app.chat.WalkthroughFragment;
import app.chat.WalkthroughPageOneFragment;
import app.chat.WalkthroughPageThreeFragment;
import app.chat.WalkthroughPageTwoFragment;
import app.fordo.listeners.LoginPagerListener;
import app.fordo.listeners.RemoveIdDialogListener;
import app.fordo.listeners.RequestPermissionDialogListener;
import app.fordo.listeners.RequestReadPhoneStatePermission;
import app.fordo.listeners.RequestReceiveSmsPermission;
import app.fordo.listeners.StartActivityAction;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends AppCompatActivity implements
        View.OnClickListener {

    public ViewPager viewPager;
    public SparseFragmentPagerAdapter pagerAdapter;
    public
    AppCompatImageView walkThroughCircle1;
    public
    AppCompatImageView walkThroughCircle2;
    public
    AppCompatImageView walkThroughCircle3;
    public
    AppCompatImageView walkThroughCircle4;


    public AccountKitConfiguration.AccountKitConfigurationBuilder accountKitConfigBuilder;
    public AppCompatButton loginWithPhoneButton;
    public AppCompatTextView termsTextView;
    public List<Fragment> pages;
    /**
     * Next request code to hand out. requestPermission post-increments it, so each parked callback
     * gets its own key: the first pending request uses 4000, the next 4001, and so on.
     */
    public int permissionRequestCode = 4000;
    /**
     * Callbacks waiting for a permission answer, keyed by request code. An entry may hold null
     * when requestPermission was given no callback, and onRequestPermissionsResult removes each
     * entry when its answer arrives.
     */
    public final Map<Integer, PermissionCallback> permissionCallbacks = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The list order fixes the page order, and its four entries line up with the four
        // indicator circles and the four cases of setSelectedIndicator.
        pages = new ArrayList<Fragment>();

        pages.add(new WalkthroughFragment());
        pages.add(new WalkthroughPageOneFragment());
        pages.add(new WalkthroughPageTwoFragment());
        pages.add(new WalkthroughPageThreeFragment());

        walkThroughCircle1 = findViewById(R.id.ivWalkThroughCircle1);
        walkThroughCircle2 = findViewById(R.id.ivWalkThroughCircle2);
        walkThroughCircle3 = findViewById(R.id.ivWalkThroughCircle3);
        walkThroughCircle4 = findViewById(R.id.ivWalkThroughCircle4);
        loginWithPhoneButton = findViewById(R.id.btnLoginWithPhoneNumber);
        loginWithPhoneButton.setOnClickListener(this);
        termsTextView = findViewById(R.id.btnTermsAndConditions);
        termsTextView.setOnClickListener(this);
        // The adapter keeps a reference to this list, not a copy, so the page count always follows
        // the list.
        pagerAdapter = new WalkthroughPagerAdapter(pages, getSupportFragmentManager());
        viewPager = findViewById(R.id.viewpagerWalkthrough);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new LoginPagerListener(this));
        // The pager starts on page 0, and setting the adapter does not report that page to the
        // listener, so its circle is marked here.
        setSelectedIndicator(0);

    }

    /**
     * Marks only the circle for the given position as selected and never restores the others;
     * clearing them is left to resetIndicators. Positions outside 0 to 3 change nothing.
     */
    public final void setSelectedIndicator(int position) {
        switch (position) {
            case 0:
                walkThroughCircle1.setBackgroundResource(R.drawable.ic_circle_selected);
                break;

            case 1:
                walkThroughCircle2.setBackgroundResource(R.drawable.ic_circle_selected);
                break;

            case 2:
                walkThroughCircle3.setBackgroundResource(R.drawable.ic_circle_selected);
                break;

            case 3:
                walkThroughCircle4.setBackgroundResource(R.drawable.ic_circle_selected);
                break;

            default:

        }

    }


    public final void requestPermission(
            final String permission,
            final int rationaleTitleId,
            final int rationaleMessageId,
            final PermissionCallback callback) {
        // Before Android 6.0 (API 23), permissions are granted at install time, so the callback
        // runs at once without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onPermissionGranted();
            }
        } else if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                callback.onPermissionGranted();
            }
        } else {
            // The post-increment gives this request the current code and moves the counter on; for
            // example, the first request gets 4000 and leaves the counter at 4001.
            int requestCode = this.permissionRequestCode++;
            this.permissionCallbacks.put(requestCode, callback);
            // When the system says a rationale should be shown, a dialog is shown instead of the
            // request. Both button listeners receive the permission or request code, so they can
            // act on the entry parked above.
            if (this.shouldShowRequestPermissionRationale(permission)) {
                new AlertDialog.Builder(this)
                        .setTitle(rationaleTitleId)
                        .setMessage(rationaleMessageId)
                        .setPositiveButton(
                                android.R.string.yes,
                                new RequestPermissionDialogListener(this, permission, requestCode))
                        .setNegativeButton(android.R.string.no, new RemoveIdDialogListener(this, requestCode))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            } else {
                // With no rationale needed, the system prompt is raised directly, and its answer
                // comes back to onRequestPermissionsResult under this code.
                this.requestPermissions(new String[] {permission}, requestCode);
            }
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 is handled here; any other result goes only to the superclass.
        if (requestCode == 1) {
            AccountKitLoginResult result = AccountKit.loginResultWithIntent(intent);
            if (result != null) {
                // Nothing is set when the login was cancelled
                if (!result.wasCancelled()) {
                    AccountKitError loginError = result.getError();
                    if (loginError != null) {
                        // Errors are only logged, and the user stays on this screen.
                        Log.d("LoginError", loginError.toString());
                    } else {
                        AccessToken account = result.getAccessToken();
                        // A successful login without an access token starts nothing.
                        if (account != null) {
                            Intent authIntent = new Intent(this, AccountKitAuthActivity.class);
                            startActivity(authIntent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // With no network, the click does nothing at all, not even a message.
            case R.id.btnLoginWithPhoneNumber:
                if (ApiClient.isNetworkAvailable(this)) {

                    final Intent intent = new Intent(this, AccountKitActivity.class);
                    // A new builder is made on each click and kept in the field: phone login with
                    // a token response.
                    accountKitConfigBuilder = new AccountKitConfiguration.AccountKitConfigurationBuilder(
                            LoginType.PHONE,
                            AccountKitActivity.ResponseType.TOKEN);

                    // Build the Account Kit configuration from the builder's settings
                    AccountKitConfiguration configuration = this.accountKitConfigBuilder.build();
                    intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);
                    // StartActivityAction gets the Account Kit intent and sits innermost in the
                    // chain. Each wrapper added below takes the chain built so far as its
                    // constructor argument.
                    PermissionCallback callbackToUse = new StartActivityAction(this, intent);
                    // Extra permissions are only requested when Google Play services are unavailable
                    if (configuration.isReceiveSMSEnabled() && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
                        callbackToUse = new RequestReceiveSmsPermission(this, callbackToUse);
                    }
                    if (configuration.isReadPhoneStateEnabled() && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
                        callbackToUse = new RequestReadPhoneStatePermission(this, callbackToUse);
                    }
                    // Only the outermost callback is invoked here. With both wrappers present,
                    // that is the phone-state wrapper, which holds the SMS wrapper, which holds
                    // StartActivityAction. With no wrappers, StartActivityAction is called
                    // directly.
                    callbackToUse.onPermissionGranted();
                }
                break;

            case R.id.btnTermsAndConditions:
                Intent termsIntent = new Intent(this, TermsActivity.class);
                startActivity(termsIntent);
                break;

        }

    }

    /**
     * Forwards its arguments unchanged to the instance method, so listener classes holding this
     * activity can ask for permissions.
     */
    public static void requestPermissionFor(LoginActivity activity, String permission, int rationaleTitleId, int rationaleMessageId, PermissionCallback callback) {
        activity.requestPermission(
                permission, rationaleTitleId, rationaleMessageId, callback);
    }

    /**
     * Returns the activity's own field as a raw Map, so changes made through it affect the pending
     * callbacks.
     */
    public static Map getPermissionCallbacks(LoginActivity loginActivity) {
        return loginActivity.permissionCallbacks;
    }

    /**
     * Puts all four circles back to the unselected drawable; setSelectedIndicator only ever sets
     * the selected one.
     */
    public static void resetIndicators(LoginActivity activity) {
        activity.walkThroughCircle1.setBackgroundResource(R.drawable.ic_circle);
        activity.walkThroughCircle2.setBackgroundResource(R.drawable.ic_circle);
        activity.walkThroughCircle3.setBackgroundResource(R.drawable.ic_circle);
        activity.walkThroughCircle4.setBackgroundResource(R.drawable.ic_circle);
    }

    public static void selectIndicator(LoginActivity activity, int position) {
        activity.setSelectedIndicator(position);
    }

    /**
     * Serves the fragment objects from the list it was given. getItem returns the same instance
     * each time instead of creating one, and the count is the list size.
     */
    public static class WalkthroughPagerAdapter extends SparseFragmentPagerAdapter {
        public List<Fragment> pages;

        public WalkthroughPagerAdapter(List<Fragment> pages, FragmentManager fm) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

    }

    /**
     * A one-step action run once a permission is available; the login flow nests these so that one
     * can wrap another.
     */
    public interface PermissionCallback {
        void onPermissionGranted();
    }
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Uses remove rather than get, so each request code is answered once and its entry does
        // not linger. A denied or cancelled request drops the callback without calling it. Only
        // the first result is checked, because requestPermission asks for one permission per
        // request.
        PermissionCallback c = permissionCallbacks.remove(requestCode);
        if (c != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            c.onPermissionGranted();
        }
    }
}
