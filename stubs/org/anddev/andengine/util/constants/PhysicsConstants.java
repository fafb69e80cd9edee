// Stand-in for AndEngine's physics constants: pixels per Box2D metre.
package org.anddev.andengine.util.constants;

public interface PhysicsConstants {
	float PIXEL_TO_METER_RATIO_DEFAULT = 32f;
}
