// Stands in for the Facebook SDK's GraphRequest: only its callback type, which the app implements.
package com.facebook;

import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
