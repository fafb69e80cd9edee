/*
 * Plays whole levels through F2FGameActivity with the Player helper: it touches, tilts, presses
 * keys, taps dialog buttons and lets simulated time pass. Scene state, the HUD, sounds, saved
 * preferences and the shown text are checked as the play goes on. Most tests start from play(),
 * which is already past the opening countdown. driveToEnd and crash take a level to its passed or
 * failed dialog. Because state is kept across launches, restart followed by a new Player stands in
 * for opening the game again.
 */
package com.nordelio.games.scene;

import static com.nordelio.games.Player.get;
import static com.nordelio.games.Player.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nordelio.games.Player;
import com.nordelio.games.common.res.CommonResource.TEXTURE;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.entity.RoleEntity;
import com.nordelio.games.res.Resource;

import java.util.Arrays;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's jobs, played through F2FGameActivity. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
    /**
     * Start tip shown by the Tips dialog on every launch after the first one and whenever a level
     * is replayed.
     */
    private static final String HINT = "Touch right of the rider to drive, left to brake. Tilt to lean.";

    private Player play() {
        Player player = new Player();
        player.startPlay();
        return player;
    }

    /**
     * Reads the scene's isGameOver field through Player.get and negates it.
     */
    private boolean playing(Player pPlayer) {
        return !(Boolean) get(pPlayer.scene(), "isGameOver");
    }

    /** Holds the throttle, closing the tip on the way, until the level ends. */
    private GameOverDialog driveToEnd(Player pPlayer) {
        // A touch at x = 700 lies right of the rider and opens the throttle. The level's tip
        // dialog must appear within 6 s and is closed with the throttle still held.
        pPlayer.touch(MotionEvent.ACTION_DOWN, 700, 240);
        assertTrue(pPlayer.waitFor(TextDialog.class, 6000) != null);
        pPlayer.tap(TEXTURE.BUTTON_CLOSE);
        return pPlayer.waitFor(GameOverDialog.class, 15000);
    }

    private GameOverDialog crash(Player pPlayer) {
        // Tilts hard left at full gravity in 50 ms steps until the bike dies, trying for at most
        // 30 steps (1.5 s). The failed dialog must then appear within 3 s.
        for (int i = 0; i < 30 && !pPlayer.bike().isDead; i++) {
            pPlayer.tilt(-9.8f);
            pPlayer.idle(50);
        }
        assertTrue(pPlayer.bike().isDead);
        return pPlayer.waitFor(GameOverDialog.class, 3000);
    }

    @Test
    public void firstLaunchOpensLevel1_1WithTheHelpPictureAndLaterLaunchesTheStartHint() {
        // A first launch opens level 0, part 0 with the ImageDialog help picture and the HUD
        // hidden. After a restart, a new launch shows the Tips dialog with HINT instead.
        Player first = new Player();
        assertEquals(0, first.activity.getMGameInfo().getMLevelIndex());
        assertEquals(0, first.activity.getMGameInfo().getMInsideIndex());
        assertTrue(first.scene().getChildScene() instanceof ImageDialog);
        assertFalse(first.scene().mHudMenu.mHud.isVisible());
        first.restart();
        Player later = new Player();
        assertEquals(Arrays.asList("Tips", HINT), texts(later.scene().getChildScene(), true));
    }

    @Test
    public void closingTheHelpRunsReadyThenGoThenPlay() {
        Player player = new Player();
        // Closing the help starts the countdown. The trace shows "Ready" with the begin sound at
        // 100 ms and "Go" at 2.1 s, play still off at 3.6 s, and play on by 4.1 s with a start
        // time set and the begin sound stopped.
        player.tap(TEXTURE.BUTTON_CLOSE);
        assertNull(player.scene().getChildScene());
        player.idle(100);
        assertEquals(Arrays.asList("Ready"), texts(player.scene(), true));
        assertTrue(player.activity.mResource.getSoundByKey(Resource.SOUNDTURE.SOUND_BIGEN.mKey).isPlaying());
        player.idle(2000);
        assertEquals(Arrays.asList("Go"), texts(player.scene(), true));
        player.idle(1500);
        assertFalse(playing(player));
        player.idle(500);
        assertTrue(playing(player));
        assertTrue((Long) get(player.scene(), "startTime") > 0);
        assertFalse(player.activity.mResource.getSoundByKey(Resource.SOUNDTURE.SOUND_BIGEN.mKey).isPlaying());
    }

    @Test
    public void touchRightDrivesLeftBrakesLiftingCoasts() {
        Player player = play();
        RoleEntity bike = player.bike();
        // Holding the right side turns motor 1 at a negative speed and plays the speed sound.
        // Letting go drops its torque to 0 and stops the sound.
        player.touch(MotionEvent.ACTION_DOWN, 700, 240);
        player.idle(20);
        assertTrue(bike.mMotor1.getMotorSpeed() < 0);
        assertTrue(player.activity.mResource.getSoundByKey(Resource.SOUNDTURE.SPEEDED_SOUND.mKey).isPlaying());
        player.idle(1500);
        player.touch(MotionEvent.ACTION_UP, 700, 240);
        assertEquals(0, bike.mMotor1.getMaxMotorTorque(), 0);
        assertFalse(player.activity.mResource.getSoundByKey(Resource.SOUNDTURE.SPEEDED_SOUND.mKey).isPlaying());
        // The distance covered during the 1.5 s of throttle is over 3 and is shown on the HUD as
        // "<n>m".
        assertTrue(player.scene().lastDistance > 3);
        assertEquals(player.scene().lastDistance + "m", player.scene().mHudMenu.remainTimeText.getText());
        // A touch at x = 20, left of the rider, brakes: motor speed 0 with positive torque.
        player.touch(MotionEvent.ACTION_DOWN, 20, 240);
        player.idle(20);
        assertEquals(0, bike.mMotor1.getMotorSpeed(), 0);
        assertTrue(bike.mMotor1.getMaxMotorTorque() > 0);
        player.idle(1500);
        player.touch(MotionEvent.ACTION_UP, 20, 240);
        // Throttle combined with a hard tilt shows the speed-up animation.
        player.touch(MotionEvent.ACTION_DOWN, 700, 240);
        player.tilt(-9.8f);
        player.idle(50);
        assertTrue(((AnimatedSprite) get(player.scene(), "speedUpPic")).isVisible());
    }

    @Test
    public void tiltingLeansTheBikeAndTheRider() {
        Player player = play();
        RoleEntity bike = player.bike();
        // Tilting by −5.5 rotates the frame below 0 and shows rider tiles 0–5. Tilting by +5.5
        // shows tiles 6–11. A slight tilt of 0.5 returns to tile 6.
        player.tilt(-5.5f);
        player.idle(100);
        assertTrue(bike.mMotorcycle.getRotation() < 0);
        assertTrue(bike.rider.getCurrentTileIndex() <= 5);
        player.tilt(5.5f);
        player.idle(100);
        assertTrue(bike.rider.getCurrentTileIndex() >= 6 && bike.rider.getCurrentTileIndex() <= 11);
        player.tilt(0.5f);
        player.idle(20);
        assertEquals(6, bike.rider.getCurrentTileIndex());
    }

    @Test
    public void aFlipAddsItsScore() {
        Player player = play();
        player.touch(MotionEvent.ACTION_DOWN, 700, 240);
        player.waitFor(TextDialog.class, 6000);
        player.tap(TEXTURE.BUTTON_CLOSE);
        int score = 0;
        // Throttles for up to 100 × 50 ms = 5 s and tilts hard once the frame passes x = 1200. The
        // loop stops as soon as the scene's mScore is no longer 0.
        for (int i = 0; i < 100 && score == 0; i++) {
            if (player.bike().mMotorcycle.getX() > 1200) {
                player.tilt(-9.8f);
            }
            player.idle(50);
            score = get(player.scene(), "mScore");
        }
        // A flip scores at least 360. The same number shows on the HUD score and as a "+<score>"
        // text in the scene.
        assertTrue(score >= 360);
        assertEquals(String.valueOf(score), player.scene().mHudMenu.scoreText.getText());
        assertTrue(texts(player.scene(), true).contains("+" + score));
    }

    @Test
    public void aCrashOnTheLastLifeExplodesAndFailsAfter2_75s() {
        Player player = play();
        for (int i = 0; i < 30 && !player.bike().isDead; i++) {
            player.tilt(-9.8f);
            player.idle(50);
        }
        RoleEntity bike = player.bike();
        assertTrue(bike.isDead);
        // On death the rider weld is removed, the explosion shows and the frame hides.
        assertNull(bike.mRiderWeld);
        assertTrue(bike.explosion.isVisible());
        assertFalse(bike.mMotorcycle.isVisible());
        // No dialog is up 2.6 s after the crash, but one appears within the next 0.3 s. This is
        // the 2.75 s in the test name.
        player.idle(2600);
        assertNull(player.scene().getChildScene());
        GameOverDialog dialog = player.waitFor(GameOverDialog.class, 300);
        assertEquals(Arrays.asList("Level failed", "Level 1-1", "Score: 0", "Best: 0", "Stars: 0 (best 0)"),
                texts(dialog, true));
    }

    @Test
    public void passingAddsTheTimeBonusAndKeepsTheBestAcrossARestart() {
        Player player = play();
        GameOverDialog dialog = driveToEnd(player);
        // Passing level 1-1 scores 1000 and 3 stars.
        assertEquals(Arrays.asList("Level passed", "Level 1-1", "Score: 1000", "Best: 1000", "Stars: 3 (best 3)"),
                texts(dialog, true));
        // After a restart, the saved best score, the star count and the enabled flag of the next
        // part (0_0_1) are read back from the "game_info" preferences.
        player.restart();
        Player later = new Player();
        assertEquals(1000, later.activity.getMGameInfo().getMaxLevelScoreByIndex(0, 0, 0));
        assertEquals(1, later.activity.getSharedPreferences("game_info", 0).getInt("enable0_0_1", 0));
        assertEquals(3, later.activity.getSharedPreferences("game_info", 0).getInt("star0_0_0", 0));
    }

    @Test
    public void replayAfterPassingPansBackAndRestartsTheLevelAndFailureOffersMenu() {
        Player player = play();
        driveToEnd(player);
        GameScene old = player.scene();
        // Replay waits up to 100 × 100 ms for a new scene. The camera is back at x = 0 on part 0,
        // with the start tip showing.
        player.tap(TEXTURE.BUTTON_REPLAY);
        for (int i = 0; i < 100 && player.scene() == old; i++) {
            player.idle(100);
        }
        assertNotSame(old, player.scene());
        assertEquals(0, player.activity.getEngine().getCamera().getMinX(), 0);
        assertEquals(0, player.activity.getMGameInfo().getMInsideIndex());
        assertEquals(Arrays.asList("Tips", HINT), texts(player.scene().getChildScene(), true));
        player.startPlay();
        crash(player);
        // A failed level shows no NEXT button, and MENU finishes the activity.
        assertNull(player.button(TEXTURE.BUTTON_NEXT));
        player.tap(TEXTURE.BUTTON_MENU);
        assertTrue(player.activity.isFinishing());
    }

    @Test
    public void nextOpensLevel1_2WhichOffersNoNext() {
        Player player = play();
        driveToEnd(player);
        // NEXT moves the inside index to 1. Level 1-2 passes without offering NEXT.
        player.tap(TEXTURE.BUTTON_NEXT);
        assertEquals(1, player.activity.getMGameInfo().getMInsideIndex());
        player.startPlay();
        assertEquals(Arrays.asList("Level passed", "Level 1-2"), texts(driveToEnd(player), true).subList(0, 2));
        assertNull(player.button(TEXTURE.BUTTON_NEXT));
    }

    @Test
    public void aTipAreaShowsItsTextOnce() {
        Player player = play();
        player.touch(MotionEvent.ACTION_DOWN, 700, 240);
        TextDialog tip = player.waitFor(TextDialog.class, 6000);
        // Reaching the tip area shows its own tip text. One second after the tip is closed no
        // child scene is up, so the tip does not show again.
        assertEquals(Arrays.asList("Tips", "Keep the throttle on to jump the ramp."), texts(tip, true));
        player.touch(MotionEvent.ACTION_UP, 700, 240);
        player.tap(TEXTURE.BUTTON_CLOSE);
        player.idle(1000);
        assertNull(player.scene().getChildScene());
    }

    @Test
    public void menuOrBackTogglesThePauseMenu() {
        Player player = play();
        // MENU opens the ContextMenuScene and hides the HUD. BACK closes it and shows the HUD
        // again.
        player.key(KeyEvent.KEYCODE_MENU);
        assertTrue(player.scene().getChildScene() instanceof ContextMenuScene);
        assertFalse(player.scene().mHudMenu.mHud.isVisible());
        player.key(KeyEvent.KEYCODE_BACK);
        assertNull(player.scene().getChildScene());
        assertTrue(player.scene().mHudMenu.mHud.isVisible());
        // BACK also opens the menu when it is closed, and RESUME closes it.
        player.key(KeyEvent.KEYCODE_BACK);
        player.tap(TEXTURE.BUTTON_RESUME);
        assertNull(player.scene().getChildScene());
        GameScene old = player.scene();
        // REPLAY from the menu builds a new scene. On that new scene, the menu's BACK button
        // finishes the activity.
        player.key(KeyEvent.KEYCODE_MENU);
        player.tap(TEXTURE.BUTTON_REPLAY);
        player.idle(1000);
        assertNotSame(old, player.scene());
        player.startPlay();
        player.key(KeyEvent.KEYCODE_MENU);
        player.tap(TEXTURE.BUTTON_BACK);
        assertTrue(player.activity.isFinishing());
    }
}
