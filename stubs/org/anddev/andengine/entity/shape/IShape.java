// Stand-in for AndEngine's IShape.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public interface IShape extends IEntity {
	float getX();
	float getY();
	float getWidth();
	float getHeight();
	float getWidthScaled();
	float getHeightScaled();
	float getRotation();
	float getScaleX();
	float getScaleY();
	float getAlpha();
	void setPosition(float pX, float pY);
	void setPosition(IShape pOtherShape);
	void setRotation(float pRotation);
	void setScale(float pScale);
	void setAlpha(float pAlpha);
	void addShapeModifier(IShapeModifier pShapeModifier);
	void clearShapeModifiers();
	boolean contains(float pX, float pY);
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
