/*
 * An engine font built at pSize times pScale, so size 20 at scale 1.5 renders glyphs at 30.
 */
package com.nordelio.games.common.base;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * A font whose size is scaled to the screen.
 */
public class BaseFont extends Font {
    public BaseFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor, float pScale) {
        super(pTexture, pTypeface, pSize * pScale, pAntiAlias, pColor);
    }
}
