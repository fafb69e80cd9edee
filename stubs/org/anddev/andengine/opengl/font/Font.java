// Stand-in for AndEngine's Font: measures text with android.graphics.Paint.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	protected final Paint mPaint = new Paint();

	public Font(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	public int getStringWidth(String pText) { return (int) Math.ceil(mPaint.measureText(pText)); }

	public int getLineHeight() {
		Paint.FontMetrics metrics = mPaint.getFontMetrics();
		float height = metrics.descent - metrics.ascent; // Robolectric's legacy Paint has no metrics: use the size
		return (int) Math.ceil(height > 0 ? height : mPaint.getTextSize());
	}
}
