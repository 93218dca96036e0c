package com.game.engine;

import android.graphics.Paint;

/**
 * Drawing surface used by the screens; images are loaded and sized through it.
 */
public interface Graphics {
    Image newImage(String name, float indexScale, float yScale);
    void clear(int color);
    void fillRect(int left, int top, int right, int bottom, int color);
    void drawImage(Image resource, int x, int y);
    void drawRect(Rectangle bounds, int color);
    void drawText(String num, int x, int y, Paint paint);
}
