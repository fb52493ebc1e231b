package app.fordo.listeners;

import com.tordevel.activities.AccountKitAuthActivity;

public class AccountKitLoginListener implements d.e.a.f_2<d.e.a.d_2> {
    private final AccountKitAuthActivity activity;
    public AccountKitLoginListener(AccountKitAuthActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(d.e.a.d_2 account) {
        AccountKitAuthActivity.setUserName(activity, account.b);

        AccountKitAuthActivity.setUserEmail(activity, account.c.toString());

        // The avatar value starts as the email string. It then loses spaces, dashes, every "+88"
        // and the first "0088", so "+88 017-1" becomes "0171". That stripped value is what goes to
        // login.
        AccountKitAuthActivity.setAvatarUrl(activity, AccountKitAuthActivity.getUserEmail(activity));
        AccountKitAuthActivity.setAvatarUrl(activity, AccountKitAuthActivity.getAvatarUrl(activity).replace(" ", "").replace("-", "").replace("+88", "").replaceFirst("0088", ""));
        AccountKitAuthActivity.loginWithAccountKit(activity, AccountKitAuthActivity.getAvatarUrl(activity), AccountKitAuthActivity.getUserName(activity));
    }
    @Override
    public void a(d.e.a.h_2 error) {

    }
}
