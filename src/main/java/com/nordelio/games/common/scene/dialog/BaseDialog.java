/*
 * The common frame of every dialog: a CameraScene with a dark translucent panel in the bottom
 * layer, text lines stacked downward in the top layer, and touchable buttons. Each button's
 * release runs close, which clears the child of the engine's current scene, before its action gets
 * that scene, so a dialog is expected to be shown as the child of the F2FScene the engine is
 * showing.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A dialog on the camera over the game scene: a panel, centred lines of text in the top layer, and
 * buttons that close the dialog before they answer the game scene.
 */
public class BaseDialog extends CameraScene {
    /**
     * Fixed when the class loads: 800 - 240 = 560, so the panel spans x 120 to 680, centred on the
     * 800-wide camera.
     */
    private static final float PANEL_WIDTH = CommonConst.CAMERA_WIDTH - 240;
    protected F2FGameActivity mContext;
    /**
     * Top of the next line; the first starts 30 pixels below the panel's top at y 60.
     */
    private float mLineY = 90;

    /**
     * What a button does to the game scene once the dialog has closed.
     */
    public interface IButtonAction {
        void onClick(F2FScene pScene);
    }

    public BaseDialog(int pLayerCount, Camera pCamera, F2FGameActivity pContext) {
        super(pLayerCount, pCamera);
        mContext = pContext;
        Rectangle panel = new Rectangle(120, 60, PANEL_WIDTH, CommonConst.CAMERA_HEIGHT - 120);
        panel.setColor(0.1f, 0.1f, 0.25f);
        panel.setAlpha(0.85f);
        getBottomLayer().addEntity(panel);
    }

    /**
     * Adds a centred line below the last one, wrapped at words to fit the panel.
     */
    protected void addLine(String pText, Font pFont) {
        String line = "";
        for (String word : pText.split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            // A word that would push the line past 520 pixels sends the line so far out through a
            // recursive call, which fits and so prints it whole, and starts a new line with that
            // word; a single word wider than that is never split.
            if (!line.isEmpty() && pFont.getStringWidth(longer) > PANEL_WIDTH - 40) {
                addLine(line, pFont);
                longer = word;
            }
            line = longer;
        }
        // Centred on the camera, which is also the panel's centre.
        getTopLayer().addEntity(new Text((CommonConst.CAMERA_WIDTH - pFont.getStringWidth(line)) / 2, mLineY, pFont, line));
        mLineY += pFont.getLineHeight() + 10;
    }

    protected TextureRegion getRegion(CommonResource.TEXTURE pTexture) {
        return mContext.commonResource.getTextureRegionByKey(pTexture.mKey);
    }

    /**
     * Closes the dialog: the game scene runs again (a modal dialog holds its updates).
     */
    protected F2FScene close() {
        F2FScene scene = (F2FScene) mContext.getEngine().getScene();
        scene.clearChildScene();
        return scene;
    }

    protected void addButton(TextureRegion pRegion, float pX, float pY, final IButtonAction pAction) {
        Sprite button = new Sprite(pX, pY, pRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only the release triggers the action, but every touch on the button is consumed.
                if (pTouchEvent.isActionUp()) {
                    pAction.onClick(close());
                }
                return true;
            }
        };
        getTopLayer().addEntity(button);
        registerTouchArea(button);
    }

    /**
     * Button pIndex of a centred row of pCount buttons near the panel's bottom.
     */
    protected void addRowButton(TextureRegion pRegion, int pIndex, int pCount, IButtonAction pAction) {
        // Buttons sit in 160-pixel slots centred on x 400 at y 340: with three 128-wide buttons,
        // slot 0 gives 400 - 240 + 16 = 176, then 336 and 496; with two, 256 and 416.
        addButton(pRegion, CommonConst.CAMERA_WIDTH / 2 + (pIndex - pCount / 2f) * 160 + (160 - pRegion.getWidth()) / 2,
                CommonConst.CAMERA_HEIGHT - 140, pAction);
    }
}
