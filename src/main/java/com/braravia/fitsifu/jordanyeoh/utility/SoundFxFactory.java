/*
 * Plays the short timer cues (go, rest, countdown, finish, click, halfway) through one shared
 * SoundPool. Callers take the single instance from getInstance, call init with a context and a
 * voice pack to build the pool and load that pack's clips, and then call play with a cue type.
 * play stays silent whenever the timer-sound preference is off. Calling init again releases the
 * old pool and reloads every clip, which is how a change of voice pack takes effect.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.braravia.fitsifu.jordanyeoh.R;

public class SoundFxFactory {

    /**
     * Created lazily by getInstance without any locking.
     */
    private static SoundFxFactory soundFxFactory;

    private SoundPool soundPool;

    /**
     * Sound IDs returned by SoundPool.load. They are valid only for the pool that created them,
     * and each init replaces them.
     */
    private int goSound;
    private int restSound;
    private int countSound;
    private int finishSound;
    private int clickSound;
    private int halfWay;

    public static SoundFxFactory getInstance() {
        if (soundFxFactory == null) {
            soundFxFactory = new SoundFxFactory();
        }
        return soundFxFactory;
    }

    public void init(Context context, VoicePack voicePack) {
        // Releasing first frees the clips from an earlier init, so repeated calls do not leave old
        // pools holding audio.
        if (soundPool != null) {
            soundPool.release();
        }
        // At most five cues can sound at the same time.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(5)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();

        // Only go, rest and finish differ between packs; countdown, click and halfway use the same
        // clips in every pack. load returns an ID at once while decoding goes on in the
        // background, so a play right after init may be silent.
        switch (voicePack) {
            case JUSTIN:
                goSound = soundPool.load(context, R.raw.go_male_us, 1);
                restSound = soundPool.load(context, R.raw.rest_male_us, 1);
                countSound = soundPool.load(context, R.raw.countdown_1, 1);
                finishSound = soundPool.load(context, R.raw.congratulations_male_us, 1);
                clickSound = soundPool.load(context, R.raw.click, 1);
                halfWay = soundPool.load(context, R.raw.halfway, 1);
                break;
            case ADAM:
                goSound = soundPool.load(context, R.raw.go_male_uk, 1);
                restSound = soundPool.load(context, R.raw.rest_male_uk, 1);
                countSound = soundPool.load(context, R.raw.countdown_1, 1);
                finishSound = soundPool.load(context, R.raw.congratulations_male_uk, 1);
                clickSound = soundPool.load(context, R.raw.click, 1);
                halfWay = soundPool.load(context, R.raw.halfway, 1);
                break;
            case SCARLET:
                goSound = soundPool.load(context, R.raw.go_female_us, 1);
                restSound = soundPool.load(context, R.raw.rest_female_us, 1);
                countSound = soundPool.load(context, R.raw.countdown_1, 1);
                finishSound = soundPool.load(context, R.raw.congratulations_female_us, 1);
                clickSound = soundPool.load(context, R.raw.click, 1);
                halfWay = soundPool.load(context, R.raw.halfway, 1);
                break;
            case SHAE:
                goSound = soundPool.load(context, R.raw.go_female_uk, 1);
                restSound = soundPool.load(context, R.raw.rest_female_uk, 1);
                countSound = soundPool.load(context, R.raw.countdown_1, 1);
                finishSound = soundPool.load(context, R.raw.congratulations_female_uk, 1);
                clickSound = soundPool.load(context, R.raw.click, 1);
                halfWay = soundPool.load(context, R.raw.halfway, 1);
                break;
        }
    }

    public void play(SoundFxType type) {
        // The preference is read on every call, so toggling the setting works without a new init.
        // Its stored default is false, so cues stay silent until the setting has been written as
        // true.
        if (UserDataUtil.isTimerSoundEnabled()) {
            switch (type) {
                // The arguments are full left and right volume, priority 0, no loop and normal
                // playback rate.
                case GO: soundPool.play(goSound, 1, 1, 0, 0, 1); break;
                case REST: soundPool.play(restSound, 1, 1, 0, 0, 1); break;
                case COUNT: soundPool.play(countSound, 1, 1, 0, 0, 1); break;
                case FINISH: soundPool.play(finishSound, 1, 1, 0, 0, 1); break;
                case CLICK: soundPool.play(clickSound, 1, 1, 0, 0, 1); break;
                case HALFWAY: soundPool.play(halfWay, 1, 1, 0, 0, 1); break;
            }
        }
    }

    public enum SoundFxType {
        GO,
        REST,
        COUNT,
        FINISH,
        CLICK,
        HALFWAY
    }

    /**
     * The voice-pack preference stores a constant's ordinal, so the order of these constants
     * decides what a saved value means. JUSTIN, at ordinal 0, is the fallback pack.
     */
    public enum VoicePack {
        JUSTIN, ADAM, SCARLET, SHAE
    }
}
