/*
 * Reads and writes per-user state on top of StPreferenceManager: the auth token, the profile
 * stored as JSON, the sound, vibration and voice-pack settings, and, through UserTimerListUtil,
 * the timer lists. Guest status comes from the token, and user type and plan come from the stored
 * profile. The user type decides which voice pack may be saved.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

import android.content.Context;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.model.general.UserProfile;

import java.util.ArrayList;

public class UserDataUtil {

    /**
     * The token is cleared before the voice pack is set, so setVoicePackPref sees a guest and
     * stores JUSTIN without reading the profile. Sound and vibration are switched back on.
     */
    public static void logoutAndClear() {
        saveUserAuthToken(null);
        saveUserProfile(null);
        setTimerSoundEnabled(true);
        setVibrationEnabled(true);
        setVoicePackPref(SoundFxFactory.VoicePack.JUSTIN);
        UserTimerListUtil.saveUserTimerList(null);
        UserTimerListUtil.saveUserTimerTempLocalList(new ArrayList<>());
        UserTimerListUtil.saveUserTimerMainEditList(new ArrayList<>());
        UserTimerListUtil.saveUserTimerMainDeleteList(new ArrayList<>());
        UserTimerListUtil.saveUserTimerItemIdTempLocal(-1);
    }

    /* User Auth Token */
    // guest user check
    public static boolean isGuestUser() {
        // Writing a null token removes the key, so after logout this reads the empty default and
        // reports a guest.
        return StPreferenceManager.getInstance().readString(StPreferenceManager.USER_AUTH_TOKEN).equals(StPreferenceManager.DEFAULT_STRING);
    }

    public static void saveUserAuthToken(String token) {
        StPreferenceManager.getInstance().writeString(StPreferenceManager.USER_AUTH_TOKEN, token);
    }

    /* User Profile */
    public static void saveUserProfile(UserProfile userProfile) {
        String rawString = AppUtil.fromObjToJsonString(userProfile);
        StPreferenceManager.getInstance().writeString(StPreferenceManager.USER_PROFILE, rawString);
    }

    public static UserProfile getUserProfile() {
        String rawString = StPreferenceManager.getInstance().readString(StPreferenceManager.USER_PROFILE);
        return AppUtil.fromJsonStringToObj(rawString, UserProfile.class);
    }

    /* User Type and/or Plan */
    public static boolean isTrialUser(Context context) {
        // A case-insensitive substring match of the profile's plan name against the localized
        // label.
        return getUserProfile().getPlan().toLowerCase().contains(context.getString(R.string.two_weeks_label).toLowerCase());
    }

    public static boolean isFreeUser() {
        return getUserProfile().getUserType() == 1;
    }

    public static boolean isProUser() {
        return getUserProfile().getUserType() == 2;
    }

    public static boolean isPremiumUser() {
        return getUserProfile().getUserType() == 3;
    }

    /* Timer Sound */
    public static void setTimerSoundEnabled(boolean enabled) {
        StPreferenceManager.getInstance().writeBoolean(StPreferenceManager.TIMER_SOUND_ENABLE, enabled);
    }

    public static boolean isTimerSoundEnabled() {
        return StPreferenceManager.getInstance().readBoolean(StPreferenceManager.TIMER_SOUND_ENABLE);
    }

    /* Vibration Enable */
    public static void setVibrationEnabled(boolean enabled) {
        StPreferenceManager.getInstance().writeBoolean(StPreferenceManager.VIBRATION_ENABLE, enabled);
    }

    public static boolean isVibrationEnabled() {
        return StPreferenceManager.getInstance().readBoolean(StPreferenceManager.VIBRATION_ENABLE);
    }

    /* Voice Pack Pref */
    public static void setVoicePackPref(SoundFxFactory.VoicePack voicePack) {
        SoundFxFactory.VoicePack pack;
        // Guests and free users are always stored as JUSTIN, whatever they chose. isGuestUser is
        // checked first, so isFreeUser reads the profile only when a token exists.
        if (isGuestUser() || isFreeUser()) {
            pack = SoundFxFactory.VoicePack.JUSTIN;
        } else {
            pack = voicePack;
        }

        // The enum ordinal is stored; for example SCARLET is saved as 2.
        StPreferenceManager.getInstance().writeInt(StPreferenceManager.VOICE_PACK_PREF, pack.ordinal());
    }

    public static SoundFxFactory.VoicePack getVoicePackPref() {

        int rawValue = StPreferenceManager.getInstance().readInt(StPreferenceManager.VOICE_PACK_PREF);
        // An unset preference reads as -1 and is mapped to 0, the first pack, JUSTIN.
        if (rawValue == StPreferenceManager.DEFAULT_INT) {
            rawValue = 0;
        }

        return SoundFxFactory.VoicePack.values()[rawValue];
    }
}
