/*
 * Loads a set of voice-prompt clips into a SoundPool and plays them by cue type. init must run
 * before play. It releases any earlier pool, builds a new one and stores the sample IDs returned
 * by load for the chosen voice pack. play looks up the stored ID for the requested cue and plays
 * it once at full volume, but only when UserDataUtil.isTimerSoundEnabled() is true. getInstance
 * lazily creates one shared factory that holds this state between calls.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData.SoundFxType
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData.VoicePack

class SoundFxFactory {

    private var soundPool: SoundPool? = null
    /**
     * Sample IDs returned by SoundPool.load start at 0 and are nullable only because load is
     * reached through the nullable pool. An ID is valid only for the pool that produced it, so
     * init overwrites all six each time it rebuilds the pool.
     */
    private var goSound :Int ?= 0
    private var restSound :Int ?=0
    private var countSound :Int ?=0
    private var finishSound :Int ?=0
    private var clickSound :Int ?=0
    private var halfWay :Int ?=0

    fun init(context: Context?, voicePack: VoicePack?){
        // Releasing the old pool frees its loaded samples; the IDs it issued become meaningless
        // and are reassigned below.
        soundPool?.release()
        // Up to five clips can sound at once, for example a countdown tick overlapping a go cue.
        soundPool = SoundPool.Builder()
            .setMaxStreams(5)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build()

        // Only the go, rest and finish clips differ per pack; countdown, click and halfway clips
        // are the same for every pack. SoundPool loads asynchronously, so a play call made right
        // after init can be silent until the sample is ready.
        when (voicePack){
            VoicePack.JUSTIN -> {
                goSound = soundPool?.load(context,R.raw.go_male_us,1)
                restSound = soundPool?.load(context,R.raw.rest_male_us,1)
                countSound = soundPool?.load(context,R.raw.countdown_1,1)
                finishSound = soundPool?.load(context,R.raw.congratulations_male_us,1)
                clickSound = soundPool?.load(context,R.raw.click,1)
                halfWay = soundPool?.load(context,R.raw.halfway,1)
            }
            VoicePack.ADAM -> {
                goSound = soundPool?.load(context,R.raw.go_male_uk,1)
                restSound = soundPool?.load(context,R.raw.rest_male_uk,1)
                countSound = soundPool?.load(context,R.raw.countdown_1,1)
                finishSound = soundPool?.load(context,R.raw.congratulations_male_uk,1)
                clickSound = soundPool?.load(context,R.raw.click,1)
                halfWay = soundPool?.load(context,R.raw.halfway,1)
            }
            VoicePack.SCARLET -> {
                goSound = soundPool?.load(context,R.raw.go_female_us,1)
                restSound = soundPool?.load(context,R.raw.rest_female_us,1)
                countSound = soundPool?.load(context,R.raw.countdown_1,1)
                finishSound = soundPool?.load(context,R.raw.congratulations_female_us,1)
                clickSound = soundPool?.load(context,R.raw.click,1)
                halfWay = soundPool?.load(context,R.raw.halfway,1)
            }
            VoicePack.SHAE -> {
                goSound = soundPool?.load(context,R.raw.go_female_uk,1)
                restSound = soundPool?.load(context,R.raw.rest_female_uk,1)
                countSound = soundPool?.load(context,R.raw.countdown_1,1)
                finishSound = soundPool?.load(context,R.raw.congratulations_female_uk,1)
                clickSound = soundPool?.load(context,R.raw.click,1)
                halfWay = soundPool?.load(context,R.raw.halfway,1)
            }
            else -> {
                goSound = soundPool?.load(context,R.raw.go_male_us,1)
                restSound = soundPool?.load(context,R.raw.rest_male_us,1)
                countSound = soundPool?.load(context,R.raw.countdown_1,1)
                finishSound = soundPool?.load(context,R.raw.congratulations_male_us,1)
                clickSound = soundPool?.load(context,R.raw.click,1)
                halfWay = soundPool?.load(context,R.raw.halfway,1)
            }
        }
    }

    companion object {
        private var soundFxFactory: SoundFxFactory? = null
        /**
         * Creates the factory on the first call and returns that same object afterwards, so the
         * result is never null despite the nullable return type.
         */
        fun getInstance(): SoundFxFactory? {
                if (soundFxFactory == null) {
                    soundFxFactory = SoundFxFactory()
                }
                return soundFxFactory
            }
    }

    fun play(type:SoundFxType?){

        // All sounds are skipped unless UserDataUtil.isTimerSoundEnabled() returns true.
        if (UserDataUtil.isTimerSoundEnabled()){
            // A null type plays nothing.
            when (type){
                SoundFxType.GO -> {
                    if(goSound!= null){
                        if(soundPool != null){
                            // Arguments are left and right volume at full, priority 0, loop 0
                            // (play once) and rate 1 (normal speed). If init has not run,
                            // soundPool is null and no sound is played.
                            soundPool?.play(goSound!!, 1f, 1f, 0, 0, 1f)
                        }
                    }
                }
                SoundFxType.REST ->{
                    if(restSound!= null){
                        if(soundPool != null){
                            soundPool?.play(restSound!!, 1f, 1f, 0, 0, 1f)
                        }
                    }
                }
                SoundFxType.COUNT->{
                    if(countSound!= null){
                        if(soundPool != null){
                            soundPool?.play(countSound!!, 1f, 1f, 0, 0, 1f)
                        }
                    }
                }
                SoundFxType.FINISH->{
                    if(finishSound!= null){
                        if(soundPool != null){
                            soundPool?.play(finishSound!!, 1f, 1f, 0, 0, 1f)
                        }
                    }
                }
                SoundFxType.CLICK -> {
                    if (clickSound != null) {
                        if (soundPool != null) {
                            soundPool?.play(clickSound!!, 1f, 1f, 0, 0, 1f)
                        }
                    }
                }
                SoundFxType.HALFWAY -> {
                    if (halfWay != null) {
                        if (soundPool != null) {
                            soundPool?.play(halfWay!!, 1f, 1f, 0, 0, 1f)
                        }
                    }
                }
                else -> {}
            }
        }
    }


}
