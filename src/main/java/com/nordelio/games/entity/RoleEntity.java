/*
 * Builds and drives a physics-backed motorcycle made of a frame, two wheels and a rider sprite,
 * each tied to a Box2D body through a PhysicsConnector in the given world. The constructor only
 * stores tuning values and derives fixture definitions scaled by mRate. createMotor must run next:
 * it creates the sprites, bodies and joints that setSpeededUp, setStrength and getRotation rely
 * on. The wheels attach to the frame with motorised revolute joints and the rider with a weld
 * joint. roleDie tears those joints down once and gives the rider a loose body, and destroyBody
 * removes the remaining bodies.
 */
package com.nordelio.games.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

/**
 * @Description: 角色类
 */
public class RoleEntity {

	/**
	 * Scale factor applied to sprite sizes, position offsets, fixture density and friction, and,
	 * through getSpeed, to motor speeds and torques.
	 */
	public float mRate = 1f;
	public float mTargetRate = 1f;
	public boolean isDead = false;

	public Body mMotoBody;
	public Body mWheelBody1;
	public Body mWheelBody2;
	public Body roleBody;
	public BaseSprite mMotorcycle;
	public BaseSprite mWheel1;
	public BaseSprite mWheel2;

	public BaseAnimatedSprite rider;

	public BaseAnimatedSprite explosion;

	public RevoluteJoint mMotor1;
	public RevoluteJoint mMotor2;
	public WeldJoint mRiderWeld;


	public float PX;
	public float PY;


	public FixtureDef circleDefBehind;
	public FixtureDef circleDefFront;

	public FixtureDef riderDef;
	/**
	 * Replaced in the constructor by a definition built from the supplied density and friction.
	 */
	public FixtureDef boxDef = PhysicsFactory.createFixtureDef(2.4f, 0.3f, 0f);


	public float mAccelerationValue = 0f;
	public float iniSpeedValue = 0f;
	public float mMaxSpeed = 0f;
	public float mForceValue = 0f;
	public int mLayerIndex = 0;
	public int lifeNum = 1;

	/**
	 * Scratch vector that is reused rather than allocated on every setStrength call.
	 */
	private Vector2 forceVector = new Vector2();

	private Vector2 pointVector = new Vector2();

	public PhysicsWorld physicsWorld;

	int nCount = 0;

	public float lastRotation = 0;


	long animateTime = 100;
	/**
	 * Current rider pose: 1 standing, 2 leaning back, 3 reset, 4 dead. Each pose method returns
	 * early when it is already in its pose, so repeated calls do not restart the animation.
	 */
	private int standStatus = 0;
	public GameScene mScene;
	public PrismaticJoint spring1;
	public PrismaticJoint spring2;


	public RoleEntity(PhysicsWorld pPhysicsWorld, float pX, float pY,
			GameScene pScene, int playerIndex,
			float pRate, float pMaxSpeed, float pAccelerationValue, float pForceValue,
			float pDensity, float pElasticity, float pFriction) {
		physicsWorld = pPhysicsWorld;
		PX = pX;
		PY = pY;
		mScene = pScene;
		mRate = pRate;
		mTargetRate = pRate;

		mAccelerationValue = pAccelerationValue;

		mMaxSpeed = pMaxSpeed;

		mForceValue = pForceValue;

		mLayerIndex = playerIndex;

		// Dividing density by mRate lightens the larger shapes at higher rates. For example,
		// density 1 with mRate 2 gives 0.5 for the frame and rider, 12 * 1 / 2 = 6 for the rear
		// wheel and 14.9 * 1 / 2 = 7.45 for the front wheel, so the wheels far outweigh the frame.
		boxDef = PhysicsFactory.createFixtureDef(pDensity / mRate, 0f, pFriction);


		riderDef = PhysicsFactory.createFixtureDef(pDensity / mRate, 0, 0.01f * mRate);
		circleDefBehind = PhysicsFactory.createFixtureDef(12f * pDensity / mRate, pElasticity, mRate
				* pFriction);
		circleDefFront = PhysicsFactory.createFixtureDef(14.9f * pDensity / mRate, pElasticity, mRate
				* pFriction);
	}

