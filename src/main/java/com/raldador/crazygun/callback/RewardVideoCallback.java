package com.raldador.crazygun.callback;

/**
 * 激励视频各个状态的回调
 */
public interface RewardVideoCallback {

    /**
     * 广告加载完毕
     */
    void onLoad();

    /**
     * 广告显示
     */
    void onShow();

    /**
     * 广告播放完毕
     */
    void onComplete();

    /**
     * 广告播放失败
     */
    void onError(String adCode, String errorMsg);

}
