/*
 * Loads the three images shown by the main loading screen into static Resources fields. It then
 * hands control to LoadingScreen during its first update.
 */
package pack.androidpoke;

import com.game.engine.Game;
import com.game.engine.Graphics;
import com.game.engine.Screen;

public class LoadingScreen2 extends Screen {

    public LoadingScreen2(Game game) {

        super(game);
    }

    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();
        Resources.loadingBackground = g.newImage("loading.jpg", 360, 600);

        Resources.loadingLogo = g.newImage("wloading.png", 200, 45);
        Resources.loadingSpinner = g.newImage("dott.jpg", 8, 8);
        // The switch comes after all three loads, so the Resources fields are already set when
        // LoadingScreen is created.
        game.setScreen(new LoadingScreen(game));
    }

    @Override
    public void present(float deltaTime) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void backButton() {

    }

}
