/*
 * Loads five short sound clips into one shared static SoundPool and plays them on request, if the
 * user's sound preference allows it. init must run before play, because play uses the pool and the
 * stored sample IDs directly. Calling init again releases the old pool and reloads every clip for
 * the chosen voice pack. Only the go, rest and finish clips differ between packs; the countdown
 * and click clips are the same for all four.
 */
package com.braravia.fitsifu.jordanyeoh.tools;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.braravia.fitsifu.jordanyeoh.R;

public class SoundFxFactory {
	public enum VoicePack {
		JUSTIN("English (US) - Justin"),
		ADAM("English (UK) - Adam"),
		SCARLET("English (US) - Scarlet"),
		SHAE("English (UK) - Shae");
		
		private String value;
		
		private VoicePack(String value) {
			this.value = value;
		}
		
		public String getValue() {
			return value;
		}
		
		public String toString() {
			return getValue();
		}
		
		/**
		 * Matches against the display label, not the constant name, ignoring case: "english (uk) -
		 * adam" returns ADAM. An unmatched or null value throws IllegalArgumentException with no
		 * message.
		 */
		public static VoicePack getEnum(String value) {
			for (VoicePack type : values()) {
				if (type.getValue().equalsIgnoreCase(value)) {
					return type;
				}
			}
			throw new IllegalArgumentException();
		}
	}
	
	private static SoundPool soundPool;
	
	/**
	 * Sample IDs returned by SoundPool.load; they only mean something for the pool that is
	 * current.
	 */
	private static int goSound;
	private static int restSound;
	private static int countSound;
	private static int finishSound;
	private static int clickSound;
	
	public static void init(Context context, VoicePack pack) {
		// Releasing frees the old pool's native resources. Its sample IDs become useless, so all
		// five clips are loaded again below.
		if (soundPool != null) {
			soundPool.release();
		}
		
		// API 21 and later build the pool with audio attributes; older devices use the constructor
		// with a stream type. Both allow up to five clips playing at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			int maxStreams = 5;
			AudioAttributes audioAttributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();

			soundPool = new SoundPool.Builder()
					.setMaxStreams(maxStreams)
					.setAudioAttributes(audioAttributes)
					.build();
		} else {
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		}
		
		// SoundPool loads asynchronously, so a play call right after init may find its sample not
		// ready and stay silent.
		switch (pack) {
		case JUSTIN:
			goSound = soundPool.load(context, R.raw.go_male_us, 1);
			restSound = soundPool.load(context, R.raw.rest_male_us, 1);
			countSound = soundPool.load(context, R.raw.countdown, 1);
			finishSound = soundPool.load(context, R.raw.congratulations_male_us, 1);
			clickSound = soundPool.load(context, R.raw.click, 1);
			break;
		case ADAM:
			goSound = soundPool.load(context, R.raw.go_male_uk, 1);
			restSound = soundPool.load(context, R.raw.rest_male_uk, 1);
			countSound = soundPool.load(context, R.raw.countdown, 1);
			finishSound = soundPool.load(context, R.raw.congratulations_male_uk, 1);
			clickSound = soundPool.load(context, R.raw.click, 1);
			break;
		case SCARLET:
			goSound = soundPool.load(context, R.raw.go_female_us, 1);
			restSound = soundPool.load(context, R.raw.rest_female_us, 1);
			countSound = soundPool.load(context, R.raw.countdown, 1);
			finishSound = soundPool.load(context, R.raw.congratulations_female_us, 1);
			clickSound = soundPool.load(context, R.raw.click, 1);
			break;
		case SHAE:
			goSound = soundPool.load(context, R.raw.go_female_uk, 1);
			restSound = soundPool.load(context, R.raw.rest_female_uk, 1);
			countSound = soundPool.load(context, R.raw.countdown, 1);
			finishSound = soundPool.load(context, R.raw.congratulations_female_uk, 1);
			clickSound = soundPool.load(context, R.raw.click, 1);
			break;
		}
	}
	
	public enum SoundFxType {
		GO,
		REST,
		COUNT,
		FINISH,
		CLICK
	}
	
	public static void play(Context context, SoundFxType soundType) {
		AppPreferences.getInstance();
		// The preference is checked on every call, so turning sound off takes effect at once.
		// Arguments: full left and right volume, priority 0, no loop, normal playback rate.
		if (AppPreferences.GetSoundPreferences(context)) {
			switch (soundType) {
			case GO:
				soundPool.play(goSound, 1, 1, 0, 0, 1);
				break;
			case REST:
				soundPool.play(restSound, 1, 1, 0, 0, 1);
				break;
			case COUNT:
				soundPool.play(countSound, 1, 1, 0, 0, 1);
				break;
			case FINISH:
				soundPool.play(finishSound, 1, 1, 0, 0, 1);
				break;
			case CLICK:
				soundPool.play(clickSound, 1, 1, 0, 0, 1);
				break;
			}
		}
	}
}
