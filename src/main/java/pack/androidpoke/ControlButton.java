/*
 * A touch-driven button for the settings screen. Index 0 works as a back button: it sinks 5 pixels
 * while held, and it opens the main menu when released inside its area. Every other index toggles
 * its entry in Resources.optionEnabled on each press and swaps between the on and off images.
 * GameScreen2 passes it press, release and drag events and calls draw each frame. setPosition must
 * run before draw or any touch handling, because area stays null until then.
 */
package pack.androidpoke;

import com.game.engine.Graphics;
import com.game.engine.Image;
import com.game.engine.Rectangle;
import com.game.engine.TouchEvent;

public class ControlButton {
    Image onImage;
    Image offImage;
    Image currentImage;
    boolean pressed;
    final GameScreen2 screen;
    int index;
    Rectangle area;

    public ControlButton(GameScreen2 screen, int index, Image onImage,
            Image offImage) {
        this.screen = screen;
        this.index = index;
        this.onImage = onImage;
        this.offImage = offImage;
        // The starting image follows the static option flag, so a toggle shows the state it had
        // when this screen was last left.
        if (Resources.optionEnabled[this.index])
            currentImage = this.onImage;
        else
            currentImage = offImage;
    }

    void setPosition(int x, int y) {
        // The hit box takes its size from currentImage, so this relies on the constructor having
        // already chosen that image.
        area = new Rectangle(x, y, currentImage.getWidth(), currentImage.getHeight());
    }

    void draw(Graphics g) {
        g.drawImage(currentImage, area.x, area.y);
    }

    void onPress(TouchEvent event) {
        // Only index 0 ever sets pressed, so toggles react to every press while the back button
        // ignores repeat presses until it is released.
        if (!pressed && screen.isInside(event, area)) {
            screen.selectedIndex = index;
            if (screen.selectedIndex == 0) {
                Resources.clickOnSound.play();
                // This moves the button down as press feedback; onRelease and onDrag undo exactly
                // this 5-pixel shift when they clear pressed.
                area.y += 5;
                pressed = true;
            } else {
                Resources.setSound.play();
                // The image and optionEnabled[index] flip together, which keeps them in step.
                if (Resources.optionEnabled[index]) {
                    currentImage = offImage;
                    Resources.optionEnabled[index] = false;

                } else {
                    currentImage = onImage;
                    Resources.optionEnabled[index] = true;
                }
            }
        }

    }

    void onRelease(TouchEvent event) {
        if (pressed) {
            // Lifting the finger outside the area only restores the button, so leaving the screen
            // needs both press and release on it.
            if (screen.isInside(event, area) && index == 0) {
                Resources.clickReleaseSound.play();
                screen.game.setScreen(new MainMenuScreen(screen.game));
            }
            area.y -= 5;
            pressed = false;
        }

    }

    void onDrag(TouchEvent event) {
        // Dragging off the button cancels the press, so a later release does nothing.
        if (pressed && !screen.isInside(event, area)) {
            area.y -= 5;
            pressed = false;
        }
    }
}
