package com.meta.android.mpg.cm.api;

/**
 * Stand-in for the ad SDK's init callback.
 */
public interface InitCallback {

    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
