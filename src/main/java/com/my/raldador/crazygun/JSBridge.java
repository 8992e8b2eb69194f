/*
 * Connects the Cocos2d-x JavaScript game to Android. Lifecycle hooks are forwarded unchanged to
 * the ChannelManager singleton. Login, ad and vibration requests go out to native code, and their
 * outcomes come back as JavaScript calls run through Cocos2dxJavascriptJavaBridge.evalString. The
 * static context fields are the shared state, so activityInit must run before login, showVideo or
 * any callback method, because those use the stored activity and cast it to Cocos2dxActivity. Each
 * callback posts its script with runOnGLThread, so evaluation happens on the Cocos GL thread
 * instead of the thread that reported the event.
 */
package com.my.raldador.crazygun;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.raldador.crazygun.callback.LoginCallback;
import com.raldador.crazygun.manager.ChannelManager;
import com.my.raldador.crazygun.utils.DeviceUtils;
import com.tendcloud.tenddata.TDGAProfile;
import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JSBridge {

    /**
     * Prefix for login callbacks; for example onLoginCancel builds the script
     * window.NativeModule.onLoginCancel().
     */
    private static final String JAVASCRIPTNAME = "window.NativeModule.";

    private static Context sApplicationContext;
    /**
     * Once activityInit runs, sActivityContext and sActivity hold the same object. Login,
     * getOpenId and showVideo pass the context on, and the callback methods cast one or the other
     * to Cocos2dxActivity, so a call before activityInit fails with a NullPointerException.
     */
    private static Context sActivityContext;
    private static Activity sActivity;
    private static Application sApplication;

    public static void applicationInit(Context applicationContext) {
        Log.v("JSBridge", "applicationInit");

        sApplicationContext = applicationContext;
        // The cast assumes the caller passes the Application object itself; any other Context
        // throws ClassCastException here.
        sApplication = (Application) applicationContext;
        ChannelManager.getInstance().applicationInit(applicationContext);
    }

    public static void applicationAttachBaseContext(Context applicationContext, Context baseContext) {
        Log.v("JSBridge", "applicationAttachBaseContext");

        ChannelManager.getInstance().applicationAttachBaseContext(applicationContext, baseContext);
    }

    public static void applicationOnConfigurationChanged(Context applicationContext, Configuration newConfig) {
        Log.v("JSBridge", "applicationOnConfigurationChanged");

        ChannelManager.getInstance().applicationOnConfigurationChanged(applicationContext, newConfig);
    }

    public static void applicationOnTerminate(Context applicationContext) {
        Log.v("JSBridge", "applicationOnTerminate");

        ChannelManager.getInstance().applicationOnTerminate(applicationContext);
    }

    public static void onActivityResult(Context activityContext, int requestCode, int resultCode, Intent data) {
        Log.v("JSBridge", "onActivityResult");

        ChannelManager.getInstance().onActivityResult(activityContext, requestCode, resultCode, data);
    }

    public static void onNewIntent(Context activityContext, Intent intent) {
        Log.v("JSBridge", "onNewIntent");

        ChannelManager.getInstance().onNewIntent(activityContext, intent);
    }

    public static void onRestart(Context activityContext) {
        Log.v("JSBridge", "onRestart");

        ChannelManager.getInstance().onRestart(activityContext);
    }

    public static void onConfigurationChanged(Context activityContext, Configuration newConfig) {
        Log.v("JSBridge", "onConfigurationChanged");

        ChannelManager.getInstance().onConfigurationChanged(activityContext, newConfig);
    }

    public static void onRequestPermissionsResult(Context activityContext, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        Log.v("JSBridge", "onRequestPermissionsResult");

        ChannelManager.getInstance().onRequestPermissionsResult(activityContext, requestCode, permissions, grantResults);
    }

    public static void activityInit(Context activityContext) {
        Log.v("JSBridge", "activityInit");

        sActivityContext = activityContext;
        sActivity = (Activity) activityContext;
        // Registers an anonymous TalkingData profile keyed by the TalkingData device id before the
        // channel layer starts.
        TDGAProfile.setProfile(TalkingDataGA.getDeviceId(activityContext)).setProfileType(TDGAProfile.ProfileType.ANONYMOUS);

        ChannelManager.getInstance().activityInit(activityContext);
    }

    public static void init() {
        Log.v("JSBridge", "init");
    }


    /**
     * ChannelManager.login answers synchronously through onSuccess with the device id as both
     * token and user id, so a device id abc reaches JavaScript as game_id:abc|token:abc.
     */
    public static void login() {
        Log.v("JSBridge", "login");

        ChannelManager.getInstance().login(sActivityContext, new LoginCallback() {
            @Override
            public void onSuccess(String token, String userId) {
                onLoginSuccess("game_id:" + userId + "|token:" + token);

            }

            @Override
            public void onLogout() {
                onLoginLogout();
            }

            @Override
            public void onSwitchAccount() {
                onLoginSwitchAccount();

            }

            @Override
            public void onQueryResult(String retMsg) {

                onLoginQueryResult(retMsg);

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                onLoginFail(errorCode, errorMsg);

            }
        });

    }

    /**
     * Uses the same DeviceUtils.getDeviceId call and stored activity context as the login path, so
     * JavaScript can read the id that login reports.
     */
    public static String getOpenId() {
        Log.e("JSBridge", "getOpenId");
        return DeviceUtils.getDeviceId(sActivityContext);
    }

    public static void onLoginSuccess(final String token) {
        Log.v("JSBridge", "onLoginSuccess token " + token);
        // escape the token so it stays inside the JS string literal
        final String safeToken = token == null ? null : token.replace("\\", "\\\\").replace("\"", "\\\"");
        ((Cocos2dxActivity) sActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Wraps the escaped value in double quotes. A null token is concatenated as the
                // text null, so JavaScript receives the string null rather than a null value.
                Cocos2dxJavascriptJavaBridge.evalString(JAVASCRIPTNAME + "onLoginSuccess(\"" + safeToken + "\")");
            }
        });
    }

    public static void onLoginCancel() {
        Log.v("JSBridge", "onLoginCancel");
        ((Cocos2dxActivity) sActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(JAVASCRIPTNAME + "onLoginCancel()");
            }
        });
    }


    public static void onLoginSwitchAccount() {
        Log.v("JSBridge", "onLoginCancel");
        ((Cocos2dxActivity) sActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(JAVASCRIPTNAME + "onLoginSwitchAccount()");
            }
        });
    }

    public static void onLoginQueryResult(final String msg) {
        Log.v("JSBridge", "onLoginCancel msg " + msg);
        // Uses the same escaping as onLoginSuccess. Backslashes are doubled first, because
        // escaping quotes first would let the later pass double the new backslashes, turning a"b
        // into a\\"b and ending the literal early instead of producing a\"b.
        final String safeMsg = msg == null ? null : msg.replace("\\", "\\\\").replace("\"", "\\\"");
        ((Cocos2dxActivity) sActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(JAVASCRIPTNAME + "onLoginQueryResult(\"" + safeMsg + "\")");
            }
        });
    }

    public static void onLoginLogout() {
        Log.v("JSBridge", "onLoginCancel");
        ((Cocos2dxActivity) sActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(JAVASCRIPTNAME + "onLoginLogout()");
            }
        });

    }

    public static void onLoginFail(final int code, final String msg) {
        Log.v("JSBridge", "onLoginFail code " + code + " msg " + msg);
        ((Cocos2dxActivity) sActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Only the call is sent; code and msg appear in the log line above but are not
                // passed into the script.
                Cocos2dxJavascriptJavaBridge.evalString(JAVASCRIPTNAME + "onLoginFail()");
            }
        });
    }



    /**
     * A fresh RewardVideoAdCallback per request routes the ad events back into onAdShow, onAdSucc
     * and onAdError.
     */
    public static void showVideo() {
        ChannelManager.getInstance().showVideo(sActivityContext, new RewardVideoAdCallback());
    }

    /**
     * Package-private, so callers come from this package, such as RewardVideoAdCallback.
     * Concatenation renders true as the literal in the script
     * AdvertMgr.normalAdverCallBack(true);.
     */
    static void onAdSucc() {
        ((Cocos2dxActivity) sActivityContext).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdvertMgr.normalAdverCallBack(" + true + ");");
            }
        });
    }

    static void onAdError() {
        ((Cocos2dxActivity) sActivityContext).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Concatenating false yields the script AdvertMgr.errorAdverCallBack(false); for a
                // failed or skipped ad.
                Cocos2dxJavascriptJavaBridge.evalString("AdvertMgr.errorAdverCallBack(" + false + ");");
            }
        });
    }

    static void onAdShow() {
        ((Cocos2dxActivity) sActivityContext).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdvertMgr.showAdverCallBack();");
            }
        });
    }



    public static void vibrate(int time) {
        Log.v("JSBridge", "vibrate time " + time);
        // Does nothing unless VirbrateManager.init has already stored a Vibrator; time is passed
        // through as milliseconds.
        VirbrateManager.getInstance().vibrate(time);
    }


}
