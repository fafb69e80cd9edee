/*
 * Holds one level's map entries; loadLevelInfo adds to the returned list directly.
 */
package com.nordelio.games.motorcycle.level;

import java.util.ArrayList;

/** The map images of one level, in order. */
public class LevelInfo {
	private final ArrayList<FileInfo> mMaps = new ArrayList<FileInfo>();

	public ArrayList<FileInfo> getMaps() {
		return mMaps;
	}
}
