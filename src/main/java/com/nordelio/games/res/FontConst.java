/*
 * Names the font files that title and dialog texts use, and gives the title colour as a packed
 * ARGB int that is fully opaque.
 */
package com.nordelio.games.res;

/** The font files under assets/fonts/ and the title colour. */
public class FontConst {
	public static final String START_FONT_ABOUT_TITLE = "title.ttf";
	public static final String LEVEL_DESCRIB_FONT = "title.ttf";
	public static final String START_FONT_PLAY = "title.ttf";
	public static final String GAMETITLE_FONT_TYPE = "title.ttf";
	public static final String DIALOG_TITLE_FONT = "title.ttf";
	public static final String DIALOG_TIP_FONT = "text.ttf";
	public static final String DIALOG_CONTENT_FONT = "text.ttf";
	public static final int GAMETITLE_FONT_COLOR = 0xFFFFC000;
}
