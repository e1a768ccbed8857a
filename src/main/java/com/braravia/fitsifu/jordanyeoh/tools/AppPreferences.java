package com.braravia.fitsifu.jordanyeoh.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData.VoicePack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Static accessors over four preference files: general settings, internal app state, preset timer
 * names and onboarding answers. Every write uses commit(), which blocks until the file is written.
 */
public class AppPreferences {
	
	private static AppPreferences appPreferences;
	private static final String GENERAL_PREFS_NAME = "jyTimerPref";
	private static final String APP_INTERNAL = "jyTimerInternal";
	private static final String PRO_OR_NOT = "pro_or_not";

	private static final String SOUND_PREF = "sound";
	private static final String VIBRATE_PREF = "vibrate";
	private static final String VOICE_PACK_PREF = "voice";
	private static final String ROTATE_PREF = "rotate";

	private static final String APP_LAUNCH_COUNT = "app_launch_count";

	private static final String PRESET_PREFS = "user_presets";
	private static final String PRESET_NAMES = "preset_names";
	private static final String REST_PRESET_NAMES = "rest_preset_names";

	private static final String ONBOARD_PREF = "onboardingPrefs";
	private static final String ONBOARD_HAS_COMPLETED = "hasCompleteOnboarding";
	private static final String ONBOARD_TIMER_NAME = "timer";
	private static final String ONBOARD_TIMER_INDEX = "timerIndex";
	private static final String ONBOARD_AGE_SELECTION = "ageSelection";
	private static final String ONBOARD_FITNESS_SELECTION = "fitnessSelection";
	private static final String ONBOARD_SEX_SELECTION = "sexSelection";
	private static final String ONBOARD_AGE = "age";
	private static final String ONBOARD_UPDATED_YEAR = "updatedYear";

	/**
	 * Gets the single instance of this class.
	 * 
	 * @return single instance of AppPreferences
	 */
	public static AppPreferences getInstance() {
		// Every accessor is static, so this instance holds no state.
		if (appPreferences == null) {
			appPreferences = new AppPreferences();
		}

		return appPreferences;
	}

	public static void setAppLaunchCount(Context context, int count) {
		// Mode 0 is MODE_PRIVATE. The count is stored exactly as given and is not incremented
		// here.
		SharedPreferences appPrefs = context.getSharedPreferences(APP_INTERNAL, 0);
		Editor editor = appPrefs.edit();
		editor.putInt(APP_LAUNCH_COUNT, count);
		editor.commit();
	}

	public static int getAppLaunchCount(Context context) {
		SharedPreferences appPrefs = context.getSharedPreferences(APP_INTERNAL, 0);
		return appPrefs.getInt(APP_LAUNCH_COUNT, 0);
	}
	
	public static void setProOrNotPreferences(Context context, boolean b) {
		SharedPreferences prefs = context.getSharedPreferences(APP_INTERNAL, 0);
		Editor editor = prefs.edit();
		editor.putBoolean(PRO_OR_NOT, b);
		editor.commit();
	}
	
	public static boolean GetProOrNot(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(APP_INTERNAL, 0);
		// Defaults to false when the value was never set.
		return prefs.getBoolean(PRO_OR_NOT, false);
	}

