/*
 * Adapts the Meta ad SDK and an anonymous device-id login to the callback interfaces used by the
 * bridge layer. A double-checked singleton receives every lifecycle hook. Among those hooks, only
 * applicationInit, which starts MetaAdApi with the Application, and activityInit, which logs, do
 * any work. login answers at once, and showVideo translates the SDK's video events into
 * RewardVideoCallback calls.
 */
package com.raldador.crazygun.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.my.raldador.crazygun.utils.DeviceUtils;
import com.raldador.crazygun.callback.LoginCallback;
import com.raldador.crazygun.callback.RewardVideoCallback;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class ChannelManager {

    private static final String TAG = "jswrapper";

    /**
     * volatile lets the unlocked check in getInstance skip the lock once a fully built instance is
     * published.
     */
    private static volatile ChannelManager _channelManager = null;

    public static ChannelManager getInstance() {
        if (_channelManager == null) {
            synchronized (ChannelManager.class) {
                if (_channelManager == null) {
                    _channelManager = new ChannelManager();
                }
            }
        }
        return _channelManager;
    }

    public void init(Context context) {
    }

    public void applicationInit(Context applicationContext) {
        // The cast requires the Application itself. SDK init reports success or failure only
        // through the log, so nothing downstream waits for it.
        MetaAdApi.get().init((Application) applicationContext, "YOUR_META_APP_ID",
                new InitCallback() {
                    @Override
                    public void onInitSuccess() {
                        Log.d(TAG, "onInitSuccess");
                    }

                    @Override
                    public void onInitFailed(int code, String msg) {
                        Log.d(TAG, String.format("onInitFailed: code: %1d,  msg: %2s", code, msg));
                    }
                });
    }

    public void applicationAttachBaseContext(Context applicationContext, Context baseContext) {

    }

    public void applicationOnConfigurationChanged(Context applicationContext, Configuration newConfig) {

    }

    public void applicationOnTerminate(Context applicationContext) {

    }

    public void activityInit(Context activityContext) {
        Log.v("ChannelManager", "activityInit");
    }

    public void onActivityResult(Context activityContext, int requestCode, int resultCode, Intent data) {

    }

    public void onNewIntent(Context activityContext, Intent intent) {

    }

    public void onRestart(Context activityContext) {

    }

    public void onConfigurationChanged(Context activityContext, Configuration newConfig) {

    }

    public void onRequestPermissionsResult(Context activityContext, int requestCode, String[] permissions,
                                           int[] grantResults) {

    }




    /**
     * No account SDK here: the login is anonymous, the device id being both token and user id.
     */
    public void login(Context activityContext, LoginCallback callback) {
        // Reads the device id from the passed context and calls onSuccess on the calling thread
        // before login returns. No other LoginCallback method is called here.
        String deviceId = DeviceUtils.getDeviceId(activityContext);
        callback.onSuccess(deviceId, deviceId);
    }


    public void showVideo(Context activityContext, RewardVideoCallback callback) {

        // Each SDK event is mapped onto the caller's callback, which may be null and is checked
        // each time. Show goes to onShow, reward to onComplete, and show failure and skip to
        // onError, while click and both close events are only logged or ignored.
        MetaAdApi.get().showVideoAd(999000000, new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
                if (null != callback) {
                    callback.onShow();
                }
            }

            @Override
            public void onAdShowFailed(int errCode, String errMsg) {
                Log.d(TAG, "onAdShowFailed：errCode " + errCode + " errMsg " + errMsg);
                if (null != callback) {
                    // The numeric code becomes a string by concatenation; for example errCode 3
                    // becomes the adCode 3.
                    callback.onError("" + errCode, errMsg);
                }
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdClickSkip() {
                Log.d(TAG, "onAdClickSkip");
                if (null != callback) {
                    // A skipped ad counts as a failure with the fixed code 500 and message skip,
                    // so JavaScript sees the same error callback as for a failed show.
                    callback.onError("500", "skip");
                }
            }

            @Override
            public void onAdReward() {
                Log.d(TAG, "onAdReward");
                if (null != callback) {
                    // Completion is reported at the reward event, not at close; onAdClose below
                    // reports nothing even when isReward is true.
                    callback.onComplete();
                }
            }

            @Override
            public void onAdClose(Boolean isReward) {
                Log.d(TAG, "onAdClose");
            }

            @Override
            public void onAdClose() {
            }

        });

    }

}
