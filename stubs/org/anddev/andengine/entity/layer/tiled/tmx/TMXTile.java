// Stand-in for AndEngine's TMX tiled-map support: one cell of a tile layer.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTile {
	private final int mGlobalTileID, mTileColumn, mTileRow, mTileWidth, mTileHeight;
	private final TextureRegion mTextureRegion;

	TMXTile(int pGlobalTileID, int pTileColumn, int pTileRow, int pTileWidth, int pTileHeight, TextureRegion pTextureRegion) {
		mGlobalTileID = pGlobalTileID;
		mTileColumn = pTileColumn;
		mTileRow = pTileRow;
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
		mTextureRegion = pTextureRegion;
	}

	public int getGlobalTileID() { return mGlobalTileID; }

	public int getTileX() { return mTileColumn * mTileWidth; }

	public int getTileY() { return mTileRow * mTileHeight; }

	public TextureRegion getTextureRegion() { return mTextureRegion; }
}
