package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

/**
 * Stand-in for the ad SDK: no ad network here. init succeeds at once; a video ad fails to show
 * until init has run, and otherwise plays through to its reward. Only a test's own call to
 * failNextAd or skipNextAd makes the next ad end otherwise.
 */
public class MetaAdApi {

    private static final MetaAdApi INSTANCE = new MetaAdApi();

    private boolean initialized;
    private boolean failNext;
    private boolean skipNext;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appId, InitCallback callback) {
        initialized = true;
        callback.onInitSuccess();
    }

    public void showVideoAd(int unitId, IAdCallback.IVideoIAdCallback callback) {
        boolean fail = failNext || !initialized;
        boolean skip = skipNext;
        failNext = false;
        skipNext = false;
        if (fail) {
            callback.onAdShowFailed(3001, "ad not ready");
            return;
        }
        callback.onAdShow();
        if (skip) {
            callback.onAdClickSkip();
        } else {
            callback.onAdReward();
        }
        callback.onAdClose(!skip);
        callback.onAdClose();
    }

    public void failNextAd() {
        failNext = true;
    }

    public void skipNextAd() {
        skipNext = true;
    }
}
