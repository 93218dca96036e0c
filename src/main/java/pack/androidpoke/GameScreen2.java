/*
 * A settings screen with four option toggles, a back button and a colour counter, fed each frame's
 * touch events. update reads the input queue and dispatches each event by type. Presses go to all
 * five ControlButtons and to the counter area, while releases and drags reach only button 0.
 * Toggle state is kept in the static Resources.optionEnabled and the counter in
 * Resources.colorCount, so both outlast this screen. present redraws the whole frame on each call.
 */
package pack.androidpoke;

import android.graphics.Color;
import android.graphics.Paint;

import com.game.engine.Game;
import com.game.engine.Graphics;
import com.game.engine.Rectangle;
import com.game.engine.Screen;
import com.game.engine.TouchEvent;
import com.game.engine.android.AndroidGame;

import java.util.List;

public class GameScreen2 extends Screen {
    /**
     * Index 0 is the back button and indices 1 to 4 are toggles; each button's index also selects
     * its slot in Resources.optionEnabled.
     */
    ControlButton[] buttons = new ControlButton[5];
    Rectangle counterArea;
    Paint textPaint;
    int selectedIndex;

    public GameScreen2(Game game) {

        super(game);
        Graphics g = game.getGraphics();
        g.clear(Color.BLACK);
        // These fixed coordinates are both the tap target for the counter and where present draws
        // its image.
        counterArea = new Rectangle(225, 55, 75, 36);

        buttons[0] = new ControlButton(this, 0, Resources.backButtonImage,
                Resources.backButtonImage);
        buttons[0].setPosition(110, 505);

        for (int i = 1; i < 5; i++) {
            buttons[i] = new ControlButton(this, i, Resources.optionOnImage,
                    Resources.optionOffImage);
        }
        buttons[1].setPosition(225, 115);
        buttons[2].setPosition(225, 185);
        buttons[3].setPosition(225, 252);
        buttons[4].setPosition(225, 320);
        textPaint = createPaint(14, Color.YELLOW);
    }

    public Paint createPaint(int size, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(size / AndroidGame.scale);
        paint.setColor(color);
        return paint;
    }

    @Override
    public void update(float deltaTime) {
        prepareFrame();

        List<TouchEvent> events = game.getInput().getTouchEvents();
        int len = events.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = events.get(i);
            // event types: 0 = down, 1 = up, 2 = drag
            if (event.type == 0)
                onPress(event);
            if (event.type == 1)
                onRelease(event);
            if (event.type == 2)
                onDrag(event);
        }
    }

    public void onPress(TouchEvent event) {
        // Every button sees the press, and each tests it against its own area, so only the touched
        // button reacts.
        for (int i = 0; i < 5; i++) {
            buttons[i].onPress(event);
        }
        // Each tap steps colorCount by one and wraps past 6: for example 5 becomes 6, then 6
        // becomes 7 and is reset to 3.
        if (isInside(event, counterArea)) {
            Resources.colorCount++;
            if (Resources.colorCount > 6)
                Resources.colorCount = 3;
        }
    }

    public void onRelease(TouchEvent event) {
        // Only button 0 is notified, because toggles act entirely on press and never set pressed.
        buttons[0].onRelease(event);

    }

    public void onDrag(TouchEvent event) {
        buttons[0].onDrag(event);
    }

    public void prepareFrame() {

    }

    boolean isInside(TouchEvent event, Rectangle area) {
        // The comparisons are strict, so a touch exactly on an edge counts as outside; for
        // counterArea, x must lie strictly between 225 and 300.
        return event.x > area.x && event.x < area.x + area.width
                && event.y > area.y && event.y < area.y + area.height;
    }

    @Override
    public void present(float deltaTime) {

        Graphics g = game.getGraphics();
        // Filling the full 400 by 600 frame first leaves nothing from the previous frame under the
        // background.
        g.fillRect(0, 0, 400, 600, Color.BLACK);

        g.drawImage(Resources.settingsBackground, 0, 0);

        for (int i = 0; i < 5; i++) {
            buttons[i].draw(g);
        }
        g.drawImage(Resources.themeButton, 210, 390);
        // colorCount only cycles through 3 to 6, so subtracting 3 gives an index of 0 to 3 into
        // colorCountImages; for example, a colorCount of 6 draws image 3.
        g.drawImage(Resources.colorCountImages[Resources.colorCount - 3],
                counterArea.x, counterArea.y);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void backButton() {

    }
}
