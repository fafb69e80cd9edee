// Stand-in for AndEngine's TMX tiled-map support: a property of a tileset tile.
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXTileProperty extends TMXProperty {
	public TMXTileProperty(String pName, String pValue) { super(pName, pValue); }
}
