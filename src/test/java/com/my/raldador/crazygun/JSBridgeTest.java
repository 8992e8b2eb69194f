/*
 * Drives JSBridge's static entry points on an AppActivity built by Robolectric and checks their
 * effects through shadows. The vibrator shadow shows vibration, and ShadowLog shows everything
 * else, because the stubbed script bridge logs each evaluated script under the tag evalString. The
 * ad stub's failNextAd and skipNextAd calls decide how the next video ad ends; without them an ad
 * is shown and rewarded.
 */
package com.my.raldador.crazygun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import com.meta.android.mpg.cm.MetaAdApi;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The jobs that the game's JS starts through JSBridge, on the app as the manifest starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    private AppActivity activity;

    @Before
    public void startGame() {
        // setup takes the activity through create, start and resume, so AppActivity.onCreate and
        // JSBridge.activityInit have run before each test starts.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The scripts that reached the engine, in order. */
    private static List<String> scripts() {
        return messages("evalString");
    }

    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void appAndGameStartReachTheChannel() {
        // These entries come from the startup in startGame; no call in this test produces them.
        assertTrue(messages("jswrapper").contains("onInitSuccess"));
        assertTrue(messages("ChannelManager").contains("activityInit"));
    }

    @Test
    public void vibrateReachesTheDevice() {
        JSBridge.vibrate(300);

        // The vibrator shadow keeps the duration of the last vibrate call, so this shows the 300
        // ms reached the system service unchanged.
        assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void showVideoRewardsThroughTheAdChannel() {
        JSBridge.showVideo();

        // With no failure or skip queued, exactly these two scripts reach the engine, show first
        // and reward second.
        assertEquals(Arrays.asList("AdvertMgr.showAdverCallBack();", "AdvertMgr.normalAdverCallBack(true);"),
                scripts());
    }

    @Test
    public void showVideoReportsFailureAndSkipAsErrors() {
        MetaAdApi.get().failNextAd();
        JSBridge.showVideo();
        // A failed show reaches the JS only as the error callback, with no show callback before
        // it.
        assertEquals(Arrays.asList("AdvertMgr.errorAdverCallBack(false);"), scripts());

        // Clears the failed ad's scripts so the next assertion sees only those of the skipped ad.
        ShadowLog.clear();
        MetaAdApi.get().skipNextAd();
        JSBridge.showVideo();
        // A skipped ad is still shown, so the show callback comes first, followed by the same
        // error callback that a failure gives.
        assertEquals(Arrays.asList("AdvertMgr.showAdverCallBack();", "AdvertMgr.errorAdverCallBack(false);"),
                scripts());
    }

    @Test
    public void loginAnswersWithTheDeviceId() {
        JSBridge.login();

        String id = JSBridge.getOpenId();
        // Both game_id and token carry the same id, and it is read after login so the comparison
        // uses the id JSBridge settled on.
        assertEquals(Arrays.asList("window.NativeModule.onLoginSuccess(\"game_id:" + id + "|token:" + id + "\")"),
                scripts());
    }

    @Test
    public void loginResultsStayInsideTheScript() {
        JSBridge.onLoginSuccess("a\"b\\c");
        JSBridge.onLoginFail(1, "denied");
        JSBridge.onLoginQueryResult("bound");

        // The Java value a"b\c must arrive as the JS literal "a\"b\\c", with each quote and
        // backslash escaped by a backslash. onLoginFail passes neither its code nor its message to
        // the script.
        assertEquals(Arrays.asList("window.NativeModule.onLoginSuccess(\"a\\\"b\\\\c\")",
                "window.NativeModule.onLoginFail()", "window.NativeModule.onLoginQueryResult(\"bound\")"), scripts());
    }
}
