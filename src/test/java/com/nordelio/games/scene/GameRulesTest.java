/*
 * Checks the rules beneath play: GameInfo's star grading and its saved bests, the time score, and
 * the ways a run fails. It also covers the wheel contact flags and how the tip areas are read from
 * a level. The physics tests start a level through Player, then move the bike's Box2D bodies
 * directly with setTransform and let time pass.
 */
package com.nordelio.games.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.nordelio.games.Player;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.GameInfo;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.entity.RoleEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the game's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** Moves the whole bike (frame, wheels, rider) by pDx, pDy metres. */
    private static void move(RoleEntity pBike, float pDx, float pDy) {
        // Frame, both wheels and the rider body are moved by the same offset, so the welds between
        // them stay intact.
        for (Body body : new Body[]{pBike.mMotoBody, pBike.mWheelBody1, pBike.mWheelBody2, pBike.roleBody}) {
            body.setTransform(body.getPosition().x + pDx, body.getPosition().y + pDy, body.getAngle());
        }
    }

    @Test
    public void starsCountTheThresholdsReached() {
        // The star count is the number of thresholds at or below the score. 107 gives 0, 108 gives
        // 1, 323 gives 2 (216 ≤ 323 < 324), and 324 or more gives 3.
        int[] thresholds = {108, 216, 324};
        GameInfo info = new GameInfo(mContext);
        int[] scores = {0, 107, 108, 323, 324, 1000};
        int[] stars = {0, 0, 1, 2, 3, 3};
        for (int i = 0; i < scores.length; i++) {
            assertEquals(stars[i], info.getStarClassification(thresholds, scores[i]));
        }
    }

    @Test
    public void theBestScoreStarsAndEnabledFlagAreKeptAndSaved() {
        GameInfo info = new GameInfo(mContext);
        // A lower score, a lower star count and a false enabled flag never replace the saved
        // value. The best stays at 500 and the stars at 2, and part 0_0_1 stays enabled.
        info.updateScoreByIndex(0, 0, 0, 500);
        info.updateScoreByIndex(0, 0, 0, 300);
        info.updateStarByIndex(0, 0, 0, 2);
        info.updateStarByIndex(0, 0, 0, 1);
        info.updateEnableByIndex(0, 0, 1, true);
        info.updateEnableByIndex(0, 0, 1, false);
        assertEquals(500, info.getMaxLevelScoreByIndex(0, 0, 0));
        // A part that was never scored reads as 0.
        assertEquals(0, info.getMaxLevelScoreByIndex(0, 0, 1));
        // saveGameInfo writes to the "game_info" preferences under keys such as star0_0_0 and
        // enable0_0_1. A new GameInfo reads the best score back from them.
        info.saveGameInfo(mContext);
        assertEquals(500, new GameInfo(mContext).getMaxLevelScoreByIndex(0, 0, 0));
        assertEquals(2, mContext.getSharedPreferences("game_info", 0).getInt("star0_0_0", 0));
        assertEquals(1, mContext.getSharedPreferences("game_info", 0).getInt("enable0_0_1", 0));
    }

    @Test
    public void theTimeScoreIsClampedTo100AtLeast() {
        Player player = new Player();
        player.startPlay();
        // Right after the start, the time score is already 100, the lowest it can be.
        assertEquals(100, player.scene().getTimeScore());
    }

    @Test
    public void droppingBelowTheMapFails() {
        Player player = new Player();
        player.startPlay();
        // Shifts the bike down by MAP_HEIGHT / 32 in one step, below the map, and the failed
        // dialog appears within 100 ms.
        move(player.bike(), 0, CommonConst.MAP_HEIGHT / 32);
        player.idle(20);
        assertTrue(Player.texts(player.waitFor(GameOverDialog.class, 100), true).contains("Level failed"));
    }

    @Test
    public void theRiderHittingAnObstacleCrashes() {
        Player player = new Player();
        player.startPlay();
        RoleEntity bike = player.bike();
        move(bike, 0, -0.5f); // the rider's head into the obstacle tile above the start
        player.idle(100);
        assertTrue(bike.isDead);
    }

    @Test
    public void contactTagsDriveTheWheelFlagsAndTheRiderOnTheGroundCrashes() {
        Player player = new Player();
        player.startPlay();
        RoleEntity bike = player.bike();
        // Moving the bike 4 m forward and 1 m up lifts both wheels off the ground, so both contact
        // flags are false at first. After 1 s it has landed on both wheels and is still alive.
        move(bike, 4, -1);
        player.idle(20);
        assertFalse(player.scene().behindWheelContact || player.scene().frontWheelContact);
        player.idle(1000);
        assertTrue(player.scene().behindWheelContact && player.scene().frontWheelContact && !bike.isDead);
        // Each body is reflected through a point 2 m below the frame in Box2D's y and rotated by
        // π, which turns the bike upside down. The frame itself moves 4 m, and the rider ends up
        // on the side that meets the ground, which kills the bike.
        Vector2 centre = bike.mMotoBody.getPosition().cpy().sub(0, 2);
        for (Body body : new Body[]{bike.mMotoBody, bike.mWheelBody1, bike.mWheelBody2, bike.roleBody}) {
            Vector2 turned = centre.cpy().scl(2).sub(body.getPosition()); // upside down, 2 m up
            body.setTransform(turned.x, turned.y, body.getAngle() + (float) Math.PI);
        }
        player.idle(1000);
        assertTrue(bike.isDead);
    }

    @Test
    public void aTipAreaWithABadDialogTypeIsLeftOut() {
        Player player = new Player();
        // Level 1-2 is opened directly. Its tip areas fill mDynamicDialog, and only one entry is
        // kept: the area whose dialog type is bad is left out.
        player.activity.getMGameInfo().setMInsideIndex(1);
        player.activity.startNextLevel();
        ArrayList<?> tips = Player.get(player.scene(), "mDynamicDialog");
        assertEquals(1, tips.size());
    }
}
