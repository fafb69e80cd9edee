// Stand-in for AndEngine's ChangeableText.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	public ChangeableText(float pX, float pY, Font pFont, String pText) { super(pX, pY, pFont, pText); }

	/**
	 * Ignores pCharactersMaximum, which sizes AndEngine's text buffers.
	 */
	public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
		super(pX, pY, pFont, pText);
	}

	public void setText(String pText) { updateText(pText); }
	public void setText(String pText, boolean pAllocateBuffers) { updateText(pText); }
}
