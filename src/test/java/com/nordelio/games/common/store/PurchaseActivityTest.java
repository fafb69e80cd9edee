/*
 * Drives PurchaseActivity end to end under Robolectric: it opens the screen for a product, clicks
 * its buttons and reads the dialogs and the balance text. It then rereads the CSV tables through
 * TableLoad to see what each purchase wrote. Tests that need other stock, basket or account rows
 * first write their own table files into the app's files directory. The values read when no file
 * exists come from the shipped tables: 90 fingers, 50 gold, and product0001 priced at 10 fingers
 * or 5 gold.
 */
package com.nordelio.games.common.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.store.activity.PurchaseActivity;
import com.nordelio.games.common.store.data.PersonalAccount;
import com.nordelio.games.common.store.data.PersonalPannier;
import com.nordelio.games.common.store.data.Store;
import com.nordelio.games.common.store.data.TablePath;
import com.nordelio.games.common.store.io.TableLoad;
import com.nordelio.games.framework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes CSV rows straight into the files directory under the given table name, where
     * TableLoad reads them in place of the shipped defaults. TableLoadTest uses this helper as
     * well.
     */
    static void writeTable(String name, String rows) throws IOException {
        try (FileWriter w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), name))) {
            w.write(rows);
        }
    }

    /**
     * Sets up F2FGameActivity first, then opens the purchase screen with store0001 and the given
     * product id as extras. Each call builds a new pair of activities, so a test can call it more
     * than once.
     */
    private ActivityController<PurchaseActivity> start(String productId) {
        Robolectric.buildActivity(F2FGameActivity.class).setup();
        Intent intent = new Intent(app, PurchaseActivity.class).putExtra("store_id", "store0001").putExtra("product_id", productId);
        return Robolectric.buildActivity(PurchaseActivity.class, intent).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs the click's posted work, so the dialog it opens is the latest
     * one by the time it is fetched.
     */
    private static AlertDialog click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    /**
     * Tells whether a table file has been written at all. The refusal tests use this to show that
     * a failed purchase saved nothing.
     */
    private boolean stored(String name) {
        return new File(app.getFilesDir(), name).exists();
    }

    @Test
    public void opensItsLayout() {
        PurchaseActivity a = start("product0001").get();
        assertFalse(a.isFinishing());
        assertEquals("Get more", text(a, R.id.shop_button_getmore));
        // FLAG_FULLSCREEN is checked with a bit mask because the window flags hold other bits too.
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void showsProductPricesAndBalances() {
        PurchaseActivity a = start("product0001").get();
        assertEquals("Gold helmet", text(a, R.id.purchase_txt_name));
        assertNotNull(((ImageView) a.findViewById(R.id.purchase_image)).getDrawable());
        // Each price is shown on the button that buys with that currency. The shop points show the
        // starting 90 fingers and 50 gold.
        assertEquals("10", text(a, R.id.purchase_button_getitem_finger));
        assertEquals("5", text(a, R.id.purchase_button_getitem_gold));
        assertEquals("A shiny helmet for your collection.", text(a, R.id.product_comment));
        assertEquals("90", text(a, R.id.shop_finger_point));
        assertEquals("50", text(a, R.id.shop_gold_point));

        // product0002 has a finger price but no gold price, so its gold button is GONE.
        a = start("product0002").get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.purchase_button_getitem_finger).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.purchase_button_getitem_gold).getVisibility());
    }

    @Test
    public void buysWithFingersAndGoldAndWritesTheTables() {
        PurchaseActivity a = start("product0001").get();
        // Each purchase updates the balance on screen right away: 90 − 10 = 80 fingers, then 50 −
        // 5 = 45 gold.
        assertEquals(app.getString(R.string.store_tip_purchase_successful), message(click(a, R.id.purchase_button_getitem_finger)));
        assertEquals("80", text(a, R.id.shop_finger_point));
        assertEquals(app.getString(R.string.store_tip_purchase_successful), message(click(a, R.id.purchase_button_getitem_gold)));
        assertEquals("45", text(a, R.id.shop_gold_point));

        // A new TableLoad reads the files the purchases saved. Stock falls from 50 to 48 with 2
        // sold, the basket row holds 2 of product0001, and the account records 40 fingers spent
        // and 45 gold.
        TableLoad read = new TableLoad(app);
        Store store = read.getmStoreTable().getStoreList().get(0);
        assertEquals(48, store.getTotal_count());
        assertEquals(2, store.getSaled_count());
        PersonalPannier basket = read.getmPersonalPannierTable().getPersonalPannierList().get(0);
        assertEquals("product0001", basket.getProduct_id());
        assertEquals(2, basket.getProduct_count());
        PersonalAccount account = read.getmPersonalAccountTable().getPersonalAccountList().get(0);
        assertEquals(40, account.getComsume_finger_money());
        assertEquals(45, account.getGolden_count());
    }

    @Test
    public void tooLittleMoneyOffersTheOfferWallAndChangesNothing() throws IOException {
        // An account with only 5 fingers and 1 gold can afford neither the 10-finger nor the
        // 5-gold price.
        writeTable(TablePath.PERSONAL_ACCOUNT, "account0001,5,0,0,1\n");
        PurchaseActivity a = start("product0001").get();
        assertEquals(app.getString(R.string.store_tip_gold_notenough_error), message(click(a, R.id.purchase_button_getitem_gold)));
        AlertDialog notEnough = click(a, R.id.purchase_button_getitem_finger);
        assertEquals(app.getString(R.string.store_tip_finger_notenough_error), message(notEnough));
        // The positive button of the not-enough-fingers dialog leads on to the offer wall, which
        // opens as another dialog.
        notEnough.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Offer wall", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("5", text(a, R.id.shop_finger_point));
        assertEquals("1", text(a, R.id.shop_gold_point));
        // No store or basket file exists afterwards, so neither refusal wrote anything.
        assertFalse(stored(TablePath.STORE) || stored(TablePath.PERSONAL_PANNIER));
    }

    @Test
    public void refusesOutOfPeriodOutOfStockAndOverTheLimit() throws IOException {
        // The store columns, as the three cases show: product0001's sale ended at time 1;
        // product0002 has 0 left in stock; product0003 allows 1 per person and the basket below
        // already holds 1.
        String shelf = "store0001,product0001,50,0,10,0,1\nstore0001,product0002,0,50,10,0,4102444800000\n"
                + "store0001,product0003,50,1,1,0,4102444800000\n";
        writeTable(TablePath.STORE, shelf);
        writeTable(TablePath.PERSONAL_PANNIER, "personalpannier0001,account0001,product0003,1\n");
        String[][] cases = { { "product0001", app.getString(R.string.store_tip_expire) },
                { "product0002", app.getString(R.string.store_tip_purchase_count_error) },
                { "product0003", app.getString(R.string.store_tip_purchase_limit_error) } };
        for (String[] c : cases) {
            PurchaseActivity a = start(c[0]).get();
            // The product id serves as the assertion message, so a failure names the case. The
            // finger balance stays at 90 after every refusal.
            assertEquals(c[0], c[1], message(click(a, R.id.purchase_button_getitem_finger)));
            assertEquals("90", text(a, R.id.shop_finger_point));
        }
        TableLoad read = new TableLoad(app);
        // Stock and the basket keep the values written above, and the account table is never
        // saved, because no purchase went through.
        assertEquals(50, read.getmStoreTable().getStoreList().get(2).getTotal_count());
        assertEquals(1, read.getmPersonalPannierTable().getPersonalPannierList().get(0).getProduct_count());
        assertFalse(stored(TablePath.PERSONAL_ACCOUNT));
    }

    @Test
    public void adClearProductsSetTheAdSettings() {
        // The forever flag is a static field, so it is reset to 0 first; the −1 checked at the end
        // can then only come from the product0004 purchase.
        CommonConst.FOREVER_CLEAR_ADS_DEFAUT = 0;
        long before = ShadowSystem.currentTimeMillis();
        click(start("product0003").get(), R.id.purchase_button_getitem_finger);
        // Buying product0003 sets the daily ad clearing to one day (86 400 000 ms) past the
        // purchase time. Subtracting that day must land between the clock readings taken before
        // and after the click.
        long dayAhead = CommonConst.DIALY_CLEAR_ADS_DEFAUT - 24 * 60 * 60 * 1000L;
        assertTrue(dayAhead >= before && dayAhead <= ShadowSystem.currentTimeMillis());
        click(start("product0004").get(), R.id.purchase_button_getitem_gold);
        assertEquals(-1L, CommonConst.FOREVER_CLEAR_ADS_DEFAUT);
    }

    @Test
    public void getMoreOpensTheOfferWallOrSaysTheNetworkIsDown() {
        PurchaseActivity a = start("product0001").get();
        assertEquals("Offer wall", shadowOf(click(a, R.id.shop_button_getmore)).getTitle().toString());
        // With no active network, the get-more button shows the network tip instead of the offer
        // wall.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(app.getString(R.string.store_tip_network_inavailable), message(click(a, R.id.shop_button_getmore)));
    }

    @Test
    public void resumeRereadsThePointsAndBackCloses() throws IOException {
        ActivityController<PurchaseActivity> controller = start("product0001");
        // The activity is paused and stopped before the account file changes, so only a reread on
        // restart and resume can show the new values.
        controller.pause().stop();
        writeTable(TablePath.PERSONAL_ACCOUNT, "account0001,200,10,0,70\n");
        PurchaseActivity a = controller.restart().resume().get();
        // The 210 shown equals the row's first two numbers added, 200 + 10; the gold shown is the
        // last number, 70.
        assertEquals("210", text(a, R.id.shop_finger_point));
        assertEquals("70", text(a, R.id.shop_gold_point));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownProductLeavesTheViewUnfilled() {
        // No row matches product9999, so the name stays empty. performClick returns false on both
        // buttons, which means no click listener was attached.
        PurchaseActivity a = start("product9999").get();
        assertEquals("", text(a, R.id.purchase_txt_name));
        assertFalse(a.findViewById(R.id.purchase_button_getitem_finger).performClick());
        assertFalse(a.findViewById(R.id.purchase_button_getitem_gold).performClick());
    }
}
