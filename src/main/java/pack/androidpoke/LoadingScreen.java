/*
 * Prepares assets in two ways. The constructor starts FrameTickerThread to animate the spinner and
 * AssetLoaderThread to load the menu images. The first update then loads the game images and
 * sounds on the calling thread. Once assetsLoaded and imagesLoaded are both true, update switches
 * to MainMenuScreen. present draws the background, the logo and spinnerFrame copies of the
 * spinner.
 */
package pack.androidpoke;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.engine.Game;
import com.game.engine.Graphics;
import com.game.engine.Screen;
import com.game.engine.Sound;
import com.game.engine.android.AndroidGame;

public class LoadingScreen extends Screen {
    static int unusedFlag = 0;
    /**
     * Shared with FrameTickerThread, which cycles it from 1 to 3; it is the number of spinner
     * copies drawn.
     */
    static int spinnerFrame = 1;
    static int frameTicks = 0;
    static int totalTicks = 0;
    boolean imagesLoaded;
    /**
     * Written by AssetLoaderThread and read by update and FrameTickerThread; volatile makes the
     * loader's write visible to them.
     */
    volatile boolean assetsLoaded;
    SharedPreferences prefs;
    Paint textPaint;

    public LoadingScreen(Game game) {
        super(game);
        prefs = AndroidGame.activity.getPreferences(Activity.MODE_PRIVATE);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(15 / AndroidGame.scaleX);
        textPaint.setColor(Color.BLACK);

        // Both threads start before the constructor returns. The static counters are never reset,
        // so a later LoadingScreen continues from their old values.
        new FrameTickerThread(this).start();
        new AssetLoaderThread(this).start();
    }

    public Sound loadSound(String name) {
        // Appends the extension, so "poke2" becomes "poke2.mp3".
        return game.getAudio().createSound(name + ".mp3");
    }

    @Override
    public void pause() {

    }

    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();
        if (!imagesLoaded) {
            Resources.menuBackground = g.newImage("menu.jpg", 360, 600);
            // colorBallImages[i] pairs with colorBallNames[i], so index 0 loads sred2.png.
            for (int i = 0; i < 6; i++) {
                Resources.colorBallImages[i] = g.newImage(
                        Resources.colorBallNames[i] + ".png", 35, 35);
            }
            Resources.pokeSound = loadSound("poke2");
            Resources.clickOnSound = loadSound("clickon");
            Resources.clickReleaseSound = loadSound("clickrelease");
            Resources.highSound = loadSound("highs");
            Resources.unlockSound = loadSound("unlock");
            Resources.setSound = loadSound("set");
            // digitImages[i] holds the image for digit i, loaded from n0.png through n9.png.
            for (int i = 0; i < 10; i++) {
                Resources.digitImages[i] = g
                        .newImage("n" + i + ".png", 14, 22);
            }
            Resources.plusIcon = g.newImage("plus.png", 16, 16);
            Resources.saveDataKey = "savedata1";
            Resources.winBackground = g.newImage("w5.jpg", 360, 600);
            Resources.undoButton = g.newImage("undo.png", 130, 40);
            Resources.restartButton = g.newImage("restart.png", 130, 40);
            Resources.highLabel = g.newImage("high.png", 85, 23);
            Resources.scoreLabel = g.newImage("score.png", 65, 20);
            Resources.gameEndPanel = g.newImage("gameend.png", 285, 155);
            Resources.newGameButton = g.newImage("newgame.png", 120, 40);
            Resources.endMenuButton = g.newImage("endmenu.png", 120, 40);
            Resources.newRecordLabel = g.newImage("newrecord.png", 93, 45);
            imagesLoaded = true;
        }

        // Both flags are checked because the loader thread may finish before or after this frame's
        // loading.
        if (assetsLoaded && imagesLoaded) {
            game.setScreen(new MainMenuScreen(game));
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawImage(Resources.loadingBackground, 0, 0);
        g.drawImage(Resources.loadingLogo, 65, 215);
        // Copies sit 12 units apart starting at x 270, so spinnerFrame 3 draws at 270, 282 and
        // 294.
        for (int i = 0; i < spinnerFrame; i++) {
            g.drawImage(Resources.loadingSpinner, 270 + i * 12, 235);
        }
    }

    @Override
    public void dispose() {

    }

    @Override
    public void hide() {

    }

}
