// Stand-in for AndEngine's MusicManager.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
