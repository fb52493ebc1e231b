// Stands in for Facebook Account Kit's AccountKitActivity: the phone sign-in screen. Plain: it signs in at once as AccountKit's signed-in user (cancelled when there is none) and returns the result.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.accountkit.AccountKit;

import java.util.UUID;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";
    /** Result extras, read back by AccountKit.loginResultWithIntent. */
    public static final String ACCOUNT_ID = "account_kit_account_id";
    public static final String TOKEN = "account_kit_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (AccountKit.signedInPhoneNumber == null || AccountKit.signedInAccountId == null) {
            result.putExtra(ACCOUNT_ID, (String) null);
            setResult(RESULT_CANCELED, result);
        } else {
            result.putExtra(ACCOUNT_ID, AccountKit.signedInAccountId);
            result.putExtra(TOKEN, UUID.randomUUID().toString());
            setResult(RESULT_OK, result);
        }
        finish();
    }

    public enum ResponseType {
        TOKEN
    }
}
