package com.game.engine;

/**
 * type 0 is down, 1 up, 2 dragged; x and y are in layout units.
 */
public class TouchEvent {
    public int type, x, y;
}
