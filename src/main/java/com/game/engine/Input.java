/*
 * Hands a screen the touch events gathered since its previous request.
 */
package com.game.engine;

import java.util.List;

public interface Input {
    List<TouchEvent> getTouchEvents();
}
