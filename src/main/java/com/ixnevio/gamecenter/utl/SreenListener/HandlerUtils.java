/*
 * Locks an activity's requested orientation according to device-angle messages and reports the
 * notch side ("left", "right" or "up") to a callback. onStartNotchScreen stops any earlier
 * listener, init builds a Handler plus an accelerometer listener tied to it, and the listener is
 * then registered at UI rate. All state is static, so only one activity is tracked at a time.
 */
package com.ixnevio.gamecenter.utl.SreenListener;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.view.OrientationEventListener;

public class HandlerUtils
{
    private static Handler handler;
    /**
     * Stays "left" until the first message updates it; each start does not reset it.
     */
    private static String m_notchLocation = "left";
    private static boolean mIsLand = false;

    private static SensorManager sm;
    private static Sensor sensor;
    private static OrientationSensorListener listener;


    private static void init(final Activity context,boolean isLand,HandlerCallBack handlerCallBack)
    {
        mIsLand = isLand;
        handler = new Handler()
        {

            @Override
            public void handleMessage(Message msg)
            {
                // Orientation angle reported by OrientationSensorListener
                if (msg.what == 888)
                {
                    int value = msg.arg1;
                    // Read at message time, so a later start changes how pending messages are
                    // mapped.
                    if (mIsLand)
                    {
                        // Example: angle 90 gives reverse landscape and "right"; 270 gives
                        // landscape and "left". Angles such as 10 or 180 match neither branch, so
                        // orientation and notch side keep their previous values.
                        if (value > 45 && value < 135)
                        {
                            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            m_notchLocation = "right";
                        }
                        else if ((value > 225 && value < 315) || value == OrientationEventListener.ORIENTATION_UNKNOWN)
                        {
                            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            m_notchLocation = "left";
                        }
                    }
                    else
                    {
                        // In portrait mode the angle is ignored and every message forces portrait
                        // with "up".
                        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        m_notchLocation = "up";
                    }
                    // Fires for every matching message, even when the angle fell outside both
                    // ranges and nothing changed.
                    handlerCallBack.successCallBack(m_notchLocation);
                    System.out.println("sendMessageToUnityPlayer：" + m_notchLocation);
                }

                super.handleMessage(msg);
            }

        };

        sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener = new OrientationSensorListener(handler);
    }



    /**
     * Must run on a thread with a Looper, because init builds the Handler there. Each call
     * unregisters the previous listener, then replaces the static handler, listener and landscape flag.
     */
    public static void onStartNotchScreen(Activity activity,boolean isLand,HandlerCallBack handlerCallBack)
    {
        if (sm != null) onCloseNotchScreen();
        init(activity,isLand,handlerCallBack);
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Needs an earlier onStartNotchScreen, since sm, sensor and listener are only set in init.
     */
    public static void OnSetSensorManager(){
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public static void onCloseNotchScreen()
    {
        // Only stops delivery; the handler and listener stay, so OnSetSensorManager can resume
        // them.
        sm.unregisterListener(listener);
    }
}
