// Stand-in for AndEngine's BufferObjectManager: no GL buffers exist here, so clear() has nothing to drop.
package org.anddev.andengine.opengl.buffer;

public class BufferObjectManager {
	private static final BufferObjectManager INSTANCE = new BufferObjectManager();
	public static BufferObjectManager getActiveInstance() { return INSTANCE; }
	public void clear() { }
}
