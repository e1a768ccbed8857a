/*
 * Reads and writes the user's login token, profile and timer settings through StPreferenceManager,
 * turning the profile into a JSON string and back with AppUtil. The user type checks all read the
 * stored profile again, so each one reflects the latest saveUserProfile call. Voice pack choice is
 * stored as an enum ordinal and checked against the enum's range when read back.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import com.braravia.fitsifu.jordanyeoh.viewmodels.model.user.UserProfileViewModel

object UserDataUtil {
    /**
     * Token and profile are cleared before setVoicePackPref runs, so that method sees the cleared
     * state; the timer lists are reset to empty lists and the temporary item id to -1.
     */
    fun logoutAndClear() {
        saveUserAuthToken(null)
        saveUserProfile(null)
        setTimerSoundEnabled(true)
        setVibrationEnabled(true)
        setVoicePackPref(ConstantData.VoicePack.JUSTIN)

        UserTimerListUtil.saveUserTimerList(null)
        UserTimerListUtil.saveUserTimerTempLocalList(ArrayList())
        UserTimerListUtil.saveUserTimerMainEditList(ArrayList())
        UserTimerListUtil.saveUserTimerMainDeleteList(ArrayList())
        UserTimerListUtil.saveUserTimerItemIdTempLocal(-1)
    }

    fun isGuestUser(): Boolean {
        // True only when the stored token reads back as exactly an empty string; if getInstance
        // returns null the comparison is false.
        return StPreferenceManager.getInstance()?.readString(StPreferenceManager.USER_AUTH_TOKEN) == ""
    }

    fun saveUserAuthToken(userAuthTokenString: String?) {
        StPreferenceManager.getInstance()?.writeString(StPreferenceManager.USER_AUTH_TOKEN, userAuthTokenString)
    }

    fun saveUserProfile(userProfile: UserProfileViewModel?) {
        val userProfileInJsonString = AppUtil.fromObjToJsonString(userProfile)
        StPreferenceManager.getInstance()?.writeString(StPreferenceManager.USER_PROFILE, userProfileInJsonString)
    }

    fun getUserProfile(): UserProfileViewModel? {
        val profileJsonString = StPreferenceManager.getInstance()?.readString(StPreferenceManager.USER_PROFILE)
        // Parses whatever JSON was saved; a missing profile leads every user type check below to
        // return false.
        return AppUtil.fromJsonStringToObj(profileJsonString, UserProfileViewModel::class.java)
    }

    fun isTrialUser(): Boolean {
        val userProfile = getUserProfile()
        // Each of these four checks compares user_type to one fixed value, so at most one of them
        // can be true for a given profile.
        return userProfile != null && userProfile.user_type == 4
    }

    fun isFreeUser(): Boolean {
        val userProfile = getUserProfile()
        return userProfile != null && userProfile.user_type == 1
    }

    fun isProUser(): Boolean {
        val userProfile = getUserProfile()
        return userProfile != null && userProfile.user_type == 2
    }

    fun isPremiumUser(): Boolean {
        val userProfile = getUserProfile()
        return userProfile != null && userProfile.user_type == 3
    }

    fun isTimerSoundEnabled(): Boolean {
        // Comparing with true makes a null manager read as disabled.
        return StPreferenceManager.getInstance()?.readBoolean(StPreferenceManager.TIMER_SOUND_ENABLE) == true
    }

    fun setTimerSoundEnabled(isEnabled: Boolean) {
        StPreferenceManager.getInstance()?.writeBoolean(StPreferenceManager.TIMER_SOUND_ENABLE, isEnabled)
    }

    fun isVibrationEnabled(): Boolean {
        return StPreferenceManager.getInstance()?.readBoolean(StPreferenceManager.VIBRATION_ENABLE) == true
    }

    fun setVibrationEnabled(isEnabled: Boolean) {
        StPreferenceManager.getInstance()?.writeBoolean(StPreferenceManager.VIBRATION_ENABLE, isEnabled)
    }

    fun getVoicePackPref(): ConstantData.VoicePack {
        // Defaults to -1 when no manager exists, which the range check below turns into JUSTIN.
        val voicePackOrdinal = StPreferenceManager.getInstance()?.readInt(StPreferenceManager.VOICE_PACK_PREF) ?: -1
        val voicePackArr = ConstantData.VoicePack.values()
        // A stored ordinal of 0 returns the first enum value; -1 or any value above lastIndex
        // returns JUSTIN.
        return if (voicePackOrdinal >= 0 && voicePackOrdinal <= voicePackArr.lastIndex) {
            voicePackArr[voicePackOrdinal]
        } else {
            ConstantData.VoicePack.JUSTIN
        }
    }

    fun setVoicePackPref(pref: ConstantData.VoicePack) {
        // Guests and free users always get JUSTIN stored, whatever pref was passed in.
        val prefToSet = if (isGuestUser() || isFreeUser()) {
            ConstantData.VoicePack.JUSTIN
        } else {
            pref
        }
        StPreferenceManager.getInstance()?.writeInt(StPreferenceManager.VOICE_PACK_PREF, prefToSet.ordinal)
    }
}
