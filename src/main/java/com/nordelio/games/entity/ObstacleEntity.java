/*
 * Holds an obstacle's placement and builds its sprite and Box2D body in an AndEngine scene. The
 * constructor only stores the settings. createEntity then makes the sprite, adds it to the chosen
 * scene layer and, while no body exists yet, creates one whose shape follows the obstacle type.
 * The body is linked to the sprite through a PhysicsConnector registered with the physics world.
 */
package com.nordelio.games.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * 阻碍物Entites
 * @ClassName: ObstacleEntity 
 */
public class ObstacleEntity {
    public float mAlpha ;
    public boolean _enableTouch = true ;//是否可以点击
    public Body _body ; //每个类生成自己的body
    public int _score ;//分值
    public Const.OBSTACLE_TYPE _type = null;
    public GameScene _scene ;
    public TextureRegion _textureRegion ;
    public PhysicsWorld physicsWorld ;
    
    public float mTiledMapScale = 1f;//地图缩放比例
    
    /**
     * Read in createEntity: true gives a dynamic body, false a static one.
     */
    public boolean _enableMove = false ;//是否可移动
    
    /**
     * Map pixel coordinates; the sprite is built at these with mTiledMapScale applied.
     */
    public float _pX ;//初始X坐标，地图像素点
    public float _pY ;//初始Y坐标，地图像素点
    public int _layerIndex ;//层级位置
    
    public ObstacleEntity(PhysicsWorld pPhysicsWorld , Const.OBSTACLE_TYPE pType , float pX, float pY , int pLayerIndex , GameScene pScene , TextureRegion pTextureRegion , float pTiledMapScale , boolean pEnableMove )
    {
    	mTiledMapScale = pTiledMapScale;
    	_type = pType ;
    	_pX = pX ;
    	_pY = pY ;
        _layerIndex = pLayerIndex ;
        _scene = pScene ;
        _textureRegion = pTextureRegion ;
        physicsWorld = pPhysicsWorld ;
        _enableMove = pEnableMove ;
    }
    
    public PhysicsConnector physicsConnector = null ;
    
    public boolean isRemoved = false ;
    
    public void createEntity(float pElasticity , float pFriction)
    {
        // A sprite is added to the layer on every call, while the body and connector below are
        // made only while _body is null.
        BaseSprite obstacleSpr = new BaseSprite( _pX , _pY , mTiledMapScale , _textureRegion , false);
        mAlpha = obstacleSpr.getAlpha();
        _scene.getLayer(_layerIndex).addEntity(obstacleSpr);
        obstacleSpr.setUpdatePhysics(false);
        if( _body == null  )
        {
            BodyDef.BodyType bodyType = BodyDef.BodyType.StaticBody ;
            if( _enableMove )
            {
                bodyType = BodyDef.BodyType.DynamicBody ;
            }
            // Density is fixed at 1.0; elasticity and friction come from the caller.
            final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1.0f, pElasticity, pFriction);
            _body = getObstacleBody( objectFixtureDef, obstacleSpr ,bodyType);
            physicsConnector = new PhysicsConnector(obstacleSpr, _body ,true,false,false,false);
            physicsWorld.registerPhysicsConnector(physicsConnector);
            _body.setUserData("4");
        }
    }
    
    public Body getObstacleBody( final FixtureDef pObjectFixtureDef ,  BaseSprite pObstacleSpr  , BodyDef.BodyType pType )
    {
        Body retBody = null ;
        // TRIANGLE, SQUARE and CIRCLE each pick a PhysicsFactory shape; any other type leaves
        // retBody null.
        switch (_type) {
        case TRIANGLE:
            retBody = PhysicsFactory.createTriangleBody(physicsWorld , pObstacleSpr , pType  , pObjectFixtureDef);
            break;
        case SQUARE:
            retBody = PhysicsFactory.createBoxBody(physicsWorld, pObstacleSpr , pType  , pObjectFixtureDef);
            break;
        case CIRCLE:
            retBody = PhysicsFactory.createCircleBody(physicsWorld, pObstacleSpr , pType  , pObjectFixtureDef);
            break;
        }
        return retBody ;
    }

    
    public void destroyBody( PhysicsWorld pPhysicsWorld )
    {
        if( _body != null )
        {
        }
    }
}
