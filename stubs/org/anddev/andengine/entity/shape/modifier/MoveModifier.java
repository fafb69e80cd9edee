// Stand-in for AndEngine's MoveModifier.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class MoveModifier extends ShapeModifier {
	private final float mFromX, mToX, mFromY, mToY;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		super(pDuration, null);
		mFromX = pFromX; mToX = pToX; mFromY = pFromY; mToY = pToY;
	}

	@Override
	protected void onSetValue(IShape pShape, float pPercent, float pSeconds) {
		pShape.setPosition(mFromX + (mToX - mFromX) * pPercent, mFromY + (mToY - mFromY) * pPercent);
	}
}
