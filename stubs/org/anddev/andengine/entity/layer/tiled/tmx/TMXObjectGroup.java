// Stand-in for AndEngine's TMX tiled-map support: a named group of map objects.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
	private final String mName;
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<>();

	TMXObjectGroup(String pName) { mName = pName; }

	public String getName() { return mName; }

	public ArrayList<TMXObject> getTMXObjects() { return mTMXObjects; }
}
