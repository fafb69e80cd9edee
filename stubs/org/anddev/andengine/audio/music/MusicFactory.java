// Stand-in for AndEngine's MusicFactory.
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/**
 * Ignores pMusicManager, where AndEngine registers music.
 */
public class MusicFactory {
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath)
			throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		Music music = new Music();
		return music;
	}
}
