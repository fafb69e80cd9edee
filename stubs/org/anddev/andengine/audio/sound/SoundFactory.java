// Stand-in for AndEngine's SoundFactory.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/**
 * Ignores pSoundManager, whose SoundPool AndEngine uses.
 */
public class SoundFactory {
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
			throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		Sound sound = new Sound();
		return sound;
	}
}
