/*
 * There is a single mode row, and LevelInfo[0][0] says that mode has 2 inside levels.
 */
package com.nordelio.games.res;

/** The port's settings: levels per mode and the offer wall's app key. */
public class PortConst {
	// LevelInfo[mode][0] is the number of inside levels of that mode.
	public static final int[][] LevelInfo = { { 2 } };
	public static final String AppSupserRewardsHParameter = "f2f_motorcycle";
}
