/*
 * Builds the static Box2D edges of one terrain block: either a rectangle outline of four lines or
 * a right triangle of three lines, all sharing one fixture definition. The constructor stores
 * placement, material and shape flags. createSurface makes the lines and their bodies, and
 * destroyBody removes those bodies afterwards.
 */
package com.nordelio.games.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * @Description 场景表面类、绘制场景的主要地形参数
 */

public class SurfaceEntity {

	public Line[] surFaceLine;
	public float density = 0;
	public float elasticity = 0;
	public float friction = 0.003f;
	public FixtureDef objectFixtureDef = null;
	public PhysicsWorld physicsWorld;
	public Body[] surfaceBody;
	public float surFacePX;
	public float surFacePY;
	public float width;
	public float height;
	public GameScene mScene;
	public boolean mIsAngle = false;
	public boolean mIsLeftAngle = false;
	public boolean mEnableMove = false;

	public SurfaceEntity(PhysicsWorld pPhysicsWorld, float pX, float pY,
			float pWidth, float pHeight, float pDensity, float pElasticity,
			float pFriction, GameScene pScene, boolean pIsAngle, boolean pIsLeftAngle,
			boolean pEnableMove) {
		physicsWorld = pPhysicsWorld;
		density = pDensity;
		elasticity = pElasticity;
		friction = pFriction;
		surFacePX = pX;
		surFacePY = pY;
		width = pWidth;
		height = pHeight;
		mScene = pScene;
		mIsAngle = pIsAngle;
		mIsLeftAngle = pIsLeftAngle;
		mEnableMove = pEnableMove;
	}

	public void createSurface(float pElasticity, float pFriction) {
		elasticity = pElasticity;
		// Friction is cut to a third, so 0.3 becomes 0.099. Negative elasticity or friction is
		// replaced by a small default, 0.09 or 0.01 respectively.
		friction = pFriction * 0.33f;
		if (elasticity < 0f)
			elasticity = 0.09f;
		if (friction < 0f)
			friction = 0.01f;
		objectFixtureDef = PhysicsFactory.createFixtureDef(0, elasticity, friction);
		// Group 2 differs from the bike's group -1, so the bike's parts collide with these edges.
		objectFixtureDef.filter.groupIndex = 2;

		if (!mIsAngle) {

			// Rectangle edges, in order: left, top, right and bottom.
			surFaceLine = new Line[4];
			surFaceLine[0] = new Line(surFacePX, surFacePY,
					surFacePX, surFacePY + height);
			surFaceLine[1] = new Line(surFacePX, surFacePY,
					surFacePX + width, surFacePY);
			surFaceLine[2] = new Line(surFacePX + width, surFacePY,
					surFacePX + width, surFacePY + height);
			surFaceLine[3] = new Line(surFacePX, surFacePY + height,
					surFacePX + width, surFacePY + height); // 3 下面的触发线
		} else {
			surFaceLine = new Line[3];
			// The left-angled triangle has a bottom edge, a diagonal rising from bottom-left to
			// top-right, and a right edge. The other variant has a left edge, a bottom edge and a
			// diagonal falling from top-left to bottom-right.
			if (mIsLeftAngle) {
				surFaceLine[0] = new Line(surFacePX, surFacePY + height,
						surFacePX + width, surFacePY + height);
				surFaceLine[1] = new Line(surFacePX, surFacePY + height,
						surFacePX + width, surFacePY);
				surFaceLine[2] = new Line(surFacePX + width, surFacePY,
						surFacePX + width, surFacePY + height);
			} else {
				surFaceLine[0] = new Line(surFacePX, surFacePY,
						surFacePX, surFacePY + height);
				surFaceLine[1] = new Line(surFacePX, surFacePY + height,
						surFacePX + width, surFacePY + height);
				surFaceLine[2] = new Line(surFacePX, surFacePY,
						surFacePX + width, surFacePY + height);
			}
		}

		surfaceBody = new Body[surFaceLine.length];

		for (int i = 0; i < surFaceLine.length; i++) {
			surfaceBody[i] = PhysicsFactory.createLineBody(physicsWorld,
					surFaceLine[i], objectFixtureDef);
			surfaceBody[i].setType(BodyDef.BodyType.StaticBody);
			// Only the rectangle's bottom line, index 3, is tagged "6"; every triangle line and
			// the other rectangle lines are tagged "5".
			if (surFaceLine.length > 3 && i == 3) {
				surfaceBody[i].setUserData("6");
			} else {
				surfaceBody[i].setUserData("5");
			}
		}

	}

	public void destroyBody(PhysicsWorld pPhysicsWorld) {

		// Does nothing before createSurface, since surfaceBody is still null then.
		if (surfaceBody != null) {
			for (int i = 0; i < surFaceLine.length; i++) {
				pPhysicsWorld.destroyBody(surfaceBody[i]);
			}
		}
	}

}
