/*
 * Exercises whole game flows through taps in layout units: menu navigation and exit, clearing and
 * closing columns, undo and restart, game over with high scores and ads, stars, options, sound,
 * the back key and pause. With the loop stopped, taps take effect through the explicit update in
 * tap(). Only the pause test restarts the loop.
 */
package pack.androidpoke;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

public class JobsTest extends Device {
    /**
     * Toggle y of each option row on the options screen; index 0 is unused here.
     */
    static final int[] OPTION_Y = {0, 133, 203, 270, 338};

    SharedPreferences prefs() {
        return game.getPreferences(0);
    }

    @Test
    public void menuOpensEachScreenAndExits() {
        Class<?>[] opens = {GameScreen.class, LevelSelectScreen.class, StatsScreen.class, GameScreen2.class};
        for (int i = 0; i < 4; i++) {
            // Menu buttons sit 70 units apart from y 232, so 232, 302, 372 and 442 open the four
            // screens in order.
            tap(180, 232 + 70 * i);
            assertEquals(opens[i], screen().getClass());
            game.setScreen(new MainMenuScreen(game));
        }
        MainMenuScreen menu = (MainMenuScreen) screen();
        touch(MotionEvent.ACTION_DOWN, 180, 232);
        // Dragging off the button before release cancels the press: the menu stays and the
        // button's normal image returns.
        touch(MotionEvent.ACTION_MOVE, 20, 100);
        touch(MotionEvent.ACTION_UP, 180, 232);
        menu.update(0);
        assertSame(menu, screen());
        assertSame(menu.menuButtons[0].normalImage, menu.menuButtons[0].image);

        tap(180, 512);
        // y 512 is the exit; Robolectric records the kill instead of ending the run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void groupsClearScoreFallAndClose() {
        GameScreen s = play("AABE", "ACD", "A", "C");
        tapTile(3, 0);
        assertEquals(0, s.score);
        assertEquals("AABE ACD A C", board(s));
        // Column 3's lone C cleared nothing; this tap clears the four A's for 12, and the emptied
        // column closes up.
        tapTile(0, 0);
        assertEquals(12, s.score);
        assertEquals("BE CD C", board(s));
        assertFalse(s.gameOver);
    }

    @Test
    public void undoStepsBackAndRestartDeals() {
        GameScreen s = play("AAC", "BD", "BE", "FF");
        // Undo at (275, 38) rewinds one group and its score per tap; the lone tap on C added no
        // step.
        tapTile(0, 0);
        String first = board(s);
        assertEquals("CD BE BF F", first);
        tapTile(0, 0);
        tapTile(1, 0);
        assertEquals("CD E F F", board(s));
        assertEquals(4, s.score);
        tap(275, 38);
        assertEquals(first, board(s));
        assertEquals(2, s.score);
        tap(275, 38);
        assertEquals("AAC BD BE FF", board(s));
        assertEquals(0, s.score);

        // (83, 38) deals a new game on a fresh screen with 10 columns.
        tap(83, 38);
        assertNotSame(s, screen());
        assertEquals(10, gameScreen().columns.size());
    }

    @Test
    public void gameOverKeepsTheHighScoreAndShowsAnAdEverySecondExit() {
        // The games score 2, 2, 6 and 2, so games 0 and 2 set records and the stored best ends at
        // 6.
        String[][] games = {{"AA", "B"}, {"AA", "B"}, {"AAA", "B"}, {"AA", "B"}};
        int[] exitX = {112, 245, 112, 245};
        int[] adsShown = new int[4];
        for (int i = 0; i < 4; i++) {
            GameScreen s = play(games[i]);
            tapTile(0, 0);
            assertTrue(s.gameOver);
            assertEquals(i % 2 == 0, s.newRecord);
            tap(exitX[i], 360);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd"))
                if (item.msg.equals("ad shown")) adsShown[i]++;
        }
        // The log keeps earlier entries, so the counts are running totals: an ad follows the first
        // and third exits only.
        assertArrayEquals(new int[] {1, 1, 2, 2}, adsShown);
        assertEquals(6, prefs().getInt("savedataon4", 0));
        assertEquals(0, prefs().getInt("savedataoff4", 0));
        tap(180, 372);
        assertTrue(screen() instanceof StatsScreen);
        assertEquals(6, Resources.statsLeftValues[1]);
    }

