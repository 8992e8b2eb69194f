package com.meta.android.mpg.cm.api;

/**
 * Stand-in for the ad SDK's ad callbacks.
 */
public interface IAdCallback {

    interface IVideoIAdCallback extends IAdCallback {

        void onAdShow();

        void onAdShowFailed(int errCode, String errMsg);

        void onAdClick();

        void onAdClickSkip();

        void onAdReward();

        void onAdClose(Boolean isReward);

        void onAdClose();
    }
}
