/*
 * Static store shared by every screen and loader for images, sounds, preference keys, saved
 * statistics and option flags. LoadingScreen.update, AssetLoaderThread and MainMenuScreen's
 * constructor fill the fields, and later screens read them. Each image or sound stays null until
 * its loader has run.
 */
package pack.androidpoke;

import com.game.engine.Image;
import com.game.engine.Sound;

public class Resources {
    public static int exitCount = 1;
    /**
     * Indexed like colorBallNames; LoadingScreen loads each name with .png at 35 by 35 units.
     */
    public static Image[] colorBallImages = new Image[6];
    public static String[] colorBallNames = {"sred2", "sblue2", "sorange2",
            "sgreen2", "spurple2", "syellow2"};
    public static Image[] digitImages = new Image[10];
    /**
     * Entry i holds file number i + 1 and is paired with menuBImages[i] for main menu button i.
     */
    public static Image[] menuAImages = new Image[5];
    public static Image[] menuBImages = new Image[5];
    public static Image menuBackground;
    public static Image loadingBackground;
    public static Image loadingSpinner;
    public static Image loadingLogo;
    public static Sound pokeSound;
    public static Sound unlockSound;
    public static Sound highSound;
    public static Sound clickOnSound;
    public static Sound clickReleaseSound;
    public static Sound setSound;
    public static Image plusIcon;
    public static Image winBackground;
    public static Image undoButton;
    public static Image restartButton;
    public static Image scoreLabel;
    public static Image highLabel;
    public static Image gameEndPanel;
    public static Image newGameButton;
    public static Image endMenuButton;
    public static Image newRecordLabel;
    public static String saveDataKey;
    public static Image settingsBackground;
    public static Image highScoreBackground;
    public static Image achievementBackground;
    public static Image mainBackground;
    public static Image optionOnImage;
    public static Image optionOffImage;
    public static Image backButtonImage;
    public static Image blackStar;
    public static Image yellowStar;
    public static Image themeButton;
    /**
     * Set by AssetLoaderThread. MainMenuScreen reads these three keys into row1StarCount,
     * row2StarCount and row3StarCount, in that order.
     */
    public static String perfectSaveKey;
    public static String massiveSaveKey;
    public static String breakthroughSaveKey;
    public static Image perfectionWordBadge;
    public static Image massiveWordBadge;
    public static Image breakthroughWordBadge;
    public static Image unlockedBanner;
    public static int highScore = 0;
    /**
     * Yellow-star counts for LevelSelectScreen's three rows; they stay 0 until MainMenuScreen
     * loads them.
     */
    public static int row1StarCount = 0, row2StarCount = 0, row3StarCount = 0;
    /**
     * Entry i holds num(i + 3).png, for colour counts 3 to 6.
     */
    public static Image[] colorCountImages = new Image[4];
    /**
     * Index i is the key for the colour count drawn with "num" + (i + 3). Values read with these keys
     * fill statsLeftValues and statsRightValues at the same index.
     */
    public static String[] onSaveKeys = {"savedataon3", "savedataon4",
            "savedataon5", "savedataon6"};
    public static String[] offSaveKeys = {"savedataoff3", "savedataoff4",
            "savedataoff5", "savedataoff6"};
    /**
     * StatsScreen draws row i of these at x 150 for the left value and x 268 for the right.
     */
    public static int[] statsLeftValues = new int[4];
    public static int[] statsRightValues = new int[4];
    public static Image smallBlackStar;
    public static Image smallYellowStar;
    /**
     * Tile colours in play, 3 to 6. The four-entry arrays are indexed by colorCount - 3.
     */
    public static int colorCount=4;
    /**
     * AssetLoaderThread sets all five entries to true, and entry 4 gates AndroidSound.play.
     */
    public static boolean[] optionEnabled = new boolean[5];

}
