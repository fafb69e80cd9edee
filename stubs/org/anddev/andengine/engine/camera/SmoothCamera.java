// Stand-in for AndEngine's SmoothCamera: speed-limited centre.
package org.anddev.andengine.engine.camera;

public class SmoothCamera extends BoundCamera {
	private float mMaxVelocityX, mMaxVelocityY, mTargetCenterX, mTargetCenterY;

	/**
	 * pMaxZoomFactorChange is ignored here; AndEngine's SmoothCamera uses it to limit how fast the
	 * zoom factor changes.
	 */
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY,
						float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX; mMaxVelocityY = pMaxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	public void setMaxVelocityX(float pMaxVelocityX) { mMaxVelocityX = pMaxVelocityX; }
	public void setMaxVelocityY(float pMaxVelocityY) { mMaxVelocityY = pMaxVelocityY; }

	@Override
	public void setCenter(float pCenterX, float pCenterY) { mTargetCenterX = pCenterX; mTargetCenterY = pCenterY; }

	@Override
	public void onUpdate(float pSeconds) {
		super.onUpdate(pSeconds);
		float stepX = mMaxVelocityX * pSeconds, stepY = mMaxVelocityY * pSeconds;
		float dX = Math.max(-stepX, Math.min(stepX, mTargetCenterX - getCenterX()));
		float dY = Math.max(-stepY, Math.min(stepY, mTargetCenterY - getCenterY()));
		super.setCenter(getCenterX() + dX, getCenterY() + dY);
	}
}
