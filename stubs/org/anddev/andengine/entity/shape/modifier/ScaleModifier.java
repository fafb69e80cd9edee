// Stand-in for AndEngine's ScaleModifier.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ScaleModifier extends ShapeModifier {
	private final float mFrom, mTo;

	public ScaleModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, null);
		mFrom = pFrom; mTo = pTo;
	}

	@Override
	protected void onSetValue(IShape pShape, float pPercent, float pSeconds) {
		pShape.setScale(mFrom + (mTo - mFrom) * pPercent);
	}
}
