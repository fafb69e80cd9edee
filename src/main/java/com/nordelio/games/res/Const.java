/*
 * Gathers the game's fixed values and its tag and property names. It also holds lookups that turn
 * names or numbers from level data into an obstacle type, a tip string id or a promotion type.
 */
package com.nordelio.games.res;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.framework.R;

/** The game's constants: scoring values, separators, TMX property names and small lookups. */
public class Const {
	public static final int STAR_NUM = 3;
	public static final int RotationValue = 360;
	public static final int SCORE_VALUE = 1;
	public static final int GAME_MODEID = 0;
	public static final float RALE_SAMALL_VALUE = CommonConst.RALE_SAMALL_VALUE;
	public static final String SEPARATOR_ITEM_COMMA = ",";
	/**
	 * This is a regex for String.split, so the plus sign is escaped: "a+b" splits into "a" and
	 * "b".
	 */
	public static final String SEPARATOR_ITEM_BRANCH = "\\+";

	// Dynamic dialog type n (from 1) shows the n-th tip.
	private static final int[] DIALOG_TEXT_IDS = { R.string.tip_ramp, R.string.tip_lean };

	public static enum OBSTACLE_TYPE {
		TRIANGLE, SQUARE, CIRCLE
	}

	public static OBSTACLE_TYPE getObstacleTypeByName(String pName) {
		// Needs the exact upper-case name: "triangle" throws IllegalArgumentException and null
		// throws NullPointerException.
		return OBSTACLE_TYPE.valueOf(pName);
	}

	public static int getTextId(int pDialogType) {
		// Type 2 gives the second tip's id, while 0, negative values or 3 give -1.
		return pDialogType > 0 && pDialogType <= DIALOG_TEXT_IDS.length ? DIALOG_TEXT_IDS[pDialogType - 1] : -1;
	}

	public static CommonConst.PROMATION_TYPE getPromationType(String pName) {
		for (CommonConst.PROMATION_TYPE type : CommonConst.PROMATION_TYPE.values()) {
			// Trims and ignores case, so " Show " matches SHOW. A name that matches no type also
			// falls back to SHOW.
			if (type.name().equalsIgnoreCase(pName.trim())) {
				return type;
			}
		}
		return CommonConst.PROMATION_TYPE.SHOW;
	}

	/** Tile property names and values in the TMX tilesets. */
	public static final class TileProperty {
		public static final String NAME = "name", OBSTACLE = "obstacle", PASSLEVEL = "passlevel",
				TYPE = "type", ENABLEMOVE = "enablemove";
	}

	/** Object names and object property names in the TMX object groups. */
	public static final class NAME {
		public static final String ROLE = "role", SURFACE = "surface", GAMEINFO = "gameinfo",
				DYNAMIC_DIALOG = "dialog", ACCELERATION = "acceleration", FORCE = "force",
				MAXSPEED = "maxspeed", DENSITY = "density", ELASTICITY = "elasticity",
				FRICTION = "friction", ISLEFTANGLE = "isleftangle", PROPERTY_STAR_LEVEL = "starlevel";
	}
}
