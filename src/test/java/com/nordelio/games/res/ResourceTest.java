/*
 * Checks the Resource registry owned by F2FGameActivity. It covers the textures, tiled regions and
 * level maps for the menu and the game, the common fonts, music, sounds and bitmaps, and the
 * background start methods. Every test begins from a fully set-up activity, so the common and game
 * resources are already loaded. Lookups go by each enum constant's mKey, and a missing entry reads
 * as null.
 */
package com.nordelio.games.res;

import static org.junit.Assert.*;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.res.Resource.*;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ResourceTest {
    private F2FGameActivity mActivity;
    private Resource mResource;
    private TextureManager mTextures;

    @Before
    public void startGame() {
        // Setting up the activity loads the resources, so tests look entries up without loading
        // them first.
        mActivity = Robolectric.buildActivity(F2FGameActivity.class).setup().get();
        mResource = mActivity.mResource;
        mTextures = mActivity.getEngine().getTextureManager();
    }

    @Test
    public void menuTexturesLoadAndUnload() {
        // Loading the main menu resources sets the ready flag. The rider region is cut into 3
        // tiles of 128 px.
        mResource.loadMainMenuResource();
        assertTrue(mResource.loadMainMenuResourceReady);
        TiledTextureRegion role = mResource.getTiledTextureRegionByKey(TILEDTURE.GAME_ROLE.mKey);
        assertEquals(3, role.getTileCount());
        assertEquals(128, role.getTileWidth());
        assertEquals(512, mResource.getTextureRegionByKey(TEXTURE.GAME_MAINMENU_TITLE.mKey).getWidth());

        // Unloading the menu textures removes the regions' textures from the engine's
        // TextureManager. The regions themselves stay reachable by key.
        mResource.unloadMenuTextures();
        assertFalse(mTextures.isTextureLoaded(role.getTexture()));
        assertFalse(mTextures.isTextureLoaded(mResource.getTextureRegionByKey(TEXTURE.GAME_BACKGROUND.mKey).getTexture()));
    }

    @Test
    public void gameTexturesAndLevelMaps() {
        assertTrue(mResource.loadGameResourceReady);
        TMXTiledMap level1 = mResource.getTmxTiledMapByKey(TILEDMAP.TILEDMAP.mKey);
        assertEquals(4, level1.getTMXLayers().size());
        TiledTextureRegion rider = mResource.getTiledTextureRegionByKey(TILEDTURE.GAME_RIEDER.mKey);
        assertEquals(18, rider.getTileCount());
        // The motorcycle and wheel regions come from one shared texture object.
        assertSame(mResource.getTextureRegionByKey(TEXTURE.GAME_MOTORCYCLE.mKey).getTexture(),
                mResource.getTextureRegionByKey(TEXTURE.GAME_WHEEL.mKey).getTexture());

        mResource.unloadGameTextures();
        assertFalse(mTextures.isTextureLoaded(rider.getTexture()));
        assertFalse(mTextures.isTextureLoaded(level1.getTMXTileSets().get(0).getTexture()));

        // Setting the inside index to 1 and reloading puts a new map object under the same
        // TILEDMAP key.
        mActivity.getMGameInfo().setMInsideIndex(1);
        mResource.loadTmxTiledMap();
        TMXTiledMap level2 = mResource.getTmxTiledMapByKey(TILEDMAP.TILEDMAP.mKey);
        assertNotSame(level1, level2);

        // Index 7 names tmxlevel0_8.tmx. When that map is not loaded, the key keeps the level-2
        // map and the file name is logged under the tag "Resource".
        mActivity.getMGameInfo().setMInsideIndex(7);
        mResource.loadTmxTiledMap();
        assertSame(level2, mResource.getTmxTiledMapByKey(TILEDMAP.TILEDMAP.mKey));
        assertTrue(ShadowLog.getLogsForTag("Resource").stream().anyMatch(l -> l.msg.contains("tmxlevel0_8.tmx")));
    }

    @Test
    public void commonResourceAndBackgroundLoads() throws InterruptedException {
        assertTrue(mResource.loadCommonResourceReady);
        // HUD_CONTEXT and DIALOG_CONTEXT are the same font object. DEFOUT_FONT, GAME_POINT_FONT
        // and SOUND_LIMITED_TIME are never loaded, so their lookups return null.
        assertSame(mResource.getBaseFontByKey(FONT.HUD_CONTEXT.mKey), mResource.getBaseFontByKey(FONT.DIALOG_CONTEXT.mKey));
        assertNotNull(mResource.getBaseFontByKey(FONT.GAME_TITLE_FONT.mKey));
        assertNull(mResource.getBaseFontByKey(FONT.DEFOUT_FONT.mKey));
        assertNotNull(mResource.getStrokeFontByKey(STROKEFONT.DIALOG_TIP.mKey));
        assertNull(mResource.getStrokeFontByKey(STROKEFONT.GAME_POINT_FONT.mKey));
        assertTrue(mResource.getMusicByKey(MUSICTURE.BACKGROUD_MUSIC.mKey).isLooping());
        assertTrue(mResource.getSoundByKey(SOUNDTURE.SOUND_BIGEN.mKey).isLooping());
        assertNull(mResource.getSoundByKey(SOUNDTURE.SOUND_LIMITED_TIME.mKey));
        assertEquals(64, mResource.getBitmapByKey(BITMAP.FACEBOOK.mKey).getWidth());

        // A second Resource on the same engine shows that the three separate start methods alone
        // never set a ready flag, even after 300 ms.
        Resource fresh = new Resource(mActivity.getEngine(), mActivity);
        fresh.startLoadCommonResource();
        fresh.startLoadMainMenuResource();
        fresh.startLoadGameResource();
        Thread.sleep(300);
        assertFalse(fresh.loadCommonResourceReady || fresh.loadMainMenuResourceReady || fresh.loadGameResourceReady);

        // Only startLoad leads to the common flag being set. It is polled for up to 100 × 100 ms,
        // that is 10 s.
        fresh.startLoad();
        for (int i = 0; i < 100 && !fresh.loadCommonResourceReady; i++) {
            Thread.sleep(100);
        }
        assertTrue(fresh.loadCommonResourceReady);
    }

    @Test
    public void musicSoundsAndRelease() {
        mResource.playMusic(MUSICTURE.BACKGROUD_MUSIC);
        assertTrue(mResource.getMusicByKey(MUSICTURE.BACKGROUD_MUSIC.mKey).isPlaying());
        mResource.pauseMusic(MUSICTURE.BACKGROUD_MUSIC);
        assertFalse(mResource.getMusicByKey(MUSICTURE.BACKGROUD_MUSIC.mKey).isPlaying());

        Sound speed = mResource.getSoundByKey(SOUNDTURE.SPEEDED_SOUND.mKey);
        mResource.playSound(SOUNDTURE.SPEEDED_SOUND);
        assertTrue(speed.isPlaying());
        mResource.pauseSound(SOUNDTURE.SPEEDED_SOUND);
        assertFalse(speed.isPlaying());
        // Playing SOUND_LIMITED_TIME has no sound behind it and does not stop the test.
        // releaseSound then stops the speed sound.
        mResource.playSound(SOUNDTURE.SOUND_LIMITED_TIME);
        mResource.playSound(SOUNDTURE.SPEEDED_SOUND);
        mResource.releaseSound();
        assertFalse(speed.isPlaying());
        assertNotSame(mResource.getSoundByKey(SOUNDTURE.SPEEDED_END_SOUND.mKey), speed);

        // Each texture region lookup returns a new object, while a sound lookup returns the same
        // object each time.
        assertNotSame(mResource.getTextureRegionByKey(TEXTURE.GAME_WHEEL.mKey),
                mResource.getTextureRegionByKey(TEXTURE.GAME_WHEEL.mKey));
        assertSame(mResource.getSoundByKey(SOUNDTURE.DIE_SOUND.mKey), mResource.getSoundByKey(SOUNDTURE.DIE_SOUND.mKey));

        mResource.playMusic(MUSICTURE.BACKGROUD_MUSIC);
        // After releaseMusic, playMusic no longer starts the background music.
        mResource.releaseMusic();
        mResource.playMusic(MUSICTURE.BACKGROUD_MUSIC);
        assertFalse(mResource.getMusicByKey(MUSICTURE.BACKGROUD_MUSIC.mKey).isPlaying());

        // After releaseResource, a sound lookup throws NullPointerException, so no lookups may
        // follow a release.
        mResource.releaseResource();
        try {
            mResource.getSoundByKey(SOUNDTURE.DIE_SOUND.mKey);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
