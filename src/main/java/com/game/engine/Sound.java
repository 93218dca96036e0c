/*
 * A loaded sound effect that can be started whenever needed.
 */
package com.game.engine;

public interface Sound {
    void play();
}
