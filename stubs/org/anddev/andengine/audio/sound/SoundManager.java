// Stand-in for AndEngine's SoundManager.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
