/*
 * Game-screen button that sinks 5 pixels while pressed. On a release inside its bounds, index 1
 * starts a fresh GameScreen; the undo button's index -1 acts only through GameScreen's press
 * handling.
 */
package pack.androidpoke;

import com.game.engine.Graphics;
import com.game.engine.Image;
import com.game.engine.Rectangle;
import com.game.engine.TouchEvent;

public class PressButton {
	final GameScreen screen;
	boolean enabled;
	boolean pressed;
	Image image;
	Rectangle bounds;
	int index;
	public PressButton(GameScreen screen, int index, Image buttonImage) {
		this.screen = screen;
		this.enabled = true;
		this.index = index;
		this.image = buttonImage;
	}
	
	void setPosition(int x, int y) {
		this.bounds = new Rectangle(x, y, image.getWidth(), image.getHeight());
	}
	
	void draw(Graphics g) {
		g.drawImage(image, bounds.x, bounds.y);
	}
	
	/**
	 * The pressed check keeps repeated touch-downs from shifting the bounds again.
	 */
	void onPointerDown(TouchEvent event){
		if(!pressed && screen.hitTest(event, bounds)) {
			bounds.y += 5;
			pressed = true;
		}
	}
	
	void onPointerUp(TouchEvent event) {
		if(pressed) {
			if(screen.hitTest(event, bounds)) {
				if(index == 1){
					screen.game.setScreen(new GameScreen(screen.game));
				}
			}
			// Undoing the 5-pixel shift on release or on sliding out puts bounds.y back where
			// setPosition placed it.
			bounds.y -= 5;
			pressed = false;
		}
	}
	void onPointerMove(TouchEvent event) {
		if(pressed) {
			if(!screen.hitTest(event, bounds)) {
				bounds.y -= 5;
				pressed = false;
			}
		}
	}
}
