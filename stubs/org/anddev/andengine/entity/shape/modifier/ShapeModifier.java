// Stand-in for AndEngine's ShapeModifier.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public abstract class ShapeModifier implements IShapeModifier {
	private final float mDuration;
	private final IShapeModifierListener mListener;
	private float mElapsed;
	private boolean mFinished;

	protected ShapeModifier(float pDuration, IShapeModifierListener pListener) {
		mDuration = pDuration; mListener = pListener;
	}

	public float getDuration() { return mDuration; }
	public boolean isFinished() { return mFinished; }

	public void onUpdate(float pSeconds, IShape pShape) {
		if (mFinished) { return; }
		mElapsed = Math.min(mDuration, mElapsed + pSeconds);
		onSetValue(pShape, mDuration > 0 ? mElapsed / mDuration : 1, pSeconds);
		if (mElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) { mListener.onModifierFinished(this, pShape); }
		}
	}

	public void reset() { mElapsed = 0; mFinished = false; }
	protected abstract void onSetValue(IShape pShape, float pPercent, float pSeconds);
}
