// Stand-in for AndEngine's ParallelShapeModifier.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ParallelShapeModifier extends ShapeModifier {
	private final IShapeModifier[] mModifiers;


	public ParallelShapeModifier(IShapeModifierListener pListener, IShapeModifier... pModifiers) {
		super(longest(pModifiers), pListener);
		mModifiers = pModifiers;
	}

	private static float longest(IShapeModifier[] pModifiers) {
		float duration = 0;
		for (IShapeModifier modifier : pModifiers) { duration = Math.max(duration, modifier.getDuration()); }
		return duration;
	}

	@Override
	protected void onSetValue(IShape pShape, float pPercent, float pSeconds) {
		for (IShapeModifier modifier : mModifiers) { modifier.onUpdate(pSeconds, pShape); }
	}

	@Override
	public void reset() {
		super.reset();
		for (IShapeModifier modifier : mModifiers) { modifier.reset(); }
	}
}
