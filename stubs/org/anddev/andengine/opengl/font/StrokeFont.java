// Stand-in for AndEngine's StrokeFont: a Font with an outline stroke.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Ignores pStrokeColor, which AndEngine uses for the outline.
 */
public class StrokeFont extends Font {
	public StrokeFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor,
			float pStrokeWidth, int pStrokeColor, boolean pStrokeOnly) {
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
		mPaint.setStyle(pStrokeOnly ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
		mPaint.setStrokeWidth(pStrokeWidth);
	}
}
