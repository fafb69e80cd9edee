/*
 * Inherits the engine's body factory and adds a triangle body and a scaled box body. Both convert
 * the shape's scaled pixel size to meters with the default ratio and pass createPolygonBody
 * vertices placed around the body's centre.
 */
package com.nordelio.games.entity;

import static org.anddev.andengine.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/** The engine's PhysicsFactory plus the triangle and rider bodies the game's entities use. */
public class PhysicsFactory extends org.anddev.andengine.extension.physics.box2d.PhysicsFactory {

	/** A triangle with its base along the shape's bottom and its apex at the top centre. */
	public static Body createTriangleBody(PhysicsWorld pPhysicsWorld, IShape pShape, BodyType pBodyType,
			FixtureDef pFixtureDef) {
		final float halfWidth = pShape.getWidthScaled() / 2 / PIXEL_TO_METER_RATIO_DEFAULT;
		final float halfHeight = pShape.getHeightScaled() / 2 / PIXEL_TO_METER_RATIO_DEFAULT;
		// y grows downward here, so the base vertices at +halfHeight lie on the bottom edge and
		// the apex at -halfHeight sits on top. With a ratio of 32, a 64 by 32 shape gives (-1,
		// 0.5), (1, 0.5) and (0, -0.5).
		return createPolygonBody(pPhysicsWorld, pShape, new Vector2[] { new Vector2(-halfWidth, halfHeight),
				new Vector2(halfWidth, halfHeight), new Vector2(0, -halfHeight) }, pBodyType, pFixtureDef);
	}

	/** A box pScale times the shape's size, centred on the shape. */
	public static Body createRiderBoxBody(PhysicsWorld pPhysicsWorld, IShape pShape, BodyType pBodyType,
			FixtureDef pFixtureDef, float pScale) {
		// A pScale of 0.5 on a 40 by 80 shape gives a 20 by 40 pixel box.
		final float halfWidth = pShape.getWidthScaled() * pScale / 2 / PIXEL_TO_METER_RATIO_DEFAULT;
		final float halfHeight = pShape.getHeightScaled() * pScale / 2 / PIXEL_TO_METER_RATIO_DEFAULT;
		return createPolygonBody(pPhysicsWorld, pShape, new Vector2[] { new Vector2(-halfWidth, -halfHeight),
				new Vector2(halfWidth, -halfHeight), new Vector2(halfWidth, halfHeight),
				new Vector2(-halfWidth, halfHeight) }, pBodyType, pFixtureDef);
	}
}
