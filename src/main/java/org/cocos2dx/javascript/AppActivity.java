/*
 * Sets up the game's Android activity. After the engine activity's own onCreate, it stores itself
 * in a static field for getContext, then initialises JSBridge, VirbrateManager and LwHelper in
 * that order. Each other lifecycle and result callback runs the superclass handler first and then
 * passes the same arguments, with this activity, to the matching static JSBridge method.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.my.raldador.crazygun.JSBridge;
import com.my.raldador.crazygun.VirbrateManager;
import com.zenbevio.lw.LwHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it starts the Java side and forwards its lifecycle through JSBridge.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Only onCreate assigns this field, and nothing here clears it. So getContext returns null
     * before the first onCreate and keeps returning the last activity created after that one is
     * gone.
     */
    private static AppActivity sContext;

    /**
     * The running activity, for helpers that have no context of their own.
     */
    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is assigned before the three helpers start, so a helper that calls getContext
        // during its own init gets this activity rather than null.
        sContext = this;
        JSBridge.activityInit(this);
        VirbrateManager.getInstance().init(this);
        LwHelper.init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JSBridge.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JSBridge.onNewIntent(this, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JSBridge.onRestart(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JSBridge.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JSBridge.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
