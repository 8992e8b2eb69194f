package com.raldador.crazygun.callback;

/**
 * Login lifecycle events from the channel; JSBridge forwards each one to the JS side.
 */
public interface LoginCallback {

    /**
     * 登录成功返回token
     *
     * @param token
     */
    void onSuccess(String token, String userId);

    /**
     * 退出登录时回调
     */
    void onLogout();

    /**
     * 切换账号回调
     */
    void onSwitchAccount();

    /**
     * 查询结果回调
     *
     * @param retMsg
     */
    void onQueryResult(String retMsg);



    /**
     * 登录失败
     *
     * @param errorCode
     * @param errorMsg
     */
    void onError(int errorCode, String errorMsg);
}