	public void createMotor(TextureRegion pMotorcycleRes, TextureRegion pWheel,
			TiledTextureRegion pRole) {

		// Box2D never lets fixtures with the same negative group index collide, so the four parts
		// pass through each other. Surfaces use group 2 and still collide with the bike.
		boxDef.filter.groupIndex = -1;
		circleDefBehind.filter.groupIndex = -1;
		circleDefFront.filter.groupIndex = -1;
		riderDef.filter.groupIndex = -1;

		mMotorcycle = new BaseSprite(PX, PY - 1f * mRate, mRate, pMotorcycleRes, false);

		// The rear wheel sits near the frame's left edge and the front wheel just past its
		// horizontal middle, and both hang below the frame's top by half a wheel height plus a
		// rate-scaled offset.
		mWheel1 = new BaseSprite(mMotorcycle.getX()
				- pWheel.getWidth() * mRate / 2 + 1.5f * mRate, mMotorcycle.getY()
				+ pWheel.getHeight() * mRate / 2 + 9.5f * mRate, mRate, pWheel.clone(), false);


		mWheel2 = new BaseSprite(mMotorcycle.getX() + mMotorcycle.getWidth() / 2 + 0.85f * mRate
				+ pWheel.getWidth() * mRate / 2,
				mMotorcycle.getY() + pWheel.getHeight() * mRate / 2
						+ 10f * mRate, mRate, pWheel.clone(), false);

		mWheelBody1 = PhysicsFactory.createCircleBody(physicsWorld, mWheel1,
				BodyDef.BodyType.DynamicBody, circleDefBehind);
		mWheel1.setUpdatePhysics(false);
		// Each part's body carries a distinct string tag: "1" frame, "2" front wheel, "3" rear
		// wheel, "0" rider.
		mWheelBody1.setUserData("3");
		mScene.getTopLayer().addEntity(mWheel1);

		mWheelBody2 = PhysicsFactory.createCircleBody(physicsWorld, mWheel2,
				BodyDef.BodyType.DynamicBody, circleDefFront);
		mWheel2.setUpdatePhysics(false);
		mWheelBody2.setUserData("2");
		mScene.getTopLayer().addEntity(mWheel2);

		mMotoBody = PhysicsFactory.createTriangleBody(physicsWorld, mMotorcycle,
				BodyDef.BodyType.DynamicBody, boxDef);
		mMotorcycle.setUpdatePhysics(false);
		mMotoBody.setUserData("1");
		mScene.getTopLayer().addEntity(mMotorcycle);

		// The rider is drawn at 82% of the rate. It is centred horizontally over the frame,
		// shifted 3.4 * mRate to the right and lifted 29.8 * mRate above the frame's top.
		rider = new BaseAnimatedSprite(0f, 0f, mRate * 0.82f, pRole, false);
		float riderPX = mMotorcycle.getX()
				+ (mMotorcycle.getWidth() - rider.getWidth()) / 2 + 3.4f * mRate;

		float riderPY = mMotorcycle.getY() - 29.8f * mRate;

		rider.setPosition(riderPX, riderPY);
		// Tile 6 is the neutral pose, which riderBackReset and roleDie also restore.
		rider.setCurrentTileIndex(6);
		mScene.getTopLayer().addEntity(rider);

		roleBody = PhysicsFactory.createRiderBoxBody(physicsWorld, rider,
				BodyDef.BodyType.DynamicBody, riderDef, 0.45f);

		rider.setUpdatePhysics(false);
		roleBody.setUserData("0");

  // This connector's onUpdate runs each physics step. It keeps the explosion sprite on the frame,
  // and while the bike is alive it checks rotation for scoring and scrolls the parallax background
  // by the frame body's x.
  physicsWorld.registerPhysicsConnector(new PhysicsConnector(mMotorcycle,
				mMotoBody, true, true, false, false) {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);


				if (explosion != null && mMotorcycle != null) {
					explosion.setPosition(mMotorcycle);
				}

				if (!isDead) {
					RoleEntity.this.getRotation();
				}

				if (!isDead && mScene.behindWheelContact && mScene.frontWheelContact
						&& rider.getCurrentTileIndex() != 6) {
				}



				if (!isDead && mScene.parallaxBackground != null) {
					mScene.parallaxBackground.setParallaxValue(
							mMotoBody.getPosition().x, 0);
				}
			}
		});

		physicsWorld.registerPhysicsConnector(new PhysicsConnector(mWheel1,
				mWheelBody1, true, true, false, false));

		physicsWorld.registerPhysicsConnector(new PhysicsConnector(mWheel2,
				mWheelBody2, true, true, false, false));

		physicsWorld.registerPhysicsConnector(new PhysicsConnector(rider,
				roleBody, true, true, false, false));


		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();

		// Anchoring at the wheel's world centre makes the wheel spin about its own centre. The
		// motor is enabled but has zero speed and torque until setSpeededUp sets them.
		revoluteJointDef.initialize(mWheelBody1, mMotoBody, mWheelBody1.getWorldCenter());
		revoluteJointDef.collideConnected = true;
		revoluteJointDef.enableMotor = true;
		mMotor1 = (RevoluteJoint)physicsWorld.createJoint(revoluteJointDef);


		RevoluteJointDef revoluteJointDef2 = new RevoluteJointDef();
		revoluteJointDef2.initialize(mWheelBody2, mMotoBody, mWheelBody2.getWorldCenter());
		revoluteJointDef2.enableMotor = true;
		revoluteJointDef2.collideConnected = true;
		mMotor2 = (RevoluteJoint)physicsWorld.createJoint(revoluteJointDef2);

		WeldJointDef weldJointDef = new WeldJointDef();
		// The weld at the rider's centre holds the rider rigidly on the frame until roleDie
		// destroys it.
		weldJointDef.initialize(roleBody, mMotoBody, roleBody.getWorldCenter());
		weldJointDef.collideConnected = true;
		mRiderWeld = (WeldJoint)physicsWorld.createJoint(weldJointDef);

		// Records the starting rotation, so the first getRotation measures from the pose at
		// creation.
		setLastRotation();
	}

	/**
	 * Runs only once. The joints are nulled so that setSpeededUp and destroyBody skip them
	 * afterwards.
	 */
	public void roleDie() {
		if (!isDead) {
			isDead = true;

			if (mRiderWeld != null) {

				physicsWorld.destroyJoint(mRiderWeld);
				mRiderWeld = null;
			}

			if (mMotor1 != null) {

				physicsWorld.destroyJoint(mMotor1);
				mMotor1 = null;
			}

			if (mMotor2 != null) {

				physicsWorld.destroyJoint(mMotor2);
				mMotor2 = null;
			}

			rider.setCurrentTileIndex(6);
			// The rider's welded body is replaced by a free box body so the rider falls away. Its
			// old connector is removed, which is why destroyBody null-checks the rider connector.
			PhysicsConnector facePhysicsConnector = physicsWorld
					.getPhysicsConnectorManager().findPhysicsConnectorByShape(rider);
			physicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
			physicsWorld.destroyBody(facePhysicsConnector.getBody());

			rider.setRotation(0);

			riderDie();

			roleBody = PhysicsFactory.createBoxBody(physicsWorld, rider,
					BodyDef.BodyType.DynamicBody, riderDef);

			// setExplosion must have run first, or explosion is null here.
			explosionBomb();
		}
	}

	/**
	 * Acts only once createMotor has made the frame body. The wheel and rider connectors are
	 * null-checked because they may already be gone; roleDie, for example, removes the rider's
	 * original connector.
	 */
	public void destroyBody(PhysicsWorld pPhysicsWorld) {

  if (mMotoBody != null) {

			if (mMotor1 != null) {

				pPhysicsWorld.destroyJoint(mMotor1);
				mMotor1 = null;
			}

			if (mMotor2 != null) {

				pPhysicsWorld.destroyJoint(mMotor2);
				mMotor2 = null;
			}

			if (mRiderWeld != null)
				physicsWorld.destroyJoint(mRiderWeld);

			PhysicsConnector facePhysicsConnector = pPhysicsWorld
					.getPhysicsConnectorManager().findPhysicsConnectorByShape(mMotorcycle);
			pPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
			pPhysicsWorld.destroyBody(facePhysicsConnector.getBody());

			facePhysicsConnector = pPhysicsWorld.getPhysicsConnectorManager()
					.findPhysicsConnectorByShape(mWheel1);
			if (facePhysicsConnector != null) {
				pPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
				pPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
			}


			facePhysicsConnector = pPhysicsWorld.getPhysicsConnectorManager()
					.findPhysicsConnectorByShape(mWheel2);
			if (facePhysicsConnector != null) {
				pPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
				pPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
			}

			facePhysicsConnector = pPhysicsWorld.getPhysicsConnectorManager()
					.findPhysicsConnectorByShape(rider);
			if (facePhysicsConnector != null) {
				pPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
				pPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
			}

		}
	}


	public void setSpeededUp(boolean pIsSpeedUp) {

		// When the bike is dead or its joints are gone, the call falls back to releasing the
		// motors.
		if (isDead || mMotor1 == null || mMotor2 == null) {
			setSpeededDown();
			return;
		}


		// A negative speed drives the wheels forward. When pIsSpeedUp is false the speed is 0 but
		// the torque stays set, so the motor resists wheel spin like a brake. With mMaxSpeed 10
		// and mRate 1, the rear wheel gets -10π ≈ -31.4 rad/s and the front wheel 85% of that, ≈
		// -26.7 rad/s.
		mMotor1.setMotorSpeed((float) ((pIsSpeedUp ? -1 : 0) * getSpeed(mMaxSpeed) * Math.PI));
		mMotor1.setMaxMotorTorque(getSpeed(mAccelerationValue));


		mMotor2.setMotorSpeed((float) ((pIsSpeedUp ? -1 : 0)
				* getSpeed(mMaxSpeed * 0.85f) * Math.PI));
		mMotor2.setMaxMotorTorque(getSpeed(mAccelerationValue * 0.85f));

	}

	public void setSpeededDown() {
		if (mMotor1 != null) {
			mMotor1.setMotorSpeed(0);
			// With zero maximum torque the motor applies no force, so the wheels roll freely.
			mMotor1.setMaxMotorTorque(-0f);
		}

		if (mMotor2 != null) {
			mMotor2.setMotorSpeed(0);
			mMotor2.setMaxMotorTorque(-0f);
		}
	}

	/**
	 * Tilts the bike with an angular impulse of mForceValue * pSensorValue, so the sensor sign sets
	 * the direction. The motors are released while tilting. Must not be called before createMotor,
	 * since mMotor1 and mMotor2 are used without a null check.
	 */
	public void setStrength(boolean pIsPushUp, float pSensorValue) {

		if (!isDead) {
			float tempForceValue = mForceValue * pSensorValue;
			pointVector.set(mMotoBody.getWorldCenter().x + mRate * 2.02f,
					mMotoBody.getWorldCenter().y - mRate * 2);
			// When not pushing up, the rider plays the stand-up animation; when pushing up, the
			// lean-back animation.
			if (!pIsPushUp) {
				riderStandUp();
				pointVector.set(mMotoBody.getWorldCenter().x - mRate * 2.02f,
						mMotoBody.getWorldCenter().y - mRate * 2);
			} else {
				riderBack();
			}

			forceVector.set(getSpeed(0), getSpeed(tempForceValue));

			mMotoBody.applyAngularImpulse(tempForceValue, true);

			mMotor1.setMaxMotorTorque(-0f);

			mMotor2.setMaxMotorTorque(-0f);
		}

	}

	public void setLastRotation() {
		lastRotation = mMotorcycle.getRotation();
	}

	/**
	 * Measures the absolute change in the frame's rotation, in degrees, since the last recorded
	 * value. Once that change reaches Const.RotationValue, the baseline moves to the current angle
	 * and the scene is sent the whole degrees. The per-step connector call discards the return
	 * value.
	 */
	public int getRotation() {
		float currentRotation = mMotorcycle.getRotation(); // 当前旋转角度
		float differentialRotation = Math.abs(currentRotation
				- lastRotation);

		if (differentialRotation >= Const.RotationValue) {
			lastRotation = currentRotation; // 赋值记录旋转角度
			mScene.setScoreByRotation((int) differentialRotation);

		}
		// The cast applies before the multiplication: a 45.7° difference becomes 45 *
		// Const.SCORE_VALUE.
		return ((int) differentialRotation * Const.SCORE_VALUE);
	}

	/**
	 * Converts a tuning value to world units by the bike's scale. For example, 8 at mRate 1.5
	 * gives 12.
	 */
	public float getSpeed(float pSpeed) {
		return mRate * pSpeed;
	}

	public void setRoleLifeUp() {

	}

	/**
	 * 
	 * @Tags: 摩托车手人物动作， 站起来
	 */

	public void riderStandUp() {

		if (standStatus != 1) {

			standStatus = 1;

			if (rider.isAnimationRunning())
				rider.stopAnimation();

			// Plays tiles 6 to 11 with 100 ms per frame, the six durations matching the six tiles.
			rider.animate(new long[] {
					animateTime, animateTime, animateTime, animateTime, animateTime, animateTime
			}, 6, 11, 0);

		}
	}

	/**
	 * 
	 * @Tags: 摩托车手人物动作， 弯腰
	 */

	public void riderBack() {

		if (standStatus != 2) {

			standStatus = 2;

			if (rider.isAnimationRunning())
				rider.stopAnimation();

			rider.animate(new long[] {
					animateTime, animateTime, animateTime, animateTime, animateTime, animateTime
			}, 0, 5, 0);

		}
	}

	/**
	 * 
	 * @Tags: 摩托车手人物动作， 恢复举起
	 */

	public void riderBackReset() {

		if (standStatus != 3) {

			standStatus = 3;

			if (rider.isAnimationRunning())
				rider.stopAnimation();


			rider.setCurrentTileIndex(6);
		}
	}

	public void riderDie() {
		if (standStatus != 4) {

			standStatus = 4;

			if (rider.isAnimationRunning())
				rider.stopAnimation();

			// The rider is enlarged to 1.5 scale while the death frames, tiles 12 to 17, play.
			rider.setScale(1.5f);
			rider.animate(new long[] {
					animateTime, animateTime, animateTime, animateTime, animateTime, animateTime
			}, 12, 17, 0);

		}
	}

	/**
	 * atan2(dx, -dy) gives the angle clockwise from straight up in screen coordinates, where y
	 * grows downward. A target directly right (dx 1, dy 0) gives 90°, and one directly above (dx
	 * 0, dy -1) gives 0°.
	 */
	public float getAngle(float pFromX, float pFromY, float pX, float pY) {
		float disX = pX - pFromX;
		float disY = pY - pFromY;
		return MathUtils.radToDeg((float) Math.atan2(disX, -disY));

	}

	/**
	 * 
	 * @Tags: 创建、显示爆炸的图片
	 * @param pExplosionRegion
	 */

	public void setExplosion(TiledTextureRegion pExplosionRegion) {
		// The explosion sprite is created hidden at 2.3 scale and only shown by explosionBomb.
		explosion = new BaseAnimatedSprite(0f, 0f, mRate, pExplosionRegion,
				false);
		explosion.setCurrentTileIndex(0);
		explosion.setVisible(false);
		explosion.setScale(2.3f);
		mScene.getTopLayer().addEntity(explosion);

	}
	/**
	 * 
	 * @Tags: 爆炸显示， 播放声音
	 */
	public void explosionBomb() {
		explosion.setPosition(mMotorcycle);
		explosion.setVisible(true);
		mMotorcycle.setVisible(false);
		// Plays each frame for 100 ms without looping and hides the explosion when it ends. The
		// frame sprite stays hidden.
		explosion.animate(100, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				explosion.setVisible(false);
			}
		});
		mScene.playSounds(Resource.SOUNDTURE.BOMB_SOUND);
	}

}
