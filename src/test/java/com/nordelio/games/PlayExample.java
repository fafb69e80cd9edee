/*
 * Plays through Robolectric and prints what is visible instead of asserting anything. It goes
 * through the help picture, the countdown, a held throttle until the first tip, driving until game
 * over and the next level. It then shows the store screen before and after a finger purchase, with
 * Player supplying the input and simulated time.
 */
package com.nordelio.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.nordelio.games.common.res.CommonResource.TEXTURE;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.common.store.activity.PurchaseActivity;
import com.nordelio.games.framework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's example, not part of the test run: plays level 1-1 as a player would (the host's part only:
 * taps and waiting) and opens the store, printing what the screen shows at each step.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayExample {
    private Player mPlayer;

    private void show(String pStep) {
        // The dialog part is empty while no child scene is open, since Player.entities returns
        // nothing for a null scene. The HUD fields are read straight from the GameScene.
        System.out.println(pStep + ": dialog " + Player.texts(mPlayer.scene().getChildScene(), true) + ", screen "
                + Player.texts(mPlayer.scene(), true) + ", HUD score " + mPlayer.scene().mHudMenu.scoreText.getText()
                + ", distance " + mPlayer.scene().mHudMenu.remainTimeText.getText());
    }

    @Test
    public void play() {
        mPlayer = new Player();
        show("start (help picture " + (mPlayer.button(TEXTURE.BUTTON_CLOSE) != null) + ")");
        mPlayer.tap(TEXTURE.BUTTON_CLOSE);
        mPlayer.idle(100);
        show("help closed");
        mPlayer.idle(2000);
        show("after 2 s");
        mPlayer.idle(2000);
        show("after 4 s");
        // The press at (700, 240) is never released, so it stays held while waitFor idles up to 6
        // s for the tip dialog.
        mPlayer.touch(MotionEvent.ACTION_DOWN, 700, 240);
        mPlayer.waitFor(TextDialog.class, 6000);
        show("throttle held");
        mPlayer.tap(TEXTURE.BUTTON_CLOSE);
        // Checks every half second, at most 30 times or 15 s in all. If game over never comes, the
        // next tap throws AssertionError unless some open dialog shows a next button.
        for (int i = 0; i < 30 && !(mPlayer.scene().getChildScene() instanceof GameOverDialog); i++) {
            mPlayer.idle(500);
            show("driving");
        }
        mPlayer.tap(TEXTURE.BUTTON_NEXT);
        show("next level");

        Intent intent = new Intent(mPlayer.activity, PurchaseActivity.class).putExtra("store_id", "store0001")
                .putExtra("product_id", "product0001");
        PurchaseActivity store = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        int[] views = {R.id.purchase_txt_name, R.id.product_comment, R.id.purchase_button_getitem_finger,
                R.id.purchase_button_getitem_gold, R.id.shop_finger_point, R.id.shop_gold_point};
        for (int i = 0; i < 2; i++) {
            StringBuilder shown = new StringBuilder("store:");
            for (int id : views) {
                shown.append(" [").append(((TextView) store.findViewById(id)).getText()).append(']');
            }
            System.out.println(shown);
            // Only the first pass clicks the finger button and prints the dialog it opens, so the
            // second pass shows the views after that click.
            if (i == 0) {
                store.findViewById(R.id.purchase_button_getitem_finger).performClick();
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                System.out.println("store dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
            }
        }
    }
}
