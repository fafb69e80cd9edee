// Stand-in for AndEngine's Camera.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.IShape;

public class Camera {
	private float mMinX, mMinY, mWidth, mHeight;
	private IShape mChaseShape;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mMinX = pX;
		mMinY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getMinX() { return mMinX; }
	public float getMinY() { return mMinY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getCenterX() { return mMinX + mWidth / 2; }
	public float getCenterY() { return mMinY + mHeight / 2; }

	public void setCenter(float pCenterX, float pCenterY) {
		mMinX = pCenterX - mWidth / 2;
		mMinY = pCenterY - mHeight / 2;
	}

	public void setChaseShape(IShape pChaseShape) { mChaseShape = pChaseShape; }
	public HUD getHUD() { return mHUD; }

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
		if (pHUD != null) { pHUD.setCamera(this); }
	}

	public boolean hasHUD() { return mHUD != null; }

	/**
	 * Skips the HUD update that AndEngine's Camera does here.
	 */
	public void onUpdate(float pSeconds) {
		if (mChaseShape != null) {
			// Centers by x plus half width, not AndEngine's scene center.
			setCenter(mChaseShape.getX() + mChaseShape.getWidth() / 2, mChaseShape.getY() + mChaseShape.getHeight() / 2);
		}
	}
}
