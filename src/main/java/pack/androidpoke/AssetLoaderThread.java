/*
 * Loads the menu, achievement, settings and high-score images into Resources on a background
 * thread. It also sets the three star save keys and turns every optionEnabled entry on. The sizes
 * passed to newImage are game units. Its last step sets loadingScreen.assetsLoaded, which ends
 * FrameTickerThread's loop and lets LoadingScreen.update move on to the main menu.
 */
package pack.androidpoke;

import com.game.engine.Graphics;

public class AssetLoaderThread extends Thread {
	final LoadingScreen loadingScreen;

	public AssetLoaderThread(LoadingScreen loadingScreen) {
		super();
		this.loadingScreen = loadingScreen;
	}

	@Override
	public void run() {
		Graphics g = loadingScreen.game.getGraphics();
		Resources.breakthroughWordBadge = g.newImage(
				"wordbreakthrough.png", 160, 40);
		Resources.massiveWordBadge = g.newImage("wordmassive.png", 160, 40);
		Resources.perfectionWordBadge = g.newImage("wordperfection.png", 160,
				40);
		Resources.unlockedBanner = g.newImage("unlocked.png", 315, 66);
		Resources.smallBlackStar = g.newImage("starb.png", 33, 33);
		Resources.smallYellowStar = g.newImage("stary.png", 33, 33);
		// Index i holds files menua(i + 1) and menub(i + 1), so indexes 0 to 4 load numbers 1 to
		// 5.
		for (int i = 0; i < 5; i++) {
			Resources.menuAImages[i] = g.newImage("menua" + (i + 1)
					+ ".png", 200, 65);
			Resources.menuBImages[i] = g.newImage("menub" + (i + 1)
					+ ".png", 200, 65);
		}
		Resources.mainBackground = g.newImage("bgmain.jpg", 360, 600);
		Resources.achievementBackground = g.newImage("bgachieve.jpg",
				360, 600);
		Resources.backButtonImage = g.newImage("back.png", 132, 36);
		Resources.blackStar = g.newImage("starb.png", 35, 35);
		Resources.yellowStar = g.newImage("stary.png", 35, 35);
		Resources.perfectSaveKey = "saveperfect";
		Resources.massiveSaveKey = "savemassive";
		Resources.breakthroughSaveKey = "savebreakthru";
		Resources.settingsBackground = g.newImage("bgsetting.jpg", 360,
				600);
		Resources.optionOffImage = g.newImage("optoff.png", 75, 36);
		Resources.optionOnImage = g.newImage("opton.png", 75, 36);
		Resources.themeButton = g.newImage("theme.png", 120, 40);

		// Index i loads num(i + 3), so index 0 loads num3.png, matching colour counts 3 to 6.
		for (int i = 0; i < 4; i++) {
			Resources.colorCountImages[i] = g.newImage("num" + (i + 3)
					+ ".png", 75, 36);
		}
		for(int i=0;i<5;i++)Resources.optionEnabled[i]=true;
		Resources.highScoreBackground = g.newImage("bghigh.jpg", 360, 600);
		// Set only after every field above; an exception from newImage ends the thread first and
		// leaves the flag false.
		loadingScreen.assetsLoaded = true;
	}
}
