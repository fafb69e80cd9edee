// Stand-in for AndEngine's AlphaModifier.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class AlphaModifier extends ShapeModifier {
	private final float mFrom, mTo;

	public AlphaModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, null);
		mFrom = pFrom; mTo = pTo;
	}

	@Override
	protected void onSetValue(IShape pShape, float pPercent, float pSeconds) {
		pShape.setAlpha(mFrom + (mTo - mFrom) * pPercent);
	}
}
