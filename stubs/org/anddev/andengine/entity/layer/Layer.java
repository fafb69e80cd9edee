// Stand-in for AndEngine's Layer.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;

public class Layer {
	private final ArrayList<IEntity> mEntities = new ArrayList<>();
	public void addEntity(IEntity pEntity) { mEntities.add(pEntity); }
	public int getEntityCount() { return mEntities.size(); }
	public IEntity getEntity(int pIndex) { return mEntities.get(pIndex); }

	public void onUpdate(float pSeconds) {
		for (IEntity entity : new ArrayList<>(mEntities)) {
			entity.onUpdate(pSeconds);
		}
	}
}
