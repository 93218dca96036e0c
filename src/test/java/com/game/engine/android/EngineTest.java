/*
 * Robolectric tests of AndroidGraphics image sizing and AndroidInput touch queuing, run with fixed
 * scales and no activity.
 */
package com.game.engine.android;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.game.engine.Image;
import com.game.engine.TouchEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    @Test
    public void imagesAreSizedInLayoutUnits() {
        // With these scales one layout unit spans 2 pixels across but half a pixel down.
        AndroidGame.scaleX = 0.5f;
        AndroidGame.scaleY = 2f;
        AndroidGraphics graphics = new AndroidGraphics(RuntimeEnvironment.getApplication().getAssets(),
                Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565));
        // 132 by 36 layout units give a bitmap of 132 / 0.5 = 264 by 36 / 2 = 18 pixels, which
        // getWidth and getHeight convert back to 132 and 36.
        Image image = graphics.newImage("back.png", 132, 36);
        assertEquals(264, image.getBitmap().getWidth());
        assertEquals(18, image.getBitmap().getHeight());
        assertEquals(132, image.getWidth());
        assertEquals(36, image.getHeight());
        assertThrows(RuntimeException.class, () -> graphics.newImage("none.png", 10, 10));
    }

    @Test
    public void touchesAreScaledAndHandedOutOnce() {
        AndroidGame.scaleX = 0.5f;
        AndroidGame.scaleY = 2f;
        View view = new View(RuntimeEnvironment.getApplication());
        AndroidInput input = new AndroidInput(view);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP};
        // The cancel event is dropped, so only down, move and up are queued; pixel (100, 50) maps
        // to layout (100 × 0.5, 50 × 2) = (50, 100).
        for (int action : actions) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 50, 0));
        List<TouchEvent> events = input.getTouchEvents();
        assertEquals(3, events.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(new int[] {0, 2, 1}[i], events.get(i).type);
            assertEquals(50, events.get(i).x);
            assertEquals(100, events.get(i).y);
        }
        // The first call took the whole pending list, so nothing is left.
        assertTrue(input.getTouchEvents().isEmpty());
    }
}
