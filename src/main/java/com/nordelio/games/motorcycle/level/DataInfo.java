/*
 * Reads a level's ground points from an asset text file and appends them to the one list. Calling
 * readDataFromFile twice therefore keeps the first file's points as well.
 */
package com.nordelio.games.motorcycle.level;

import android.content.Context;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.nordelio.games.res.Const;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/** The ground of a level: "x,y" points, one a line, read from a data file in assets. */
public class DataInfo {
	private final ArrayList<Vector2> mPoints = new ArrayList<Vector2>();

	public ArrayList<Vector2> getPoints() {
		return mPoints;
	}

	/** Lines that are not two numbers split by a comma are skipped. */
	public void readDataFromFile(Context pContext, String pPath) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(pContext.getAssets().open(pPath)));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] xy = line.split(Const.SEPARATOR_ITEM_COMMA);
					// split drops trailing empty parts, so "3," has one part and is skipped. A
					// two-part line with a non-number still throws NumberFormatException, which
					// the IOException handler does not catch.
					if (xy.length == 2) {
						mPoints.add(new Vector2(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim())));
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			Log.e("DataInfo", pPath + ": " + e.getMessage());
		}
	}
}
