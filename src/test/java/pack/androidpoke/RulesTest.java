/*
 * Tests the board rules through GameScreen: flood fill, falling and sliding animations under their
 * options, undo, dead-tile counting, the score popup, and back buttons that spring back when
 * dragged off.
 */
package pack.androidpoke;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.game.engine.Screen;
import com.game.engine.TouchEvent;

import org.junit.Test;

public class RulesTest extends Device {

    @Test
    public void floodFillFollowsEveryBranchAndRing() {
        // The fill reaches all 7 connected A's around the B pockets, scoring 42 (7 × 6); below,
        // the ring of 8 A's around one B scores 56.
        GameScreen s = play("ABA", "AAA", "ABA", "BAB");
        tapTile(0, 2);
        assertEquals(42, s.score);
        assertEquals("BAB B B", board(s));

        game.setScreen(new MainMenuScreen(game));
        s = play("AAA", "ABA", "AAA");
        tapTile(2, 1);
        assertEquals(56, s.score);
        assertEquals("B", board(s));
    }

    @Test
    public void fallenTilesAreRenumberedAndAnimateDown() {
        GameScreen s = play("ABBA", "C");
        tapTile(0, 1);
        Tile top = s.columns.get(0).tiles.get(1);
        // The top A drops from row 3 to row 1. Its bounds and target move at once to 550 − 35 =
        // 515, while y starts at 445 and reaches 515 within 24 frames. With option 2 off it lands
        // at once.
        assertEquals(1, top.row);
        assertEquals(515, top.targetY);
        assertEquals(515, top.bounds.y);
        assertEquals(445, top.y);
        for (int frame = 0; frame < 24; frame++) s.update(0);
        assertEquals(515, top.y);
        assertFalse(top.moving);

        game.setScreen(new MainMenuScreen(game));
        Resources.optionEnabled[2] = false;
        s = play("ABBA", "C");
        tapTile(0, 1);
        assertEquals(515, s.columns.get(0).tiles.get(1).y);
    }

    @Test
    public void rowsSlideTowardColumnZeroOnlyInModeOn() {
        GameScreen s = play("AAC", "BD");
        tapTile(0, 0);
        assertEquals("CD B", board(s));
        Tile slid = s.columns.get(0).tiles.get(1);
        // With option 1 on, tiles in a row move toward column zero to fill gaps. D moves from
        // column 1 (x 285) to column 0 (x 320): its bounds jump at once and x catches up within 18
        // frames. With option 1 off nothing slides.
        assertEquals(285, slid.x);
        assertEquals(320, slid.bounds.x);
        for (int frame = 0; frame < 18; frame++) s.update(0);
        assertEquals(320, slid.x);

        game.setScreen(new MainMenuScreen(game));
        Resources.optionEnabled[1] = false;
        s = play("AAC", "BD");
        tapTile(0, 0);
        assertEquals("C BD", board(s));
    }

    @Test
    public void undoAfterALoneTapStepsBackPastIt() {
        Resources.optionEnabled[1] = false;
        GameScreen s = play("AA", "BCB", "DD");
        tapTile(0, 0);
        assertEquals("BCB DD", board(s));
        // The lone B at row 2 adds no history entry, so one undo returns to the start and the same
        // move can be replayed.
        tapTile(0, 2);
        tap(275, 38);
        assertEquals("AA BCB DD", board(s));
        assertEquals(0, s.score);
        tapTile(0, 0);
        assertEquals("BCB DD", board(s));
        assertEquals(2, s.score);
    }

    @Test
    public void deadTilesAreCountedWhenNoMoveIsLeft() {
        GameScreen s = play("BA", "A");
        // The count is reset first because hasMovesLeft adds to it. No tile in the first board has
        // a same-coloured neighbour, so all 3 are counted; the second board has a move, and its
        // count ends at 2.
        s.deadTiles = 0;
        assertFalse(s.hasMovesLeft());
        assertEquals(3, s.deadTiles);

        s = play("BA", "AB", "A");
        s.deadTiles = 0;
        assertTrue(s.hasMovesLeft());
        assertEquals(2, s.deadTiles);
    }

    @Test
    public void scorePopupSplitsDigitsStaysOnScreenAndFades() {
        ScorePopup popup = new ScorePopup(null);
        popup.score = 650;
        TouchEvent event = new TouchEvent();
        event.x = 5;
        event.y = 300;
        popup.show(event);
        assertEquals("[6, 5, 0]", popup.digits.toString());
        // 650 splits into digits most significant first; near the left edge x is pushed to 30, and
        // near the right edge it is held at 308.
        assertEquals(30, popup.x);
        event.x = 345;
        popup.show(event);
        assertEquals(308, popup.x);
        // It stays visible through 50 fades and hides on the 51st.
        for (int tick = 0; tick < 50; tick++) popup.fade();
        assertTrue(popup.visible);
        popup.fade();
        assertFalse(popup.visible);
    }

    @Test
    public void backButtonsRiseAgainWhenDraggedOff() {
        // Each pair is the menu y that opens a screen and that screen's back button y.
        int[][] screens = {{372, 505}, {302, 535}, {442, 505}};
        for (int[] at : screens) {
            tap(180, at[0]);
            Screen opened = screen();
            touch(MotionEvent.ACTION_DOWN, 176, at[1] + 18);
            opened.update(0);
            // Pressing lowers the back button by 5, and a small drag keeps it pressed; dragging
            // far off and releasing restores its y without leaving the screen.
            assertEquals(at[1] + 5, backY(opened));
            touch(MotionEvent.ACTION_MOVE, 176, at[1] + 25);
            opened.update(0);
            assertEquals(at[1] + 5, backY(opened));
            touch(MotionEvent.ACTION_MOVE, 176, 300);
            touch(MotionEvent.ACTION_UP, 176, at[1] + 18);
            opened.update(0);
            assertEquals(at[1], backY(opened));
            assertSame(opened, screen());
            game.setScreen(new MainMenuScreen(game));
        }
    }

    static int backY(Screen s) {
        if (s instanceof StatsScreen) return ((StatsScreen) s).backButton.bounds.y;
        if (s instanceof LevelSelectScreen) return ((LevelSelectScreen) s).backButton.bounds.y;
        return ((GameScreen2) s).buttons[0].area.y;
    }
}
