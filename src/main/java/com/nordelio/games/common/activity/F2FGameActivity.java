/*
 * Runs the whole game in one AndEngine activity. onCreate prepares the shared table loader, the
 * help flag and the saved progress; then the engine gets a camera of the configured size, the game
 * and dialog resources load, and a GameScene becomes the scene. While the status is GAME,
 * accelerometer readings, menu and back keys, and pause and resume are forwarded to that scene;
 * any other status drops them.
 */
package com.nordelio.games.common.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GameInfo;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.store.io.TableLoad;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The game's start: one activity holding the engine and the game scene of the current level.
 */
public class F2FGameActivity extends BaseGameActivity implements IAccelerometerListener {
    private static final String HELP_SHOW = "help_show";
    /**
     * Static so other classes reach it through getTableLoad; each onCreate replaces it.
     */
    private static TableLoad mTableLoad;
    public Resource mResource;
    public CommonResource commonResource;
    private GameInfo mGameInfo;
    private Status mStatus = Status.GAME;

    public static enum Status {
        GAME, SUBLEVEL_OPTION
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        // These run before super.onCreate so they are ready before the base class drives the
        // engine and its load callbacks.
        mTableLoad = new TableLoad(this);
        CommonConst.GAME_HELP_SHOW = getPreferences(MODE_PRIVATE).getBoolean(HELP_SHOW, true);
        mGameInfo = new GameInfo(this);
        super.onCreate(pSavedInstanceState);
    }

    @Override
    public Engine onLoadEngine() {
        // The last three camera arguments are its maximum X and Y speed and zoom change.
        return new Engine(new SmoothCamera(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT,
                CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, 1));
    }

    @Override
    public void onLoadResources() {
        // Both resource sets must exist before onLoadScene builds the scene: the dialogs read
        // fonts from mResource and pictures from commonResource.
        mResource = new Resource(mEngine, this);
        mResource.loadCommonResource();
        mResource.loadGameResource();
        commonResource = new CommonResource(mEngine, this);
        commonResource.loadTextures();
    }

    @Override
    public Scene onLoadScene() {
        return new GameScene(this);
    }

    @Override
    public void onLoadComplete() {
    }

    public static TableLoad getTableLoad() {
        return mTableLoad;
    }

    public GameInfo getMGameInfo() {
        return mGameInfo;
    }

    /**
     * Saves the help flag, so the help picture shows on the first play only, also across restarts.
     */
    public void setGameInfo() {
        getPreferences(MODE_PRIVATE).edit().putBoolean(HELP_SHOW, CommonConst.GAME_HELP_SHOW).commit();
    }

    public void setStatus(Status pStatus) {
        mStatus = pStatus;
    }

    /**
     * Starts the game info's current level afresh: replay and next level both come here.
     */
    public void startNextLevel() {
        // Setting GAME first lets input and sound reach the new scene as soon as it is set.
        mStatus = Status.GAME;
        mEngine.setScene(new GameScene(this));
    }

    /**
     * Drops the game scene. There is no level-choice screen in this program, so going back up leaves it.
     */
    public void resetGameScene() {
        mEngine.setScene(new Scene(1));
        finish();
    }

    /**
     * The game scene while one is playing, else null.
     */
    private F2FScene getGameScene() {
        // Any other status gives null, so callers drop the event; while GAME the engine's scene is
        // taken to be an F2FScene.
        return mStatus == Status.GAME ? (F2FScene) mEngine.getScene() : null;
    }

    @Override
    public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
        F2FScene scene = getGameScene();
        if (scene != null) {
            scene.handleAccelerometerChangedEvent(pAccelerometerData);
        }
    }

    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        F2FScene scene = getGameScene();
        // Returning true consumes both keys while a game plays: with no dialog open the pause menu
        // opens, with the pause menu open it closes, and with another dialog open nothing happens.
        if (scene != null && (pKeyCode == KeyEvent.KEYCODE_MENU || pKeyCode == KeyEvent.KEYCODE_BACK)) {
            if (!scene.hasChildScene()) {
                scene.showContextMenu();
            } else if (scene.getChildScene() == scene.getmContextMenuScene()) {
                scene.clearContextMenu();
            }
            return true;
        }
        // Outside play the keys fall through to the base class's handling.
        return super.onKeyDown(pKeyCode, pEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        F2FScene scene = getGameScene();
        if (scene != null) {
            // The scene's sound follows the activity: off here, on again in onResume.
            scene.operSound(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        F2FScene scene = getGameScene();
        if (scene != null) {
            scene.operSound(true);
        }
    }
}
