/*
 * Adapts channel reward-video events to JSBridge: show, completion and error each trigger the
 * matching JavaScript callback, while load is ignored.
 */
package com.my.raldador.crazygun;

import com.raldador.crazygun.callback.RewardVideoCallback;

final class RewardVideoAdCallback implements RewardVideoCallback {

    @Override
    public void onLoad() {
    }

    @Override
    public void onShow() {
        JSBridge.onAdShow();
    }

    @Override
    public void onComplete() {
        JSBridge.onAdSucc();
    }

    @Override
    public void onError(String adCode, String errorMsg) {
        JSBridge.onAdError();
    }

}
