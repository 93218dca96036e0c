/*
 * Main-menu button that shows its pressed image on a touch-down inside its bounds. On a release
 * still inside, it acts by its action code: codes 1 to 4 open a new screen and 5 ends the process.
 * Sliding out of bounds cancels the press without acting.
 */
package pack.androidpoke;

import com.game.engine.Graphics;
import com.game.engine.Image;
import com.game.engine.Rectangle;
import com.game.engine.TouchEvent;

public class Button {
	final MainMenuScreen owner;	
	Image image;
	Image normalImage, pressedImage;
	Rectangle bounds;
	boolean pressed;
	int action;
	
	public Button(MainMenuScreen owner, int action, Image image, Image pressImage){
		this.owner = owner;
		this.action = action;
		this.image = image;
		this.normalImage = image;
		this.pressedImage = pressImage;
	}
	
	/**
	 * Bounds take the image's size, so this must run before draw or any touch handler.
	 */
	void setPosition(int x, int y, int width, int height){
		bounds = new Rectangle(x,y, image.getWidth(), image.getHeight());
	}
	
	void draw(Graphics g){
		g.drawImage(image, bounds.x, bounds.y);
	}
	
	void onPointerDown(TouchEvent event){
		if(owner.isTouchInside(event, bounds)){
			Resources.clickOnSound.play();
			image = pressedImage;
			pressed = true;
		}
	}
	
	/**
	 * Image and flag are reset whether or not the release lands inside.
	 */
	void onPointerUp(TouchEvent event){
		if(pressed){
			
			if(owner.isTouchInside(event, bounds)){
				Resources.clickReleaseSound.play();				
				if(action == 1){
					owner.game.setScreen(new GameScreen(owner.game));
				}else if(action == 2){
					owner.game.setScreen(new LevelSelectScreen(owner.game));
				}else if(action == 3){
					owner.game.setScreen(new StatsScreen(owner.game));					
				}else if(action == 4){
					owner.game.setScreen(new GameScreen2(owner.game));
				}
				else if(action == 5){					
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
			
			image = normalImage;
			pressed = false;
		}				
	}
	
	void onPointerMove(TouchEvent event){
		if(pressed){
			if(!owner.isTouchInside(event, bounds)){
				image = normalImage;
				pressed = false;
			}
		}
	}
}
