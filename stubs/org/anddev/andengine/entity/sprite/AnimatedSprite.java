// Stand-in for AndEngine's AnimatedSprite: timed tile animation.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private long[] mFrameDurations;
	private long mLoopDuration;
	private int mFirstTile, mLoopCount;
	private float mElapsedMs;
	private boolean mAnimationRunning;
	private IAnimationListener mListener;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pRegion) {
		super(pX, pY, pWidth, pHeight, pRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() { return (TiledTextureRegion) super.getTextureRegion(); }
	public void setCurrentTileIndex(int pTileIndex) { getTextureRegion().setCurrentTileIndex(pTileIndex); }
	public int getCurrentTileIndex() { return getTextureRegion().getCurrentTileIndex(); }
	public boolean isAnimationRunning() { return mAnimationRunning; }
	public void stopAnimation() { mAnimationRunning = false; }
	public void animate(long pFrameDurationEach, boolean pLoop) { animate(pFrameDurationEach, pLoop, null); }

	public void animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pListener) {
		long[] durations = new long[getTextureRegion().getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, durations.length - 1, pLoop ? -1 : 0, pListener);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoopCount, null);
	}

	private void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount,
			IAnimationListener pListener) {
		if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("Frame durations do not match tiles " + pFirstTileIndex + ".." + pLastTileIndex);
		}
		mFrameDurations = pFrameDurations; mLoopDuration = 0;
		for (long duration : pFrameDurations) { mLoopDuration += duration; }
		mFirstTile = pFirstTileIndex; mLoopCount = pLoopCount; mListener = pListener; mElapsedMs = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	public void onUpdate(float pSeconds) {
		super.onUpdate(pSeconds);
		if (!mAnimationRunning) { return; }
		mElapsedMs += pSeconds * 1000;
		if (mLoopCount >= 0 && mElapsedMs >= mLoopDuration * (mLoopCount + 1)) {
			mAnimationRunning = false;
			setCurrentTileIndex(mFirstTile + mFrameDurations.length - 1);
			if (mListener != null) { mListener.onAnimationEnd(this); }
			return;
		}
		float inLoop = mElapsedMs % mLoopDuration;
		int frame = 0;
		while (frame < mFrameDurations.length - 1 && inLoop >= mFrameDurations[frame]) {
			inLoop -= mFrameDurations[frame++];
		}
		setCurrentTileIndex(mFirstTile + frame);
	}

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
