/*
 * An animated sprite sized from one tile of its tiled region times pScale, so a 64x32 tile at
 * scale 1.5 draws 96x48; the physics flag goes straight to setUpdatePhysics.
 */
package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * An animated sprite pScale times the size of one tile.
 */
public class BaseAnimatedSprite extends AnimatedSprite {
    public BaseAnimatedSprite(float pX, float pY, float pScale, TiledTextureRegion pTiledTextureRegion,
                              boolean pUpdatePhysics) {
        super(pX, pY, pTiledTextureRegion.getTileWidth() * pScale, pTiledTextureRegion.getTileHeight() * pScale,
                pTiledTextureRegion);
        setUpdatePhysics(pUpdatePhysics);
    }
}
