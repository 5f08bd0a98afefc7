// Stand-in for cocos2d-android's SoundEngine: effects are raw resources played through a
// SoundPool at the effects volume. The game plays no music, so the music volume is only kept.
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class SoundEngine {
    private static final SoundEngine engine = new SoundEngine();
    private final Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
    private SoundPool pool;
    private float soundVolume = 1, effectsVolume = 1;

    public static SoundEngine sharedEngine() {
        return engine;
    }

    public void setSoundVolume(float volume) {
        soundVolume = volume;
    }

    public void setEffectsVolume(float volume) {
        effectsVolume = volume;
    }

    public void playEffect(Context context, int resId) {
        if (pool == null)
            pool = new SoundPool.Builder().setMaxStreams(4).build();
        Integer soundId = soundIds.get(resId);
        if (soundId == null) {
            soundId = pool.load(context, resId, 1);
            soundIds.put(resId, soundId);
        }
        pool.play(soundId, effectsVolume, effectsVolume, 1, 0, 1f);
    }
}
