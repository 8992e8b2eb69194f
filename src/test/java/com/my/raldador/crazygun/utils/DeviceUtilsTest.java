/*
 * Checks how JSBridge.getOpenId makes and keeps the open id. A new id is 32 lowercase hex
 * characters, stays the same across calls, and is kept both in the default config under
 * deviceId_syfs and in a .DEVICES file under the app's files directory. An id stored through
 * DeviceUtils.saveDeviceID is returned while the config key is blank. DeviceUtils.getMD5's hex
 * output is also checked in both letter cases.
 */
package com.my.raldador.crazygun.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.my.raldador.crazygun.JSBridge;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    private AppActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // the default store outlives one test: start each from an empty one
        ConfigUtils.getConfig().setProperty("deviceId_syfs", "");
    }

    private String devicesFile() throws Exception {
        // The path is under getFilesDir. If the file is missing, readAllBytes throws and the test
        // fails with that exception.
        File file = new File(activity.getFilesDir(), "aray/cache/syfs_devices/.DEVICES");
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void openIdIsKeptInTheStoreAndTheFile() throws Exception {
        String id = JSBridge.getOpenId();

        // The id doubles as the assertion message, so a failure shows the value that did not
        // match.
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        // A second call must return the same id rather than make a new one.
        assertEquals(id, JSBridge.getOpenId());
        assertEquals(id, ConfigUtils.getConfig().getPropertyAsString("deviceId_syfs", ""));
        assertEquals(id, devicesFile());
    }

    @Test
    public void openIdIsReadBackFromTheFileWhenTheStoreHoldsNone() {
        // reading the file needs the storage grant alone, not the phone state one
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The config key is still blank from startGame when this id is saved. The assertions then
        // expect getOpenId to return this id instead of a new one, and the config to hold it
        // afterwards.
        DeviceUtils.saveDeviceID("0123456789abcdef0123456789abcdef", activity);

        assertEquals("0123456789abcdef0123456789abcdef", JSBridge.getOpenId());
        assertEquals("0123456789abcdef0123456789abcdef",
                ConfigUtils.getConfig().getPropertyAsString("deviceId_syfs", ""));
    }

    @Test
    public void md5IsHexInEitherCase() {
        // The two calls differ only in the flag, which picks lowercase or uppercase hex for the
        // same 32-character digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceUtils.getMD5("abc", false));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", DeviceUtils.getMD5("abc", true));
    }
}
