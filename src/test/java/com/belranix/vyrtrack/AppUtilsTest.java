/*
 * Checks AppUtils under Robolectric: the marker colour rules, the marker bitmap's size with
 * labels, preference storage by type name, and session token saving against the local server.
 */
package com.belranix.vyrtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import app.map.options.data.model.DeviceData;

import d.e.a.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUtilsTest extends ServerTest {
    /**
     * ARGB colours expected at the car's centre pixel.
     */
    private static final int GRAY = 0xFF9E9E9E, RED = 0xFFE53935, YELLOW = 0xFFFDD835, GREEN = 0xFF43A047, WHITE = 0xFFFFFFFF;
    private final AppUtils appUtils = new AppUtils();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a device whose timestamp lies age seconds in the past and renders its car marker. It
     * checks that width times height is 5000 and returns the pixel at (25, 50).
     */
    private int carColour(long age, String speed, boolean ignition, boolean alarm) throws JSONException {
        JSONObject json = new JSONObject().put("speed", speed).put("ignition", ignition).put("alarm", alarm)
                .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000 - age));
        Bitmap bitmap = appUtils.getCarMarkerDescriptor(context, new DeviceData(json)).bitmap;
        assertEquals(50 * 100, bitmap.getWidth() * bitmap.getHeight());
        return bitmap.getPixel(25, 50);
    }

    @Test
    public void carColourGoesStaleThenAlarmThenIgnitionAndSpeed() throws JSONException {
        // The order matters here. A day-old fix is gray even with the alarm set, while a fix 86340
        // seconds old, a minute under a day, still shows the alarm's red. Fresh fixes are yellow
        // at speed 0.4 with ignition on, green at 12, and white once ignition is off.
        assertEquals(GRAY, carColour(86400, "50", true, true));
        assertEquals(RED, carColour(86340, "50", true, true));
        assertEquals(YELLOW, carColour(0, "0.4", true, false));
        assertEquals(GREEN, carColour(0, "12", true, false));
        assertEquals(WHITE, carColour(0, "12", false, false));
    }

    @Test
    public void markerBitmapShowsTheLabelsAsAskedOverTheCar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int now = (int) (System.currentTimeMillis() / 1000);
        // The second call's time is a day earlier, and three of its flags are set that are clear
        // in the first call.
        Bitmap bare = appUtils.createMarkerBitmap("ABC-123", "Alarma", activity, context, now, 0, true, false, 0f, false, false);
        Bitmap labelled = appUtils.createMarkerBitmap("ABC-123", "Alarma", activity, context, now - 86400, 0, true, true, 0f, true, true);
        // The bare marker is the car alone, 100 pixels high. Labels add height, so the car is
        // sampled 50 pixels from the bottom, where the day-old time makes it gray.
        assertEquals(100, bare.getHeight());
        assertTrue(labelled.getHeight() > 100);
        assertEquals(YELLOW, bare.getPixel(bare.getWidth() / 2, 50));
        assertEquals(GRAY, labelled.getPixel(labelled.getWidth() / 2, labelled.getHeight() - 50));
    }

    @Test
    public void putPreferenceStoresEachTypeUnderLoginData() {
        // The second argument names the value's type. "long" is not among the stored types, so the
        // last key must stay absent.
        appUtils.putPreference(context, "string", "user_description", "Ana");
        appUtils.putPreference(context, "int", "KEY_MAP_OPT_STYLE", 4);
        appUtils.putPreference(context, "boolean", "KEY_MAP_OPT_ROUTE", false);
        appUtils.putPreference(context, "float", "zoom", 13.5f);
        appUtils.putPreference(context, "long", "ignored", 1L);
        assertEquals("Ana", appUtils.getLoginString(context, "user_description"));
        assertEquals(4, appUtils.getLoginPreferences(context).getInt("KEY_MAP_OPT_STYLE", 1));
        assertFalse(appUtils.getLoginPreferences(context).getBoolean("KEY_MAP_OPT_ROUTE", true));
        assertEquals(13.5f, appUtils.getLoginPreferences(context).getFloat("zoom", 0f), 0f);
        assertFalse(appUtils.getLoginPreferences(context).contains("ignored"));
    }

    @Test
    public void saveSessionTokenReachesTheServer() throws InterruptedException {
        // The second call sends an empty token, which the server rejects. The callback logs both
        // outcomes asynchronously, so the test waits for two log lines.
        appUtils.saveSessionToken(context, "token-1");
        appUtils.saveSessionToken(context, "");
        await(() -> ShadowLog.getLogsForTag("LOG - AppUtils").size() == 2);
        String logs = ShadowLog.getLogsForTag("LOG - AppUtils").toString();
        assertTrue(logs, logs.contains("saveSessionToken: {\"status\":\"ok\"}"));
        assertTrue(logs, logs.contains("saveSessionToken error: Falta el token de sesión"));
    }
}
