// Stand-in for AndEngine's MathUtils.
package org.anddev.andengine.util;

public class MathUtils {
	public static float radToDeg(float pRad) { return (float) Math.toDegrees(pRad); }
	public static float degToRad(float pDeg) { return (float) Math.toRadians(pDeg); }
}
