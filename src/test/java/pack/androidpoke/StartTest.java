/*
 * Checks a cold start. It seeds preferences, sees LoadingScreen2 right after create, then a pass
 * through LoadingScreen with its ticks advancing, and arrival at the main menu within 30 seconds.
 * It then checks that every public Image, Sound and array entry in Resources is loaded and that
 * the seeded values reach the stats and star counts.
 */
package pack.androidpoke;

import static org.junit.Assert.*;

import android.os.SystemClock;

import com.game.engine.Image;
import com.game.engine.Sound;
import com.game.engine.android.AndroidGame;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startLoadsEverythingAndOpensTheMenu() throws Exception {
        // Written before the activity is created so that loading can read them, in the file named
        // after the activity's class.
        RuntimeEnvironment.getApplication().getSharedPreferences(AndroidGame.class.getName(), 0).edit()
                .putInt("savedataon4", 120).putInt("savedataoff6", 56).putInt("savemassive", 2).commit();
        ActivityController<AndroidGame> controller = Robolectric.buildActivity(AndroidGame.class).create();
        AndroidGame game = controller.get();
        assertTrue(game.getCurrentScreen() instanceof LoadingScreen2);
        // totalTicks is static, so the test compares against its value before start rather than
        // against zero.
        int ticks = LoadingScreen.totalTicks;
        boolean loadingSeen = false;
        controller.start().resume();
        long end = SystemClock.uptimeMillis() + 30000;
        while (!(game.getCurrentScreen() instanceof MainMenuScreen) && SystemClock.uptimeMillis() < end) {
            loadingSeen |= game.getCurrentScreen() instanceof LoadingScreen;
            Thread.sleep(1);
        }
        controller.pause();
        assertTrue(loadingSeen);
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
        assertTrue(LoadingScreen.totalTicks > ticks);

        // get(null) reads static fields. Array elements must be non-null, and Image or Sound
        // fields must be set.
        for (Field field : Resources.class.getFields()) {
            Object value = field.get(null);
            if (value instanceof Object[]) {
                for (Object item : (Object[]) value) assertNotNull(field.getName(), item);
            } else if (field.getType() == Image.class || field.getType() == Sound.class) {
                assertNotNull(field.getName(), value);
            }
        }
        assertEquals(120, Resources.statsLeftValues[1]);
        assertEquals(56, Resources.statsRightValues[3]);
        assertEquals(2, Resources.row2StarCount);
    }
}
