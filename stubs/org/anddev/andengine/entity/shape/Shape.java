// Stand-in for AndEngine's Shape: geometry, visibility, modifiers; nothing is drawn.
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public class Shape implements IShape {
	protected float mX, mY, mWidth, mHeight, mRotation, mScaleX = 1, mScaleY = 1;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected float mScaleCenterX, mScaleCenterY;
	protected boolean mVisible = true, mUpdatePhysics = true;
	private final ArrayList<IShapeModifier> mShapeModifiers = new ArrayList<>();

	public Shape(float pX, float pY, float pWidth, float pHeight) {
		mX = pX; mY = pY; mWidth = pWidth; mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	protected void setWidth(float pWidth) { mWidth = pWidth; }
	protected void setHeight(float pHeight) { mHeight = pHeight; }
	public float getWidthScaled() { return mWidth * mScaleX; }
	public float getHeightScaled() { return mHeight * mScaleY; }
	public float getRotation() { return mRotation; }
	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }
	public float getAlpha() { return mAlpha; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public void setPosition(IShape pOtherShape) { setPosition(pOtherShape.getX(), pOtherShape.getY()); }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public void setScale(float pScale) { setScale(pScale, pScale); }
	public void setScale(float pScaleX, float pScaleY) { mScaleX = pScaleX; mScaleY = pScaleY; }
	public void setScaleCenter(float pX, float pY) { mScaleCenterX = pX; mScaleCenterY = pY; }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
	public void setColor(float pRed, float pGreen, float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
	public void setUpdatePhysics(boolean pUpdatePhysics) { mUpdatePhysics = pUpdatePhysics; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public void addShapeModifier(IShapeModifier pShapeModifier) { mShapeModifiers.add(pShapeModifier); }
	public void clearShapeModifiers() { mShapeModifiers.clear(); }

	public boolean contains(float pX, float pY) {
		// This stub tests only the unrotated box from mX, mY, scaled from its top-left corner,
		// unlike AndEngine, which tests against the shape's rotated and scaled outline.
		return pX >= mX && pX <= mX + getWidthScaled() && pY >= mY && pY <= mY + getHeightScaled();
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	public void onUpdate(float pSeconds) {
		for (IShapeModifier modifier : new ArrayList<>(mShapeModifiers)) {
			if (mShapeModifiers.contains(modifier)) {
				modifier.onUpdate(pSeconds, this);
				if (modifier.isFinished()) { mShapeModifiers.remove(modifier); }
			}
		}
	}
}
