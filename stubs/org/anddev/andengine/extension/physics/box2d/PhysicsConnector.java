// Stand-in for AndEngine's Box2D extension: copies a body's position and angle onto a shape.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.constants.PhysicsConstants;

public class PhysicsConnector implements IUpdateHandler {
	protected final IShape mShape;
	protected final Body mBody;
	protected final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(IShape pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation,
			boolean pUpdateLinearVelocity, boolean pUpdateAngularVelocity) {
		// The two velocity flags are ignored in this stub, unlike AndEngine, which copies the
		// body's linear and angular velocity onto the shape when they are set.
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	public IShape getShape() { return mShape; }

	public Body getBody() { return mBody; }

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mUpdatePosition) {
			Vector2 position = mBody.getPosition();
			float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			mShape.setPosition(position.x * ratio - mShape.getWidth() / 2, position.y * ratio - mShape.getHeight() / 2);
		}
		if (mUpdateRotation) {
			mShape.setRotation(MathUtils.radToDeg(mBody.getAngle()));
		}
	}

	@Override
	public void reset() {
	}
}
