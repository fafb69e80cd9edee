// Stand-in for AndEngine's MusicManager.
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	final ArrayList<Music> mMusics = new ArrayList<>();
}
