// Stands in for SimpleCropView's Callback (the error half of its load, crop and save callbacks).
package com.isseiaoki.simplecropview.callback;

public interface Callback {

    void onError(Throwable e);
}
