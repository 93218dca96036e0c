/*
 * Statistics screen. It draws highScoreBackground, a back button and four rows of saved left and
 * right values, one row per colour count. update passes touch events to the back button, which
 * returns to the main menu.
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

public class StatsScreen extends Screen {

    StatsBackButton backButton;
    Paint yellowPaint, blackPaint;

    public StatsScreen(Game game) {
        super(game);
        game.getGraphics().clear(Color.BLACK);

        backButton = new StatsBackButton(this, 0, Resources.backButtonImage,
                Resources.backButtonImage);
        // Placed at game units 110, 505, with its size taken from backButtonImage.
        backButton.setBounds(110, 505);
        this.yellowPaint = createPaint(14, Color.YELLOW);
        // blackPaint draws the numbers; size 20 with scaleX 2 becomes 10 pixels.
        this.blackPaint = createPaint(20, Color.BLACK);
    }

    public Paint createPaint(int textSize, int color) {
        Paint paint;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize / AndroidGame.scaleX);
        paint.setColor(color);

        return paint;
    }

    @Override
    public void pause() {

    }

    @Override
    public void update(float deltaTime) {
        prepareUpdate();
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        // Events are handled in delivery order. Type 0 is down, 1 is up, 2 is drag, and other
        // types are ignored.
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == 0)
                touchDown(event);
            if (event.type == 1)
                touchUp(event);
            if (event.type == 2)
                touchDrag(event);
        }
    }

    public void touchDown(TouchEvent event) {
        backButton.touchDown(event);
    }

    /**
     * All four comparisons are strict, so a touch exactly on an edge counts as outside.
     */
    boolean isTouchInside(TouchEvent event, Rectangle bounds) {
        return event.x > bounds.x && event.x < bounds.x + bounds.width
                && event.y > bounds.y && event.y < bounds.y + bounds.height;
    }

    @Override
    public void resume() {
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        // Clears 400 by 600 game units to black before the background is drawn.
        g.fillRect(0, 0, 400, 600, Color.BLACK);
        g.drawImage(Resources.highScoreBackground, 0, 0);
        backButton.draw(g);
        // Row i shows colour count i + 3 at y 245 + 55i, which gives 245, 300, 355 and 410.
        for (int i = 0; i < 4; i++) {
            // Concatenating with "" writes the int in decimal, so 12 becomes "12".
            g.drawText("" + Resources.statsLeftValues[i], 150, 245 + 55 * i, blackPaint);
            g.drawText("" + Resources.statsRightValues[i], 268, 245 + 55 * i, blackPaint);
        }
    }

    @Override
    public void dispose() {

    }

    /**
     * A release on the button switches screens inside update's loop, and any later events in this
     * frame still reach this screen's button.
     */
    public void touchUp(TouchEvent event) {
        backButton.touchUp(event);
    }

    public void touchDrag(TouchEvent event) {

        backButton.touchDrag(event);
    }

    @Override
    public void hide() {

    }

    public void prepareUpdate() {
    }

}
