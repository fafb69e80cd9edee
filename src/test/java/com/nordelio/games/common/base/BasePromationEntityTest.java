/*
 * Checks how the BasePromationEntity constructor turns its string arguments into typed fields. The
 * test covers the numeric fields, the "x,y" position pair and the "TYPE+info" action, and what
 * each of them falls back to when the input does not fit.
 */
package com.nordelio.games.common.base;

import static org.junit.Assert.*;

import com.nordelio.games.common.CommonConst.PROMATION_TYPE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePromationEntityTest {
    /**
     * Only the update time, position and action vary between calls. The other arguments stay
     * fixed, so the size assertions always see the same "2048", "512", "x1" and "" inputs; the
     * non-numeric ones come out as 0.
     */
    private static BasePromationEntity entity(String pUpdatetime, String pPosition, String pAction) {
        return new BasePromationEntity("com.example.game", pUpdatetime, "5", "bg.png", "port.png", "2048", "x1",
                "action.png", "512", pPosition, "", pAction, "u0", "u1", "u2", "icon.png", "");
    }

    @Test
    public void parsesNumbersPositionAndAction() {
        // "12.5,40" splits at the comma into X 12.5 and Y 40. "ZOOM+com.example.other" splits at
        // the '+' into the ZOOM type and the text after it.
        BasePromationEntity zoom = entity("1300000000000", "12.5,40", "ZOOM+com.example.other");
        assertEquals(1300000000000L, zoom.updatetime);
        assertEquals(5, zoom.duration);
        assertEquals(2048, zoom.promotionbgsize);
        assertEquals(512, zoom.promotionactionpicsize);
        assertEquals(0, zoom.promotionPortSize);
        assertEquals(0, zoom.promotioniconSize);
        assertEquals(12.5f, zoom.promationActionPicPX, 0);
        assertEquals(40f, zoom.promationActionPicPY, 0);
        assertEquals(PROMATION_TYPE.ZOOM, zoom.promationType);
        assertEquals("com.example.other", zoom.promationActionInfo);

        // A non-numeric update time gives 0, and a position with three parts leaves X at 0.
        // DOWNLOAD keeps its type but leaves the action info null, even though "market" follows
        // the '+'.
        BasePromationEntity download = entity("soon", "1,2,3", "DOWNLOAD+market");
        assertEquals(0, download.updatetime);
        assertEquals(0f, download.promationActionPicPX, 0);
        assertEquals(PROMATION_TYPE.DOWNLOAD, download.promationType);
        assertNull(download.promationActionInfo);

        // An action without a '+' ("ZOOM") and an unknown type name ("FLY") both fall back to
        // SHOW.
        assertEquals(PROMATION_TYPE.SHOW, entity("1", null, "ZOOM").promationType);
        assertEquals(PROMATION_TYPE.SHOW, entity("1", null, "FLY+x").promationType);
    }
}
