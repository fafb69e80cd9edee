/*
 * Extends a plain colour background with a list of shapes moved by a shared parallax value.
 * setParallaxValue places each shape at the value times its own factors and wraps any repeating
 * axis into one scaled shape size. Each shape stays where it was put until the next call, and
 * onUpdate also advances the shapes flagged for it.
 */
package com.nordelio.games.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;

/** A scene background whose shapes scroll by their factor times the parallax value. */
public class ParallaxBackground2d extends ColorBackground {
	private final ArrayList<ParallaxBackground2dEntity> mEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void addParallaxEntity(ParallaxBackground2dEntity pEntity) {
		mEntities.add(pEntity);
	}

	public void setParallaxValue(float pX, float pY) {
		for (ParallaxBackground2dEntity entity : mEntities) {
			entity.scroll(pX, pY);
		}
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		for (ParallaxBackground2dEntity entity : mEntities) {
			if (entity.mUpdateShape) {
				entity.mShape.onUpdate(pSecondsElapsed);
			}
		}
	}

	public static class ParallaxBackground2dEntity {
		final float mFactorX;
		final float mFactorY;
		final Shape mShape;
		final boolean mRepeatX;
		final boolean mRepeatY;
		final boolean mUpdateShape;

		/** pUpdateShape: the background's update also runs the shape's (its modifiers). */
		public ParallaxBackground2dEntity(float pFactorX, float pFactorY, Shape pShape, boolean pRepeatX,
				boolean pRepeatY, boolean pUpdateShape) {
			mFactorX = pFactorX;
			mFactorY = pFactorY;
			mShape = pShape;
			mRepeatX = pRepeatX;
			mRepeatY = pRepeatY;
			mUpdateShape = pUpdateShape;
		}

		void scroll(float pX, float pY) {
			mShape.setPosition(offset(pX * mFactorX, mShape.getWidthScaled(), mRepeatX),
					offset(pY * mFactorY, mShape.getHeightScaled(), mRepeatY));
		}

		// A repeated shape is drawn from its offset in (-size, 0] onward, so the copies cover the view.
		private static float offset(float pValue, float pSize, boolean pRepeat) {
			if (!pRepeat) {
				return pValue;
			}
			// Java's float % keeps the sign of pValue, so rest is in (-size, size), and shifting a
			// positive rest down gives (-size, 0]. With size 100, a value of 250 gives -50, -250
			// gives -50 and 200 gives 0.
			final float rest = pValue % pSize;
			return rest > 0 ? rest - pSize : rest;
		}
	}
}
