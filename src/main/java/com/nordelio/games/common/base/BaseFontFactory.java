/*
 * Builds plain and outlined scaled fonts from typeface files in the app's assets. Both methods
 * load the typeface from the static base path joined with the given path, then pass every other
 * argument through to BaseFont or BaseStrokeFont.
 */
package com.nordelio.games.common.base;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Scaled fonts from font files under the asset base path.
 */
public class BaseFontFactory {
    /**
     * Shared by all calls, so set it before creating fonts; it is joined directly, e.g. "font/"
     * and "title.ttf" give "font/title.ttf", so it needs its trailing slash.
     */
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    private static Typeface getTypeface(Context pContext, String pAssetPath) {
        return Typeface.createFromAsset(pContext.getAssets(), sAssetBasePath + pAssetPath);
    }

    public static BaseFont createFromAsset(Texture pTexture, Context pContext, String pAssetPath, float pSize,
                                           boolean pAntiAlias, int pColor, float pScale) {
        return new BaseFont(pTexture, getTypeface(pContext, pAssetPath), pSize, pAntiAlias, pColor, pScale);
    }

    public static BaseStrokeFont createStrokeFromAsset(Texture pTexture, Context pContext, String pAssetPath,
                                                       float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth,
                                                       int pStrokeColor, boolean pStrokeOnly, float pScale) {
        return new BaseStrokeFont(pTexture, getTypeface(pContext, pAssetPath), pSize, pAntiAlias, pColor,
                pStrokeWidth, pStrokeColor, pStrokeOnly, pScale);
    }
}
