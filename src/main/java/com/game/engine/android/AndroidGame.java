/*
 * Android activity that hosts the engine. On creation it goes fullscreen and derives layout scales
 * from the display size. It builds one frame buffer shared by the graphics and the render view,
 * attaches input to that view, and starts on LoadingScreen2. It then loads an interstitial ad.
 * Lifecycle and back-key calls go to the current screen, which the render thread reads each frame.
 * The static fields give other classes the activity, the scales and the ad.
 */
package com.game.engine.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.game.engine.Audio;
import com.game.engine.Game;
import com.game.engine.Graphics;
import com.game.engine.Input;
import com.game.engine.Screen;
import com.google.android.gms.ads.InterstitialAd;

import pack.androidpoke.LoadingScreen2;

/**
 * The activity that runs the game. Screens lay out a 360 by 600 space; the scales turn pixels
 * into those layout units.
 */
public class AndroidGame extends Activity implements Game {
    public static AndroidGame activity;
    public static float scaleX, scaleY, scale;
    public static InterstitialAd ad;
    RenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    /**
     * Volatile because the render thread reads it every frame while other threads may replace it.
     */
    volatile Screen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Layout units per pixel: a 720 by 1200 display gives 0.5 for both axes, and multiplying
        // pixel coordinates by these yields layout units.
        scaleX = 360f / metrics.widthPixels;
        scaleY = 600f / metrics.heightPixels;
        scale = scaleX;
        Bitmap frameBuffer = Bitmap.createBitmap(metrics.widthPixels,
                metrics.heightPixels, Bitmap.Config.RGB_565);

        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        audio = new AndroidAudio(getAssets());
        renderView = new RenderView(this, frameBuffer);
        input = new AndroidInput(renderView);
        screen = new LoadingScreen2(this);
        setContentView(renderView);

        ad = new InterstitialAd();
        ad.setAdListener(new FrameRunner(this));
        ad.loadAd();
    }

    void onAdLoaded() {
        Log.i("AndroidGame", "ad loaded");
    }

    @Override
    public void onResume() {
        super.onResume();
        screen.resume();
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The render thread is joined before the screen pauses, so pause never overlaps an update
        // or present; onResume does the reverse order.
        renderView.pause();
        screen.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed; its effect is left to the current screen.
            screen.backButton();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        // The old screen is paused and disposed and the new one resumed before the render loop can
        // see the swap.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
    }

    public Screen getCurrentScreen() {
        return screen;
    }
}