    @Test
    public void awardsStarsForGroupScoreAndFewTilesLeft() {
        // 26 A's score 650, then 17 B's add 272 and leave one tile; the asserted scores fit n × (n
        // − 1) for a group of n, and the bonus hides after 151 frames.
        GameScreen s = play("AAAAAAAAA", "AAAAAAAAA", "AAAAAAAA", "BBBBBBBB", "BBBBBBBB", "BC");
        tapTile(0, 0);
        assertEquals(650, s.score);
        assertTrue(s.bonusVisible);
        for (int frame = 0; frame < 151; frame++) s.update(0);
        assertFalse(s.bonusVisible);
        tapTile(0, 0);
        assertEquals(922, s.score);
        assertTrue(s.gameOver);
        assertEquals(2, prefs().getInt("saveperfect", 0));
        assertEquals(1, prefs().getInt("savemassive", 0));
        assertEquals(1, prefs().getInt("savebreakthru", 0));

        tap(245, 360);
        // The star counts are zeroed so that level select must load 2, 1, 1 again from
        // preferences.
        Resources.row1StarCount = Resources.row2StarCount = Resources.row3StarCount = 0;
        game.setScreen(new MainMenuScreen(game));
        tap(180, 302);
        assertTrue(screen() instanceof LevelSelectScreen);
        assertArrayEquals(new int[] {2, 1, 1},
                new int[] {Resources.row1StarCount, Resources.row2StarCount, Resources.row3StarCount});
    }

    @Test
    public void optionsToggleAndSetTheColourCount() {
        tap(180, 442);
        for (int i = 1; i <= 4; i++) {
            tap(262, OPTION_Y[i]);
            assertFalse(Resources.optionEnabled[i]);
            tap(262, OPTION_Y[i]);
            assertTrue(Resources.optionEnabled[i]);
        }
        int[] counts = new int[4];
        for (int i = 0; i < 4; i++) {
            // Starting from 4, y 73 cycles through 5, 6, 3 and 4; three more taps leave 3, so the
            // new deal uses only the first three tile types.
            tap(262, 73);
            counts[i] = Resources.colorCount;
        }
        assertArrayEquals(new int[] {5, 6, 3, 4}, counts);
        tap(262, 73);
        tap(262, 73);
        tap(262, 73);
        tap(176, 523);
        assertTrue(screen() instanceof MainMenuScreen);
        tap(180, 232);
        boolean[] used = new boolean[6];
        for (Column column : gameScreen().columns)
            for (Tile tile : column.tiles) used[tile.type] = true;
        assertArrayEquals(new boolean[] {true, true, true, false, false, false}, used);
    }

    int plays() {
        // Counts plays on the SoundPool behind Resources.setSound, through the list of played
        // sounds in Robolectric's shadow of it.
        Object pool = ReflectionHelpers.getField(Resources.setSound, "soundPool");
        return ((List<?>) ReflectionHelpers.getField(Shadow.extract(pool), "playedSounds")).size();
    }

    @Test
    public void soundPlaysOnlyWhileItsOptionIsOn() {
        tap(180, 442);
        // With option 4 off, toggles play nothing, even the one that turns option 4 back on; after
        // that a single toggle plays once.
        tap(262, OPTION_Y[4]);
        int played = plays();
        tap(262, OPTION_Y[2]);
        tap(262, OPTION_Y[2]);
        tap(262, OPTION_Y[4]);
        assertEquals(played, plays());
        tap(262, OPTION_Y[2]);
        assertEquals(played + 1, plays());
    }

    @Test
    public void backKeyLeavesTheGame() {
        play("AA");
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen() instanceof MainMenuScreen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pauseStopsTheLoopAndResumeGoesOn() throws Exception {
        GameScreen s = play("AA", "BB", "C");
        controller.resume();
        // A down alone clears the A pair through the running loop, and the popup is still up 400
        // ms later.
        touch(MotionEvent.ACTION_DOWN, 337, 567);
        awaitScore(s, 2);
        Thread.sleep(400);
        assertTrue(s.scorePopup.visible);
        controller.pause();
        // While paused, the touch waits in the input queue; after resume the loop consumes it,
        // clearing the B pair for a score of 4.
        touch(MotionEvent.ACTION_DOWN, 337, 567);
        Thread.sleep(200);
        assertEquals(2, s.score);
        controller.resume();
        awaitScore(s, 4);
        controller.pause();
        assertSame(s, screen());
    }

    static void awaitScore(GameScreen s, int score) throws InterruptedException {
        // Polls for about 5 seconds.
        for (int i = 0; i < 5000 && s.score != score; i++) Thread.sleep(1);
        assertEquals(score, s.score);
    }
}
