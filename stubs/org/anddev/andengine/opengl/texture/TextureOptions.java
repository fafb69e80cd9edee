// Stand-in for AndEngine's TextureOptions: named options, no GL.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions(), BILINEAR = new TextureOptions();
	private TextureOptions() { }
}
