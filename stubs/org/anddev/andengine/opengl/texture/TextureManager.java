// Stand-in for AndEngine's TextureManager: tracks loaded textures.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

/**
 * Loading is immediate here; AndEngine queues textures for GL upload.
 */
public class TextureManager {
	private final HashSet<Texture> mTextures = new HashSet<>();

	public void loadTexture(Texture pTexture) { mTextures.add(pTexture); }

	public void loadTextures(Texture... pTextures) {
		for (Texture texture : pTextures) {
			loadTexture(texture);
		}
	}

	public void unloadTexture(Texture pTexture) { mTextures.remove(pTexture); }
	public boolean isTextureLoaded(Texture pTexture) { return mTextures.contains(pTexture); }
}
