/*
 * Creates settings with a fixed map folder and fills a LevelInfo with one entry per file in a
 * level's numbered subfolder.
 */
package com.nordelio.games.motorcycle.level;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

/** Builds the settings and lists a level's map images from assets. */
public class GameResourceFactory {
	private static final String MAP_FOLDER = "textures/maps/";

	public static GameSettings loadGameSettings(Context pContext) {
		return new GameSettings(MAP_FOLDER);
	}

	/** The files of the level's folder, in name order; none when the folder is missing. */
	public static LevelInfo loadLevelInfo(Context pContext, int pLevelNo, GameSettings pSettings) {
		LevelInfo levelInfo = new LevelInfo();
		// With these settings, level 3 lists "textures/maps/3" and each entry becomes
		// "textures/maps/3/" plus its name.
		String folder = pSettings.getMapFolder() + pLevelNo;
		try {
			for (String name : pContext.getAssets().list(folder)) {
				levelInfo.getMaps().add(new FileInfo(folder + "/" + name));
			}
		} catch (IOException e) {
			Log.e("GameResourceFactory", folder + ": " + e.getMessage());
		}
		return levelInfo;
	}
}
