/*
 * Loads sound effects from the app's assets into one shared SoundPool of up to 20 simultaneous
 * streams, wrapping each load ID in an AndroidSound.
 */
package com.game.engine.android;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import com.game.engine.Audio;
import com.game.engine.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool = new SoundPool.Builder().setMaxStreams(20).build();

    public AndroidAudio(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public Sound createSound(String name) {
        try (AssetFileDescriptor descriptor = assets.openFd(name)) {
            return new AndroidSound(soundPool, soundPool.load(descriptor, 1));
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked failure, so callers need no
            // IOException handling.
            throw new RuntimeException("Couldn't load sound '" + name + "'");
        }
    }
}
