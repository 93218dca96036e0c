/*
 * Drawing contract used by screens: load images sized in game units, clear the surface, and draw
 * rectangles, images and text.
 */
package com.game.engine;

import android.graphics.Paint;

public interface Graphics {
    Image newImage(String name, float width, float height);
    void clear(int color);
    void fillRect(int x, int y, int width, int height, int color);
    void drawImage(Image image, int x, int y);
    void drawRect(Rectangle bounds, int color);
    void drawText(String text, int x, int y, Paint paint);
}
