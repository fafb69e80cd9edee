// Stand-in for AndEngine's Box2D extension: fixture definitions and bodies made from shapes.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.constants.PhysicsConstants;

public class PhysicsFactory {
	private static final float RATIO = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

	protected PhysicsFactory() {
	}

	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(PhysicsWorld pPhysicsWorld, IShape pShape, BodyType pBodyType, FixtureDef pFixtureDef) {
		PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidthScaled() / 2 / RATIO, pShape.getHeightScaled() / 2 / RATIO);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, box);
	}

	public static Body createCircleBody(PhysicsWorld pPhysicsWorld, IShape pShape, BodyType pBodyType, FixtureDef pFixtureDef) {
		CircleShape circle = new CircleShape();
		circle.setRadius(pShape.getWidthScaled() / 2 / RATIO);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circle);
	}

	public static Body createPolygonBody(PhysicsWorld pPhysicsWorld, IShape pShape, Vector2[] pVertices, BodyType pBodyType, FixtureDef pFixtureDef) {
		PolygonShape polygon = new PolygonShape();
		polygon.set(pVertices);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, polygon);
	}

	public static Body createLineBody(PhysicsWorld pPhysicsWorld, Line pLine, FixtureDef pFixtureDef) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		EdgeShape edge = new EdgeShape();
		edge.set(pLine.getX1() / RATIO, pLine.getY1() / RATIO, pLine.getX2() / RATIO, pLine.getY2() / RATIO);
		return attach(pPhysicsWorld.createBody(bodyDef), pFixtureDef, edge);
	}

	private static Body createBody(PhysicsWorld pPhysicsWorld, IShape pShape, BodyType pBodyType, FixtureDef pFixtureDef, Shape pBox2DShape) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set((pShape.getX() + pShape.getWidth() / 2) / RATIO, (pShape.getY() + pShape.getHeight() / 2) / RATIO);
		bodyDef.angle = MathUtils.degToRad(pShape.getRotation());
		return attach(pPhysicsWorld.createBody(bodyDef), pFixtureDef, pBox2DShape);
	}

	private static Body attach(Body pBody, FixtureDef pFixtureDef, Shape pBox2DShape) {
		pFixtureDef.shape = pBox2DShape;
		pBody.createFixture(pFixtureDef);
		pBox2DShape.dispose();
		return pBody;
	}
}
