/*
 * Feeds accelerometer readings to HandlerUtils through a Robolectric sensor manager. It checks the
 * orientation requested from the activity and the notch sides reported. Each tilt sends one event
 * with a rising timestamp, then runs the main looper so the listener's handler message is handled
 * before the assertions. The tests cover landscape mode, portrait mode, and that closing stops
 * reports until the listener is registered again.
 */
package com.ixnevio.gamecenter.utl.SreenListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class HandlerUtilsTest {

    private static final float G = 9.81f;

    private Activity activity;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private final List<String> reported = new ArrayList<>();
    /**
     * Incremented per event so every reading has a new timestamp.
     */
    private long time;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
    }

    private void tilt(float x, float y, float z) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, y, z}).setTimestamp(++time).build());
        // The listener posts to a handler, so nothing changes until the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertState(int orientation, String... locations) {
        assertEquals(orientation, activity.getRequestedOrientation());
        // reported keeps every callback in order, so each assertion lists the whole history.
        assertEquals(List.of(locations), reported);
    }

    @Test
    public void landscapeFollowsTheSideThatIsUp() {
        HandlerUtils.onStartNotchScreen(activity, true, reported::add);
        tilt(-G, 0, 0); // left side up: 90
        assertState(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, "right");
        // This reading still triggers a callback, which reports "right" again.
        tilt(0, G, 0); // upright: 0 keeps the last orientation
        assertState(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, "right", "right");
        tilt(0, 0, G); // flat: -1
        // The unknown angle switches the activity to plain landscape and reports "left".
        assertState(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, "right", "right", "left");
        tilt(-G, 0, 0);
        // The tilt before this one moves the state back to reverse landscape, so the final
        // landscape comes from the 270 case.
        tilt(G, 0, 0); // right side up: 270
        assertState(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, "right", "right", "left", "right", "left");
    }

    @Test
    public void portraitIgnoresTheAngle() {
        HandlerUtils.onStartNotchScreen(activity, false, reported::add);
        tilt(-G, 0, 0);
        // In portrait mode the side is reported as "up", even for the reading that gives reverse
        // landscape in the other mode.
        assertState(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, "up");
    }

    @Test
    public void closeUnregistersAndSetRegistersAgain() {
        HandlerUtils.onStartNotchScreen(activity, true, reported::add);
        HandlerUtils.onCloseNotchScreen();
        tilt(-G, 0, 0);
        // After close, readings produce no callbacks.
        assertEquals(List.of(), reported);
        // Registers the listener again with landscape handling kept, so the same tilt again
        // reports "right".
        HandlerUtils.OnSetSensorManager();
        tilt(-G, 0, 0);
        assertEquals(List.of("right"), reported);
    }
}
