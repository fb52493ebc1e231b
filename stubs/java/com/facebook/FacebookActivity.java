// Stands in for the Facebook SDK's FacebookActivity: the Facebook sign-in screen. Plain: it signs in at once as the current AccessToken (cancelled when there is none) and returns.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(AccessToken.getCurrentAccessToken() == null ? RESULT_CANCELED : RESULT_OK);
        finish();
    }
}
