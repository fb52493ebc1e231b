// Stands in for Facebook Account Kit's AccessToken: the token of a phone sign-in.
package com.facebook.accountkit;

public final class AccessToken {
    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
