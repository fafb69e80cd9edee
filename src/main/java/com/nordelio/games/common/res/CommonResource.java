/*
 * Loads the dialog and menu pictures into one 1024x512 bilinear texture and hands out their
 * regions by key. loadTextures places every TEXTURE entry at its own position, records each region
 * under its ordinal, then loads the texture; getTextureRegionByKey is to be called after it, with
 * one of those ordinals.
 */
package com.nordelio.games.common.res;

import android.content.Context;

import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

/**
 * The pictures of the game's dialogs and menus, packed in one texture.
 */
public class CommonResource {
    private Engine mEngine;
    private Context mContext;
    private HashMap<Integer, TextureRegion> mTextureRegions = new HashMap<Integer, TextureRegion>();

    public CommonResource(Engine pEngine, Context pContext) {
        mEngine = pEngine;
        mContext = pContext;
    }

    public void loadTextures() {
        Texture texture = new Texture(1024, 512, TextureOptions.BILINEAR);
        for (TEXTURE region : TEXTURE.values()) {
            mTextureRegions.put(region.mKey,
                    TextureRegionFactory.createFromAsset(texture, mContext, region.mValue, region.mX, region.mY));
        }
        mEngine.getTextureManager().loadTexture(texture);
    }

    public TextureRegion getTextureRegionByKey(int pKey) {
        // Each call returns a clone rather than the stored region.
        return mTextureRegions.get(pKey).clone();
    }

    /**
     * Buttons are 128x48, in a column at the texture's left; the help picture is 512x384.
     */
    public static enum TEXTURE {
        BUTTON_CLOSE("buttons/close.png", 0, 0),
        BUTTON_RESUME("buttons/resume.png", 0, 64),
        BUTTON_REPLAY("buttons/replay.png", 0, 128),
        BUTTON_BACK("buttons/back.png", 0, 192),
        BUTTON_MENU("buttons/menu.png", 0, 256),
        BUTTON_NEXT("buttons/next.png", 0, 320),
        /**
         * The button column ends at y 320 + 48 = 368 and the help picture fills x 256 to 768 and y
         * 0 to 384, so all of it fits the 1024x512 texture without overlap.
         */
        HELP("help/help.png", 256, 0);

        public final int mKey;
        public final String mValue;
        private final int mX;
        private final int mY;

        private TEXTURE(String pValue, int pX, int pY) {
            // The key is the ordinal, so BUTTON_CLOSE is 0 and HELP is 6; reordering the entries
            // changes every key.
            mKey = ordinal();
            mValue = "CommonResource/" + pValue;
            mX = pX;
            mY = pY;
        }
    }
}
