/*
 * Builds the camera HUD with a score text and a distance text, updates the score, and detaches the
 * HUD again. The constructor only stores the activity, font and offset; createHud must run before
 * setScore, since the texts exist only after it.
 */
package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;

/**
 * The game's HUD on the camera: the score on the left, the distance on the right.
 */
public class HudMenu {
    public HUD mHud;
    public ChangeableText scoreText;
    public ChangeableText remainTimeText;
    public boolean mEnableLife = true;
    private F2FGameActivity mContext;
    private BaseFont mFont;
    private float mX;
    private float mY;

    public HudMenu(F2FGameActivity pContext, BaseFont pFont, Scene pScene, float pX, float pY) {
        mContext = pContext;
        mFont = pFont;
        mX = pX;
        mY = pY;
    }

    public void createHud() {
        mHud = new HUD();
        // Both texts hold at most 10 characters; the distance sits 150 pixels in from the camera's
        // right edge, so at 800 wide it starts at x 650 plus the offset.
        scoreText = new ChangeableText(mX + 10, mY + 10, mFont, "0", 10);
        remainTimeText = new ChangeableText(mX + CommonConst.CAMERA_WIDTH - 150, mY + 10, mFont, "0m", 10);
        mHud.getTopLayer().addEntity(scoreText);
        mHud.getTopLayer().addEntity(remainTimeText);
        mContext.getEngine().getCamera().setHUD(mHud);
    }

    public void setScore(int pScore) {
        scoreText.setText(String.valueOf(pScore));
    }

    public void destroy() {
        mContext.getEngine().getCamera().setHUD(null);
        mHud = null;
    }
}
