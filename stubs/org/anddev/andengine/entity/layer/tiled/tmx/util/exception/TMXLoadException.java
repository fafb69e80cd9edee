// Stand-in for AndEngine's TMX tiled-map support: a TMX map that could not be loaded.
package org.anddev.andengine.entity.layer.tiled.tmx.util.exception;

public class TMXLoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public TMXLoadException(String pMessage) { super(pMessage); }

	public TMXLoadException(Throwable pCause) { super(pCause.getMessage(), pCause); }

	public TMXLoadException(String pMessage, Throwable pCause) { super(pMessage, pCause); }
}
