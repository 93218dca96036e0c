/*
 * Shows three rows of three star slots over achievementBackground, with a back button. Each row's
 * leftmost slots are filled with yellow stars up to row1StarCount, row2StarCount and
 * row3StarCount. update passes this frame's touch events to the back button, which leaves for the
 * main menu.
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

public class LevelSelectScreen extends Screen {
    LevelSelectBackButton backButton;
    Paint yellowPaint;

    public LevelSelectScreen(Game game) {
        super(game);
        game.getGraphics().clear(Color.BLACK);
        // Both image arguments are backButtonImage, so a press changes only the button's position
        // and not its look.
        backButton = new LevelSelectBackButton(this, 0,
                Resources.backButtonImage, Resources.backButtonImage);
        // Position in game units; the size comes from backButtonImage.
        backButton.setBounds(110, 535);
        this.yellowPaint = createPaint(14, Color.YELLOW);

    }

    /**
     * Text size is divided by AndroidGame.scaleX like the coordinates are, so size 14 with scaleX
     * 2 gives 7 pixels.
     */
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
     * The comparisons are strict, so edges are excluded: for x 110 and width 132, x must be above
     * 110 and below 242.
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
        // Covers 400 by 600 game units in black before the background is drawn.
        g.fillRect(0, 0, 400, 600, Color.BLACK);
        g.drawImage(Resources.achievementBackground, 0, 0);
        // Black slots are drawn first so the yellow stars cover them. Row 1 starts at x 188, rows
        // 2 and 3 at 222, with slots 35 apart.
        for (int i = 0; i < 3; i++) {
            g.drawImage(Resources.blackStar, i * 35 + 188, 140);
            g.drawImage(Resources.blackStar, i * 35 + 222, 265);
            g.drawImage(Resources.blackStar, i * 35 + 222, 385);
        }
        // The counts are the saved values read in MainMenuScreen's constructor. A count of 0 draws
        // no yellow star, and a count above 3 draws past the third slot.
        for (int i = 0; i < Resources.row1StarCount; i++) {
            g.drawImage(Resources.yellowStar, i * 35 + 188, 140);
        }
        for (int i = 0; i < Resources.row2StarCount; i++) {
            g.drawImage(Resources.yellowStar, i * 35 + 222, 265);
        }
        for (int i = 0; i < Resources.row3StarCount; i++) {
            g.drawImage(Resources.yellowStar, i * 35 + 222, 385);
        }

        backButton.draw(g);
    }

    @Override
    public void dispose() {

    }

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
