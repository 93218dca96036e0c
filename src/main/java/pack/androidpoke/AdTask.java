/*
 * Runnable posted to the UI thread that shows the engine's shared ad only once it has loaded.
 */
package pack.androidpoke;

import com.game.engine.android.AndroidGame;

class AdTask implements Runnable {
	final GameScreen screen;

	AdTask(GameScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void run() {
		  if (AndroidGame.ad.isLoaded()) {
			  AndroidGame.ad.show();
		  }
	}
}
