// Stand-in for AndEngine's CameraScene: touches in camera coordinates.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
	private Camera mCamera;
	public CameraScene(int pLayerCount, Camera pCamera) { super(pLayerCount); mCamera = pCamera; }
	public Camera getCamera() { return mCamera; }
	public void setCamera(Camera pCamera) { mCamera = pCamera; }

	@Override
	protected TouchEvent toSceneEvent(TouchEvent pEvent) {
		// With no camera, events pass unchanged; AndEngine's CameraScene ignores them.
		if (mCamera == null) { return pEvent; }
		return new TouchEvent(pEvent.getX() - mCamera.getMinX(), pEvent.getY() - mCamera.getMinY(), pEvent.getAction(),
				pEvent.getPointerID(), pEvent.getMotionEvent());
	}
}
