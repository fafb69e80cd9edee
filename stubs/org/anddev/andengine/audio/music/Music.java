// Stand-in for AndEngine's Music: state only, no output.
package org.anddev.andengine.audio.music;

/**
 * Keeps flags only; AndEngine's Music plays audio through MediaPlayer.
 */
public class Music {
	private boolean mPlaying, mLooping, mReleased;

	Music() {
	}

	public void play() { mPlaying = !mReleased; }
	public void pause() { mPlaying = false; }
	public void resume() { play(); }
	public void stop() { mPlaying = false; }

	public void release() {
		mPlaying = false;
		mReleased = true;
	}

	public boolean isPlaying() { return mPlaying; }
	public void setLooping(boolean pLooping) { mLooping = pLooping; }
	public boolean isLooping() { return mLooping; }
}
