/*
 * Back button for LevelSelectScreen. A touchDown inside its bounds plays a click and presses it. A
 * touchUp inside plays the release sound and sets a new MainMenuScreen on the game. Any touchUp,
 * or a drag that leaves the bounds, releases it. Only upImage is drawn.
 */
package pack.androidpoke;

import com.game.engine.Graphics;
import com.game.engine.Image;
import com.game.engine.Rectangle;
import com.game.engine.TouchEvent;

public class LevelSelectBackButton {
    final LevelSelectScreen screen;
    boolean enabled;
    int index;
    Image upImage;
    Image downImage;
    Image lockedImage;
    Rectangle bounds;

    boolean pressed;

    public LevelSelectBackButton(LevelSelectScreen screen, int index,
                                 Image upImage, Image downImage) {
        super();
        this.screen = screen;
        this.enabled = true;
        this.index = index;
        this.upImage = upImage;
        this.downImage = upImage;
        this.lockedImage = downImage;
    }

    /**
     * Sizes bounds from upImage; call it before draw or any touch handler, since they all read
     * bounds.
     */
    void setBounds(int x, int y) {

        bounds = new Rectangle(x, y, upImage.getWidth(), upImage.getHeight());
    }

    void draw(Graphics g) {
        g.drawImage(upImage, bounds.x, bounds.y);

    }

    void touchDown(TouchEvent event) {
        if (!pressed && screen.isTouchInside(event, bounds)) {
            Resources.clickOnSound.play();
            // The pressed button moves down 5 units. touchUp and touchDrag move it back, so
            // pressed always marks that offset.
            bounds.y += 5;
            pressed = true;
        }
    }

    void touchUp(TouchEvent event) {
        if (pressed) {
            // Tested against the bounds while they are still shifted 5 units down by the press.
            if (screen.isTouchInside(event, bounds)) {
                Resources.clickReleaseSound.play();
                screen.game.setScreen(new MainMenuScreen(screen.game));
            }
            // Runs even after the screen has been switched, so the bounds return to their resting
            // place.
            bounds.y -= 5;
            pressed = false;
        }
    }

    void touchDrag(TouchEvent event) {
        if (!pressed) {
            return;
        }
        // A drag inside the bounds leaves the button pressed and shifted.
        if (!screen.isTouchInside(event, bounds)) {
            bounds.y -= 5;
            pressed = false;
            return;
        }
    }
}
