// Stands in for Facebook Account Kit's AccountKitConfiguration: how AccountKitActivity signs the user in.
package com.facebook.accountkit.ui;

import java.io.Serializable;

public final class AccountKitConfiguration implements Serializable {
    private final LoginType loginType;
    private final AccountKitActivity.ResponseType responseType;

    AccountKitConfiguration(LoginType loginType, AccountKitActivity.ResponseType responseType) {
        this.loginType = loginType;
        this.responseType = responseType;
    }

    /** Account Kit may read the SMS with the code (when the app holds RECEIVE_SMS). */
    public boolean isReceiveSMSEnabled() {
        return true;
    }

    /** Account Kit may read the device's phone number (when the app holds READ_PHONE_STATE). */
    public boolean isReadPhoneStateEnabled() {
        return true;
    }

    public static class AccountKitConfigurationBuilder {
        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(loginType, responseType);
        }
    }
}
