package org.cocos2dx.javascript;

import com.my.raldador.crazygun.JSBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

/**
 * The start command: Robolectric plays Android, creating the manifest's application and starting
 * AppActivity; then the JSBridge methods named in -Dcalls ("name" or "name:number", comma
 * separated) are called as the game's JS would call them. The log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Logs made during Robolectric's start are printed first; type - 2 maps VERBOSE (2) to
            // V through ASSERT (7) to A, so INFO (4) prints I.
            System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        // An unset property gives one empty string, which the check below skips.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] parts = call.trim().split(":");
            Object result;
            if (parts.length > 1) {
                // Only static JSBridge methods taking nothing or a single int can be called; a
                // number that is not an int throws.
                Method method = JSBridge.class.getMethod(parts[0], int.class);
                result = method.invoke(null, Integer.parseInt(parts[1]));
            } else {
                result = JSBridge.class.getMethod(parts[0]).invoke(null);
            }
            System.out.println(call + " returned " + result);
        }
    }
}
