package com.game.engine.android;

class FrameRunner extends com.google.android.gms.ads.a_2 {
    final AndroidGame graphics;

    FrameRunner(AndroidGame graphics){
        super();
        this.graphics = graphics;
    }

    @Override
    public void a(){
        graphics.onAdLoaded();
    }
}
