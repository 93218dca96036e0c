/*
 * Ad listener that passes each loaded-ad callback on to the game's onAdLoaded.
 */
package com.game.engine.android;

class FrameRunner extends com.google.android.gms.ads.AdListener {
    final AndroidGame game;

    FrameRunner(AndroidGame game){
        super();
        this.game = game;
    }

    @Override
    public void onAdLoaded(){
        game.onAdLoaded();
    }
}
