/*
 * A sprite sized from its texture region times pScale, e.g. a 128x48 region at scale 0.5 draws
 * 64x24; the physics flag goes to setUpdatePhysics.
 */
package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A sprite pScale times the size of its texture region.
 */
public class BaseSprite extends Sprite {
    public BaseSprite(float pX, float pY, float pScale, TextureRegion pTextureRegion, boolean pUpdatePhysics) {
        super(pX, pY, pTextureRegion.getWidth() * pScale, pTextureRegion.getHeight() * pScale, pTextureRegion);
        setUpdatePhysics(pUpdatePhysics);
    }
}
