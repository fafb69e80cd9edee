// Stand-in for AndEngine's BoundCamera.
package org.anddev.andengine.engine.camera;

public class BoundCamera extends Camera {
	private boolean mBoundsEnabled;
	private float mBoundsMinX, mBoundsMaxX, mBoundsMinY, mBoundsMaxY;
	public BoundCamera(float pX, float pY, float pWidth, float pHeight) { super(pX, pY, pWidth, pHeight); }

	public void setBounds(float pMinX, float pMaxX, float pMinY, float pMaxY) {
		mBoundsMinX = pMinX; mBoundsMaxX = pMaxX; mBoundsMinY = pMinY; mBoundsMaxY = pMaxY;
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) { mBoundsEnabled = pBoundsEnabled; }

	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		if (mBoundsEnabled) {
			pCenterX = clamp(pCenterX, getWidth() / 2, mBoundsMinX, mBoundsMaxX);
			pCenterY = clamp(pCenterY, getHeight() / 2, mBoundsMinY, mBoundsMaxY);
		}
		super.setCenter(pCenterX, pCenterY);
	}

	private static float clamp(float pCenter, float pHalf, float pMin, float pMax) {
		if (pMax - pMin < 2 * pHalf) { return (pMin + pMax) / 2; }
		return Math.max(pMin + pHalf, Math.min(pMax - pHalf, pCenter));
	}
}
