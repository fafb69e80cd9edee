// Stand-in for AndEngine's Scene: layers, handlers, child scenes, touches.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene implements IEntity {
	private final Layer[] mLayers;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<Shape> mTouchAreas = new ArrayList<>();
	private Scene mChildScene;
	private boolean mChildModalUpdate, mChildModalTouch, mTouchAreaBindingEnabled, mVisible = true;
	private Shape mBoundTouchArea;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private ColorBackground mBackground;

	public Scene(int pLayerCount) {
		mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) { mLayers[i] = new Layer(); }
	}

	public Layer getLayer(int pIndex) { return mLayers[pIndex]; }
	public Layer getTopLayer() { return mLayers[mLayers.length - 1]; }
	public Layer getBottomLayer() { return mLayers[0]; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }

	/**
	 * pModalDraw is ignored, as this stub draws nothing; AndEngine's Scene uses it to skip drawing
	 * itself while this child scene is set.
	 */
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		mChildScene = pChildScene; mChildModalUpdate = pModalUpdate; mChildModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	public Scene getChildScene() { return mChildScene; }
	public boolean hasChildScene() { return mChildScene != null; }

	public void setBackground(ColorBackground pBackground) { mBackground = pBackground; }

	public void onUpdate(float pSeconds) {
		Scene child = mChildScene;
		if (child == null || !mChildModalUpdate) {
			for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
				if (mUpdateHandlers.contains(handler)) { handler.onUpdate(pSeconds); }
			}
			if (mBackground != null) { mBackground.onUpdate(pSeconds); }
			for (Layer layer : mLayers) { layer.onUpdate(pSeconds); }
		}
		if (child != null) { child.onUpdate(pSeconds); }
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setTouchAreaBindingEnabled(boolean pEnabled) { mTouchAreaBindingEnabled = pEnabled; }
	public void registerTouchArea(Shape pShape) { mTouchAreas.add(pShape); }

	public boolean onSceneTouchEvent(Camera pCamera, TouchEvent pEvent) {
		Scene child = mChildScene;
		boolean modal = mChildModalTouch;
		if (child != null && (child.onSceneTouchEvent(pCamera, pEvent) || modal)) { return true; }
		pEvent = toSceneEvent(pEvent);
		float x = pEvent.getX(), y = pEvent.getY();
		Shape bound = mBoundTouchArea;
		if (!pEvent.isActionMove()) { mBoundTouchArea = null; }
		if (bound != null && !pEvent.isActionDown() && mTouchAreas.contains(bound)) {
			return bound.onAreaTouched(pEvent, x - bound.getX(), y - bound.getY());
		}
		ArrayList<Shape> areas = new ArrayList<>(mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			Shape area = areas.get(i);
			if (area.isVisible() && area.contains(x, y) && area.onAreaTouched(pEvent, x - area.getX(), y - area.getY())) {
				if (mTouchAreaBindingEnabled && pEvent.isActionDown()) { mBoundTouchArea = area; }
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pEvent);
	}

	protected TouchEvent toSceneEvent(TouchEvent pEvent) { return pEvent; }

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
