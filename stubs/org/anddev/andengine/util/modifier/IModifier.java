// Stand-in for AndEngine's IModifier.
package org.anddev.andengine.util.modifier;

/**
 * Declares fewer methods than AndEngine's IModifier, which also handles listeners and elapsed
 * time.
 */
public interface IModifier<T> {
	float getDuration();
	boolean isFinished();
	void onUpdate(float pSeconds, T pItem);
	void reset();

	interface IModifierListener<T> {
		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
