/*
 * Hands four application lifecycle events to matching static JSBridge methods, each after the
 * platform's own handler has run, passing the application and the event's argument.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.my.raldador.crazygun.JSBridge;

/**
 * The game's application: it hands the app's lifecycle to JSBridge.
 */
public class AppApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android runs attachBaseContext before onCreate, so JSBridge receives the base context
        // before applicationInit is called.
        JSBridge.applicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JSBridge.applicationInit(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JSBridge.applicationOnConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        JSBridge.applicationOnTerminate(this);
    }
}
