/*
 * Shows one picture centred on the camera over the dialog panel, scaled by pScale, with a close
 * button that calls onImageDialogCancelBtn after the dialog closes.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A picture (the help picture when none is given) drawn pScale times its size, with a close button
 * on its top right corner.
 */
public class ImageDialog extends BaseDialog {
    public ImageDialog(int pLayerCount, Camera pCamera, TextureRegion pPicture, int pScale, F2FGameActivity pContext) {
        super(pLayerCount, pCamera, pContext);
        TextureRegion picture = pPicture != null ? pPicture : getRegion(CommonResource.TEXTURE.HELP);
        float width = picture.getWidth() * pScale;
        float height = picture.getHeight() * pScale;
        // With the 512x384 help picture at scale 1 this gives x 144 and y 48; a picture larger
        // than the camera gets negative offsets and spills evenly off both sides.
        float x = (CommonConst.CAMERA_WIDTH - width) / 2;
        float y = (CommonConst.CAMERA_HEIGHT - height) / 2;
        getTopLayer().addEntity(new Sprite(x, y, width, height, picture));
        TextureRegion close = getRegion(CommonResource.TEXTURE.BUTTON_CLOSE);
        // The close button's top right matches the picture's, so with the help picture it sits at
        // x 528, y 48.
        addButton(close, x + width - close.getWidth(), y, new IButtonAction() {
            @Override
            public void onClick(F2FScene pScene) {
                pScene.onImageDialogCancelBtn();
            }
        });
    }
}
