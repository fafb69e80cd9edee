// Stand-in for AndEngine's Sound: state only, no output; a looping sound plays until paused.
package org.anddev.andengine.audio.sound;

public class Sound {
	private boolean mPlaying, mLooping;

	Sound() {
	}

	public void play() {
		mPlaying = mLooping;
	}

	public void pause() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	public void setLooping(boolean pLooping) { mLooping = pLooping; }
	public boolean isLooping() { return mLooping; }
}
