// Stand-in for AndEngine's AccelerometerData: one reading (m/s^2).
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
	private final float mX, mY;

	public AccelerometerData(float[] pValues) {
		mX = pValues[0];
		mY = pValues[1];
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
}
