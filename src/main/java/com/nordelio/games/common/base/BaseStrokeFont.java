/*
 * An outlined engine font whose size and stroke width are both multiplied by pScale, e.g. size 24
 * with stroke 2 at scale 2 becomes 48 with stroke 4.
 */
package com.nordelio.games.common.base;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * An outlined font whose size and stroke are scaled to the screen.
 */
public class BaseStrokeFont extends StrokeFont {
    public BaseStrokeFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor,
                          float pStrokeWidth, int pStrokeColor, boolean pStrokeOnly, float pScale) {
        super(pTexture, pTypeface, pSize * pScale, pAntiAlias, pColor, pStrokeWidth * pScale, pStrokeColor, pStrokeOnly);
    }
}
