/*
 * Abstract base for the game's scenes. As a scene touch listener it forwards each touch to
 * handleTouchEvent and turns a cancelled gesture into setActionUpOperation, while subclasses
 * supply the pause menu, sound, sensor and dialog callbacks. The activity calls it only while its
 * status is GAME, and the dialogs call the button callbacks after they have closed.
 */
package com.nordelio.games.common.scene;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;

/**
 * A scene of the game: takes the scene's touches and the activity's accelerometer data, and answers
 * the pause menu and the dialogs.
 */
public abstract class F2FScene extends Scene implements Scene.IOnSceneTouchListener {
    protected F2FGameActivity mContext;
    protected boolean isTimeLimitedPlaying = false;
    /**
     * One list reused for every touch: it holds just the current event, so handlers must not keep
     * it past the call.
     */
    private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();

    public F2FScene(int pLayerCount, F2FGameActivity pContext) {
        super(pLayerCount);
        mContext = pContext;
    }

    /**
     * The activity listens to the sensor and hands each reading to handleAccelerometerChangedEvent of
     * the scene that plays.
     */
    public void enableAccelerometerSensor() {
        mContext.enableAccelerometerSensor(mContext);
    }

    /**
     * Called first by the subclasses' handleAccelerometerChangedEvent; a scene of its own takes no tilt.
     */
    public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
    }

    /**
     * A cancelled gesture counts as lifting the finger.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
            setActionUpOperation();
        } else {
            mTouchEvents.clear();
            mTouchEvents.add(pSceneTouchEvent);
            handleTouchEvent(mTouchEvents);
        }
        // All touches are reported as handled.
        return true;
    }

    public abstract void loadScene();

    /**
     * The activity's menu and back keys call these two, depending on whether the pause menu is the
     * current child scene.
     */
    public abstract void showContextMenu();

    public abstract void clearContextMenu();

    public abstract ContextMenuScene getmContextMenuScene();

    public abstract void backToUpMenu();

    public abstract void rePlayGame();

    public abstract void showHelpDialog();

    /**
     * The activity passes false when it pauses and true when it resumes.
     */
    public abstract void operSound(boolean pGameResumed);

    public abstract void setActionUpOperation();

    public abstract void handleAccelerometerChangedEvent(AccelerometerData pAccelerometerData);

    public abstract void handleTouchEvent(ArrayList<TouchEvent> pTouchEvents);

    /**
     * Called by the TextDialog, ImageDialog and GameOverDialog buttons after the dialog has been
     * closed.
     */
    public abstract void onTextDialogOKBtn();

    public abstract void onTextDialogCancelBtn();

    public abstract void onImageDialogCancelBtn();

    public abstract void onMenuBtn();

    public abstract void onReplayBtn();

    public abstract void onNextLevelBtn();
}
