/*
 * Drives the game end to end without assertions. The render thread runs the loop while frames()
 * sleeps and then drains the main looper, so work the game posts to the main thread runs between
 * steps. The frame buffer is read only after the loop is paused.
 */
package com.game.engine.android;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import pack.androidpoke.LoadingScreen;
import pack.androidpoke.LoadingScreen2;

/**
 * Starts the game on the Robolectric device, taps -Dtaps="x,y x,y" (layout units), saves the
 * frame to target/screen.png and prints the screen it ends on. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        ActivityController<AndroidGame> controller = Robolectric.buildActivity(AndroidGame.class).setup();
        AndroidGame game = controller.get();
        // Loading gets at most 30 seconds of uptime; after that the taps go to whatever screen is
        // showing.
        long end = SystemClock.uptimeMillis() + 30000;
        while ((game.getCurrentScreen() instanceof LoadingScreen2
                || game.getCurrentScreen() instanceof LoadingScreen) && SystemClock.uptimeMillis() < end) {
            frames();
        }
        // A missing or blank taps property splits to a single empty string, which is skipped.
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) continue;
            String[] xy = tap.split(",");
            // Dividing by the scales turns layout units back into pixels: x 180 at scaleX 0.5 is
            // pixel 360.
            float x = Float.parseFloat(xy[0]) / AndroidGame.scaleX;
            float y = Float.parseFloat(xy[1]) / AndroidGame.scaleY;
            long time = SystemClock.uptimeMillis();
            game.renderView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            frames();
            game.renderView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
            frames();
        }
        // Pausing joins the render thread, so the frame buffer is no longer being drawn when it is
        // saved.
        controller.pause();
        Bitmap frame = ((AndroidGraphics) game.getGraphics()).frameBuffer;
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + game.getCurrentScreen().getClass().getSimpleName());
    }

    static void frames() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
