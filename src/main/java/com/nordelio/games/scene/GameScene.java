/*
 * Runs one level of a physics motorcycle game. The constructor reads the level indices, sets the
 * map scale and loads the tile map. startGame then builds a Box2D world, invisible side walls, the
 * HUD, tile obstacles, surfaces, ground segments and the rider, and registers a per-frame handler.
 * While isGameOver is false, that handler and the contact listener drive lives, scoring, distance
 * and the end of the level. Touch and tilt input feed the rider. showGameoverDialog ends play
 * once; a replay waits for the camera to reach the map origin before the level is reloaded.
 */
package com.nordelio.games.scene;

import android.content.res.Resources;
import android.hardware.SensorManager;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GoogleAnalyticsUtils;
import com.nordelio.games.common.HudMenu;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.dialog.DynamicDialog;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.common.store.data.TablePath;
import com.nordelio.games.entity.ObstacleEntity;
import com.nordelio.games.entity.ParallaxBackground2d;
import com.nordelio.games.entity.RoleEntity;
import com.nordelio.games.entity.SurfaceEntity;
import com.nordelio.games.framework.R;
import com.nordelio.games.motorcycle.level.DataInfo;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObject;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXProperties;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * @des 游戏场景
 */
public class GameScene extends F2FScene {
    /**
     * Records which child dialog is open. onTextDialogOKBtn only starts the ready/go animation
     * when this is GAME_START_DIALOG, so proximity dialogs reset it to UNDIFINE before they open.
     */
    private ChildSceneStatus mStatus = ChildSceneStatus.UNDIFINE;
    /**
     * Built in initializeHudScene. Its score text receives mScore, and its remainTimeText is
     * reused to show the distance in meters.
     */
    public HudMenu mHudMenu;       //游戏Hud
    private ContextMenuScene mContextMenuScene; // menu

    // ===========================================================
    // Fields by game
    // ===========================================================
    private int mScore = 0;
    /**
     * Copied from the activity's game info in loadExtras. Together with subLevel and insideIndex,
     * these are the keys for the saved best score, stars and unlock flag, and they label the
     * result dialog as level+1 "-" insideIndex+1.
     */
    private int level = 0; // 关卡
    private int subLevel = 0;
    private int insideIndex = 0;

    /**
     * Multiplies every map coordinate and size: tile positions, object rectangles, ground points
     * and the map bounds. With a scale of 0.5, a tile at x=64 is placed at 32.
     */
    private float mTiledMapScale = 1; // tmx比例
    /**
     * Set to 32 times the map scale in loadSceneSize. checkCollides uses it as the largest allowed
     * per-axis gap between two centers.
     */
    private float mCollideLimitDistance = 0f;   // 碰撞的限制距离
    /**
     * Scene layer that gets plain tile sprites and obstacles. mRoleLayerIndex is the layer for the
     * rider, and mSpeedUpPicIndex is the layer for the throttle animation.
     */
    public int mObsLayerIndex = 2;
    public int mRoleLayerIndex = 2;
    public int mSpeedUpPicIndex = 3;
    /**
     * initializeGameInfo multiplies the star percentages by this value. initializeGameEntity later
     * overwrites those results when scoreLevels has the expected length.
     */
    private int mCountScore = 0; // 最大值

    // physics
    private PhysicsWorld mPhysicsWorld; // 物理引擎

    // entity
    private TMXLayer tmxLayer; // tmxLayer
    /**
     * A single reusable popup for score gains. createTextAddScore resets and re-animates it on
     * each gain, so no new text entities are created.
     */
    private ChangeableText mAddScoreText;
    private RoleEntity motorEntity; // 摩托车实体
    /**
     * Holds one obstacle per tile cell and null where there is none. destroyBody visits every cell
     * to remove their bodies.
     */
    private ObstacleEntity[][] mObstacleEntity; // 障碍物实体
    /**
     * Filled from DYNAMIC_DIALOG map objects. Each dialog is shown at most once, guarded by its
     * displayed flag.
     */
    private ArrayList<DynamicDialog> mDynamicDialog = new ArrayList<DynamicDialog>(); // 动态对话框
    /**
     * Filled while map objects are scanned. Their bodies are created only after the scan, using
     * the rider's elasticity and friction.
     */
    private ArrayList<SurfaceEntity> mSurfaceList = new ArrayList<SurfaceEntity>(); // 障碍物表面实体列表
    /**
     * Score thresholds, one per star, that getStarClassification compares a score against.
     */
    private int[] mStarLevel = new int[Const.STAR_NUM];

    // tiledTmx
    private TMXTiledMap mTMXTiledMap;
    /**
     * Holds the ground segment bodies from createGround, so destroyBody can remove them from the
     * world.
     */
    private ArrayList<Body> lineList = new ArrayList<Body>();

    public ParallaxBackground2d parallaxBackground;

    // 加速图片尺寸
    public float speedUpPicWidth = 0;
    public float speedUpPicHeight = 0;
    // hard code
    private float acceleration = 1;
    private float force = 30;
    private float maxSpeed = 20;
    private float pDensity = 2.2f;
    private float pElasticity = .2f;
    private float pFriction = .3f;

    // 游戏判断使用
    private long startTime = 0;
    /**
     * Taken from the shared help flag. If it is true, the help dialog opens first; otherwise the
     * start hint text dialog opens.
     */
    public boolean isFirstPlayGame = true;
    private boolean isChildSceneClick = true; // 是否可以点击
    /**
     * Replay state. rePlayGame sets mMenuBackToUp and isUpdate, and checkBackToUpScene clears them
     * once the camera is back at the origin. isFirstUpdateBack makes the camera switch happen only
     * once.
     */
    private boolean mMenuBackToUp = false;
    private boolean isFirstUpdateBack = true;
    private boolean isUpdate = false;

    private boolean isScaleFromRealSize = false;

    /**
     * Reused vector that carries the gravity handed to the physics world when it is created.
     */
    private Vector2 mGravity = new Vector2(0, 0);

    // 是否死亡
    private boolean isDead = false;

    /**
     * Time of the final death, set by separateRider. It stays 0 until then, which keeps roleDieMsg
     * inactive.
     */
    long dieTime = 0;
    public boolean enableSeparated = false; // 是否分离摩托车与车手
    /**
     * Kept up to date by the contact listener, which sets the flag on begin contact and clears it
     * on end contact. Throttle sounds and the exhaust animation only react while a wheel touches
     * the ground.
     */
    public boolean frontWheelContact = true;
    public boolean behindWheelContact = true;

    /**
     * Only the first ACTION_DOWN counts until an ACTION_UP releases it, so extra fingers do not
     * retrigger the throttle.
     */
    boolean mGrabbed = false;
    private boolean isKeyDown = false;
    private boolean enableSpeedUp = false;

    /**
     * Increases by Const.RotationValue for each left-angled triangle surface. The star thresholds
     * are scaled by it in initializeGameEntity.
     */
    int nCountRotation = 0;
    /**
     * Star percentages split from the level's star property string in initializeGameInfo.
     */
    String[] scoreLevels = new String[Const.STAR_NUM];
    /**
     * Starts true, so the per-frame handler, the contact listener, touch and tilt all ignore play
     * until setStart clears it after the "go" animation.
     */
    public boolean isGameOver = true;
    /**
     * Last whole distance shown on the HUD. It feeds the time bonus and the run analytics event.
     */
    public int lastDistance = 0;

    BaseAnimatedSprite speedUpPic; // 加速图片
    /**
     * An invisible 5x5 rectangle at the origin. When play stops, the camera chases it, which
     * scrolls the view back toward (0,0); checkBackToUpScene waits for that.
     */
    public Rectangle topRectangle; // 用来跟随的矩形
    /**
     * The motorcycle body's physics-world x at spawn. updateDistance subtracts it from the current
     * x.
     */
    public float startPX = 0; // 距离的起点

    /**
     * Tracks whether the throttle loop is playing, so playSpeedUpSound issues only one play or
     * pause per change. snsorValue is not read in this scene's code.
     */
    private boolean isSpeedPlaying = false;
    private int snsorValue = 0;

    // ===========================================================
    // Constructors
    // ===========================================================

    public GameScene(F2FGameActivity pContext) {
        super(5, pContext);
        // Order matters here. loadSceneSize must run before loadTmxTiledMap, because the shared
        // map sizes are multiplied by mTiledMapScale. The map must be loaded before startGame,
        // because the walls and camera bounds read those sizes.
        loadExtras();
        loadSceneSize();
        loadTmxTiledMap();
        loadHelpPreferences();
        loadScene();
        startGame();
    }

    /**
     * Runs each frame but acts only after checkContact has used the last life. The
     * motorEntity.isDead check stops it from killing the rider twice. dieTime starts the 2750 ms
     * wait in roleDieMsg.
     */
    public void separateRider() {
        if (enableSeparated && !motorEntity.isDead) {
            mContext.mResource.pauseSound(Resource.SOUNDTURE.TURNAROUD_SOUND);
            playSounds(Resource.SOUNDTURE.DIE_SOUND);
            motorEntity.roleDie();
            dieTime = System.currentTimeMillis();
        }
    }

