/*
 * Implements Graphics with one Canvas that draws onto the given frame buffer bitmap. Coordinates
 * and sizes are game units divided by the scale factors, so with scaleX 2 a draw at x 100 lands at
 * pixel 50. loadAssetImage decodes each image from the assets and resizes it by 1 / scale, and
 * scaleBitmap then resizes it to the requested game-unit size.
 */
package com.game.engine.android;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.game.engine.Graphics;
import com.game.engine.Image;
import com.game.engine.Rectangle;

import java.io.IOException;
import java.io.InputStream;

public class AndroidGraphics implements Graphics {
    Rect srcRect = new Rect();
    Rect dstRect = new Rect();
    /**
     * Copied from AndroidGame when this object is built; the draw methods use these copies, while
     * scaleBitmap reads AndroidGame's values on each call.
     */
    float scaleX = AndroidGame.scaleX;
    float scaleY = AndroidGame.scaleY;
    AssetManager assets;
    Bitmap frameBuffer;
    Canvas canvas;
    /**
     * Shared by fillRect and drawRect, which reset its colour and style on every call.
     */
    Paint paint;

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }
    /**
     * Turns the wanted game-unit size into pixels and scales to it: wanted width 35, scaleX 0.5
     * and a 100-pixel bitmap give target 70 and factor 0.7.
     */
    public Bitmap scaleBitmap(Bitmap bmp,float wantedW,float wantedH){
        float targetW=wantedW / AndroidGame.scaleX;
        float targetH=wantedH / AndroidGame.scaleY;
        float factorX = targetW / bmp.getWidth();
        float factorY = targetH / bmp.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(factorX, factorY);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }
    public Image loadAssetImage(String filename) {
        InputStream inputStream = null;
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            inputStream = assets.open(filename);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);

            // A null decode, like a failed open, becomes a RuntimeException that names the asset.
            if (bitmap == null) {
                throw new RuntimeException("Couldn't load bitmap from asset '"
                        + filename + "'");
            }
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '"
                    + filename + "'");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        // Passing the bitmap's own size gives a factor of 1 / scale, so scaleX 2 halves the width.
        bitmap=scaleBitmap(bitmap,bitmap.getWidth(), bitmap.getHeight());
        return new AndroidImage(bitmap);
    }
    @Override
    public Image newImage(String name, float width, float height) {
        Bitmap bmp = loadAssetImage(name).getBitmap();
        bmp = scaleBitmap(bmp, width, height);

        return new AndroidImage(bmp);
    }

    @Override
    public void clear(int color) {
        // Splits 0xAARRGGBB and ignores alpha: 0xFF336699 gives red 0x33, green 0x66 and blue
        // 0x99.
        canvas.drawRGB((color & 0xff0000) >> 16, (color & 0xff00) >> 8,
                (color & 0xff));
    }

    @Override
    public void fillRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // The edges are x + width - 1 and y + height - 1, so x 0 with width 400 ends at 399 before
        // scaling.
        canvas.drawRect(x / scaleX, y / scaleY, (x + width - 1) / scaleX,
                (y + height - 1) / scaleY, paint);
    }

    @Override
    public void drawImage(Image image, int x, int y) {
        Bitmap bitmap = ((AndroidImage) image).bitmap;
        canvas.drawBitmap(bitmap, x / scaleX, y / scaleY, null);
    }

    @Override
    public void drawRect(Rectangle b, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawRect(b.x / scaleX, b.y / scaleY, (b.x + b.width) / scaleX,
                (b.y + b.height) / scaleY, paint);
    }

    @Override
    public void drawText(String text, int x, int y, Paint paint) {
        // Uses the caller's paint as it is, so its text size must already be in pixels.
        canvas.drawText(text, x / scaleX, y / scaleY, paint);
    }
}
