/*
 * Turns each accelerometer reading into a whole-degree angle in 0..359, or ORIENTATION_UNKNOWN
 * when the device lies nearly flat. It posts the result to the given handler.
 */
package com.ixnevio.gamecenter.utl.SreenListener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.view.OrientationEventListener;

/**
 * 把加速度计读数换算成设备角度（0 正立，90 左侧朝上，180 倒立，270 右侧朝上，平放时 -1），
 * 以 what=888、arg1=角度 发给 HandlerUtils 的 handler
 */
public class OrientationSensorListener implements SensorEventListener {

	private final Handler rotateHandler;

	public OrientationSensorListener(Handler handler) {
		rotateHandler = handler;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = -event.values[0];
		float y = -event.values[1];
		float z = -event.values[2];
		int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;
		// 水平分量太小（接近平放）时角度不可信
		if ((x * x + y * y) * 4 >= z * z) {
			// The readings are negated first. (-9.81, 0, 0) gives angle 0 and orientation 90.
			// (9.81, 0, 0) gives 180, and 90 - 180 = -90 wraps to 270.
			float angle = (float) Math.toDegrees(Math.atan2(-y, x));
			orientation = 90 - Math.round(angle);
			while (orientation >= 360) orientation -= 360;
			while (orientation < 0) orientation += 360;
		}
		rotateHandler.obtainMessage(888, orientation, 0).sendToTarget();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
