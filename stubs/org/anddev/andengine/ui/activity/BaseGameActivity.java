// Stand-in for AndEngine's BaseGameActivity: load steps, update loop, touch, accelerometer.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public abstract class BaseGameActivity extends Activity {
	private static final long FRAME_MS = 16;
	protected Engine mEngine;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private IAccelerometerListener mAccelerometerListener;

	private final Runnable mFrame = new Runnable() {
		public void run() {
			if (mRunning) {
				mHandler.postDelayed(this, FRAME_MS);
				// Each frame passes a fixed 1/60 s, however much time has really gone by, unlike
				// AndEngine, whose engine passes the measured time since the last update.
				mEngine.onUpdate(1 / 60f);
			}
		}
	};

	private final SensorEventListener mSensorListener = new SensorEventListener() {
		public void onSensorChanged(SensorEvent pEvent) {
			if (mAccelerometerListener != null) {
				mAccelerometerListener.onAccelerometerChanged(new AccelerometerData(pEvent.values));
			}
		}

		public void onAccuracyChanged(Sensor pSensor, int pAccuracy) { }
	};
	public abstract Engine onLoadEngine();
	public abstract void onLoadResources();
	public abstract Scene onLoadScene();
	public abstract void onLoadComplete();
	public Engine getEngine() { return mEngine; }

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		onLoadResources();
		mEngine.setScene(onLoadScene());
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent pEvent) {
				Camera camera = mEngine.getCamera();
				mEngine.onTouch(pEvent, getWidth() > 0 ? getWidth() : camera.getWidth(),
						getHeight() > 0 ? getHeight() : camera.getHeight());
				return true;
			}
		});
		onLoadComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAccelerometerListener != null) { registerAccelerometer(); }
		mRunning = true;
		mHandler.removeCallbacks(mFrame);
		mHandler.postDelayed(mFrame, FRAME_MS);
	}

	@Override
	protected void onPause() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(mSensorListener);
		super.onPause();
	}

	public boolean enableAccelerometerSensor(IAccelerometerListener pListener) {
		mAccelerometerListener = pListener;
		return registerAccelerometer();
	}

	private boolean registerAccelerometer() {
		SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) { return false; }
		sensorManager.unregisterListener(mSensorListener);
		return sensorManager.registerListener(mSensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
	}
}
