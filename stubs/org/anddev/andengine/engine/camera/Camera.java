// Stand-in for AndEngine's Camera.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.IShape;

public class Camera {
	private float mMinX, mMaxX, mMinY, mMaxY;
	private IShape mChaseShape;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mMinX = pX;
		mMaxX = pX + pWidth;
		mMinY = pY;
		mMaxY = pY + pHeight;
	}

	public float getMinX() { return mMinX; }
	public float getMinY() { return mMinY; }
	public float getWidth() { return mMaxX - mMinX; }
	public float getHeight() { return mMaxY - mMinY; }
	public float getCenterX() { return (mMinX + mMaxX) / 2; }
	public float getCenterY() { return (mMinY + mMaxY) / 2; }

	public void setCenter(float pCenterX, float pCenterY) {
		float dX = pCenterX - getCenterX(), dY = pCenterY - getCenterY();
		mMinX += dX;
		mMaxX += dX;
		mMinY += dY;
		mMaxY += dY;
	}

	public void setChaseShape(IShape pChaseShape) { mChaseShape = pChaseShape; }
	public HUD getHUD() { return mHUD; }

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
		if (pHUD != null) { pHUD.setCamera(this); }
	}

	public boolean hasHUD() { return mHUD != null; }

	public void onUpdate(float pSeconds) {
		if (mChaseShape != null) {
			setCenter(mChaseShape.getX() + mChaseShape.getWidth() / 2, mChaseShape.getY() + mChaseShape.getHeight() / 2);
		}
	}
}
