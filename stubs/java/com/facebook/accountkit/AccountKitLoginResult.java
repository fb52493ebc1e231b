// Stands in for Facebook Account Kit's AccountKitLoginResult: what the sign-in screen returned (an access token, or nothing when cancelled).
package com.facebook.accountkit;

public final class AccountKitLoginResult {
    private final AccessToken accessToken;

    AccountKitLoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /** The sign-in screen of this stand-in reports no errors. */
    public AccountKitError getError() {
        return null;
    }

    public boolean wasCancelled() {
        return accessToken == null;
    }
}
