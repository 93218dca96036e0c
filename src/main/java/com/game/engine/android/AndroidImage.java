package com.game.engine.android;

import android.graphics.Bitmap;

import com.game.engine.Image;

/**
 * The bitmap is in pixels; width and height are given in layout units.
 */
public class AndroidImage implements Image {
    Bitmap bitmap;

    public AndroidImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return Math.round(bitmap.getWidth() * AndroidGame.scaleX);
    }

    @Override
    public int getHeight() {
        return Math.round(bitmap.getHeight() * AndroidGame.scaleY);
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }
}