    /**
     * Sets up one play session. The physics world must exist before the walls and tile entities
     * add bodies to it. The HUD is built before the tile map so mAddScoreText and mHudMenu already
     * exist when scoring starts.
     */
    public void startGame() {
        // Both flags start true, so the throttle sound and exhaust can react before the first
        // contact event arrives.
        frontWheelContact = true;
        behindWheelContact = true;
        this.setOnSceneTouchListener(this);
        initializePhysicsWorld();
        initPhysicsWall(this);
        initializeHudScene(); // 先加载hud
        initializeTileMap(); // 再加载tilemap
        iniTopRectangle();
        // 设置gas图片
        setSpeedUpPic(0, 0, this);
        // Per-frame driver. While play is active it runs the game checks; after game over it only
        // runs the replay camera wait.
        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                if (!isGameOver) {
                    // If checkGameOver has just ended the game by a fall, the rest of this frame
                    // is skipped.
                    if (!checkGameOver()) {
                        roleDieMsg();
                        if (motorEntity != null) {
                            showSpeedUpPic();
                            disShowSpeedUpPic();
                        }

                        // Order within a frame: throttle, then the final-death sequence, then the
                        // finish line, distance and proximity dialogs.
                        updateTouchEvents(); // 更新触屏
                        separateRider(); // 车手分离
                        checkPassLevel();
                        updateDistance();
                        checkDynamicDialog();
                    }
                } else {
                    if (isUpdate) {
                        checkBackToUpScene();
                    }
                }
            }
        });
        // Exactly one intro dialog opens. Closing either one leads to showStartLogo, which
        // eventually calls setStart.
        if (isFirstPlayGame) {
            showHelpDialog();
        } else {
            showStartHint();
        }
    }

    // 检测是否通过
    public void checkPassLevel() {
        if (passSprite != null && motorEntity != null) {
            // The level is passed when the motorcycle's right edge reaches the finish sprite's
            // left x. showGameoverDialog's isGameOver guard keeps this from reopening the dialog.
            if (motorEntity.mMotorcycle.getX() + motorEntity.mMotorcycle.getWidth() >= passSprite.getX()) {
                showGameoverDialog(true);
            }
        }
    }

    @Override
    public void loadScene() {
        // Touch-area binding and the accelerometer are turned on once, when the scene is
        // constructed.
        this.setOnSceneTouchListener(this);
        this.setTouchAreaBindingEnabled(true);
        this.enableAccelerometerSensor(); // 打开重力感应
    }

    public void iniTopRectangle() {
        // It is kept invisible and at (0,0) so it can act as a fixed camera target for returning
        // to the map origin.
        topRectangle = new Rectangle(0, 0, 5, 5);
        topRectangle.setVisible(false);
        getBottomLayer().addEntity(topRectangle);
    }

    public void changeChaseShape(boolean pIsStopGame) {
        // True hands the camera to the fixed origin rectangle; false makes it follow the rider
        // again.
        if (pIsStopGame) {
            mContext.getEngine().getCamera().setChaseShape(topRectangle);
        } else {
            mContext.getEngine().getCamera().setChaseShape(motorEntity.rider);
        }
    }

    public void loadHelpPreferences() {
        // The shared flag is cleared after it is read, so the help dialog only shows on the first
        // scene built while the flag is set; later scenes get the start hint.
        isFirstPlayGame = CommonConst.GAME_HELP_SHOW;
        if (isFirstPlayGame) {
            CommonConst.GAME_HELP_SHOW = false;
        }
        mContext.setGameInfo();
    }

    public boolean isChildSceneClick() {
        return isChildSceneClick;
    }

    public void setChildSceneClick(boolean isChildSceneClick) {
        this.isChildSceneClick = isChildSceneClick;
    }

    public void enableHud() {
        if (isTimeLimitedPlaying && CommonConst.GAME_MUSIC_ON) {
        }
        // Both the menu and its HUD must exist, because this can run before or after the HUD is
        // built or destroyed.
        if (mHudMenu != null && mHudMenu.mHud != null) {
            mHudMenu.mHud.setVisible(true);
        }
    }

    public void disableHud() {
        // Opening any dialog or menu goes through here, so every sound is released whenever the
        // HUD is hidden.
        this.stopSound();
        if (isTimeLimitedPlaying) {
        }

        if (mHudMenu != null && mHudMenu.mHud != null) {
            mHudMenu.mHud.setVisible(false);
        }
    }

    public void stopSound() {
        // Releases all sounds through the resource manager. The isTimeLimitedPlaying and
        // isSpeedPlaying flags are not reset here.
        mContext.mResource.releaseSound();
    }

    // ===========================================================
    // Override Method
    // ===========================================================

    @Override
    public ContextMenuScene getmContextMenuScene() {
        return mContextMenuScene;
    }

    @Override
    public void clearContextMenu() {
        this.mContextMenuScene.clearContextMenu(F2FGameActivity.Status.GAME);
    }

    @Override
    public void showContextMenu() {
        disableHud();
        // The context menu is built once and attached as a child scene; later calls reload the
        // same instance instead of rebuilding it.
        if (mContextMenuScene == null) {
            mContextMenuScene = new ContextMenuScene(mContext.getEngine().getCamera(), mContext);
            this.setChildScene(mContextMenuScene, false, true, true);
        } else {
            mContextMenuScene.loadScene(false);
            this.setChildScene(mContextMenuScene, false, true, true);
        }
    }

    @Override
    public void backToUpMenu() {
        disableHud();
        if (mHudMenu != null) {
            mHudMenu.destroy();
        }
        // Physics bodies are removed and the HUD destroyed before the activity switches to
        // sub-level selection and resets the game scene.
        destroyBody();
        stopSound();
        mContext.setStatus(F2FGameActivity.Status.SUBLEVEL_OPTION);
        mContext.resetGameScene();
    }

    // for help show
    public void showStartHint() {
        disableHud();
        BaseFont mFontCaption = mContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_CONTEXT.mKey);
        Resources res = mContext.getResources();
        String captionValue = res.getString(R.string.str_caption_start);
        String strTitleRules = res.getString(R.string.game_title_tips);
        String[] text = new String[]{captionValue};
        Font[] textFont = new Font[]{mFontCaption};
        // The dialog gets no button textures, and mStatus is set so that its OK handler starts the
        // ready/go animation.
        TextDialog dialog = new TextDialog(3, mContext.getEngine().getCamera(), strTitleRules, text, mFontCaption,
                textFont, null, null, mContext);
        this.setChildScene(dialog, false, true, true);
        mStatus = ChildSceneStatus.GAME_START_DIALOG;
    }

    // 帮助窗口
    @Override
    public void showHelpDialog() {
        // mStatus marks help as open. Closing it goes through onImageDialogCancelBtn, which starts
        // the ready/go animation on a first play.
        ImageDialog helpDialog = new ImageDialog(2, mContext.getEngine().getCamera(), null, 1, mContext);
        disableHud();
        this.setChildScene(helpDialog, false, true, true);
        mStatus = ChildSceneStatus.GAME_HELP_DIALOG;
    }

    public void showRedLight() {
    }

    public void playSounds(Resource.SOUNDTURE pSoundType) {
        if (CommonConst.GAME_MUSIC_ON) {
            mContext.mResource.playSound(pSoundType);
        }
    }

    // 显示DynamicDialog
    private void checkDynamicDialog() {
        Resources res = mContext.getResources();
        // Runs each frame and checks every dialog not yet shown against the motorcycle's position.
        // The displayed flag is set before the dialog opens, so a dialog cannot fire twice while
        // the rider stays in its area.
        for (int i = 0; i < mDynamicDialog.size(); i++) {
            DynamicDialog dd = mDynamicDialog.get(i);
            if (dd != null && !dd.isDisplayed()) {
                if (checkCollides(dd.getmX(), dd.getmY(), dd.getmWidth(), dd.getmHeight())) {
                    dd.setDisplayed(true);
                    TextureRegion dialogBtn1 = mContext.commonResource
                            .getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_CLOSE.mKey);
                    TextureRegion dialogBtn2 = null;
                    String[] text = new String[]{getDynamicDialogText(dd.getmType())};
                    BaseFont titleFont = mContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_CONTEXT.mKey);
                    Font[] textFont = new Font[]{titleFont};
                    // UNDIFINE makes onTextDialogOKBtn only restore the HUD and clicks, without
                    // restarting the ready/go animation.
                    mStatus = ChildSceneStatus.UNDIFINE;
                    String title = res.getString(R.string.game_title_tips);
                    showTextDialog(title, text, titleFont, textFont, dialogBtn1, dialogBtn2);
                }
            }
        }
    }

    private void showTextDialog(String pTitle, String[] pText, Font pTitleFont, Font[] pTextFont,
                                TextureRegion pDialogBtn1, TextureRegion pDialogBtn2) {
        disableHud();
        TextDialog dialog = new TextDialog(3, mContext.getEngine().getCamera(), pTitle, pText, pTitleFont, pTextFont,
                pDialogBtn1, pDialogBtn2, mContext);
        this.setChildScene(dialog, false, true, true);
    }

    private String getDynamicDialogText(int pType) {
        Resources res = mContext.getResources();
        int id = Const.getTextId(pType);
        // A negative id from Const.getTextId gives an empty message instead of a resource lookup.
        return id < 0 ? "" : res.getString(id);
    }

    private boolean checkCollides(float pX, float pY, float pWidth, float pHeight) {
        // Compares the motorcycle's center with the area's center on each axis separately, which
        // gives a square window rather than a circle. For example, with a limit of 32, centers at
        // (100,200) and (120,230) differ by 20 and 30, so this returns true; a gap of 40 on either
        // axis returns false.
        float centerx = motorEntity.mMotorcycle.getX() + motorEntity.mMotorcycle.getWidth() / 2;
        float centery = motorEntity.mMotorcycle.getY() + motorEntity.mMotorcycle.getHeight() / 2;
        float sprite_centerx = pX + pWidth / 2;
        float sprite_centery = pY + pHeight / 2;
        return Math.abs(sprite_centerx - centerx) <= mCollideLimitDistance
                && Math.abs(sprite_centery - centery) <= mCollideLimitDistance;
    }

    // ===========================================================
    // interface
    // ===========================================================
    @Override
    public void onTextDialogCancelBtn() {
    }

    public void onMenuBtn() {
        backToUpMenu();
    }

    public void onReplayBtn() {
        rePlayGame();
    }

    public void onNextLevelBtn() {
        setNextLevel();
    }

    public void setNextLevel() {
        disableHud();
        stopSound();
        destroyBody();
        // The next inside index is written back into game info before startNextLevel reads it. The
        // analytics labels use 1-based level numbers.
        mContext.getMGameInfo().setMInsideIndex(insideIndex + 1);
        GoogleAnalyticsUtils.setTracker("play_start_" + String.valueOf(mContext.getMGameInfo().getMLevelIndex() + 1)
                + "_" + String.valueOf(mContext.getMGameInfo().getMInsideIndex() + 1) + "/previous_level");
        mContext.startNextLevel();
    }

    @Override
    public void rePlayGame() {
        // Removing the bodies and unregistering the world stops the simulation. Setting isGameOver
        // makes the frame handler take its replay branch, and isUpdate with mMenuBackToUp activate
        // checkBackToUpScene there.
        destroyBody();
        unregisterUpdateHandler(mPhysicsWorld);
        // 设置点击生效
        isChildSceneClick = true;
        isGameOver = true;
        GoogleAnalyticsUtils.setTracker("play_start_" + String.valueOf(mContext.getMGameInfo().getMLevelIndex() + 1)
                + "_" + String.valueOf(mContext.getMGameInfo().getMInsideIndex() + 1) + "/replay");
        disableHud();
        stopSound();
        isUpdate = true;
        mMenuBackToUp = true;
    }

    private void checkBackToUpScene() {
        if (mMenuBackToUp) {
            if (isFirstUpdateBack) {
                // The first pass points the camera at the origin rectangle. Because the camera
                // bounds start at 0, its min x and y eventually reach 0, and then the level is
                // reloaded and both flags are cleared so this runs once.
                changeChaseShape(true);
                isFirstUpdateBack = false;
            }

            float cameraMinX = mContext.getEngine().getCamera().getMinX();
            float cameraMinY = mContext.getEngine().getCamera().getMinY();
            if (cameraMinX <= 0 && cameraMinY <= 0) {
                mMenuBackToUp = false; // 取消该定时器
                isUpdate = false;
                replayGameByContext();
            }
        }
    }

    /**
     * @description 重新开始游戏
     */
    public void replayGameByContext() {
        disableHud();
        mContext.startNextLevel();
    }

    public void onImageDialogCancelBtn() {
        isChildSceneClick = true;
        enableHud();
        // Only the first help close triggers the ready/go animation; later closes just restore the
        // HUD and clicks.
        if (isFirstPlayGame) {
            isFirstPlayGame = false;
            showStartLogo();
        }
    }

    @Override
    public void onTextDialogOKBtn() {
        enableHud();
        // The HUD comes back first. Only a start-hint OK starts the countdown; other text dialogs
        // just resume.
        switch (mStatus) {
            case GAME_START_DIALOG:
                showStartLogo();
                break;
            default:
                break;
        }
        isChildSceneClick = true;
    }

    public void setStart() {
        // Reached when the "go" text finishes. Play begins here, and the ready sound is stopped.
        isGameOver = false;
        startTime = System.currentTimeMillis();
        playReadySound(false);
    }

    private void loadExtras() {
        // If game info throws, the error is logged and the indices stay at 0.
        try {
            level = mContext.getMGameInfo().getMLevelIndex();
            subLevel = mContext.getMGameInfo().getMSubLevelIndex();
            insideIndex = mContext.getMGameInfo().getMInsideIndex();
        } catch (Exception e) {
            Debug.e(e);
        }
    }

    private void loadSceneSize() {
        if (isScaleFromRealSize) {
            mTiledMapScale = CommonConst.RALE_SAMALL_VALUE;
        } else {
            if (CommonConst.CAMERA_WIDTH > CommonConst.CAMERA_MAX_WIDTH
                    && CommonConst.CAMERA_HEIGHT > CommonConst.CAMERA_MAX_HEIGHT) {
                mTiledMapScale = CommonConst.RALE_SAMALL_VALUE;
            } else {
                mTiledMapScale = CommonConst.RALE_SAMALL_VALUE;
            }
        }
        // The collision window follows the map scale: a scale of 1 gives 32, and a scale of 0.5
        // gives 16.
        mCollideLimitDistance = 32 * mTiledMapScale;
    }

    // 加载tmx地图
    private void loadTmxTiledMap() {
        mContext.mResource.loadTmxTiledMap();
        mTMXTiledMap = mContext.mResource.getTmxTiledMapByKey(Resource.TILEDMAP.TILEDMAP.mKey);
        // Layer 2 is the one scanned for entities. Layers 0 and 1 are drawn behind and layer 3 in
        // front. The shared map sizes set here are later read by the walls, the camera bounds and
        // checkGameOver.
        tmxLayer = mTMXTiledMap.getTMXLayers().get(2);
        CommonConst.MAP_ARRAY_Y = mTMXTiledMap.getTileRows();
        CommonConst.MAP_ARRAY_X = mTMXTiledMap.getTileColumns();
        CommonConst.MAP_TILE_WIDTH = mTMXTiledMap.getTileWidth() * mTiledMapScale;
        CommonConst.MAP_TILE_HEIGHT = mTMXTiledMap.getTileHeight() * mTiledMapScale;
        // The layer's pixel size times the scale. For example, a 3200-wide layer at scale 0.5
        // gives a map width of 1600.
        CommonConst.MAP_WIDTH = tmxLayer.getWidth() * mTiledMapScale;
        CommonConst.MAP_HEIGHT = tmxLayer.getHeight() * mTiledMapScale;
    }

    private void initializeTileMap() {
        // Drawing order: background tile layers go to the bottom layer first, then entities are
        // created, and finally the foreground tile layer goes to the top layer.
        setBackgroundLayer();
        initializeGameEntity();
        setForegroundLayer();
    }

    private void setBackgroundLayer() {
        // 加载TMX
        TMXLayer backgroundLayer = mTMXTiledMap.getTMXLayers().get(0);
        // Scaling around (0,0) keeps the scaled layer aligned with the entity positions, which are
        // scaled from the same origin.
        backgroundLayer.setScale(mTiledMapScale);
        backgroundLayer.setScaleCenter(0, 0);
        this.getBottomLayer().addEntity(backgroundLayer);

        TMXLayer backgroundLayer2 = mTMXTiledMap.getTMXLayers().get(1);
        if (backgroundLayer2 != null) {
            backgroundLayer2.setScale(mTiledMapScale);
            backgroundLayer2.setScaleCenter(0, 0);
            this.getBottomLayer().addEntity(backgroundLayer2);
        }
        // 设置背景图片
        parallaxBackground = new ParallaxBackground2d(0, 0, 0);
        TextureRegion textureRegion = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BACKGROUND.mKey);
        // The sky sprite is sized to the camera, so it always fills the view, with a parallax
        // factor of -3 times Const.RALE_SAMALL_VALUE.
        parallaxBackground.addParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(
                -3 * Const.RALE_SAMALL_VALUE, 0,
                new Sprite(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, textureRegion), true, false,
                true));
        parallaxBackground.setParallaxValue(0, 0);
        this.setBackground(parallaxBackground);
    }

    private void setForegroundLayer() {
        TMXLayer foregroundLayer = mTMXTiledMap.getTMXLayers().get(3);
        foregroundLayer.setScale(mTiledMapScale);
        foregroundLayer.setScaleCenter(0, 0);
        this.getTopLayer().addEntity(foregroundLayer);
    }

    private void initializeGameEntity() {
        // 创建某些组
        // The grid is sized rows by columns, the same bounds destroyBody walks, and it is indexed
        // [row][column].
        mObstacleEntity = new ObstacleEntity[CommonConst.MAP_ARRAY_Y][CommonConst.MAP_ARRAY_X];
        // 加载实体
        for (int i = 0; i < CommonConst.MAP_ARRAY_Y; i++) {
            for (int j = 0; j < CommonConst.MAP_ARRAY_X; j++) {
                // getTMXTile takes column then row, while the grid is stored as [row][column].
                TMXTile pTMXtile = tmxLayer.getTMXTile(j, i);
                int type = pTMXtile.getGlobalTileID();
                // A global tile id of 0 marks an empty cell, which is skipped.
                if (type > 0) {
                    TMXProperties<TMXTileProperty> tmxTileProperties = mTMXTiledMap.getTMXTileProperties(type);
                    // Tiles without properties become plain sprites with no physics body.
                    if (tmxTileProperties == null) {
                        BaseSprite baseSprite = new BaseSprite(pTMXtile.getTileX() * mTiledMapScale,
                                pTMXtile.getTileY() * mTiledMapScale, mTiledMapScale, pTMXtile.getTextureRegion(),
                                false);
                        this.getLayer(mObsLayerIndex).addEntity(baseSprite);
                    } else {
                        // Property names map to their values. If a name appears twice, the later
                        // value wins.
                        HashMap<String, String> properties = new HashMap<String, String>();
                        for (int k = 0; k < tmxTileProperties.size(); k++) {
                            TMXTileProperty tmxObjPro = tmxTileProperties.get(k);
                            properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
                        }
                        String name = properties.get(Const.TileProperty.NAME);
                        if (name != null && !name.equals("")) {
                            if (name.equals(Const.TileProperty.OBSTACLE)) {
                                // ENABLEMOVE must be present for obstacle tiles. Only the exact
                                // value "Y" makes the obstacle movable.
                                boolean enableMove = properties.get(Const.TileProperty.ENABLEMOVE).equals("Y");
                                ObstacleEntity obstacleEntity = new ObstacleEntity(
                                        mPhysicsWorld,
                                        Const.getObstacleTypeByName(properties.get(Const.TileProperty.TYPE)),
                                        pTMXtile.getTileX() * mTiledMapScale, pTMXtile.getTileY() * mTiledMapScale,
                                        mObsLayerIndex, this, pTMXtile.getTextureRegion(), mTiledMapScale, enableMove);
                                // These locals shadow the rider fields, so each obstacle uses its
                                // own tile's elasticity and friction.
                                float pElasticity = Float.parseFloat(properties.get(Const.NAME.ELASTICITY));
                                float pFriction = Float.parseFloat(properties.get(Const.NAME.FRICTION));
                                obstacleEntity.createEntity(pElasticity, pFriction);
                                mObstacleEntity[i][j] = obstacleEntity;
                            } else if (name.equals(Const.TileProperty.PASSLEVEL)) {
                                // If several finish tiles exist, the last one scanned becomes
                                // passSprite, which checkPassLevel compares against.
                                passSprite = new BaseSprite(
                                        pTMXtile.getTileX() * mTiledMapScale,
                                        pTMXtile.getTileY() * mTiledMapScale,
                                        mTiledMapScale,
                                        pTMXtile.getTextureRegion(), false);
                                this.getTopLayer().addEntity(passSprite);
                            }
                        }
                    }
                }
            }
        }

        // 加载对象层
        for (int i = 0; i < mTMXTiledMap.getTMXObjectGroups().size(); i++) {
            TMXObjectGroup tmxObjGroup = mTMXTiledMap.getTMXObjectGroups().get(i);
            for (int j = 0; j < tmxObjGroup.getTMXObjects().size(); j++) {
                TMXObject tmxObj = tmxObjGroup.getTMXObjects().get(j);
                String objName = tmxObj.getName();
                String objType = tmxObj.getType();
                if (objName.equals(Const.NAME.ROLE)) {
                    // 创建车
                    initializeRole(tmxObj, mRoleLayerIndex);
                } else if (objName.equals(Const.NAME.SURFACE)) {
                    // 创建轮廓
                    initializeSurface(tmxObj);
                } else if (objName.equals(Const.NAME.GAMEINFO)) {
                    initializeGameInfo(tmxObj);
                } else if (objName.equals(Const.NAME.DYNAMIC_DIALOG)) {
                    // The dialog type comes from the object type string. An object whose type does
                    // not parse is skipped without a message.
                    try {
                        int dType = Integer.parseInt(objType);
                        float dX = tmxObj.getX() * mTiledMapScale;
                        float dY = tmxObj.getY() * mTiledMapScale;
                        float dWidth = tmxObj.getWidth() * mTiledMapScale;
                        float dHeight = tmxObj.getHeight() * mTiledMapScale;
                        DynamicDialog dd = new DynamicDialog(dType, dX, dY, dWidth, dHeight);
                        mDynamicDialog.add(dd);
                    } catch (Exception e) {
                    }
                }
            }
        }
        // 转换分数值
        if (scoreLevels != null && scoreLevels.length == Const.STAR_NUM) {
            for (int k = 0; k < Const.STAR_NUM; k++) {
                mStarLevel[k] = (int) (Integer.parseInt(scoreLevels[k]) * nCountRotation * Const.SCORE_VALUE / 100f);
            }
        }

        // 加载轮廓
        int nCount = mSurfaceList.size();
        // Surfaces are built after the whole scan, so they always get the role object's elasticity
        // and friction, whatever order the map lists the objects in.
        for (int i = 0; i < nCount; i++) {
            mSurfaceList.get(i).createSurface(pElasticity, pFriction);
        }
        // 创建地面
        createGround(this);
    }

    private void initializePhysicsWorld() {
        // Fixed steps at 60 per second with sleeping disabled and 30 velocity and 30 position
        // iterations. Gravity is Earth's standard value along y.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, mGravity.set(0, SensorManager.GRAVITY_EARTH), false, 30, 30);
        // Registering the world as an update handler makes it step with the scene; rePlayGame
        // unregisters it to stop the simulation.
        this.registerUpdateHandler(mPhysicsWorld);
        mPhysicsWorld.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                // Contacts are ignored while isGameOver is set, so collisions before "go" or after
                // the end cost no lives.
                if (!isGameOver) {
                    checkContact(contact);
                    checkLoadSurface(contact);
                }
            }

            @Override
            public void endContact(Contact contact) {
                if (!isGameOver) {
                    checkUnLoadSurface(contact);
                }
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }
        });
    }

    public void roleDieMsg() {
        if (!isDead && motorEntity != null) {
            // Only the final death sets dieTime, so a non-final hit never gets here. For example,
            // a death at 10000 ms and a frame at 12800 ms give 2800 > 2750, which opens the
            // failure dialog.
            if (motorEntity.isDead && dieTime != 0) {
                if (System.currentTimeMillis() - dieTime > 2750) {
                    isDead = true;
                    showGameoverDialog(false);
                }
            }
        }
    }

    public void checkContact(Contact contact) {
        if (contact != null && contact.getFixtureA() != null && contact.getFixtureB() != null
                && contact.getFixtureA().getBody() != null
                && contact.getFixtureB().getBody() != null) {
            Body body1 = contact.getFixtureA().getBody();
            Body body2 = contact.getFixtureB().getBody();

            // 判断车手是否碰地面
            if (!motorEntity.isDead) {
                if (checkSurfaceBody(body1, body2, "0")) {
                    // 判断生命
                    if (motorEntity.lifeNum <= 1) {
                        enableSeparated = true;
                        return;
                    } else {
                        motorEntity.lifeNum -= 1;
                        motorEntity.isDead = true;
                        motorEntity.setRoleLifeUp();
                    }

                }
            }

            if (!motorEntity.isDead) {
                // Same life rule for a "0"-tagged body touching a "4"-tagged body.
                if (checkBoxBody(body1, body2, "0")) {
                    // 判断生命
                    if (motorEntity.lifeNum <= 1) {
                        enableSeparated = true;
                        return;
                    } else {
                        motorEntity.lifeNum -= 1;
                        motorEntity.isDead = true;
                        motorEntity.setRoleLifeUp();
                    }
                }
            } else if (motorEntity.isDead) {
                if (checkBoxBody(body1, body2, "0")) {
                }
            }

            // 判断是否碰壁
            if (!motorEntity.isDead) {
                // wallBody is only the right-hand wall. Any of the four rider bodies touching it
                // ends the level as a pass.
                if (checkBodyCollide(body1, body2, wallBody, motorEntity.roleBody)
                        || checkBodyCollide(body1, body2, wallBody, motorEntity.mMotoBody)
                        || checkBodyCollide(body1, body2, wallBody, motorEntity.mWheelBody1)
                        || checkBodyCollide(body1, body2, wallBody, motorEntity.mWheelBody2)) {
                    showGameoverDialog(true);
                }
            }
        }
    }

    private boolean checkBodyCollide(Body body1, Body body2, Body targetBody1, Body targetBody2) {
        // Matches the pair in either order, since Box2D does not fix which fixture comes first.
        return (body1.equals(targetBody1) && body2.equals(targetBody2))
                || (body2.equals(targetBody1) && body1.equals(targetBody2));
    }

    // 前后轮是否与地面接触
    public void checkLoadSurface(Contact contact) {
        // On begin contact, a "2"-tagged body touching ground ("5") or a "4"-tagged body sets the
        // front flag, and "3" sets the rear flag. checkUnLoadSurface clears the same flags on end
        // contact.
        if (contact != null && contact.getFixtureA() != null && contact.getFixtureB() != null
                && contact.getFixtureA().getBody() != null
                && contact.getFixtureB().getBody() != null) {
            Body body1 = contact.getFixtureA().getBody();
            Body body2 = contact.getFixtureB().getBody();
            // 前轮
            if (motorEntity != null) {
                if (checkSurfaceBody(body1, body2, "2") || checkBoxBody(body1, body2, "2")) {
                    frontWheelContact = true;
                }
            }

            // 后轮
            if (motorEntity != null) {
                if (checkSurfaceBody(body1, body2, "3") || checkBoxBody(body1, body2, "3")) {
                    behindWheelContact = true;
                }
            }
        }
    }

    // 前后轮是否与地面离开
    public void checkUnLoadSurface(Contact contact) {
        // Mirror of checkLoadSurface: the end of a matching contact marks that wheel as off the
        // ground.
        if (contact != null && contact.getFixtureA() != null && contact.getFixtureB() != null
                && contact.getFixtureA().getBody() != null
                && contact.getFixtureB().getBody() != null) {
            Body body1 = contact.getFixtureA().getBody();
            Body body2 = contact.getFixtureB().getBody();
            // 前轮
            if (motorEntity != null) {
                if (checkSurfaceBody(body1, body2, "2") || checkBoxBody(body1, body2, "2")) {
                    frontWheelContact = false;
                }
            }

            // 后轮
            if (motorEntity != null) {
                if (checkSurfaceBody(body1, body2, "3") || checkBoxBody(body1, body2, "3")) {
                    behindWheelContact = false;
                }
            }
        }
    }

    // 加分
    public void setScoreByRotation(int pScore) {
        // Non-positive gains are ignored. Otherwise this plays a sound, adds to mScore, refreshes
        // the HUD and starts the popup.
        if (pScore > 0) {
            playSounds(Resource.SOUNDTURE.TURNAROUD_SOUND);

            mScore += pScore;
            if (mHudMenu != null) {
                mHudMenu.setScore(mScore);
            }
            createTextAddScore("+" + String.valueOf(pScore), motorEntity.mMotorcycle.getX()
                            + motorEntity.mMotorcycle.getWidth() / 2,
                    motorEntity.mMotorcycle.getY() + motorEntity.mMotorcycle.getHeight() / 2);
        }
    }

    private void createTextAddScore(String pPoint, float pX, float pY) {
        float cameraMinX = mContext.getEngine().getCamera().getMinX();
        float cameraMinY = mContext.getEngine().getCamera().getMinY();
        float cameraWidth = mContext.getEngine().getCamera().getWidth();
        float cameraHeight = mContext.getEngine().getCamera().getHeight();

        // The popup starts at the camera's center, in world coordinates.
        float centerX = cameraMinX + cameraWidth / 2;
        float centerY = cameraMinY + cameraHeight / 2;

        mAddScoreText.setText(pPoint);
        mAddScoreText.setVisible(true);
        mAddScoreText.setPosition(centerX, centerY);
        // Clearing the old modifiers lets a new gain restart the animation instead of stacking on
        // a running one.
        mAddScoreText.clearShapeModifiers();

        // The HUD score text sits at screen coordinates, so the camera's min x and y are added to
        // turn its position into world coordinates. The target is just below that text.
        float toPX = mContext.getEngine().getCamera().getMinX() + mHudMenu.scoreText.getX();
        float toPY = mContext.getEngine().getCamera().getMinY() + mHudMenu.scoreText.getY() + mHudMenu.scoreText.getHeight()
                + 2 * CommonConst.RALE_SAMALL_VALUE;

        // Over 0.8 s the popup moves to the score, fades from 1 to 0.05 and grows from 0.5 to 0.8
        // scale, then hides itself.
        mAddScoreText.addShapeModifier(new ParallelShapeModifier(new IShapeModifier.IShapeModifierListener() {

            @Override
            public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
                mAddScoreText.setVisible(false);
            }
        }, new MoveModifier(0.8f, centerX, toPX, centerY, toPY), new AlphaModifier(0.8f, 1.0f, 0.05f),
                new ScaleModifier(0.8f, 0.5f, 0.8f)));
    }

    public boolean checkGameOver() {
        boolean retValue = false;
        if (!isGameOver) {
            if (motorEntity != null && motorEntity.mMotorcycle != null) {
                // A fall ends the game as a failure once the motorcycle's bottom edge reaches the
                // map height. For example, with a map height of 960, y 900 and height 70 give 970
                // ≥ 960.
                if (motorEntity.mMotorcycle.getY() + motorEntity.mMotorcycle.getHeight() >= CommonConst.MAP_HEIGHT) {
                    showGameoverDialog(false);
                    retValue = true;
                }
            }
        }
        return retValue;
    }

    private boolean checkSurfaceBody(Body body1, Body body2, String pBodyType) {
        // Both bodies must carry String user data. True when one body is tagged "5", the tag
        // createGround gives to ground segments, and the other has the requested tag, in either
        // order.
        return body1.getUserData() != null
                && body2.getUserData() != null
                && ((((String) body1.getUserData()).equals("5") && ((String) body2.getUserData()).equals(pBodyType)) || (((String) body1
                .getUserData()).equals(pBodyType) && ((String) body2.getUserData()).equals("5")));
    }

    private boolean checkBoxBody(Body body1, Body body2, String pBodyType) {
        // Same pairing test as checkSurfaceBody, but against bodies tagged "4".
        return body1.getUserData() != null
                && body2.getUserData() != null
                && ((((String) body1.getUserData()).equals("4") && ((String) body2.getUserData()).equals(pBodyType)) || (((String) body1
                .getUserData()).equals(pBodyType) && ((String) body2.getUserData()).equals("4")));
    }

    /**
     * The right-hand wall; checkContact treats touching it as reaching the end.
     */
    private Body wallBody;

    private void initPhysicsWall(Scene pScene) {
        // The left wall sits at x = -5 and the right wall at MAP_WIDTH + 5, both 2 wide and as
        // tall as the map. For example, a 1600-wide map puts the right wall at 1605.
        float width = CommonConst.MAP_WIDTH + 10;
        float height = CommonConst.MAP_HEIGHT;
        // Density 5, with no elasticity or friction, so the walls neither bounce nor grip.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(5f, 0f, 0f);
        final Shape left = new Rectangle(-5, 0, 2, height);
        final Shape right = new Rectangle(width - 5, 0, 2, height);
        PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
        left.setAlpha(0);
        wallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);
        right.setAlpha(0);
    }

    private void initializeHudScene() {
        BaseFont fontHud = mContext.mResource.getBaseFontByKey(Resource.FONT.TIME_FONT.mKey);
        mHudMenu = new HudMenu(mContext, fontHud, this, 0, 0);
        // Lives are not shown. remainTimeText starts at "0m" and shows the distance from then on.
        mHudMenu.mEnableLife = false;
        mHudMenu.createHud();
        mHudMenu.remainTimeText.setText(String.valueOf(0) + "m", true);

        // The initial text "00000" sets the popup's text capacity to five characters, which fits
        // the largest bonus "+1000".
        mAddScoreText = new ChangeableText(0, 0, mContext.mResource.getBaseFontByKey(Resource.FONT.MAINMENU_PLAY.mKey),
                "00000");

        mAddScoreText.setVisible(false);
        this.getTopLayer().addEntity(mAddScoreText);
    }

    @Override
    public void handleTouchEvent(ArrayList<TouchEvent> touchEvents) {
        // Once the game is over the whole batch is ignored, and the method returns at the first
        // event it checks.
        for (int i = 0; i < touchEvents.size(); i++) {
            if (isGameOver) {
                return;
            }
            if (touchEvents.get(i).getAction() == TouchEvent.ACTION_DOWN) {
                // 第一点击
                if (mGrabbed)
                    continue;

                mGrabbed = true;
                boolean isSpeedUp;
                // A press to the right of the rider means throttle forward; anything else means
                // reverse or brake.
                if (touchEvents.get(i).getX() > motorEntity.rider.getX()) {
                    // 向前走
                    isSpeedUp = true;
                } else {
                    // 向后走
                    isSpeedUp = false;
                }

                isKeyDown = true;
                enableSpeedUp = isSpeedUp;
                // The forward throttle sound only starts while the rider is alive and at least one
                // wheel touches the ground.
                if (isSpeedUp && !motorEntity.isDead && (behindWheelContact || frontWheelContact)) {
                    playSpeedUpSound(true, true);
                } else {
                    if (!isSpeedUp && !motorEntity.isDead) {
                        playSpeedUpSound(false, false);

                        mContext.mResource.pauseSound(Resource.SOUNDTURE.SPEEDED_END_SOUND);

                        Log.d("motorEntity.mMotor1.getJointSpeed()",
                                String.valueOf(motorEntity.mMotor1.getJointSpeed()));

                        // The brake sound plays when the rear motor's joint speed is beyond ±1 and
                        // a wheel touches the ground. For example, a speed of -2.5 qualifies and
                        // 0.4 does not.
                        if ((motorEntity.mMotor1.getJointSpeed() > 1f
                                || motorEntity.mMotor1.getJointSpeed() < -1f) && (behindWheelContact || frontWheelContact)) {
                            playSounds(Resource.SOUNDTURE.BRAKEUP_SOUND);
                        }
                    }
                }

            }

            if (touchEvents.get(i).getAction() == TouchEvent.ACTION_UP) {
                // 单点手指离开
                // 停止
                if (!mGrabbed)
                    continue;
                // Releasing the finger clears the held state, slows the motorcycle and stops the
                // throttle loop.
                isKeyDown = false;
                enableSpeedUp = false;
                mGrabbed = false;
                if (motorEntity != null) {
                    motorEntity.setSpeededDown();
                }

                // 重置油门
                playSpeedUpSound(false, true);
            }
        }
    }

    public void updateTouchEvents() {
        // Runs each frame, so a held press keeps reapplying the throttle to the motorcycle until
        // ACTION_UP.
        if (isKeyDown) {
            if (motorEntity != null) {
                motorEntity.setSpeededUp(enableSpeedUp);
                if (enableSpeedUp && !motorEntity.isDead && (behindWheelContact || frontWheelContact)) {
                    playSpeedUpSound(true, true);
                } else {
                    if (!enableSpeedUp && !motorEntity.isDead) {
                        playSpeedUpSound(false, false);

                        mContext.mResource.pauseSound(Resource.SOUNDTURE.SPEEDED_END_SOUND);

                        Log.d("motorEntity.mMotor1.getJointSpeed()",
                                String.valueOf(motorEntity.mMotor1.getJointSpeed()));

                        // Brake sound threshold here is a joint speed magnitude above 1.5; no
                        // wheel contact is required.
                        if (motorEntity.mMotor1.getJointSpeed() > 1.5f || motorEntity.mMotor1.getJointSpeed() < -1.5f) {
                            playSounds(Resource.SOUNDTURE.BRAKEUP_SOUND);
                        }
                    }
                }
            }
        }
    }

    // 加载车手
    public void initializeRole(TMXObject pTmxObj, int pLayerIndex) {
        HashMap<String, String> properties = new HashMap<String, String>();
        for (int k = 0; k < pTmxObj.getTMXObjectProperties().size(); k++) {
            TMXObjectProperty tmxObjPro = pTmxObj.getTMXObjectProperties().get(k);
            properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
        }
        // The spawn point is the object's map position times the map scale.
        float PX = pTmxObj.getX() * mTiledMapScale;
        float PY = pTmxObj.getY() * mTiledMapScale;
        // hard code
        try {
            acceleration = Float.parseFloat(properties.get(Const.NAME.ACCELERATION));
            force = Float.parseFloat(properties.get(Const.NAME.FORCE));
            maxSpeed = Float.parseFloat(properties.get(Const.NAME.MAXSPEED));
            pDensity = Float.parseFloat(properties.get(Const.NAME.DENSITY));
            pElasticity = Float.parseFloat(properties.get(Const.NAME.ELASTICITY));
            pFriction = Float.parseFloat(properties.get(Const.NAME.FRICTION));
        } catch (Exception e) {
            Log.e("initializeRole_Error", e.toString());
        }

        motorEntity = new RoleEntity(mPhysicsWorld, PX, PY, this, pLayerIndex, mTiledMapScale, maxSpeed, acceleration,
                force, pDensity, pElasticity, pFriction);
        motorEntity.createMotor(mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_MOTORCYCLE.mKey),
                mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_WHEEL.mKey),
                mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_RIEDER.mKey));

        motorEntity.setExplosion(mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_EXPLOSION.mKey));

        // chase camera
        ((SmoothCamera) mContext.getEngine().getCamera()).setBounds(0, CommonConst.MAP_WIDTH, 0, CommonConst.MAP_HEIGHT);
        ((SmoothCamera) mContext.getEngine().getCamera()).setMaxVelocityX(CommonConst.MAP_WIDTH);
        ((SmoothCamera) mContext.getEngine().getCamera()).setMaxVelocityY(CommonConst.MAP_HEIGHT);
        ((SmoothCamera) mContext.getEngine().getCamera()).setBoundsEnabled(true);
        mContext.getEngine().getCamera().setChaseShape(motorEntity.rider);
        // The physics body's world center is used, so distance is counted in physics units, not
        // pixels.
        startPX = motorEntity.mMotoBody.getWorldCenter().x;
    }

    // 加载轮廓
    public void initializeSurface(TMXObject pTmxObj) {
        HashMap<String, String> properties = new HashMap<String, String>();
        for (int k = 0; k < pTmxObj.getTMXObjectProperties().size(); k++) {
            TMXObjectProperty tmxObjPro = pTmxObj.getTMXObjectProperties().get(k);
            properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
        }

        // Object type "A" makes the surface a triangle; any other type makes a box.
        boolean isTriangle = pTmxObj.getType().equals("A"); // A 代表三角形

        float PX = pTmxObj.getX() * mTiledMapScale;
        float PY = pTmxObj.getY() * mTiledMapScale;
        float Width = pTmxObj.getWidth() * mTiledMapScale;
        float Height = pTmxObj.getHeight() * mTiledMapScale;

        // Construction values for the surface. createSurface later receives the rider's elasticity
        // and friction.
        float density = 0; // 重力
        float friction = 0.3f; // 摩擦
        float elasticity = 0.15f; // 反弹效果
        boolean enableMove = false;
        boolean isLeftAngle = false;

        if (isTriangle) {
            try {
                // Only triangles read ISLEFTANGLE, and only "Y" sets it. A missing value is logged
                // and the triangle stays right-angled.
                isLeftAngle = properties.get(Const.NAME.ISLEFTANGLE).equals("Y");
            } catch (Exception e) {
                Log.e("f2f_GameScene_initializeSurface_error", e.toString());
            }
        }

        if (isTriangle) {
            if (isLeftAngle) {
                // Each left-angled triangle raises the rotation count that scales the star
                // thresholds.
                nCountRotation += Const.RotationValue;
            }
        }

        SurfaceEntity surfaceEntity = new SurfaceEntity(mPhysicsWorld, PX, PY, Width, Height, density, elasticity,
                friction, this, isTriangle, isLeftAngle, enableMove);
        mSurfaceList.add(surfaceEntity);
    }

    public void initializeGameInfo(TMXObject pTmxObj) {
        HashMap<String, String> properties = new HashMap<String, String>();
        for (int k = 0; k < pTmxObj.getTMXObjectProperties().size(); k++) {
            TMXObjectProperty tmxObjPro = pTmxObj.getTMXObjectProperties().get(k);
            properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
        }
        // These thresholds are replaced later in initializeGameEntity, once nCountRotation is
        // known.
        mStarLevel = new int[Const.STAR_NUM];
        // The star property is split with TablePath.SEPARATOR_ITEM_0 and must yield exactly
        // STAR_NUM parts; otherwise the thresholds stay 0.
        String levelStar = properties.get(Const.NAME.PROPERTY_STAR_LEVEL);
        scoreLevels = levelStar.split(TablePath.SEPARATOR_ITEM_0);
        if (scoreLevels != null && scoreLevels.length == Const.STAR_NUM) {
            for (int k = 0; k < Const.STAR_NUM; k++) {
                mStarLevel[k] = (int) ((Integer.parseInt(scoreLevels[k]) / 100f) * mCountScore);
            }
        }
    }

    // 展示游戏结束界面
    public void showGameoverDialog(boolean pIsPass) {
        // The HUD is hidden (and sounds released) on every call. Everything after the guard runs
        // only once per game, because isGameOver is set inside it.
        disableHud();
        if (!isGameOver) {
            // 添加奖励
            if (pIsPass) {
                // A pass adds the time bonus before isGameOver is set, so the popup and HUD show
                // it and the saved score includes it.
                setScoreByRotation(getTimeScore());
            }

            isGameOver = true;
            // The camera switches to the origin rectangle, which later lets a replay detect the
            // return to (0,0).
            changeChaseShape(true);

            if (pIsPass) {
                playSounds(Resource.SOUNDTURE.SOUND_PASSLEVEL);
                GoogleAnalyticsUtils.setTracker("play_end_"
                        + String.valueOf(mContext.getMGameInfo().getMLevelIndex() + 1) + "_"
                        + String.valueOf(mContext.getMGameInfo().getMInsideIndex() + 1) + "/success/"
                        + String.valueOf(mScore));
            } else {
                GoogleAnalyticsUtils.setTracker("play_end_"
                        + String.valueOf(mContext.getMGameInfo().getMLevelIndex() + 1) + "_"
                        + String.valueOf(mContext.getMGameInfo().getMInsideIndex() + 1) + "/failure/life");
            }

            GoogleAnalyticsUtils.setTracker("play_end_" + String.valueOf(mContext.getMGameInfo().getMLevelIndex() + 1)
                    + "_" + String.valueOf(mContext.getMGameInfo().getMInsideIndex() + 1) + "/run/"
                    + String.valueOf(lastDistance));

            // 得到最大值
            int maxScore = mContext.getMGameInfo().getMaxLevelScoreByIndex(level, subLevel, insideIndex);
            saveGameInfo(mScore, pIsPass);
            // The best score is read again after saving, so the dialog shows the stored value
            // after this run.
            maxScore = mContext.getMGameInfo().getMaxLevelScoreByIndex(level, subLevel, insideIndex);
            mStatus = ChildSceneStatus.GAME_NEXLLEVEL;
            boolean isThreeBtn = true;
            // The third button is dropped on a failure, or when insideIndex equals
            // PortConst.LevelInfo[Const.GAME_MODEID][0] - 1.
            if (insideIndex == PortConst.LevelInfo[Const.GAME_MODEID][0] - 1 || !pIsPass) {
                isThreeBtn = false;
            }

            // Star ratings are computed from mStarLevel for both this run's score and the stored
            // best score.
            GameOverDialog dialog = new GameOverDialog(mContext.getEngine().getCamera(), mContext, isThreeBtn, pIsPass,
                    String.valueOf(level + 1) + "-" + String.valueOf(insideIndex + 1), maxScore, mScore, false, mContext
                    .getMGameInfo().getStarClassification(mStarLevel, mScore),
                    mContext.getMGameInfo().getStarClassification(mStarLevel, maxScore), false);
            this.setChildScene(dialog, false, true, true);
        }
    }

    private void saveGameInfo(int pScoreValue, boolean pIsPass) {
        // Nothing is saved on a failure. A pass updates score and stars, unlocks the next inside
        // level and persists game info.
        if (pIsPass) {
            // 更新最大值
            mContext.getMGameInfo().updateScoreByIndex(level, subLevel, insideIndex, pScoreValue);
            // 修改星星
            int star = mContext.getMGameInfo().getStarClassification(mStarLevel, pScoreValue);
            mContext.getMGameInfo().updateStarByIndex(level, subLevel, insideIndex, star);
            // 更新enable
            mContext.getMGameInfo().updateEnableByIndex(level, subLevel, insideIndex + 1, true);
            // 保存文本
            mContext.getMGameInfo().saveGameInfo(mContext);
        }
    }

    // 设置距离
    private void updateDistance() {
        float pX = motorEntity.mMotoBody.getWorldCenter().x;
        // Distance is truncated to whole units. For example, a start x of 5.0 and a current x of
        // 17.8 give 12, shown as "12m". The text only changes for non-negative new values while
        // the rider is alive.
        int distance = (int) (pX - startPX);
        if (!motorEntity.isDead && distance >= 0 && distance != lastDistance) {
            mHudMenu.remainTimeText.setText(String.valueOf(distance) + "m", true);
            lastDistance = distance;
        }
    }

    // 移除所有的Body
    private void destroyBody() {
        // Removes every body this scene created from the world: obstacles, the rider, surfaces and
        // ground segments. The right wall is not in these lists.
        for (int i = 0; i < CommonConst.MAP_ARRAY_Y; i++) {
            for (int j = 0; j < CommonConst.MAP_ARRAY_X; j++) {
                if (mObstacleEntity[i][j] != null) {
                    mObstacleEntity[i][j].destroyBody(mPhysicsWorld);
                }
            }
        }

        if (motorEntity != null) {
            motorEntity.destroyBody(mPhysicsWorld);
        }

        int nCount = mSurfaceList.size();
        for (int i = 0; i < nCount; i++) {
            mSurfaceList.get(i).destroyBody(mPhysicsWorld);
        }

        nCount = lineList.size();
        for (int i = 0; i < nCount; i++) {
            mPhysicsWorld.destroyBody(lineList.get(i));
        }
    }

    // 创建地面
    private void createGround(Scene scene) {
        DataInfo dataInfo = new DataInfo();
        // The file name uses the level index and the 1-based inside index. For example, level 0
        // with inside index 2 reads "config/data/d0_3.data".
        dataInfo.readDataFromFile(mContext, String.format("config/data/d%d_%d.data", mContext.getMGameInfo()
                .getMLevelIndex(), (mContext.getMGameInfo().getMInsideIndex() + 1)));
        float elasticity = pElasticity;
        // Ground friction is a third of the rider's. Negative values fall back to 0.09 elasticity
        // and 0.1 friction.
        float friction = pFriction * 0.33f;

        if (elasticity < 0) {
            elasticity = 0.09f;
        }

        if (friction < 0) {
            friction = 0.1f;
        }
        FixtureDef groundFixtureDef = PhysicsFactory.createFixtureDef(0f, elasticity, friction);
        // N points give N-1 joined segments. Each y is flipped against the layer height before
        // scaling: with height 640, a point at y 100 becomes 540.
        for (int i = 0; i < dataInfo.getPoints().size() - 1; i++) {
            Line pLine = new Line(getScaleValue(dataInfo.getPoints().get(i).x),
                    getScaleValue(tmxLayer.getHeight() - dataInfo.getPoints().get(i).y),
                    getScaleValue(dataInfo.getPoints().get(i + 1).x),
                    getScaleValue((tmxLayer.getHeight() - dataInfo.getPoints().get(i + 1).y)));
            Body tempBody = PhysicsFactory.createLineBody(mPhysicsWorld, pLine, groundFixtureDef);
            // Tag "5" is what checkSurfaceBody looks for as ground.
            tempBody.setUserData("5");
            lineList.add(tempBody);
        }
    }

    public float getScaleValue(float pValue) {
        return pValue * mTiledMapScale;
    }

    // 显示开始提示动画
    public void showStartLogo() {

        // The ready sound is only started if it is not already flagged as playing; setStart stops
        // it later.
        playReadySound(true);

        Resources res = mContext.getResources();
        BaseFont mDefaultFont = mContext.mResource.getBaseFontByKey(Resource.FONT.DIALOG_TITLE.mKey);
        String readyStr = res.getString(R.string.game_ready);
        float cameraMinX = mContext.getEngine().getCamera().getMinX();
        float cameraMinY = mContext.getEngine().getCamera().getMinY();
        float cameraWidth = mContext.getEngine().getCamera().getWidth();
        float cameraHeight = mContext.getEngine().getCamera().getHeight();
        // Centers the text in the current camera view by subtracting the measured string width and
        // line height.
        float pX = cameraMinX + (cameraWidth - mDefaultFont.getStringWidth(readyStr)) / 2;
        float pY = cameraMinY + (cameraHeight - mDefaultFont.getLineHeight()) / 2;

        final ChangeableText readyTxt = new ChangeableText(pX, pY, mDefaultFont, readyStr,
                mDefaultFont.getStringWidth(readyStr));

        readyTxt.setVisible(false);
        this.getTopLayer().addEntity(readyTxt);

        String secondStr = res.getString(R.string.game_go);
        float secondWordPX = cameraMinX + (cameraWidth - mDefaultFont.getStringWidth(secondStr)) / 2;
        float secondWordPY = cameraMinY + (cameraHeight - mDefaultFont.getLineHeight()) / 2;

        final ChangeableText goTxt = new ChangeableText(secondWordPX, secondWordPY, mDefaultFont, secondStr,
                mDefaultFont.getStringWidth(secondStr));

        goTxt.setVisible(false);
        this.getTopLayer().addEntity(goTxt);

        readyTxt.setVisible(true);
        // "Ready" grows from 1 to 3.5 while fading out over 2 s. Its finish callback then runs the
        // same animation on "go", whose finish calls setStart, so play begins 4 s after this call.
        readyTxt.addShapeModifier(new ParallelShapeModifier(new IShapeModifier.IShapeModifierListener() {

            @Override
            public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
                readyTxt.setVisible(false);
                goTxt.setVisible(true);
                goTxt.addShapeModifier(new ParallelShapeModifier(new IShapeModifier.IShapeModifierListener() {

                    @Override
                    public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
                        goTxt.setVisible(false);
                        setStart();
                    }
                }, new ScaleModifier(2, 1f, 3.5f), new AlphaModifier(2, 1f, 0)));
            }
        }, new ScaleModifier(2, 1f, 3.5f), new AlphaModifier(2, 1f, 0)));
    }

    // 创建加速图片
    private void setSpeedUpPic(float pX, float pY, Scene pScene) {
        // Built hidden on frame 0, and its size is cached so showSpeedUpPic can place it beside
        // the wheel.
        speedUpPic = new BaseAnimatedSprite(pX, pY, mTiledMapScale, mContext.mResource
                .getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_STONE_BOMB.mKey), false);
        speedUpPic.setCurrentTileIndex(0);
        speedUpPic.setVisible(false);
        pScene.getLayer(mSpeedUpPicIndex).addEntity(speedUpPic);
        speedUpPicWidth = speedUpPic.getWidth();
        speedUpPicHeight = speedUpPic.getHeight();
    }

    public void showSpeedUpPic(float pX, float pY) {
        // The first show restarts the animation at 115 ms per frame, looping. While already
        // visible, the sprite is only moved, which keeps the animation running smoothly.
        if (!speedUpPic.isVisible()) {
            if (speedUpPic.isAnimationRunning()) {
                speedUpPic.stopAnimation();
            }
            speedUpPic.setPosition(pX, pY);
            speedUpPic.setVisible(true);
            speedUpPic.animate(115, true);
        } else {
            speedUpPic.setPosition(pX, pY);
        }
    }

    public void disappearSpeedUpPic() {
        if (speedUpPic.isAnimationRunning()) {
            speedUpPic.stopAnimation();
        }

        if (speedUpPic.isVisible()) {
            speedUpPic.setVisible(false);
        }
    }

    public void showSpeedUpPic() {
        // Shown when the rear wheel is on the ground, the rider's body moves left or stands still,
        // and the motor spins with a negative speed. It is placed left of wheel 1 and centered on
        // it vertically: a 40-high wheel and a 20-high picture give an offset of 10.
        if (behindWheelContact) {
            if (motorEntity.roleBody.getLinearVelocityFromWorldPoint(motorEntity.roleBody.getWorldCenter()).x <= 0
                    && motorEntity.mMotor1 != null && motorEntity.mMotor1.getMotorSpeed() < 0) {
                showSpeedUpPic(motorEntity.mWheel1.getX() - speedUpPicWidth, motorEntity.mWheel1.getY()
                        + (motorEntity.mWheel1.getHeightScaled() - speedUpPicHeight) / 2);
            }
        }
    }

    // 油门取消
    public void disShowSpeedUpPic() {
        // Hidden as soon as the rider moves right or the rear wheel leaves the ground.
        if (motorEntity.roleBody.getLinearVelocityFromWorldPoint(motorEntity.roleBody.getWorldCenter()).x > 0
                || !behindWheelContact) {
            disappearSpeedUpPic();
        }
    }

    // 播放开始声音
    public void playReadySound(boolean pIsPlay) {
        // isTimeLimitedPlaying tracks the ready sound, so each start or stop is issued once. With
        // music off, only the stop path runs, which still clears the flag.
        if (CommonConst.GAME_MUSIC_ON) {
            if (pIsPlay) {
                if (!isTimeLimitedPlaying && pIsPlay) {
                    mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_BIGEN);
                    isTimeLimitedPlaying = true;
                }
            } else {
                if (isTimeLimitedPlaying && !pIsPlay) {
                    mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_BIGEN);
                    isTimeLimitedPlaying = false;
                }
            }
        } else {
            if (isTimeLimitedPlaying && !pIsPlay) {
                mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_BIGEN);
                isTimeLimitedPlaying = false;
            }
        }
    }

    /**
     * Starts or pauses the throttle loop only when isSpeedPlaying changes. With music off, it can
     * only stop the loop and clear the flag.
     */
    public void playSpeedUpSound(boolean pIsPlay, boolean pIsPlayEnd) {
        if (CommonConst.GAME_MUSIC_ON) {
            if (pIsPlay) {
                if (!isSpeedPlaying && pIsPlay) {
                    mContext.mResource.playSound(Resource.SOUNDTURE.SPEEDED_SOUND);
                    isSpeedPlaying = true;
                }
            } else {
                if (isSpeedPlaying && !pIsPlay) {
                    mContext.mResource.pauseSound(Resource.SOUNDTURE.SPEEDED_SOUND);
                    isSpeedPlaying = false;
                }
            }
        } else {
            if (isSpeedPlaying && !pIsPlay) {
                mContext.mResource.pauseSound(Resource.SOUNDTURE.SPEEDED_SOUND);
                isSpeedPlaying = false;
            }
        }
    }

    @Override
    public void operSound(boolean pGameResumed) {
        // On resume, only sounds flagged as playing are restarted, and only if music is on, the
        // shared game-over flag is clear and the HUD exists. On pause, both sounds pause but their
        // flags are kept, so a later resume restarts them.
        if (pGameResumed) {
            if (CommonConst.GAME_MUSIC_ON) {
                if (!CommonConst.IS_GAMEOVER) {
                    // 判断游戏
                    if (isTimeLimitedPlaying) {
                        if (mHudMenu.mHud != null) {
                            mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_BIGEN);
                        }
                    }

                    if (isSpeedPlaying) {
                        if (mHudMenu.mHud != null) {
                            mContext.mResource.playSound(Resource.SOUNDTURE.SPEEDED_SOUND);
                        }
                    }
                }
            }
        } else {
            mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_BIGEN);
            mContext.mResource.pauseSound(Resource.SOUNDTURE.SPEEDED_SOUND);
        }
    }

    // 重心感应
    @Override
    public void handleAccelerometerChangedEvent(AccelerometerData pAccelerometerData) {
        super.onAccelerometerChanged(pAccelerometerData);
        if (motorEntity != null && !isGameOver && !motorEntity.isDead) {
            // Only the y-axis reading is used. Tilts beyond ±1.3 call setStrength with the reading
            // divided by 11 (5.5 gives 0.5, with false for the positive direction). Readings
            // inside ±1.3 call riderBackReset.
            sensorY = pAccelerometerData.getY();
            if (sensorY >= 1.3f) {
                motorEntity.setStrength(false, sensorY / 11);
            } else if (sensorY <= -1.3f) {
                // back
                motorEntity.setStrength(true, sensorY / 11);
            } else if ((sensorY >= 0 && sensorY < 1.3f) || (sensorY < 0 && sensorY > -1.3f)) {
                motorEntity.riderBackReset();
            }
        }
    }

    private float sensorY;

    @Override
    public void setActionUpOperation() {
        // Clears mGrabbed, slows the motorcycle and stops the throttle sound. isKeyDown and
        // enableSpeedUp are left unchanged.
        mGrabbed = false;
        if (motorEntity != null) {
            motorEntity.setSpeededDown();
        }
        playSpeedUpSound(false, true);
    }

    // 根据距离和用时计算时间得分
    public int getTimeScore() {
        // Target time is twice the distance divided by maxSpeed. For example, 100 units at
        // maxSpeed 20 give 10; finishing in 20 s gives 1000·10/20 = 500. The result is clamped to
        // 100–1000, so an elapsed time of 0 gives 1000.
        float secondValue = (lastDistance / maxSpeed) * 2;
        float useTime = Math.abs((System.currentTimeMillis() - startTime) / 1000f);
        int score = (int) (1000 * secondValue / useTime);
        if (score > 1000) {
            score = 1000;
        } else if (score < 100) {
            score = 100;
        }
        return score;
    }

    // Sprite
    private BaseSprite passSprite;

    /**
     * Child-scene states. In this scene's code, mStatus is only set to UNDIFINE, GAME_HELP_DIALOG,
     * GAME_START_DIALOG and GAME_NEXLLEVEL, and only GAME_START_DIALOG changes what
     * onTextDialogOKBtn does.
     */
    public static enum ChildSceneStatus {
        UNDIFINE, GAME_HELP_DIALOG, GAME_START_DIALOG, GAME_OVER_FAIL, GAME_OVER_OK, GAME_NEXLLEVEL, GAME_PASSALLLEVEL, GAME_PASSALLLEVEL_LITE;
    }

}
