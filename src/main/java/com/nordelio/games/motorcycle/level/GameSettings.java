/*
 * Holds the map folder. loadLevelInfo appends the level number to it directly, so the folder must
 * end in a slash.
 */
package com.nordelio.games.motorcycle.level;

/** Where the levels' map images live in assets: one folder per level number under mMapFolder. */
public class GameSettings {
	private final String mMapFolder;

	public GameSettings(String pMapFolder) {
		mMapFolder = pMapFolder;
	}

	public String getMapFolder() {
		return mMapFolder;
	}
}
