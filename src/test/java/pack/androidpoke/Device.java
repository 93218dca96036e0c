package pack.androidpoke;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.game.engine.Screen;
import com.game.engine.android.AndroidGame;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game on the Robolectric device and waits for the main menu, then stops the loop: the
 * tests give touches to the render view and hand them on through the screen's update(), as the
 * loop does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Device {
    ActivityController<AndroidGame> controller;
    AndroidGame game;

    @Before
    public void startGame() throws Exception {
        Resources.colorCount = 4;
        Resources.exitCount = 1;
        controller = Robolectric.buildActivity(AndroidGame.class).setup();
        game = controller.get();
        await(MainMenuScreen.class);
        controller.pause();
    }

    void await(Class<?> type) throws InterruptedException {
        long end = SystemClock.uptimeMillis() + 30000;
        while (!type.isInstance(screen()) && SystemClock.uptimeMillis() < end) Thread.sleep(2);
        assertTrue(screen() + " is no " + type.getSimpleName(), type.isInstance(screen()));
    }

    Screen screen() {
        return game.getCurrentScreen();
    }

    GameScreen gameScreen() {
        return (GameScreen) screen();
    }

    void touch(int action, int x, int y) {
        View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                (x + 0.5f) / AndroidGame.scaleX, (y + 0.5f) / AndroidGame.scaleY, 0));
    }

    /** A down and an up at (x, y) in layout units, then one frame. */
    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        screen().update(0);
    }

    void tapTile(int column, int row) {
        tap(337 - 35 * column, 567 - 35 * row);
    }

    /** Opens a game and lays out its board: a string a column from x 320 leftward, bottom tile first, A to F for the colours. */
    GameScreen play(String... columns) {
        if (screen() instanceof MainMenuScreen) tap(180, 232);
        GameScreen s = gameScreen();
        s.columns.clear();
        for (int c = 0; c < columns.length; c++) {
            Column column = new Column(s, 320 - 35 * c, c);
            column.tiles.clear();
            for (int r = 0; r < columns[c].length(); r++)
                column.tiles.add(new Tile(s, c, r, 320 - 35 * c, 550 - 35 * r, columns[c].charAt(r) - 'A'));
            s.columns.add(column);
        }
        s.historyBoards.clear();
        s.historyScores.clear();
        s.saveSnapshot();
        return s;
    }

    /** The board as play() takes it. */
    static String board(GameScreen s) {
        StringBuilder b = new StringBuilder();
        for (Column column : s.columns) {
            if (b.length() > 0) b.append(' ');
            for (Tile t : column.tiles) b.append((char) ('A' + t.type));
        }
        return b.toString();
    }
}
