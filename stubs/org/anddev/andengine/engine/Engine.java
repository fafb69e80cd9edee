// Stand-in for AndEngine's Engine: update step and touch routing, no rendering.
package org.anddev.andengine.engine;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final Camera mCamera;
	private Scene mScene;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();

	/**
	 * Takes only a Camera here; AndEngine's Engine is built from EngineOptions, which carry the
	 * camera.
	 */
	public Engine(Camera pCamera) { mCamera = pCamera; }
	public Camera getCamera() { return mCamera; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public Scene getScene() { return mScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	/**
	 * Runs only when called in this stub; AndEngine's Engine calls its update step from its own
	 * update thread.
	 */
	public void onUpdate(float pSeconds) {
		for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) { handler.onUpdate(pSeconds); }
		if (mScene != null) { mScene.onUpdate(pSeconds); }
		mCamera.onUpdate(pSeconds);
		if (mCamera.hasHUD()) { mCamera.getHUD().onUpdate(pSeconds); }
	}

	public boolean onTouch(MotionEvent pEvent, float pViewWidth, float pViewHeight) {
		int index = pEvent.getActionIndex(), action = pEvent.getActionMasked();
		action = action == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN
				: action == MotionEvent.ACTION_POINTER_UP ? TouchEvent.ACTION_UP : action;
		TouchEvent touchEvent = new TouchEvent(mCamera.getMinX() + pEvent.getX(index) * mCamera.getWidth() / pViewWidth,
				mCamera.getMinY() + pEvent.getY(index) * mCamera.getHeight() / pViewHeight, action,
				pEvent.getPointerId(index), pEvent);
		HUD hud = mCamera.getHUD();
		if (hud != null && hud.isVisible() && hud.onSceneTouchEvent(mCamera, touchEvent)) { return true; }
		return mScene != null && mScene.onSceneTouchEvent(mCamera, touchEvent);
	}
}
