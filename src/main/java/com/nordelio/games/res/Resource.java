/*
 * Loads the motorcycle game's textures, tiled regions, fonts, stroke fonts, music, sounds, one
 * bitmap and a TMX tile map into the AndEngine engine's texture, font, music and sound managers.
 * Each loaded asset is cached in a per-kind HashMap keyed by the int mKey of the matching nested
 * enum. Load phases are guarded by ready flags, and the startLoad* methods run them on new
 * background threads. Scenes then fetch assets through the get*ByKey methods, where texture
 * regions come back as clones. Audio is driven by enum through the play and pause methods, and the
 * unload* methods hand textures back to the texture manager.
 */
package com.nordelio.games.res;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseFontFactory;
import com.nordelio.games.common.base.BaseStrokeFont;
import com.nordelio.games.motorcycle.level.GameResourceFactory;
import com.nordelio.games.motorcycle.level.GameSettings;
import com.nordelio.games.motorcycle.level.LevelInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileSet;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * One instance holds the cache for one engine and one activity; every map below starts empty and
 * is filled only by the load methods.
 */
public class Resource {
	public Resource _instance;

	/**
	 * Single regions keyed by TEXTURE.mKey; getTextureRegionByKey hands out clones, never the
	 * cached object.
	 */
	private HashMap<Integer, TextureRegion> msTextureRegions = new HashMap<Integer, TextureRegion>();
	/**
	 * Region arrays keyed by TEXTURE.mKey; loadMapResources stores the level map array here under
	 * GAME_MAPGROUND.
	 */
	private HashMap<Integer, TextureRegion[]> msArrayTextureRegions = new HashMap<Integer, TextureRegion[]>();
	/**
	 * Animated regions keyed by TILEDTURE.mKey. TEXTURE and TILEDTURE both use key 6, but they
	 * live in separate maps, so they never collide.
	 */
	private HashMap<Integer, TiledTextureRegion> msTiledTextureRegions = new HashMap<Integer, TiledTextureRegion>();
	private HashMap<Integer, TiledTextureRegion[]> msArrayTiledTextureRegions = new HashMap<Integer, TiledTextureRegion[]>();
	/**
	 * Keyed by MUSICTURE.mKey; an entry is missing if loadMusic failed, which the play and pause
	 * methods tolerate by checking for null.
	 */
	private HashMap<Integer, Music> msMusic = new HashMap<Integer, Music>();
	private HashMap<Integer, Sound> msSound = new HashMap<Integer, Sound>();
	/**
	 * Keyed by FONT.mKey; HUD_CONTEXT and DIALOG_CONTEXT map to the same BaseFont object.
	 */
	private HashMap<Integer, BaseFont> msFont = new HashMap<Integer, BaseFont>();
	private HashMap<Integer, BaseStrokeFont> msStrokeFont = new HashMap<Integer, BaseStrokeFont>();
	private HashMap<Integer, Bitmap> msBitmap = new HashMap<Integer, Bitmap>();
	private HashMap<Integer, Drawable> msDrawable = new HashMap<Integer, Drawable>();
	/**
	 * Holds at most one map, under TILEDMAP.TILEDMAP.mKey; each successful loadTmxTiledMap
	 * replaces it.
	 */
	private HashMap<Integer, TMXTiledMap> msTmxTiledMap = new HashMap<Integer, TMXTiledMap>();

	/**
	 * A phase sets its flag only after all of its loaders return, so an exception leaves the flag
	 * false and the next call reruns the whole phase.
	 */
	public boolean loadLogoResourceReady = false;
	public boolean loadMainMenuResourceReady = false;
	public boolean loadGameResourceReady = false;
	public boolean loadLoadingResourceReady = false;
	public boolean loadLevelOptionResourceReady = false;
	public boolean loadSubLevelOptionResourceReady = false;
	public boolean loadCommonResourceReady = false;
	/**
	 * Gates startLoadCommonResource, startLoadMainMenuResource and startLoadGameResource;
	 * startLoad ignores it.
	 */
	public boolean enableReleaseResource = false;

	public Engine _engine;
	public F2FGameActivity _context;

	/**
	 * Only stores the engine and activity; nothing is loaded until a load method is called.
	 */
	public Resource(Engine engine, F2FGameActivity context) {
		_engine = engine;
		_context = context;
	}

	/**
	 * Runs loadMenuTextures at most once while the flag stays true.
	 */
	public void loadMainMenuResource() {
		if (!loadMainMenuResourceReady) {
			loadMenuTextures();
			loadMainMenuResourceReady = true;
		}
	}

	/**
	 * Runs loadGameTextures, which also loads the TMX map, at most once while the flag stays true.
	 */
	public void loadGameResource() {
		if (!loadGameResourceReady) {
			loadGameTextures();
			loadGameResourceReady = true;
		}
	}

