/*
 * Holds one map image's asset path, as built by GameResourceFactory.loadLevelInfo.
 */
package com.nordelio.games.motorcycle.level;

/** One map image of a level: its asset path. */
public class FileInfo {
	private final String mSrc;

	public FileInfo(String pSrc) {
		mSrc = pSrc;
	}

	public String getSrc() {
		return mSrc;
	}
}
