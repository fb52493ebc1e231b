// Stands in for SimpleCropView's SaveCallback (handed the Uri the image was saved to).
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback extends Callback {

    void onSuccess(Uri uri);
}
