// Stand-in for AndEngine's Box2D extension: the connectors of a physics world.
package org.anddev.andengine.extension.physics.box2d;

import org.anddev.andengine.entity.shape.IShape;

import java.util.ArrayList;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	private static final long serialVersionUID = 1L;

	public PhysicsConnector findPhysicsConnectorByShape(IShape pShape) {
		for (PhysicsConnector connector : this) {
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}
}
