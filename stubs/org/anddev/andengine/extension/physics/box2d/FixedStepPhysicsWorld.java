// Stand-in for AndEngine's Box2D extension: a physics world stepped in fixed time steps.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private static final int MAXIMUM_STEPS_PER_UPDATE = 3;
	private final float mStepLength;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mStepLength = 1f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Discards time past three steps; AndEngine keeps it and by default runs every owed step.
		mSecondsElapsedAccumulator = Math.min(mSecondsElapsedAccumulator + pSecondsElapsed, MAXIMUM_STEPS_PER_UPDATE * mStepLength);
		while (mSecondsElapsedAccumulator >= mStepLength) {
			step(mStepLength);
			mSecondsElapsedAccumulator -= mStepLength;
		}
		updateConnectors(pSecondsElapsed);
	}

	@Override
	public void reset() {
		mSecondsElapsedAccumulator = 0;
	}
}
