// Stand-in for AndEngine's TiledTextureRegion: a region split into columns x rows.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TiledTextureRegion extends TextureRegion {
	private final int mColumns, mRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(Texture pTexture, int pX, int pY, int pWidth, int pHeight, int pColumns, int pRows) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mColumns = pColumns; mRows = pRows;
	}

	public int getTileCount() { return mColumns * mRows; }
	public int getTileWidth() { return mWidth / mColumns; }
	public int getTileHeight() { return mHeight / mRows; }
	public int getCurrentTileIndex() { return mCurrentTileIndex; }
	public void setCurrentTileIndex(int pTileIndex) { mCurrentTileIndex = pTileIndex; }

	@Override
	public TiledTextureRegion clone() {
		TiledTextureRegion clone = new TiledTextureRegion(mTexture, mX, mY, mWidth, mHeight, mColumns, mRows);
		clone.mCurrentTileIndex = mCurrentTileIndex;
		return clone;
	}
}
