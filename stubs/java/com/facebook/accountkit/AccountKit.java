// Stands in for Facebook Account Kit's AccountKit: the phone sign-in service. Plain: the signed-in user is the phone number and account id that a test or the start command puts in signedInPhoneNumber and signedInAccountId.
package com.facebook.accountkit;

import android.content.Intent;

import com.facebook.accountkit.ui.AccountKitActivity;

public final class AccountKit {
    /** Given by a test or the start command, e.g. "+8801712345678"; null: nobody is signed in. */
    public static String signedInPhoneNumber;
    /** Given by a test or the start command; null: nobody is signed in. */
    public static String signedInAccountId;

    private AccountKit() {
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        if (signedInPhoneNumber == null || signedInAccountId == null) {
            callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
        } else {
            callback.onSuccess(new Account(signedInAccountId, new PhoneNumber(signedInPhoneNumber)));
        }
    }

    /** The result that AccountKitActivity returned in this intent, or null for another intent. */
    public static AccountKitLoginResult loginResultWithIntent(Intent data) {
        if (data == null || !data.hasExtra(AccountKitActivity.ACCOUNT_ID)) {
            return null;
        }
        String accountId = data.getStringExtra(AccountKitActivity.ACCOUNT_ID);
        return new AccountKitLoginResult(accountId == null ? null
                : new AccessToken(data.getStringExtra(AccountKitActivity.TOKEN)));
    }
}
