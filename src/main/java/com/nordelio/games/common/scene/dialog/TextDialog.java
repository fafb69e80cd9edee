package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.activity.F2FGameActivity;

import org.anddev.andengine.engine.camera.Camera;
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
        int count = (pButton1 == null ? 0 : 1) + (pButton2 == null ? 0 : 1);
        if (pButton1 != null) {
            addRowButton(pButton1, 0, count, scene -> scene.onTextDialogOKBtn());
        }
        if (pButton2 != null) {
            addRowButton(pButton2, count - 1, count, scene -> scene.onTextDialogCancelBtn());
        }
        if (count == 0) {
            setOnSceneTouchListener((pScene, pTouchEvent) -> {
                if (pTouchEvent.isActionUp()) {
                    close().onTextDialogOKBtn();
                }
                return true;
            });
        }
    }
}
