// Stand-in for AndEngine's TMX tiled-map support: a tile layer, a shape as big as its tiles.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.shape.Shape;

public class TMXLayer extends Shape {
	private final String mName;
	private final TMXTile[][] mTMXTiles;

	TMXLayer(String pName, TMXTile[][] pTMXTiles, int pTileWidth, int pTileHeight) {
		super(0, 0, pTMXTiles[0].length * pTileWidth, pTMXTiles.length * pTileHeight);
		mName = pName;
		mTMXTiles = pTMXTiles;
	}

	public String getName() { return mName; }

	public int getTileColumns() { return mTMXTiles[0].length; }

	public int getTileRows() { return mTMXTiles.length; }

	public TMXTile getTMXTile(int pTileColumn, int pTileRow) { return mTMXTiles[pTileRow][pTileColumn]; }
}
