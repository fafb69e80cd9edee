// Stand-in for AndEngine's IShapeModifier.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.IModifier;

public interface IShapeModifier extends IModifier<IShape> {
	interface IShapeModifierListener extends IModifier.IModifierListener<IShape> {
	}
}
