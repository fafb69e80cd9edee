// Stand-in for AndEngine's TextureRegionFactory: regions sized from asset image bounds.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Builds regions from an asset's decoded size only; unlike AndEngine, the image is never placed on
 * the texture.
 */
public class TextureRegionFactory {
	public static TextureRegion createFromAsset(Texture pTexture, Context pContext, String pAssetPath, int pX, int pY) {
		int[] size = readSize(pTexture, pContext, pAssetPath, pX, pY);
		return new TextureRegion(pTexture, pX, pY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(Texture pTexture, Context pContext, String pAssetPath, int pX,
			int pY, int pColumns, int pRows) {
		int[] size = readSize(pTexture, pContext, pAssetPath, pX, pY);
		return new TiledTextureRegion(pTexture, pX, pY, size[0], size[1], pColumns, pRows);
	}

	private static int[] readSize(Texture pTexture, Context pContext, String pAssetPath, int pX, int pY) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || pX + options.outWidth > pTexture.getWidth() || pY + options.outHeight > pTexture.getHeight()) {
			throw new IllegalArgumentException("Asset " + pAssetPath + " does not fit its texture at " + pX + "," + pY);
		}
		return new int[]{options.outWidth, options.outHeight};
	}
}
