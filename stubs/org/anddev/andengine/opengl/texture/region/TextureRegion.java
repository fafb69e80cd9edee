// Stand-in for AndEngine's TextureRegion: a rectangle in a Texture.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegion {
	protected final Texture mTexture;
	protected final int mX, mY, mWidth, mHeight;

	public TextureRegion(Texture pTexture, int pX, int pY, int pWidth, int pHeight) {
		mTexture = pTexture; mX = pX; mY = pY; mWidth = pWidth; mHeight = pHeight;
	}

	public Texture getTexture() { return mTexture; }
	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }

	@Override
	public TextureRegion clone() { return new TextureRegion(mTexture, mX, mY, mWidth, mHeight); }
}
