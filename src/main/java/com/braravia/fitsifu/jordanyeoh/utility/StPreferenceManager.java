/*
 * A singleton wrapper over two SharedPreferences stores. The app's default preferences serve every
 * typed read and write; a separate private store named by PRESET_PREFS is only read, for string
 * sets. initialize must run before any read or write. Reads return fixed defaults when a key is
 * missing. Writes go through apply, so reads see them at once while saving to disk happens in the
 * background.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Set;

public class StPreferenceManager {

    public static final String PRESET_NAMES = "preset_names";
    public static final String REST_PRESET_NAMES = "rest_preset_names";
    public static final String PRESET_PREFS = "user_presets";

    /**
     * Defaults returned for missing keys: false, -1 and an empty string. Callers compare against
     * these to tell when a value was never set.
     */
    public static final boolean DEFAULT_BOOLEAN = false;
    public static final int DEFAULT_INT = -1;
    public static final String DEFAULT_STRING = "";

    private static StPreferenceManager selfInstance;

    private SharedPreferences sharedPreferences;
    private SharedPreferences oldSharedPreferences;

    public static StPreferenceManager getInstance() {
        if (selfInstance == null) {
            selfInstance = new StPreferenceManager();
        }

        return selfInstance;
    }

    public void initialize(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only readStringSetFromOld reads this store, and nothing here writes to it.
        this.oldSharedPreferences = context.getSharedPreferences(PRESET_PREFS, Context.MODE_PRIVATE);
    }

    public void writeString(String key, String value) {
        // In SharedPreferences a null value removes the key, so a later readString returns
        // DEFAULT_STRING.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String readString(String key) {
        return sharedPreferences.getString(key, DEFAULT_STRING);
    }

    public void writeInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public int readInt(String key) {
        return sharedPreferences.getInt(key, DEFAULT_INT);
    }

    public void writeBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean readBoolean(String key) {
        return sharedPreferences.getBoolean(key, DEFAULT_BOOLEAN);
    }

    public Set<String> readStringSetFromOld(String key) {
        // Returns null, not an empty set, when the key is absent.
        return oldSharedPreferences.getStringSet(key, null);
    }

    /**
     * Key names in the default store. Renaming one leaves values saved under the old name
     * unreadable here.
     */
    public static String TIMER_SOUND_ENABLE = "timer_sound_enable";
    public static String VIBRATION_ENABLE = "vibration_enable";

    public static String VOICE_PACK_PREF = "voice_pack_pref";

    public static String USER_AUTH_TOKEN = "user_auth_token";
    public static String USER_PROFILE = "user_profile";

    public static String USER_TIMER_LIST = "user_timer_list";
    public static String USER_HAS_SAVED_OLD_DATA = "user_has_saved_old_data";

    public static String USER_TIMER_TEMP_LOCAL_LIST = "user_timer_temp_local_list";
    public static String USER_TIMER_MAIN_EDIT_LIST = "user_timer_main_edit_list";
    public static String USER_TIMER_MAIN_DELETE_LIST = "user_timer_main_delete_list";

    public static String USER_TIMER_ITEM_ID_TEMP_LOCAL = "user_timer_item_id_local";
}
