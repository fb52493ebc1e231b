package app.fordo.listeners;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.tordevel.activities.AccountKitAuthActivity;

public class AccountKitLoginListener implements AccountKitCallback<Account> {
    private final AccountKitAuthActivity activity;
    public AccountKitLoginListener(AccountKitAuthActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(Account account) {
        AccountKitAuthActivity.setAccountId(activity, account.getId());

        AccountKitAuthActivity.setPhoneNumber(activity, account.getPhoneNumber().toString());

        // The local number starts as the phone number. It then loses spaces, dashes, every "+88"
        // and the first "0088", so "+88 017-1" becomes "0171". That stripped value is what goes to
        // login.
        AccountKitAuthActivity.setLocalPhoneNumber(activity, AccountKitAuthActivity.getPhoneNumber(activity));
        AccountKitAuthActivity.setLocalPhoneNumber(activity, AccountKitAuthActivity.getLocalPhoneNumber(activity).replace(" ", "").replace("-", "").replace("+88", "").replaceFirst("0088", ""));
        AccountKitAuthActivity.loginWithAccountKit(activity, AccountKitAuthActivity.getLocalPhoneNumber(activity), AccountKitAuthActivity.getAccountId(activity));
    }
    @Override
    public void onError(AccountKitError error) {

    }
}
