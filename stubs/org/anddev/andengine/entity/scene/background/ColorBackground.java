// Stand-in for AndEngine's ColorBackground.
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	private float mRed, mGreen, mBlue;
	public ColorBackground(float pRed, float pGreen, float pBlue) { setColor(pRed, pGreen, pBlue); }
	public void setColor(float pRed, float pGreen, float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
	public void onUpdate(float pSeconds) { }
}
