// Stands in for Firebase instance id's InstanceIdResult: the app instance's id and its push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
