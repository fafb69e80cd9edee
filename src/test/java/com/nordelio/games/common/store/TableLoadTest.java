/*
 * Exercises TableLoad and the row classes directly: rows that don't parse, the round trip from the
 * shipped tables to written files, and the two checks a purchase runs. Those checks are the sale
 * period and the per-person limit. Tables are set up through PurchaseActivityTest.writeTable
 * before each TableLoad is built, because a TableLoad reads the files when it is constructed.
 */
package com.nordelio.games.common.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.nordelio.games.common.store.data.PersonalPannier;
import com.nordelio.games.common.store.data.TablePath;
import com.nordelio.games.common.store.io.TableLoad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TableLoadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void badRowsAreRefusedAndSkipped() throws IOException {
        // A basket row fails in the constructor if its count is not a number ("x") or if the row
        // has only three fields.
        for (String[] row : new String[][] { { "p", "a", "product0001", "x" }, { "p", "a", "product0001" } }) {
            try {
                new PersonalPannier(row);
                fail();
            } catch (RuntimeException expected) {
            }
        }
        // The second store row has "many" where a count belongs. TableLoad skips that row rather
        // than failing, so one row is left.
        PurchaseActivityTest.writeTable(TablePath.STORE, "store0001,product0001,5,0,1,0,9\nstore0001,product0002,many,0,1,0,9\n");
        assertEquals(1, new TableLoad(app).getmStoreTable().getStoreList().size());
    }

    @Test
    public void writtenTablesReadBackAsShipped() throws IOException {
        // Loading the shipped tables and writing them back must give the same text as the asset
        // files. This shows that parsing followed by writing loses nothing.
        TableLoad load = new TableLoad(app);
        load.getmStoreTable().write();
        load.getmProductTable().write();
        load.getmPersonalAccountTable().write();
        for (String name : new String[] { TablePath.STORE, TablePath.PRODUCT, TablePath.PERSONAL_ACCOUNT }) {
            try (InputStream in = app.getAssets().open(TablePath.ASSET_DIR + name)) {
                assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                        new String(Files.readAllBytes(new File(app.getFilesDir(), name).toPath()), StandardCharsets.UTF_8));
            }
        }
    }

    @Test
    public void salePeriodAndPerPersonLimit() throws IOException {
        // "open" is on sale from 0 until far in the future, "later" starts only in the future, and
        // "over" ended at time 1. The basket already holds 2 of "open".
        PurchaseActivityTest.writeTable(TablePath.STORE, "s,open,5,0,3,0,4102444800000\ns,later,5,0,3,4102444800000,4102444900000\ns,over,5,0,3,0,1\n");
        PurchaseActivityTest.writeTable(TablePath.PERSONAL_PANNIER, "b1,a,open,2\nb2,a,later,5\n");
        TableLoad load = new TableLoad(app);
        // checkProductTerm returns true when the product cannot be bought now: either it is
        // outside its period or no row matches the store and product pair.
        assertFalse(load.checkProductTerm("s", "open"));
        assertTrue(load.checkProductTerm("s", "later"));
        assertTrue(load.checkProductTerm("s", "over"));
        assertTrue(load.checkProductTerm("other", "open"));
        // The limit check is true when the count already bought plus the new count exceeds the
        // row's limit of 3. For "open": 2 + 1 = 3 passes and 2 + 2 = 4 is refused. "over" has no
        // basket row, so 0 + 3 passes and 0 + 4 is refused.
        assertFalse(load.checkProductDailyLimit("s", "open", 1));
        assertTrue(load.checkProductDailyLimit("s", "open", 2));
        assertFalse(load.checkProductDailyLimit("s", "over", 3));
        assertTrue(load.checkProductDailyLimit("s", "over", 4));
    }
}
