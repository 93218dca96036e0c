package com.game.engine;

/**
 * What a screen is given: the drawing surface, the touches, the sounds, and the way to the next
 * screen.
 */
public interface Game {
    Graphics getGraphics();
    Input getInput();
    Audio getAudio();
    void setScreen(Screen screen);
}
