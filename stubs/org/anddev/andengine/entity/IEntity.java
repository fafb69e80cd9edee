// Stand-in for AndEngine's IEntity.
package org.anddev.andengine.entity;

public interface IEntity {
	void onUpdate(float pSeconds);
	boolean isVisible();
	void setVisible(boolean pVisible);
}
