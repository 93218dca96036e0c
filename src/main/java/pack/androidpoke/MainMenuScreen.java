/*
 * Main menu. The constructor reads saved statistics and star counts from the activity's private
 * preferences into Resources. It then builds five Buttons from the menuAImages and menuBImages
 * pairs. update routes each touch event to every button, and present draws mainBackground, the
 * buttons and the version text.
 */
package pack.androidpoke;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.engine.Game;
import com.game.engine.Graphics;
import com.game.engine.Rectangle;
import com.game.engine.Screen;
import com.game.engine.TouchEvent;
import com.game.engine.android.AndroidGame;

import java.util.List;

public class MainMenuScreen extends Screen {
	
	Button[] menuButtons;
	String message;

	/**
	 * Reads from the activity's private preferences; a key that was never saved gives 0.
	 */
	public int loadSavedInt(String key) {
		SharedPreferences prefs=AndroidGame.activity.getPreferences(Activity.MODE_PRIVATE);
		return prefs.getInt(key, 0);
	}

	Paint yellowPaint;
	Paint versionPaint;

	public MainMenuScreen(Game game) {
		super(game);
		menuButtons=new Button[5];
		game.getGraphics().clear(Color.BLACK);
		for (int i = 0; i < 4; i++) {
			// Reloaded every time the menu is built, so StatsScreen shows the values saved since
			// then.
			Resources.statsLeftValues[i] = loadSavedInt(Resources.onSaveKeys[i]);
			Resources.statsRightValues[i] = loadSavedInt(Resources.offSaveKeys[i]);
		}


		// Read here on each menu build, and these are the counts LevelSelectScreen draws.
		Resources.row1StarCount = loadSavedInt(Resources.perfectSaveKey);
		Resources.row2StarCount = loadSavedInt(Resources.massiveSaveKey);
		Resources.row3StarCount = loadSavedInt(Resources.breakthroughSaveKey);

		message="";

		for(int i=0;i<5;i++){
			// Button i gets number i + 1, so the numbers run 1 to 5, each with image pair i.
			menuButtons[i]=new Button(this,i+1,Resources.menuAImages[i],
					Resources.menuBImages[i]);
			// The buttons are stacked 70 units apart: y runs 200, 270, 340, 410 and 480.
			menuButtons[i].setPosition(80,200+70*i,200,60);
		}
		
		this.yellowPaint = createPaint(14, Color.YELLOW);
		this.versionPaint = createPaint(16, Color.BLACK);

		
	}

	/**
	 * Divides the text size by AndroidGame.scaleX to get pixels, so 16 with scaleX 2 gives 8.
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
		// Type 0 is down, 1 is up and 2 is drag; other types are dropped.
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
		// Every button sees each event, and none stops the loop after a hit.
		for(int i=0;i<5;i++)menuButtons[i].onPointerDown(event);
	}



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
		g.fillRect(0, 0, 400, 600, Color.BLACK);
		g.drawImage(Resources.mainBackground, 0, 0);
		
		for(int i=0;i<5;i++)menuButtons[i].draw(g);
		g.drawText("ver 1.2", 20, 580, versionPaint);

	}



	@Override
	public void dispose() {

	}

	public void touchUp(TouchEvent event) {
		for(int i=0;i<5;i++)menuButtons[i].onPointerUp(event);
	}
	


	public void touchDrag(TouchEvent event) {
		// Drag events are passed to onPointerMove.
		for(int i=0;i<5;i++)menuButtons[i].onPointerMove(event);
	}

	@Override
	public void hide() {
		
	}


	public void prepareUpdate(){

	}
}