	/**
	 * Sets the sound preferences. True if sound is to be played, false otherwise.
	 * 
	 * @param context
	 *            the context
	 * @param b
	 *            the bool switch
	 */
	public static void setSoundPreferences(Context context, boolean b) {
		SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS_NAME, 0);
		Editor editor = prefs.edit();
		editor.putBoolean(SOUND_PREF, b);
		editor.commit();
	}

	/**
	 * Gets the sound preferences. True if sound is to be played, false otherwise.
	 * 
	 * @param context
	 *            the context
	 * @return true for sound turned on, false otherwise
	 */
	public static boolean GetSoundPreferences(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS_NAME, 0);
		// Sound defaults to on until the user turns it off.
		return prefs.getBoolean(SOUND_PREF, true);
	}

	/**
	 * Sets the vibration preferences. True if vibes, false otherwise
	 * 
	 * @param context
	 *            the context
	 * @param b
	 *            the bool switch
	 */
	public static void setVibrationPreferences(Context context, boolean b) {
		SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS_NAME, 0);
		Editor editor = prefs.edit();
		editor.putBoolean(VIBRATE_PREF, b);
		editor.commit();
	}

	/**
	 * Gets the vibration preferences. True if vibes, false otherwise
	 * 
	 * @param context
	 *            the context
	 * @return true for vibrate, false otherwise
	 */
	public static boolean GetVibrationPreferences(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS_NAME, 0);
		// Vibration also defaults to on.
		return prefs.getBoolean(VIBRATE_PREF, true);
	}

	/**
	 * Sets the voice pack preferences.
	 * 
	 * @param context
	 *            the context
	 * @param vp
	 *            the vp pack type
	 */
	public static void setVoicePackPreferences(Context context, VoicePack vp) {
		SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS_NAME, 0);
		Editor editor = prefs.edit();
		// The pack is stored by enum ordinal. Reordering or inserting VoicePack constants changes
		// which pack a saved value selects.
		editor.putInt(VOICE_PACK_PREF, vp.ordinal());
		editor.commit();
	}

	/**
	 * Gets the voice pack preferences.
	 * 
	 * @param context
	 *            the context
	 * @return the voice pack
	 */
	public static VoicePack GetVoicePackPreferences(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS_NAME, 0);
		int vpPref = prefs.getInt(VOICE_PACK_PREF, 0);
		// An unset value selects the first pack. A stored ordinal beyond the current enum throws
		// ArrayIndexOutOfBoundsException.
		return VoicePack.values()[vpPref];
	}

	/**
	 * Sets the rotation preferences. True if the app will rotate, false otherwise
	 * 
	 * @param context
	 *            the context
	 * @param b
	 *            the bool switch
	 */
	public static void setRotationPreferences(Context context, boolean b) {
		SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS_NAME, 0);
		Editor editor = prefs.edit();
		editor.putBoolean(ROTATE_PREF, b);
		editor.commit();
	}

	/**
	 * Gets the rotation preferences. True if the app will rotate, false otherwise.
	 * 
	 * @param context
	 *            the context
	 * @return true for rotate, false for portrait
	 */
	public static boolean GetRotationPreferences(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS_NAME, 0);
		return prefs.getBoolean(ROTATE_PREF, false);
	}

	/**
	 * Gets the preset timer names list.
	 * 
	 * @param context
	 *            the context
	 * @return the preset timer names
	 */
	public static Set<String> GetPresetTimerNames(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PRESET_PREFS, 0);
		// Returns null, not an empty set, when no names have been saved.
		return prefs.getStringSet(PRESET_NAMES, null);
	}

	/**
	 * Gets the preset rest timer names.
	 * 
	 * @param context
	 *            the context
	 * @return the preset rest timer names
	 */
	public static Set<String> GetPresetRestTimerNames(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PRESET_PREFS, 0);
		return prefs.getStringSet(REST_PRESET_NAMES, null);
	}

	/**
	 * Finds same timer names.
	 * 
	 * @param context
	 *            the context
	 * @param incomingName
	 *            the incoming name
	 * @return the number of names containing the incoming name, or the number
	 *         after the last "_" of the highest such name if that is larger
	 */
	public static int FindSameTimerNames(Context context, String incomingName) {

		// i counts matches across both sets. j holds the number after the last "_" in the last
		// name in sort order.
		int i = 0;
		int j = 0;
		List<String> sameTimerNames = new ArrayList<String>();
		SharedPreferences prefs = context.getSharedPreferences(PRESET_PREFS, 0);
		HashSet<String> restSet = (HashSet) prefs.getStringSet(REST_PRESET_NAMES, null);
		if (restSet != null) {
			if (!restSet.isEmpty()) {
				for (String restTimerName : restSet) {
					// This is a substring match, so "Run" also counts "Morning Run". A name
					// present in both sets counts twice.
					if (restTimerName.contains(incomingName)) {
						sameTimerNames.add(restTimerName);
						i++;
					}
				}
			}
		}

		HashSet<String> set = (HashSet) prefs.getStringSet(PRESET_NAMES, null);
		if (set != null) {
			if (!set.isEmpty()) {
				for (String timerName : set) {
					if (timerName.contains(incomingName)) {
						sameTimerNames.add(timerName);
						i++;
					}
				}
			}
		}

		// DETERMINE MAX INT PLACED AT THE END OF STRING
		// I AM AWARE THIS IS NOT THE FINEST SO MAKE SURE YOU DON'T MESS UP

		Collections.sort(sameTimerNames, new Comparator<String>() {
			@Override
			public int compare(String str1, String str2) {
				// Orders by the number after the last "_", then by case-insensitive string order.
				// So "Run_10" sorts after "Run_9", and j becomes 10.
				int n1 = timerNameSuffix(str1);
				int n2 = timerNameSuffix(str2);
				if (n1 != n2) {
					return n1 < n2 ? -1 : 1;
				}
				return str1.compareToIgnoreCase(str2);
			}
		});

		if (sameTimerNames.size() > 0) {
			String maxName = sameTimerNames.get(sameTimerNames.size() - 1);
			if (maxName.contains("_")) {
				j = maxName.lastIndexOf("_");
				try {
					// A suffix that is not an int leaves j at 0, so the count decides the result.
					j = Integer.parseInt(maxName.substring(j + 1, maxName.length()));
				} catch (NumberFormatException e) {
					// No number after the last "_"
					j = 0;
				}
				Log.i("### Timer name list", sameTimerNames.toString() + " " + j);
			}
		}

		// Returns the larger of the count and the suffix, but 0 whenever nothing matched. For
		// example, "Run", "Run_2" and "Run_5" give a count of 3 and a suffix of 5, so the result
		// is 5.
		i = (i != 0 && j > i) ? j : i;

		return i;

	}

	private static int timerNameSuffix(String name) {
		int idx = name.lastIndexOf("_");
		if (idx < 0) {
			return 0;
		}
		try {
			return Integer.parseInt(name.substring(idx + 1));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Adds the preset timer name.
	 * 
	 * @param context
	 *            the context
	 * @param name
	 *            the name
	 */
	public static void AddPresetTimerName(Context context, String name) {
		SharedPreferences prefs = context.getSharedPreferences(PRESET_PREFS, 0);
		Set<String> prefSet = prefs.getStringSet(PRESET_NAMES, null);
		// A missing set is replaced by a new one holding only this name.
		if (prefSet != null) {
			prefSet.add(name);
		} else {
			prefSet = new HashSet<String>();
			prefSet.add(name);
		}
		SharedPreferences.Editor editor = prefs.edit();

		// clear() empties the whole user_presets file, so both name sets are written back after
		// it. Any other key in this file would be lost.
		editor.clear();
		// Passing null removes the key, so an absent rest set stays absent.
		editor.putStringSet(REST_PRESET_NAMES, prefs.getStringSet(REST_PRESET_NAMES, null));
		editor.putStringSet(PRESET_NAMES, prefSet);
		editor.commit();

	}

	/**
	 * Adds the preset rest timer name.
	 * 
	 * @param context
	 *            the context
	 * @param name
	 *            the name
	 */
	public static void AddPresetRestTimerName(Context context, String name) {
		SharedPreferences prefs = context.getSharedPreferences(PRESET_PREFS, 0);
		Set<String> prefSet = prefs.getStringSet(REST_PRESET_NAMES, null);
		if (prefSet != null) {
			prefSet.add(name);
		} else {
			prefSet = new HashSet<String>();
			prefSet.add(name);
		}

		Editor editor = prefs.edit();
		editor.clear();
		// The timer name set is written back because clear() just dropped it.
		editor.putStringSet(PRESET_NAMES, prefs.getStringSet(PRESET_NAMES, null));
		editor.putStringSet(REST_PRESET_NAMES, prefSet);
		editor.commit();
	}

	/**
	 * Removes the preset timer name.
	 * 
	 * @param context
	 *            the context
	 * @param name
	 *            the name
	 */
	public static void RemovePresetTimerName(Context context, String name) {
		SharedPreferences prefs = context.getSharedPreferences(PRESET_PREFS, 0);
		Set<String> prefSet = prefs.getStringSet(PRESET_NAMES, null);
		if (prefSet != null) {
			for (Iterator<String> iterator = prefSet.iterator(); iterator.hasNext();) {
				String value = iterator.next();
				// Uses an exact, case-sensitive match. Removing a name that is not present still
				// rewrites the file with the same contents.
				if (value.equals(name))
					iterator.remove();
			}
		}

		SharedPreferences prefs2 = context.getSharedPreferences(PRESET_PREFS, 0);
		Editor editor2 = prefs2.edit();
		editor2.clear();
		editor2.putStringSet(REST_PRESET_NAMES, prefs.getStringSet(REST_PRESET_NAMES, null));
		// When no set was stored, prefSet is null and the key stays absent.
		editor2.putStringSet(PRESET_NAMES, prefSet);
		editor2.commit();
	}

	/**
	 * Removes the preset rest timer name.
	 * 
	 * @param context
	 *            the context
	 * @param name
	 *            the name
	 */
	public static void RemovePresetRestTimerName(Context context, String name) {
		SharedPreferences prefs = context.getSharedPreferences(PRESET_PREFS, 0);
		Set<String> prefSet = prefs.getStringSet(REST_PRESET_NAMES, null);
		if (prefSet != null) {
			for (Iterator<String> iterator = prefSet.iterator(); iterator.hasNext();) {
				String value = iterator.next();
				if (value.equals(name))
					iterator.remove();
			}
		}

		SharedPreferences prefs2 = context.getSharedPreferences(PRESET_PREFS, 0);
		Editor editor2 = prefs2.edit();
		editor2.clear();
		// The timer name set is written back because clear() just dropped it.
		editor2.putStringSet(PRESET_NAMES, prefs.getStringSet(PRESET_NAMES, null));
		editor2.putStringSet(REST_PRESET_NAMES, prefSet);
		editor2.commit();

	}

	/**
	 * Sets the onboard timer name.
	 * 
	 * @param context
	 *            the context
	 * @param timerName
	 *            the timer name
	 */
	public static void setOnboardTimerName(Context context, String timerName) {
		Editor editor = context.getSharedPreferences(ONBOARD_PREF, 0).edit();
		editor.putString(ONBOARD_TIMER_NAME, timerName);
		editor.commit();
	}

	/**
	 * Gets the onboard timer name.
	 * 
	 * @param context
	 *            the context
	 * @return the onboard timer name
	 */
	public static String GetOnboardTimerName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(ONBOARD_PREF, 0);
		// Returns an empty string when no timer was chosen.
		return prefs.getString(ONBOARD_TIMER_NAME, "");
	}

	/**
	 * Sets the onboard timer index.
	 * 
	 * @param context
	 *            the context
	 * @param timerIndex
	 *            the timer index
	 */
	public static void setOnboardTimerIndex(Context context, int timerIndex) {
		Editor editor = context.getSharedPreferences(ONBOARD_PREF, 0).edit();
		editor.putInt(ONBOARD_TIMER_INDEX, timerIndex);
		editor.commit();
	}

	/**
	 * Gets the onboard timer index.
	 * 
	 * @param context
	 *            the context
	 * @return the onboard timer index
	 */
	public static int GetOnboardTimerIndex(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(ONBOARD_PREF, 0);
		// -1 means no timer index has been saved.
		return prefs.getInt(ONBOARD_TIMER_INDEX, -1);
	}

	/**
	 * Sets the onboard previously completed.
	 * 
	 * @param context
	 *            the context
	 * @param b
	 *            true if onboarding has been completed
	 */
	public static void setOnboardHasCompleted(Context context, boolean b) {
		Editor editor = context.getSharedPreferences(ONBOARD_PREF, 0).edit();
		editor.putBoolean(ONBOARD_HAS_COMPLETED, b);
		editor.commit();
	}

	/**
	 * Gets the onboard previously completed.
	 * 
	 * @param context
	 *            the context
	 * @return true if onboarding has been completed
	 */
	public static boolean GetOnboardHasCompleted(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(ONBOARD_PREF, 0);
		// Defaults to false, so a fresh install counts as not onboarded.
		return prefs.getBoolean(ONBOARD_HAS_COMPLETED, false);
	}
	
	/**
	 * Sets the onboard updated year.
	 * 
	 * @param context
	 *            the context
	 * @param year
	 *            the year
	 */
	public static void setOnboardUpdatedYear(Context context, int year) {
		Editor editor = context.getSharedPreferences(ONBOARD_PREF, 0).edit();
		editor.putInt(ONBOARD_UPDATED_YEAR, year);
		editor.commit();
	}

	/**
	 * Gets the onboard updated year.
	 * 
	 * @param context
	 *            the context
	 * @return the onboard updated year
	 */
	public static int GetOnboardUpdatedYear(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(ONBOARD_PREF, 0);
		// Returns 0 when no year has been saved.
		return prefs.getInt(ONBOARD_UPDATED_YEAR, 0);
	}

	/**
	 * Sets the age selection.
	 * 
	 * @param context
	 *            the context
	 * @param age
	 *            the age index
	 */
	public static void setOnboardAgeSelection(Context context, int age) {
		Editor editor = context.getSharedPreferences(ONBOARD_PREF, 0).edit();
		editor.putInt(ONBOARD_AGE_SELECTION, age);
		editor.commit();
	}

	/**
	 * Gets the age selection.
	 * 
	 * @param context
	 *            the context
	 * @return the onboard age selection
	 */
	public static int GetOnboardAgeSelection(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(ONBOARD_PREF, 0);
		// -1 when unset. AdsFactory maps selection 0 to age 26 and any other value to selection +
		// 15.
		return prefs.getInt(ONBOARD_AGE_SELECTION, -1);
	}
	
	/**
	 * Sets the age.
	 * 
	 * @param context
	 *            the context
	 * @param age
	 *            the age 
	 */
	public static void setOnboardAge(Context context, int age) {
		Editor editor = context.getSharedPreferences(ONBOARD_PREF, 0).edit();
		editor.putInt(ONBOARD_AGE, age);
		editor.commit();
	}

	/**
	 * Gets the age.
	 * 
	 * @param context
	 *            the context
	 * @return the onboard age
	 */
	public static int GetOnboardAge(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(ONBOARD_PREF, 0);
		// The stored age defaults to 0 and is separate from the age selection index.
		return prefs.getInt(ONBOARD_AGE, 0);
	}
	

	/**
	 * Sets the sex selection.
	 * 
	 * @param context
	 *            the context
	 * @param sex
	 *            the sex index
	 */
	public static void setOnboardSexSelection(Context context, int sex) {
		Editor editor = context.getSharedPreferences(ONBOARD_PREF, 0).edit();
		editor.putInt(ONBOARD_SEX_SELECTION, sex);
		editor.commit();
	}

	/**
	 * Gets the sex selection.
	 * 
	 * @param context
	 *            the context
	 * @return the onboard sex selection
	 */
	public static int GetOnboardSexSelection(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(ONBOARD_PREF, 0);
		// -1 when unset. AdsFactory checks only for the values 0 and 1.
		return prefs.getInt(ONBOARD_SEX_SELECTION, -1);
	}

	/**
	 * Sets the fitness selection.
	 * 
	 * @param context
	 *            the context
	 * @param fitness
	 *            the fitness index
	 */
	public static void setOnboardFitnessSelection(Context context, int fitness) {
		Editor editor = context.getSharedPreferences(ONBOARD_PREF, 0).edit();
		editor.putInt(ONBOARD_FITNESS_SELECTION, fitness);
		editor.commit();
	}

	/**
	 * Gets the fitness selection.
	 * 
	 * @param context
	 *            the context
	 * @return the onboard fitness selection
	 */
	public static int GetOnboardFitnessSelection(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(ONBOARD_PREF, 0);
		// -1 when unset.
		return prefs.getInt(ONBOARD_FITNESS_SELECTION, -1);
	}
	/**
	 * Clear prefs onboard.
	 * 
	 * @param context
	 *            the context
	 */
	public static void ClearOnboardPrefs(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(ONBOARD_PREF, 0);
		Editor editor = prefs.edit();
		// Removes every onboarding key, including the completed flag, so all onboarding getters
		// fall back to their unset defaults.
		editor.clear();
		editor.commit();
	}

}
