// Stand-in for AndEngine's Texture: an atlas size, no GL.
package org.anddev.andengine.opengl.texture;

public class Texture {
	private final int mWidth, mHeight;

	public Texture(int pWidth, int pHeight, TextureOptions pOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
}
