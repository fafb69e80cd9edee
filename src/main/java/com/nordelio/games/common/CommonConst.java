/*
 * Shared mutable static settings read across the game: the help, music and game-over flags, map
 * grid and tile sizes, and the camera size that the engine, HUD and dialogs lay themselves out
 * against.
 */
package com.nordelio.games.common;

public class CommonConst {
    public static boolean GAME_HELP_SHOW = true, GAME_MUSIC_ON = true, IS_GAMEOVER = false;
    public static int MAP_ARRAY_X, MAP_ARRAY_Y;
    public static float MAP_TILE_WIDTH, MAP_TILE_HEIGHT, MAP_WIDTH, MAP_HEIGHT;
    public static float CAMERA_WIDTH = 800, CAMERA_HEIGHT = 480, CAMERA_MAX_WIDTH = 800, CAMERA_MAX_HEIGHT = 480;
    public static final float RALE_SAMALL_VALUE = 1f;
    public static long DIALY_CLEAR_ADS_DEFAUT = 0, FOREVER_CLEAR_ADS_DEFAUT = 0;

    public static enum PROMATION_TYPE {
        SHOW, ZOOM, DOWNLOAD
    }
}
