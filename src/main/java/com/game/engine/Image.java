/*
 * A loaded picture's size and the Android Bitmap holding its pixels.
 */
package com.game.engine;

import android.graphics.Bitmap;

public interface Image {
    int getWidth();
    int getHeight();
    Bitmap getBitmap();
}
