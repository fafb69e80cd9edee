// Stand-in for AndEngine's TMX tiled-map support: a loaded map (layers, tilesets, tile properties, object groups).
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import java.util.ArrayList;
import java.util.HashMap;

public class TMXTiledMap {
	private final int mTileColumns, mTileRows, mTileWidth, mTileHeight;
	final ArrayList<TMXLayer> mTMXLayers = new ArrayList<>();
	final ArrayList<TMXTileSet> mTMXTileSets = new ArrayList<>();
	final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<>();
	final HashMap<Integer, TMXProperties<TMXTileProperty>> mTMXTileProperties = new HashMap<>();

	TMXTiledMap(int pTileColumns, int pTileRows, int pTileWidth, int pTileHeight) {
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
	}

	public int getTileColumns() { return mTileColumns; }

	public int getTileRows() { return mTileRows; }

	public int getTileWidth() { return mTileWidth; }

	public int getTileHeight() { return mTileHeight; }

	public ArrayList<TMXLayer> getTMXLayers() { return mTMXLayers; }

	public ArrayList<TMXTileSet> getTMXTileSets() { return mTMXTileSets; }

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() { return mTMXObjectGroups; }

	public TMXProperties<TMXTileProperty> getTMXTileProperties(int pGlobalTileID) { return mTMXTileProperties.get(pGlobalTileID); }

	public TextureRegion getTextureRegionFromGlobalTileID(int pGlobalTileID) {
		TMXTileSet found = null;
		for (TMXTileSet tileSet : mTMXTileSets) {
			if (tileSet.getFirstGlobalTileID() <= pGlobalTileID && (found == null || tileSet.getFirstGlobalTileID() > found.getFirstGlobalTileID())) {
				found = tileSet;
			}
		}
		// Gives null when no tileset starts at or below the ID, where AndEngine's TMXTiledMap
		// throws IllegalArgumentException.
		return found == null ? null : found.getTextureRegionFromGlobalTileID(pGlobalTileID);
	}
}