	/**
	 * Order is fonts, music, sounds, stroke fonts, then the bitmap. loadFont and loadStrokeFont
	 * catch nothing, so an exception there stops the phase before the later loaders run.
	 */
	public void loadCommonResource() {
		if (!loadCommonResourceReady) {
			loadFont();
			loadMusic();
			loadSound();
			loadStrokeFont();
			loadBitMap();
			loadCommonResourceReady = true;
		}
	}

	/**
	 * Returns at once; callers learn that loading finished only from loadCommonResourceReady. An
	 * exception in loadCommonResource is not caught here and ends the thread.
	 */
	public void startLoad() {
		Thread loadThread = new Thread(new Runnable() {
			public void run() {
				loadCommonResource();
			}
		});
		loadThread.start();
	}

	/**
	 * Same work as startLoad but only when enableReleaseResource is true, and any exception is
	 * printed instead of ending the thread uncaught.
	 */
	public void startLoadCommonResource() {
		if (enableReleaseResource) {
			Thread loadThread = new Thread(new Runnable() {
				public void run() {
					try {
						loadCommonResource();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			loadThread.start();
		}

	}

	/**
	 * The release runs before the load on the same background thread, so the two steps never
	 * overlap.
	 */
	public void startLoadMainMenuResource() {
		if (enableReleaseResource) {
			Thread loadThread = new Thread(new Runnable() {
				public void run() {
					releaseGameResource();
					loadMainMenuResource();
				}
			});
			loadThread.start();
		}

	}

	/**
	 * Releases both the menu and game sets before reloading the game set on one background thread;
	 * the call returns before any of this finishes.
	 */
	public void startLoadGameResource() {
		if (enableReleaseResource) {
			Thread loadThread = new Thread(new Runnable() {
				public void run() {
					releaseMainMenuResource();
					releaseGameResource();
					loadGameResource();
				}
			});
			loadThread.start();
		}

	}

	public void releaseLogoResource() {
	}

	public void releaseMainMenuResource() {
	}

	public void releaseGameResource() {
	}

	/**
	 * Only drops the maps; nothing is stopped or unloaded here. Call releaseMusic and releaseSound
	 * first, because they iterate msMusic and msSound. After this, every getter and loader throws
	 * NullPointerException.
	 */
	public void releaseResource() {
		msTextureRegions = null;
		msArrayTextureRegions = null;
		msTiledTextureRegions = null;
		msArrayTiledTextureRegions = null;
		msMusic = null;
		msSound = null;
		msFont = null;
		msStrokeFont = null;
		msBitmap = null;
		msDrawable = null;
		msTmxTiledMap = null;
		_instance = null;
	}

	/**
	 * Returns the shared font object, not a copy, or null when the key was never loaded.
	 */
	public BaseFont getBaseFontByKey(int key) {
		return msFont.get(key);
	}

	public BaseStrokeFont getStrokeFontByKey(int key) {
		return msStrokeFont.get(key);
	}

	/**
	 * Each call returns a new clone, so callers never share the cached region. A key that was
	 * never loaded makes get return null, and calling clone on it throws NullPointerException.
	 */
	public TextureRegion getTextureRegionByKey(int key) {
		return msTextureRegions.get(key).clone();
	}

	public TiledTextureRegion getTiledTextureRegionByKey(int key) {
		return msTiledTextureRegions.get(key).clone();
	}

	/**
	 * Array clone is shallow: the caller gets a new array, but it holds the same
	 * TiledTextureRegion objects as the cache.
	 */
	public TiledTextureRegion[] getArrayTiledTextureRegionByKey(int key) {
		return msArrayTiledTextureRegions.get(key).clone();
	}

	/**
	 * Shallow copy as above; for GAME_MAPGROUND this is the array built by loadMapResources.
	 */
	public TextureRegion[] getArrayTextureRegionByKey(int key) {
		return msArrayTextureRegions.get(key).clone();
	}

	/**
	 * Plain lookups from here down: the cached object itself, or null for an absent key.
	 */
	public Bitmap getBitmapByKey(int key) {
		return msBitmap.get(key);
	}

	public Drawable getDrawableByKey(int key) {
		return msDrawable.get(key);
	}

	public Sound getSoundByKey(int key) {
		return msSound.get(key);
	}

	public Music getMusicByKey(int key) {
		return msMusic.get(key);
	}

	public TMXTiledMap getTmxTiledMapByKey(int key) {
		return msTmxTiledMap.get(key);
	}

	// ===========================================================
	// LoadTextures
	// ===========================================================

	public void loadMenuTextures() {
		// The background name is built from a pattern with two %d slots, so arguments 0 and 1 give
		// textures/background/background0_1.png. Each image sits at (0,0) on its own texture,
		// which is loaded right after its region is created.
		final Texture loadingTexture = new Texture(1024, 512,
				TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.GAME_BACKGROUND.mKey, TextureRegionFactory
				.createFromAsset(loadingTexture, _context, String.format(
						TEXTURE.GAME_BACKGROUND.mValue, 0, 1), 0, 0));
		_engine.getTextureManager().loadTextures(loadingTexture);

		final Texture mainmenuTitleTexture = new Texture(1024, 256,
				TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.GAME_MAINMENU_TITLE.mKey,
				TextureRegionFactory.createFromAsset(mainmenuTitleTexture,
						_context, TEXTURE.GAME_MAINMENU_TITLE.mValue, 0, 0));
		_engine.getTextureManager().loadTextures(mainmenuTitleTexture);

		final Texture mRoleTexture = new Texture(512, 128,
				TextureOptions.DEFAULT);
		// Splits the role image into 3 columns and 1 row, so each frame is one third of the image
		// width.
		msTiledTextureRegions.put(
				TILEDTURE.GAME_ROLE.mKey,
				TextureRegionFactory
						.createTiledFromAsset(mRoleTexture, _context,
								TILEDTURE.GAME_ROLE.mValue, 0, 0, 3, 1));
		_engine.getTextureManager().loadTextures(mRoleTexture);

	}

	/**
	 * BufferObjectManager is cleared first, then each texture is found through its cached region.
	 * This needs loadMenuTextures to have run, or the map lookup returns null and getTexture
	 * throws.
	 */
	public void unloadMenuTextures() {
		BufferObjectManager.getActiveInstance().clear();
		_engine.getTextureManager().unloadTexture(
				msTextureRegions.get(TEXTURE.GAME_BACKGROUND.mKey)
						.getTexture());
		_engine.getTextureManager().unloadTexture(
				msTextureRegions.get(TEXTURE.GAME_MAINMENU_TITLE.mKey)
						.getTexture());
		_engine.getTextureManager().unloadTexture(
				msTiledTextureRegions.get(TILEDTURE.GAME_ROLE.mKey)
						.getTexture());
	}

	/**
	 * The TMX map loads first; a TMX failure is only logged, and the texture loading below still
	 * runs. The background is stored under the same key as in loadMenuTextures, so it replaces the
	 * menu's region in the map.
	 */
	public void loadGameTextures() {
		loadTmxTiledMap();
		final Texture loadingTexture = new Texture(1024, 512,
				TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.GAME_BACKGROUND.mKey, TextureRegionFactory
				.createFromAsset(loadingTexture, _context, String.format(
						TEXTURE.GAME_BACKGROUND.mValue, 0, 1), 0, 0));
		_engine.getTextureManager().loadTextures(loadingTexture);

		// One 256x64 texture holds both the axle and the wheel, so unloading it once frees both
		// regions.
		final Texture mCTexture = new Texture(256, 64, TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.GAME_MOTORCYCLE.mKey,
				TextureRegionFactory.createFromAsset(mCTexture, _context,
						TEXTURE.GAME_MOTORCYCLE.mValue, 0, 0));
		// The wheel goes at x=96, so the axle image must be at most 96 pixels wide or the two
		// images overlap.
		msTextureRegions.put(TEXTURE.GAME_WHEEL.mKey,
				TextureRegionFactory.createFromAsset(mCTexture, _context,
						TEXTURE.GAME_WHEEL.mValue, 96, 0));
		_context.getEngine().getTextureManager().loadTextures(mCTexture);

		final Texture mRoleTexture = new Texture(1024, 1024,
				TextureOptions.DEFAULT);
		// The rider sheet is split into 6 columns by 3 rows, 18 frames in all.
		msTiledTextureRegions.put(
				TILEDTURE.GAME_RIEDER.mKey,
				TextureRegionFactory
						.createTiledFromAsset(mRoleTexture, _context,
								TILEDTURE.GAME_RIEDER.mValue, 0, 0, 6, 3));
		_context.getEngine().getTextureManager().loadTextures(mRoleTexture);

		final Texture mSceneTexture = new Texture(512, 64,
				TextureOptions.DEFAULT);
		// 5 frames in one row; the explosion below uses 7 in one row.
		msTiledTextureRegions.put(
				TILEDTURE.GAME_STONE_BOMB.mKey,
				TextureRegionFactory
						.createTiledFromAsset(mSceneTexture, _context,
								TILEDTURE.GAME_STONE_BOMB.mValue, 0, 0, 5, 1));
		_engine.getTextureManager().loadTextures(mSceneTexture);

		final Texture mSceneExplosionTexture = new Texture(512, 64,
				TextureOptions.DEFAULT);
		msTiledTextureRegions.put(
				TILEDTURE.GAME_EXPLOSION.mKey,
				TextureRegionFactory
						.createTiledFromAsset(mSceneExplosionTexture, _context,
								TILEDTURE.GAME_EXPLOSION.mValue, 0, 0, 7, 1));
		_engine.getTextureManager().loadTextures(mSceneExplosionTexture);
	}

	// ===========================================================
	// mapResource
	// ===========================================================
	private ArrayList<Texture> mMapTextures;

	/**
	 * The level number is the inside index plus one. Row 0 puts map 0 alone at (0,0). Each later
	 * row puts two maps at x=0 and x=512, y=(i%4)*256. For example, 5 maps give rows=(5+1)/2=3:
	 * map 0 at (0,0), maps 1 and 2 at y=256, maps 3 and 4 at y=512, all on the first page, which
	 * the isUnLoaded step then loads.
	 */
	private void loadMapResources() {
		int levelNo = (int) _context.getMGameInfo().getMInsideIndex() + 1;
		GameSettings gs = GameResourceFactory.loadGameSettings(_context);
		LevelInfo pLevelInfo = GameResourceFactory.loadLevelInfo(_context,
				levelNo, gs);

		// When the level lists no maps, nothing is built and any earlier GAME_MAPGROUND array
		// stays in the map.
		if (pLevelInfo.getMaps().size() > 0) {
			int rows = (pLevelInfo.getMaps().size() + 1) / 2;
			boolean isUnLoaded = true;
			if (mMapTextures != null) {
				mMapTextures.clear();
			} else {
				mMapTextures = new ArrayList<Texture>(2);
			}

			TextureRegion[] mMapTextureRegions = new TextureRegion[rows];

			int offset = 0;
			// 构造加载地图
			for (int i = 0; i < rows; i++) {
				if (i == 0) {
					Texture texture = new Texture(1024, 1024,
							TextureOptions.DEFAULT);
					mMapTextures.add(texture);

					mMapTextureRegions[i] = TextureRegionFactory
							.createFromAsset(
									texture,
									_context,
									pLevelInfo.getMaps().get(offset).getSrc(),
									0, 0);
					offset++;
				} else {
					Texture texture = mMapTextures.get(mMapTextures.size() - 1);
					// Stops as soon as offset passes the last map index, which keeps the next
					// get(offset) in range.
					if (offset > pLevelInfo.getMaps().size() - 1) {
						break;
					}
					mMapTextureRegions[i] = TextureRegionFactory
							.createFromAsset(texture, _context, pLevelInfo
									.getMaps().get(offset).getSrc(), 0,
									(i % 4) * 256);
					offset++;
					isUnLoaded = true;
					if (offset > pLevelInfo.getMaps().size() - 1) {
						break;
					}
					mMapTextureRegions[i] = TextureRegionFactory
							.createFromAsset(texture, _context, pLevelInfo
									.getMaps().get(offset).getSrc(), 512,
									(i % 4) * 256);
					offset++;
					isUnLoaded = true;

					// After every fourth row the page is full, so it is loaded and a new empty
					// page is appended. isUnLoaded goes false so that empty page is not loaded
					// unless a later row fills it.
					if ((i + 1) % 4 == 0) {
						_engine.getTextureManager().loadTextures(texture);
						isUnLoaded = false;
						mMapTextures.add(new Texture(1024, 1024,
								TextureOptions.DEFAULT));
					}
				}
			}

			// Loads the last page when rows were added to it after the last full-page load.
			if (isUnLoaded) {
				Texture texture2 = mMapTextures.get(mMapTextures.size() - 1);
				_engine.getTextureManager().loadTextures(texture2);
			}

			msArrayTextureRegions.put(TEXTURE.GAME_MAPGROUND.mKey,
					mMapTextureRegions);
		}
	}

	/**
	 * Needs both loadGameTextures and a successful loadTmxTiledMap. If the TMX load failed, the
	 * map lookup returns null and getTMXTileSets throws NullPointerException. The motorcycle
	 * texture also holds the wheel, so the one unload below covers both regions.
	 */
	public void unloadGameTextures() {
		BufferObjectManager.getActiveInstance().clear();

		_engine.getTextureManager().unloadTexture(
				msTiledTextureRegions.get(TILEDTURE.GAME_RIEDER.mKey)
						.getTexture());

		_engine.getTextureManager().unloadTexture(
				msTextureRegions.get(TEXTURE.GAME_MOTORCYCLE.mKey)
						.getTexture());
		// The TMX loader created one texture per tileset, so each one is unloaded separately.
		ArrayList<TMXTileSet> tmxTileSet = msTmxTiledMap.get(
				TILEDMAP.TILEDMAP.mKey).getTMXTileSets();
		for (int i = 0; i < tmxTileSet.size(); i++) {
			_engine.getTextureManager().unloadTexture(
					tmxTileSet.get(i).getTexture());
		}

		_engine.getTextureManager().unloadTexture(
				msTextureRegions.get(TEXTURE.GAME_BACKGROUND.mKey)
						.getTexture());
		_engine.getTextureManager().unloadTexture(
				msTiledTextureRegions.get(TILEDTURE.GAME_RIEDER.mKey)
						.getTexture());

		_engine.getTextureManager().unloadTexture(
				msTiledTextureRegions.get(TILEDTURE.GAME_STONE_BOMB.mKey)
						.getTexture());
		_engine.getTextureManager().unloadTexture(
				msTiledTextureRegions.get(TILEDTURE.GAME_EXPLOSION.mKey)
						.getTexture());

	}

	/**
	 * For example, level index 2 and inside index 0 give config/tmx/tmxlevel2_1.tmx. The loader
	 * uses the engine's texture manager with default options. On TMXLoadException only a log line
	 * is written, and any earlier map stays cached.
	 */
	public void loadTmxTiledMap() {
		try {
			final TMXLoader tmxLoader = new TMXLoader(_context, _context
					.getEngine().getTextureManager(), TextureOptions.DEFAULT);

			final TMXTiledMap mTMXTiledMap = tmxLoader.loadFromAsset(_context,
					String.format(
							TILEDMAP.TILEDMAP.mValue,
							_context.getMGameInfo().getMLevelIndex(),
							_context.getMGameInfo().getMInsideIndex() + 1));
			msTmxTiledMap.put(TILEDMAP.TILEDMAP.mKey, mTMXTiledMap);
		} catch (final TMXLoadException tmxle) {
			Log.e("Resource", tmxle.getMessage());
		}
	}

	/**
	 * If creating the music throws, nothing is stored and the error is logged; later playMusic and
	 * pauseMusic calls see null and do nothing.
	 */
	public void loadMusic() {
		try {
			msMusic.put(MUSICTURE.BACKGROUD_MUSIC.mKey, MusicFactory
					.createMusicFromAsset(_engine.getMusicManager(), _context,
							MUSICTURE.BACKGROUD_MUSIC.mValue));
			msMusic.get(MUSICTURE.BACKGROUD_MUSIC.mKey).setLooping(true);
		} catch (final Exception e) {
			Log.e("Resource", e.toString());
		}
	}

	/**
	 * All sounds load inside one try, so a failure stops the remaining puts while earlier sounds
	 * stay cached. SOUND_LIMITED_TIME is not loaded here, so its lookups return null.
	 */
	public void loadSound() {
		try {
			msSound.put(SOUNDTURE.DIE_SOUND.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(), _context,
							SOUNDTURE.DIE_SOUND.mValue));
			// This entry uses the same file as SPEEDED_SOUND but is a separate Sound object, so
			// the looping set on SPEEDED_SOUND below does not affect it.
			msSound.put(SOUNDTURE.SPEEDED_END_SOUND.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(), _context,
							SOUNDTURE.SPEEDED_END_SOUND.mValue));
			msSound.put(SOUNDTURE.BOMB_SOUND.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(), _context,
							SOUNDTURE.BOMB_SOUND.mValue));
			msSound.put(SOUNDTURE.BRAKEUP_SOUND.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(), _context,
							SOUNDTURE.BRAKEUP_SOUND.mValue));
			msSound.put(SOUNDTURE.TURNAROUD_SOUND.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(), _context,
							SOUNDTURE.TURNAROUD_SOUND.mValue));
			msSound.put(SOUNDTURE.SPEEDED_SOUND.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(), _context,
							SOUNDTURE.SPEEDED_SOUND.mValue));
			msSound.get(SOUNDTURE.SPEEDED_SOUND.mKey).setLooping(true);
			msSound.put(SOUNDTURE.SOUND_PASSLEVEL.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(), _context,
							SOUNDTURE.SOUND_PASSLEVEL.mValue));
			msSound.put(SOUNDTURE.SOUND_BIGEN.mKey, SoundFactory
					.createSoundFromAsset(_engine.getSoundManager(), _context,
							SOUNDTURE.SOUND_BIGEN.mValue));
			msSound.get(SOUNDTURE.SOUND_BIGEN.mKey).setLooping(true);
		} catch (final Exception e) {
			Log.e("Resource", e.toString());
		}
	}

	/**
	 * The stream is closed in finally even if decoding throws. If open fails, the IOException is
	 * logged and nothing is stored. BitmapFactory.decodeStream returns null for data it cannot
	 * decode, and that null is stored as the value.
	 */
	public void loadBitMap() {
		try {
			final InputStream in = _context.getAssets().open(BITMAP.FACEBOOK.mValue);
			try {
				msBitmap.put(BITMAP.FACEBOOK.mKey, BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			Log.e("Resource", e.toString());
		}
	}

	/**
	 * 字体Load source
	 */
	public void loadFont() {
		// Set before any createFromAsset call so FontConst file names resolve under the fonts
		// folder; loadStrokeFont sets it again, so either method can run first.
		BaseFontFactory.setAssetBasePath("fonts/");

		final Texture mFontTexture = new Texture(512, 256,
				TextureOptions.DEFAULT);
		// Built here, but its texture and font are only loaded in the batch call further down,
		// together with the dialog title and HUD fonts.
		final BaseFont mFont = new BaseFont(mFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 20, true,
				Color.BLACK, CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.SUBLEVEL_SCORE.mKey, mFont);

		// 时间字体
		final Texture mFontTexture_time = new Texture(512, 256,
				TextureOptions.DEFAULT);
		final BaseFont mFont_time = new BaseFont(mFontTexture_time,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 20, true,
				Color.RED, CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.TIME_FONT.mKey, mFont_time);
		_engine.getFontManager().loadFonts(mFont_time);
		_engine.getTextureManager().loadTextures(mFontTexture_time);

		final Texture mFontTextureDialogTitle = new Texture(512, 256,
				TextureOptions.DEFAULT);
		final BaseFont mFontTextDialogTitle = new BaseFont(
				mFontTextureDialogTitle, Typeface.create(Typeface.DEFAULT,
						Typeface.BOLD), 35, true, Color.WHITE,
				CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.DIALOG_TITLE.mKey, mFontTextDialogTitle);

		final Texture mFontTextureHud = new Texture(512, 256,
				TextureOptions.DEFAULT);
		final BaseFont mFontHud = new BaseFont(mFontTextureHud,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 25, true,
				Color.WHITE, CommonConst.RALE_SAMALL_VALUE);
		// The same object is stored twice, so a change to it through one key shows up through the
		// other.
		msFont.put(FONT.HUD_CONTEXT.mKey, mFontHud);
		msFont.put(FONT.DIALOG_CONTEXT.mKey, mFontHud);

		_engine.getTextureManager().loadTextures(mFontTexture, mFontTextureHud,
				mFontTextureDialogTitle);
		_engine.getFontManager().loadFonts(mFont, mFontHud, mFontTextDialogTitle);

		// //////////////////////字体Mainmenu About/////////////////////
		final Texture mFontTextureAboutTitle = new Texture(256, 256,
				TextureOptions.DEFAULT);
		// Unlike the fonts above, this one takes its typeface from a font file named in FontConst
		// instead of the bold system default.
		final BaseFont mFontAbout_Title = BaseFontFactory.createFromAsset(
				mFontTextureAboutTitle, _context,
				FontConst.START_FONT_ABOUT_TITLE, 30, true, Color.WHITE,
				CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.MAINMENU_ABOUTTITLE.mKey, mFontAbout_Title);

		final Texture mFontTextureAbout = new Texture(512, 512,
				TextureOptions.DEFAULT);
		final BaseFont mFontAbout = new BaseFont(mFontTextureAbout,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 18, true,
				Color.WHITE, CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.MAINMENU_ABOUTCONTENT.mKey, mFontAbout);

		_engine.getTextureManager().loadTextures(mFontTextureAbout,
				mFontTextureAboutTitle);
		_engine.getFontManager().loadFonts(mFontAbout, mFontAbout_Title);

		// /////////////////////字体 leveldescrib/////////////////////
		final Texture mTextureLevelDescrib = new Texture(512, 256,
				TextureOptions.DEFAULT);
		final BaseFont mFontLevelDescrib = BaseFontFactory.createFromAsset(
				mTextureLevelDescrib, _context,
				FontConst.LEVEL_DESCRIB_FONT, 48, true,
				Color.YELLOW, CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.LEVELDESCRIB.mKey, mFontLevelDescrib);
		_engine.getFontManager().loadFonts(mFontLevelDescrib);
		_engine.getTextureManager().loadTextures(mTextureLevelDescrib);

		// //////////////////////字体Mainmenu play/////////////////////
		final Texture mFontTexturePlay = new Texture(512, 256,
				TextureOptions.DEFAULT);
		final BaseFont mFontPlay = BaseFontFactory.createFromAsset(
				mFontTexturePlay, _context, FontConst.START_FONT_PLAY,
				40, true, Color.WHITE, CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.MAINMENU_PLAY.mKey, mFontPlay);
		_engine.getFontManager().loadFonts(mFontPlay);
		_engine.getTextureManager().loadTextures(mFontTexturePlay);

		// ///////////////////////字体 Maintitle///////////////////////////
		final Texture mFontTextureTitle = new Texture(512, 256,
				TextureOptions.DEFAULT);
		final BaseFont mFontTitle = BaseFontFactory.createFromAsset(
				mFontTextureTitle, _context, FontConst.GAMETITLE_FONT_TYPE,
				90, true,
				FontConst.GAMETITLE_FONT_COLOR, CommonConst.RALE_SAMALL_VALUE);
		msFont.put(FONT.GAME_TITLE_FONT.mKey, mFontTitle);
		_engine.getFontManager().loadFonts(mFontTitle);
		_engine.getTextureManager().loadTextures(mFontTextureTitle);

	}

	/**
	 * 描边字体
	 */
	public void loadStrokeFont() {
		// Each stroke font gets its own 512x512 texture and is loaded right after creation with
		// the single-item loadTexture and loadFont calls.
		BaseFontFactory.setAssetBasePath("fonts/");

		final Texture mFontTextureDialogTitle = new Texture(512, 512,
				TextureOptions.DEFAULT);
		final BaseStrokeFont mFontTextDialogTitle = BaseFontFactory
				.createStrokeFromAsset(mFontTextureDialogTitle, _context,
						FontConst.DIALOG_TITLE_FONT, 40, true, Color.YELLOW,
						2, Color.BLACK, false, CommonConst.RALE_SAMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_TITLE.mKey, mFontTextDialogTitle);

		_engine.getTextureManager().loadTexture(mFontTextureDialogTitle);
		_engine.getFontManager().loadFont(mFontTextDialogTitle);

		final Texture mFontTextureDialogTip = new Texture(512, 512,
				TextureOptions.DEFAULT);
		final BaseStrokeFont mFontTextDialogTip = BaseFontFactory
				.createStrokeFromAsset(mFontTextureDialogTip, _context,
						FontConst.DIALOG_TIP_FONT, 35, true, Color.BLACK, 2,
						Color.WHITE, false, CommonConst.RALE_SAMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_TIP.mKey, mFontTextDialogTip);

		_engine.getTextureManager().loadTexture(mFontTextureDialogTip);
		_engine.getFontManager().loadFont(mFontTextDialogTip);

		final Texture mFontTextureDialogContent = new Texture(512, 512,
				TextureOptions.DEFAULT);
		final BaseStrokeFont mFontTextDialogContent = BaseFontFactory
				.createStrokeFromAsset(mFontTextureDialogContent, _context,
						FontConst.DIALOG_CONTENT_FONT, 45, true, Color.WHITE,
						2, Color.BLACK, false, CommonConst.RALE_SAMALL_VALUE);
		msStrokeFont.put(STROKEFONT.DIALOG_CONTENT.mKey, mFontTextDialogContent);

		_engine.getTextureManager().loadTexture(mFontTextureDialogContent);
		_engine.getFontManager().loadFont(mFontTextDialogContent);

	}

	/**
	 * mKey is the msMusic key and mValue the asset path passed to MusicFactory.
	 */
	public static enum MUSICTURE {
		BACKGROUD_MUSIC(0, "audio/music/backmusic.mp3");

		public final int mKey;
		public final String mValue;

		private MUSICTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	/**
	 * Keys 1 and 2 are unused, and SOUND_LIMITED_TIME has an empty path and is never loaded, so
	 * playSound and pauseSound skip it through their null check.
	 */
	public static enum SOUNDTURE {
		DIE_SOUND(0, "audio/sound/die.mp3"),			//死掉——Crash
		TURNAROUD_SOUND(3, "audio/sound/turnaroud.mp3"), //掉头——Left
		SPEEDED_SOUND(4, "audio/sound/speedup.mp3"), // 加速	——Speedup	
		SOUND_PASSLEVEL(5, "audio/sound/passlevel.mp3"),//通过关卡完成游戏—— Passlevel
		SOUND_LIMITED_TIME(6, ""), 
		SOUND_BIGEN(7, "audio/sound/moto_ready.mp3"),//开始音效
		BRAKEUP_SOUND(8, "audio/sound/moto_break.mp3"),//刹车音效
		SPEEDED_END_SOUND(9, "audio/sound/speedup.mp3"), // 加速结束音效
		BOMB_SOUND(10, "audio/sound/bomb.mp3"), // 撞炸弹，爆炸的音效
		;

		public final int mKey;
		public final String mValue;

		private SOUNDTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	/**
	 * mKey is the msBitmap key and mValue the asset path opened by loadBitMap.
	 */
	public static enum BITMAP {
		FACEBOOK(0, "CommonResource/buttons/facebook.png");

		public final int mKey;
		public final String mValue;

		private BITMAP(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}

	/**
	 * loadFont fills every key except DEFOUT_FONT, so getBaseFontByKey returns null for that one.
	 */
	public static enum FONT {
		SUBLEVEL_SCORE(0),
		DIALOG_TITLE(1),
		DIALOG_CONTEXT(2),

		HUD_CONTEXT(3),
		MAINMENU_ABOUTTITLE(4),
		MAINMENU_ABOUTCONTENT(5),
		LEVELDESCRIB(7),

		DEFOUT_FONT(8),
		MAINMENU_PLAY(9),
		GAME_TITLE_FONT(10),
		TIME_FONT(11)					;

		public final int mKey;

		private FONT(final int pKey) {
			this.mKey = pKey;
		}
	}

	/**
	 * loadStrokeFont fills only DIALOG_TITLE, DIALOG_TIP and DIALOG_CONTENT; the other two return
	 * null from getStrokeFontByKey.
	 */
	public static enum STROKEFONT {
		MAINMENU_TITLE(0),
		DIALOG_TITLE(1),
		DIALOG_TIP(2),
		DIALOG_CONTENT(3),
		GAME_POINT_FONT(4);

		public final int mKey;

		private STROKEFONT(final int pKey) {
			this.mKey = pKey;
		}
	}

	/**
	 * GAME_MAPGROUND has no path because it is never loaded as one asset; its key only names the
	 * map array built by loadMapResources.
	 */
	public static enum TEXTURE {
		GAME_BACKGROUND(1, "textures/background/background%d_%d.png"),
		GAME_MAINMENU_TITLE(6, "textures/titles/title.png"),
		GAME_MOTORCYCLE(7, "textures/gameentity/axle.png"),
		GAME_WHEEL(8, "textures/gameentity/wheel.png"),
		GAME_MAPGROUND(9, "");
		public final int mKey;
		public final String mValue;

		private TEXTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}

	}

	public static enum TILEDTURE {
		GAME_ROLE(3, "textures/gameentity/mototiled.png"),
		GAME_RIEDER(4, "textures/gameentity/rider.png"),
		GAME_STONE_BOMB(5, "textures/gameentity/speedup.png"),
		GAME_EXPLOSION(6, "textures/gameentity/explosion.png");
		public final int mKey;
		public final String mValue;

		private TILEDTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}

	}

	public static enum TILEDMAP {
		/**
		 * The two %d slots take the level index and the inside index plus one, as filled in by
		 * loadTmxTiledMap.
		 */
		TILEDMAP(0, "config/tmx/tmxlevel%d_%d.tmx");
		public final int mKey;
		public final String mValue;

		private TILEDMAP(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}

	}

	/**
	 * Resumes only when the music is not already playing, so repeated calls do not disturb
	 * playback; an unloaded key is skipped.
	 */
	public void playMusic(MUSICTURE pMusicType) {
		if (msMusic.get(pMusicType.mKey) != null) {
			if (!msMusic.get(pMusicType.mKey).isPlaying()) {
				msMusic.get(pMusicType.mKey).resume();
			}
		}
	}

	/**
	 * Pauses only while the music is playing; an unloaded key or stopped music is left alone.
	 */
	public void pauseMusic(MUSICTURE pMusicType) {
		if (msMusic.get(pMusicType.mKey) != null) {
			if (msMusic.get(pMusicType.mKey).isPlaying()) {
				msMusic.get(pMusicType.mKey).pause();
			}
		}
	}

	/**
	 * Stops and then releases every cached Music; the entries themselves stay in msMusic.
	 */
	public void releaseMusic() {
		Music music = null;

		Iterator<Map.Entry<Integer, Music>> iter = msMusic.entrySet().iterator();
		while (iter.hasNext()) {

			Map.Entry<Integer, Music> entry = iter.next();
			music = entry.getValue();
			music.stop();
			music.release();
		}

	}

	/**
	 * Only pauses each cached Sound; nothing is released and the entries stay in msSound.
	 */
	public void releaseSound() {
		Sound sound = null;

		Iterator<Map.Entry<Integer, Sound>> iter = msSound.entrySet().iterator();
		while (iter.hasNext()) {

			Map.Entry<Integer, Sound> entry = iter.next();
			sound = entry.getValue();
			sound.pause();
		}

	}

	/**
	 * Every call plays the sound again; a key whose load failed or was never attempted is skipped.
	 */
	public void playSound(SOUNDTURE pSoundType) {
		if (msSound.get(pSoundType.mKey) != null) {
			msSound.get(pSoundType.mKey).play();
		}
	}

	public void pauseSound(SOUNDTURE pSoundType) {
		if (msSound.get(pSoundType.mKey) != null) {
			msSound.get(pSoundType.mKey).pause();
		}
	}

}
