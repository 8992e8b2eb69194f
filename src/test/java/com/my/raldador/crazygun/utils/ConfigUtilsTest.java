/*
 * Checks ConfigUtils against the activity's SharedPreferences. Values of five types written
 * through one named config must read back unchanged, and they land in the preferences file of that
 * same name. Two names that differ only in case must reach one store. Each test builds an
 * AppActivity before its first getConfig call.
 */
package com.my.raldador.crazygun.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilsTest {

    @Test
    public void eachTypeRoundTripsThroughItsOwnFile() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ConfigUtils config = ConfigUtils.getConfig("roundTrip");

        config.setProperty("s", "text");
        config.setProperty("b", true);
        config.setProperty("i", 7);
        // 1L << 40 is 1099511627776, which is above the int range, so the value only survives if
        // longs are stored without truncation.
        config.setProperty("l", 1L << 40);
        config.setProperty("f", 1.5f);

        assertEquals("text", config.getPropertyAsString("s", ""));
        assertTrue(config.getPropertyAsBool("b", false));
        assertEquals(7, config.getPropertyAsInt("i", 0));
        assertEquals(1L << 40, config.getPropertyAsLong("l", 0));
        assertEquals(1.5f, config.getPropertyAsFloat("f", 0), 0);
        // Reading the preferences file named roundTrip directly shows the int was written there as
        // an int under its own key.
        assertEquals(7, activity.getSharedPreferences("roundTrip", Context.MODE_PRIVATE).getInt("i", 0));
    }

    @Test
    public void namesThatDifferInCaseShareOneStore() {
        Robolectric.buildActivity(AppActivity.class).setup();

        ConfigUtils.getConfig("shared").setProperty("k", "v");

        // Written under shared and read under SHARED, this passes only if both names map to one
        // preferences store.
        assertEquals("v", ConfigUtils.getConfig("SHARED").getPropertyAsString("k", ""));
    }
}
