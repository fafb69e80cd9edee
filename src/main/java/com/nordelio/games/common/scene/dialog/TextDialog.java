/*
 * Stacks a title and body lines in a dialog, each body line in the font at the same index of
 * pLineFonts, which must be at least as long as pLines. Up to two buttons call the OK or cancel
 * callback of the game scene after the dialog closes.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A title and lines of text. Button 1 is OK, button 2 cancel; with no button a tap closes it as OK.
 */
public class TextDialog extends BaseDialog {
    public TextDialog(int pLayerCount, Camera pCamera, String pTitle, String[] pLines, Font pTitleFont,
                      Font[] pLineFonts, TextureRegion pButton1, TextureRegion pButton2, F2FGameActivity pContext) {
        super(pLayerCount, pCamera, pContext);
        addLine(pTitle, pTitleFont);
        for (int i = 0; i < pLines.length; i++) {
            addLine(pLines[i], pLineFonts[i]);
        }
        // With one button, either one takes slot 0 of 1 and is centred at x 400; with two, OK
        // takes slot 0 and cancel slot 1.
        int count = (pButton1 == null ? 0 : 1) + (pButton2 == null ? 0 : 1);
        if (pButton1 != null) {
            addRowButton(pButton1, 0, count, new IButtonAction() {
                @Override
                public void onClick(F2FScene pScene) {
                    pScene.onTextDialogOKBtn();
                }
            });
        }
        if (pButton2 != null) {
            addRowButton(pButton2, count - 1, count, new IButtonAction() {
                @Override
                public void onClick(F2FScene pScene) {
                    pScene.onTextDialogCancelBtn();
                }
            });
        }
        if (count == 0) {
            // With no buttons the whole dialog listens: any release closes it and reports OK.
            setOnSceneTouchListener(new IOnSceneTouchListener() {
                @Override
                public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
                    if (pSceneTouchEvent.isActionUp()) {
                        close().onTextDialogOKBtn();
                    }
                    return true;
                }
            });
        }
    }
}
