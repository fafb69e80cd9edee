// Stand-in for AndEngine's Box2D extension: a real Box2D World stepped by the update loop.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;

import org.anddev.andengine.engine.handler.IUpdateHandler;

import java.util.ArrayList;

public class PhysicsWorld implements IUpdateHandler {
	static {
		Box2D.init();
	}

	protected final World mWorld;
	protected final int mVelocityIterations, mPositionIterations;
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();
	private final ArrayList<Object> mPendingDestruction = new ArrayList<>();

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		step(pSecondsElapsed);
		updateConnectors(pSecondsElapsed);
	}

	protected void step(float pSeconds) {
		mWorld.step(pSeconds, mVelocityIterations, mPositionIterations);
		for (Object pending : mPendingDestruction) {
			if (pending instanceof Body) {
				mWorld.destroyBody((Body) pending);
			} else {
				mWorld.destroyJoint((Joint) pending);
			}
		}
		mPendingDestruction.clear();
	}

	protected void updateConnectors(float pSecondsElapsed) {
		for (int i = 0; i < mPhysicsConnectorManager.size(); i++) {
			mPhysicsConnectorManager.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}

	public void setContactListener(ContactListener pContactListener) { mWorld.setContactListener(pContactListener); }

	public Body createBody(BodyDef pBodyDef) { return mWorld.createBody(pBodyDef); }

	public Joint createJoint(JointDef pJointDef) { return mWorld.createJoint(pJointDef); }

	/**
	 * Defers destruction while the world is locked mid-step, and step then destroys the body;
	 * AndEngine's PhysicsWorld calls World.destroyBody at once.
	 */
	public void destroyBody(Body pBody) {
		if (mWorld.isLocked()) {
			mPendingDestruction.add(pBody);
		} else {
			mWorld.destroyBody(pBody);
		}
	}

	/**
	 * Joints get the same deferral; AndEngine destroys them at once.
	 */
	public void destroyJoint(Joint pJoint) {
		if (mWorld.isLocked()) {
			mPendingDestruction.add(pJoint);
		} else {
			mWorld.destroyJoint(pJoint);
		}
	}

	public void registerPhysicsConnector(PhysicsConnector pConnector) { mPhysicsConnectorManager.add(pConnector); }

	public void unregisterPhysicsConnector(PhysicsConnector pConnector) { mPhysicsConnectorManager.remove(pConnector); }

	public PhysicsConnectorManager getPhysicsConnectorManager() { return mPhysicsConnectorManager; }
}
