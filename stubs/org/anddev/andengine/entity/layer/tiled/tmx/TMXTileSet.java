// Stand-in for AndEngine's TMX tiled-map support: a tileset image cut into tiles.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTileSet {
	private final int mFirstGlobalTileID;
	private final String mName;
	private final Texture mTexture;
	private final TextureRegion[] mTextureRegions;

	TMXTileSet(int pFirstGlobalTileID, String pName, Texture pTexture, int pTileWidth, int pTileHeight) {
		mFirstGlobalTileID = pFirstGlobalTileID;
		mName = pName;
		mTexture = pTexture;
		// Tiles are cut with no margin or spacing here; AndEngine's TMXTileSet honours the
		// tileset's margin and spacing attributes.
		int columns = pTexture.getWidth() / pTileWidth;
		mTextureRegions = new TextureRegion[columns * (pTexture.getHeight() / pTileHeight)];
		for (int i = 0; i < mTextureRegions.length; i++) {
			mTextureRegions[i] = new TextureRegion(pTexture, i % columns * pTileWidth, i / columns * pTileHeight, pTileWidth, pTileHeight);
		}
	}

	public int getFirstGlobalTileID() { return mFirstGlobalTileID; }

	public String getName() { return mName; }

	public Texture getTexture() { return mTexture; }

	public TextureRegion getTextureRegionFromGlobalTileID(int pGlobalTileID) {
		return mTextureRegions[pGlobalTileID - mFirstGlobalTileID];
	}
}
