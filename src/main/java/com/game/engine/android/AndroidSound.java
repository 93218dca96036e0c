package com.game.engine.android;

import android.media.SoundPool;

import com.game.engine.Sound;
import pack.androidpoke.Resources;

public class AndroidSound implements Sound {
    int soundId;
    SoundPool soundPool;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundId = soundId;
        this.soundPool = soundPool;
    }

    @Override
    public void play() {
        // Plays only while optionEnabled[4] is true, at full volume on both channels, with no loop
        // and normal rate.
        if(Resources.optionEnabled[4])soundPool.play(soundId, 1, 1, 0, 0, 1);
    }
}
