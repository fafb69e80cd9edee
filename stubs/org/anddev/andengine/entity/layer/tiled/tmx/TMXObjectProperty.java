// Stand-in for AndEngine's TMX tiled-map support: a property of a map object.
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXObjectProperty extends TMXProperty {
	public TMXObjectProperty(String pName, String pValue) { super(pName, pValue); }
}
