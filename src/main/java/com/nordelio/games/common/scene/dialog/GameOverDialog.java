/*
 * Fills a two-layer dialog with the level result, top to bottom: a passed or failed title in the
 * dialog stroke font, then level name, score, best score and stars in the dialog body font, each
 * formatted from a string resource. A row of Menu and Replay buttons, plus Next when pIsThreeBtn,
 * calls the matching game-scene method after the dialog closes.
 */
package com.nordelio.games.common.scene.dialog;

import android.content.res.Resources;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.font.Font;

/**
 * The end of a level: passed or failed, the level, score, best score and stars; Menu, Replay, and
 * Next when the next level may follow. The flags for all levels passed and the lite version are
 * not shown by this program (GameScene passes false).
 */
public class GameOverDialog extends BaseDialog {
    public GameOverDialog(Camera pCamera, F2FGameActivity pContext, boolean pIsThreeBtn, boolean pIsPass,
                          String pLevelName, int pMaxScore, int pScore, boolean pIsPassAll, int pStars,
                          int pBestStars, boolean pIsLite) {
        super(2, pCamera, pContext);
        Resources res = pContext.getResources();
        Font font = pContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_CONTEXT.mKey);
        addLine(res.getString(pIsPass ? R.string.game_over_pass : R.string.game_over_fail),
                pContext.mResource.getStrokeFontByKey(Resource.STROKEFONT.DIALOG_TITLE.mKey));
        addLine(res.getString(R.string.game_over_level, pLevelName), font);
        addLine(res.getString(R.string.game_over_score, pScore), font);
        // pMaxScore is shown as the best score, and the stars line carries both this run's count
        // and the best count.
        addLine(res.getString(R.string.game_over_best, pMaxScore), font);
        addLine(res.getString(R.string.game_over_stars, pStars, pBestStars), font);
        // The count centres the row: two 128-wide buttons sit at x 256 and 416, three at 176, 336
        // and 496.
        int count = pIsThreeBtn ? 3 : 2;
        addRowButton(getRegion(CommonResource.TEXTURE.BUTTON_MENU), 0, count, new IButtonAction() {
            @Override
            public void onClick(F2FScene pScene) {
                pScene.onMenuBtn();
            }
        });
        addRowButton(getRegion(CommonResource.TEXTURE.BUTTON_REPLAY), 1, count, new IButtonAction() {
            @Override
            public void onClick(F2FScene pScene) {
                pScene.onReplayBtn();
            }
        });
        if (pIsThreeBtn) {
            addRowButton(getRegion(CommonResource.TEXTURE.BUTTON_NEXT), 2, count, new IButtonAction() {
                @Override
                public void onClick(F2FScene pScene) {
                    pScene.onNextLevelBtn();
                }
            });
        }
    }
}
