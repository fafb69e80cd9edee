/*
 * The pause menu shown over the game: a title line and a row of Resume, Replay and Back buttons,
 * built once in the constructor on a two-layer dialog. Each button first closes the menu through
 * the base dialog, then calls the matching game-scene method; clearContextMenu lets the game scene
 * close it itself and set the activity's status.
 */
package com.nordelio.games.common.scene;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.dialog.BaseDialog;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;

/**
 * The pause menu: resume, replay, back up.
 */
public class ContextMenuScene extends BaseDialog {
    public ContextMenuScene(Camera pCamera, F2FGameActivity pContext) {
        super(2, pCamera, pContext);
        loadScene(true);
    }

    /**
     * Builds the menu when pCreate; each showing fades it in.
     */
    public void loadScene(boolean pCreate) {
        // Only creation adds entities; calling with false replays the fade on what already exists
        // without adding buttons twice.
        if (pCreate) {
            addLine(mContext.getString(R.string.game_paused),
                    mContext.mResource.getStrokeFontByKey(Resource.STROKEFONT.DIALOG_TITLE.mKey));
            addRowButton(getRegion(CommonResource.TEXTURE.BUTTON_RESUME), 0, 3, new IButtonAction() {
                @Override
                public void onClick(F2FScene pScene) {
                    pScene.clearContextMenu();
                }
            });
            addRowButton(getRegion(CommonResource.TEXTURE.BUTTON_REPLAY), 1, 3, new IButtonAction() {
                @Override
                public void onClick(F2FScene pScene) {
                    pScene.rePlayGame();
                }
            });
            addRowButton(getRegion(CommonResource.TEXTURE.BUTTON_BACK), 2, 3, new IButtonAction() {
                @Override
                public void onClick(F2FScene pScene) {
                    pScene.backToUpMenu();
                }
            });
        }
        Layer layer = getTopLayer();
        // Every entity added here is a Text or Sprite, both shapes, so the cast holds; each fades
        // from transparent to opaque over 0.3 seconds.
        for (int i = 0; i < layer.getEntityCount(); i++) {
            ((IShape) layer.getEntity(i)).addShapeModifier(new AlphaModifier(0.3f, 0, 1));
        }
    }

    /**
     * Closes the menu, sets the activity's status and shows the HUD again.
     */
    public void clearContextMenu(F2FGameActivity.Status pStatus) {
        mContext.setStatus(pStatus);
        close();
        // The HUD is made visible only if the camera has one, so this works when no HUD was
        // created.
        if (mContext.getEngine().getCamera().hasHUD()) {
            mContext.getEngine().getCamera().getHUD().setVisible(true);
        }
    }
}
