/*
 * A single shared instance wraps the default SharedPreferences for reads and writes of strings,
 * ints and booleans, plus a read-only handle to a separate "user_presets" file. initialize must
 * run with a Context before use. Until then both handles are null, so writes are skipped without
 * error and reads return null. The companion object also holds the key-name strings.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class StPreferenceManager {

    private var sharedPreferences: SharedPreferences? = null
    private var oldSharedPreferences: SharedPreferences? = null

    companion object {

        private var selfInstance: StPreferenceManager? = null

        /**
         * Creates the instance on the first call and returns the same one after that.
         */
        fun getInstance(): StPreferenceManager {
            if (selfInstance == null) {
                selfInstance = StPreferenceManager()
            }
            return selfInstance!!
        }

        var USER_AUTH_TOKEN: String = "user_auth_token"
        var USER_PROFILE: String = "user_profile"
        var USER_HAS_SAVED_OLD_DATA: String = "user_has_saved_old_data"
        var USER_TIMER_ITEM_ID_TEMP_LOCAL: String = "user_timer_item_id_local"
        var USER_TIMER_LIST: String = "user_timer_list"
        var USER_TIMER_TEMP_LOCAL_LIST: String = "user_timer_temp_local_list"
        var USER_TIMER_TEMP_LOCAL_LIST_GUEST: String = "user_timer_temp_local_list_guest"
        var USER_TIMER_MAIN_EDIT_LIST: String = "user_timer_main_edit_list"
        var USER_TIMER_MAIN_DELETE_LIST: String = "user_timer_main_delete_list"
        var TIMER_SOUND_ENABLE: String = "timer_sound_enable"
        var VIBRATION_ENABLE: String = "vibration_enable"
        var VOICE_PACK_PREF: String = "voice_pack_pref"


    }

    fun initialize(context: Context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Mode 0 is Context.MODE_PRIVATE.
        oldSharedPreferences = context.getSharedPreferences("user_presets", 0)
    }


    fun writeString(key: String?, value: String?) {
        // apply updates the in-memory values at once and writes to disk in the background.
        sharedPreferences?.edit()?.putString(key, value)?.apply()
    }

    fun readString(key: String?): String? {
        // A missing key gives "" rather than null, and null is returned only before initialize.
        return sharedPreferences?.getString(key, "")
    }


    fun writeInt(key: String?, value: Int) {
        sharedPreferences?.edit()?.putInt(key, value)?.apply()
    }

    fun readInt(key: String?): Int? {
        // A missing key reads as -1, so a stored -1 looks the same as an absent one.
        return sharedPreferences?.getInt(key, -1)
    }

    fun writeBoolean(key: String?, value: Boolean) {
        sharedPreferences?.edit()?.putBoolean(key, value)?.apply()
    }

    fun readBoolean(key: String?): Boolean? {
        return sharedPreferences?.getBoolean(key, false)
    }

    fun readStringSetFromOld(key: String?): Set<String>? {
        // Reads only the "user_presets" file and returns null when the key is missing.
        return oldSharedPreferences?.getStringSet(key, null)
    }

}
