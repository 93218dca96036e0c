/*
 * Contract through which screens turn an asset name into a playable Sound.
 */
package com.game.engine;

public interface Audio {
    Sound createSound(String name);
}
