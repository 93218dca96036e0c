package com.game.engine.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.game.engine.Screen;

/**
 * Runs the game loop on its own thread: update, present, then the frame buffer stretched onto
 * the surface. Without a surface the frame is still updated and presented, only not shown, and
 * the loop waits about one frame (16 ms) before the next, as the surface would.
 */
class RenderView extends SurfaceView implements Runnable {
    final AndroidGame game;
    final Bitmap frameBuffer;
    final SurfaceHolder holder;
    Thread renderThread;
    volatile boolean running;

    RenderView(AndroidGame game, Bitmap frameBuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = frameBuffer;
        this.holder = getHolder();
    }

    void resume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            float deltaTime = (System.nanoTime() - startTime) / 1000000000f;
            startTime = System.nanoTime();

            Screen screen = game.getCurrentScreen();
            screen.update(deltaTime);
            screen.present(deltaTime);

            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.getClipBounds(dstRect);
                canvas.drawBitmap(frameBuffer, null, dstRect, null);
                holder.unlockCanvasAndPost(canvas);
            } else {
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    void pause() {
        running = false;
        while (true) {
            try {
                renderThread.join();
                return;
            } catch (InterruptedException e) {
            }
        }
    }
}
