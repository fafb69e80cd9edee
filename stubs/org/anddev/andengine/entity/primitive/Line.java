// Stand-in for AndEngine's Line: a Shape from (x1, y1) to (x2, y2).
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
	public Line(float pX1, float pY1, float pX2, float pY2) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
	}

	public float getX1() { return mX; }
	public float getY1() { return mY; }
	public float getX2() { return mX + mWidth; }
	public float getY2() { return mY + mHeight; }
}
