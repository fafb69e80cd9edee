// Stand-in for AndEngine's TMX tiled-map support: a name/value property.
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXProperty {
	private final String mName;
	private final String mValue;

	public TMXProperty(String pName, String pValue) {
		mName = pName;
		mValue = pValue;
	}

	public String getName() { return mName; }

	public String getValue() { return mValue; }
}
