// Stand-in for AndEngine's Text: sized by its Font.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {
	private final Font mFont;
	private String mText;
	public Text(float pX, float pY, Font pFont, String pText) { super(pX, pY, 0, 0); mFont = pFont; updateText(pText); }
	public String getText() { return mText; }

	protected void updateText(String pText) {
		mText = pText;
		String[] lines = pText.split("\n", -1);
		int width = 0;
		for (String line : lines) { width = Math.max(width, mFont.getStringWidth(line)); }
		setWidth(width);
		setHeight(lines.length * mFont.getLineHeight());
	}
}
