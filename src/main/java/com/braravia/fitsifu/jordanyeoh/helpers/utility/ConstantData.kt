/*
 * Shared enums and compile-time constants for the timer app: state names, sentinel defaults, date
 * patterns, user tiers, view ids, string keys and request codes. Everything is static and
 * immutable, so any class reads the same values. Writers and readers match on the string keys and
 * int codes, so changing a value here changes it for every user of that key.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import com.braravia.fitsifu.jordanyeoh.R

public object ConstantData {

    /**
     * Entry order fixes ordinal() and the order of values() for each enum below, so reordering
     * entries changes both.
     */
    public enum class SoundFxType {
        GO,
        REST,
        COUNT,
        FINISH,
        CLICK,
        HALFWAY
    }

    public enum class TimerType {
        INTERVAL,
        MUSCLE,
        DYNAMIC
    }

    public enum class TimerFace {
        SET_TIMER,
        RUNNING_TIMER,
        MUSCLE_REST_INFO,
        COMPLETE
    }

    public enum class ButtonState {
        NONE,
        PLAY,
        STOP,
        PREVIOUS,
        NEXT,
        PAUSE,
        REPLAY,
        REPLAYCURRENT,
        NONEFUNCTION,
        NONEFUNCTIONFORWARD
    }

    public enum class VoicePack {
        JUSTIN,
        ADAM,
        SCARLET,
        SHAE
    }

    public enum class ActivityPresentType {
        PUSH,
        PRESENT
    }

    public enum class SpotifyLoginState {
        CONNECTING,
        LOGIN,
        LOGOUT,
        FAIL
    }

    /**
     * Sentinels for "no value": -1 for ints, false for booleans, an empty string for text.
     */
    public const val DEFAULT_INT: Int = -1
    public const val DEFAULT_BOOLEAN: Boolean = false
    public const val DEFAULT_STRING: String = ""

    /**
     * With a Locale.getDefault() formatter, as DateUtil uses, the MMM month abbreviation follows
     * the device language.
     */
    public const val IN_APP_DATE_FORMAT: String = "dd MMM yyyy"
    /**
     * The quoted 'T' and 'Z' are literal characters, not pattern letters. Z is therefore matched
     * as plain text, and the time is read in the formatter's default time zone rather than as UTC.
     */
    public const val API_FULL_DATE_FORMAT: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * The user tiers are the distinct ints 1 to 4.
     */
    public const val USER_FREE_TYPE: Int = 1
    public const val USER_PRO_TYPE: Int = 2
    public const val USER_PREMIUM_TYPE: Int = 3
    public const val USER_TRIAL_TYPE: Int = 4

    /**
     * A const val needs a compile-time constant, so these lines compile only while the generated
     * R.id fields are final constants.
     */
    public const val ID_FRAGMENT_SETTINGS: Int = R.id.main_settings
    public const val ID_FRAGMENT_HOME_TIMER = R.id.main_home_timer
    public const val ID_FRAGMENT_BROWSE = R.id.main_browse

    public const val ID_MAIN_HOME_FL: Int = R.id.main_home_fl

    /**
     * Fragment tags, intent extras and result keys are plain strings; each must stay unique within
     * the place it is used.
     */
    public const val MAIN_HOME_TIMER_FRAGMENT_TAG = "fragment_main_home_timer"
    public const val MAIN_BROSWSER_FRAGMENT_TAG = "fragment_main_browse"
    public const val MAIN_SETTINGS_FRAGMENT_TAG = "fragment_main_settings"

    public const val SIGN_UP_NAME_PARAMS = "sign_up_name_params"
    public const val SIGN_UP_EMAIL_PARAMS = "sign_up_email_params"
    public const val SIGN_UP_PASSWORD_PARAMS = "sign_up_pass_params"

    public const val ONBOARDING_COUNTRY_PARAMS = "onboarding_country_params"
    public const val ONBOARDING_GENDER_PARAMS = "onboarding_gender_params"
    public const val ONBOARDING_AGE_PARAMS = "onboarding_age_params"
    public const val ONBOARDING_FITNESS_LEVEL_PARAMS = "onboarding_fitness_level_params"


    public const val SET_INTERVAL_TIMER_RESULT = "set_interval_timer_result"
    public const val SET_INTERVAL_TIMER_PARAMS = "set_interval_timer_params"
    public const val SET_MUSCLE_TIMER_RESULT = "set_muscle_timer_result"
    public const val SET_MUSCLE_TIMER_PARAMS = "set_muscle_timer_params"
    public const val SET_DYNAMIC_TIMER_RESULT = "set_dynamic_timer_result"
    public const val SET_DYNAMIC_TIMER_PARAMS = "set_dynamic_timer_params"

    public const val SET_PRESET_TIMER_USE_RESULT: String = "set_preset_timer_use_result"
    public const val SET_PRESET_TIMER_PARAMS: String = "set_preset_timer_params"
    public const val SET_PRESET_TIMER_BOOKMARK_RESULT: String = "set_preset_timer_bookmark_result"

    public const val SET_TIMER_FROM_HOME_BROWSE_PARAMS = "set_timer_from_home_browse_params"
    public const val PRESET_NAMES = "preset_names"
    public const val REST_PRESET_NAMES = "rest_preset_names"

    /**
     * PREP is 1, WORK is 2 and REST is 3; the numbering does not follow the order these lines are
     * written in.
     */
    public const val WORK_TYPE_TIME = 2
    public const val REST_TYPE_TIME = 3
    public const val PREP_TYPE_TIME = 1

    public const val WEB_VIEW_URL_DATA_PARAMS = "web_view_url_data_params"

    public const val IS_FROM_PLACE_PARAMS = "is_from_place_params"
    public const val IS_FROM_HOME = "is_from_home"
    public const val IS_FROM_BROWSE = "is_from_browse"


    public const val MODE_HEADER = 1
    public const val MODE_ITEM = 2

    public const val PREF_NAME: String = "username"
    public const val PRESET_PREFS: String = "user_presets"
    public const val NOTIFICATION_ID = 1
    public const val SERVICE_ID = "my_service"
    public const val SERVICE_NAME = "My Background Service"
    public const val GENERAL_TIMER_ITEM_PARAMS = "general_timer_item_params"

    /**
     * Request codes are grouped by thousands: 1001 to 1003 for timer creation, 2001 for the list
     * update, 3001 and 3002 for presets and 4001 for subscription. This keeps every code distinct,
     * so results can be told apart.
     */
    public const val HOME_TIMER_INTERVAL_CREATE_REQUEST = 1001
    public const val HOME_TIMER_DYNAMIC_CREATE_REQUEST = 1002
    public const val HOME_TIMER_MUSCLE_CREATE_REQUEST = 1003

    public const val UPDATE_TIMER_LIST_REQUEST = 2001

    public const val USE_INTERVAL_PRESET_TIMER_REQUEST = 3001
    public const val USE_DYNAMIC_PRESET_TIMER_REQUEST = 3002

    public const val SUBSCRIBE_PLAN_REQUEST = 4001

    public const val PROGRESS_FREQUENCY_MS = 10
    /**
     * By its name this is in milliseconds; 3000 is three seconds.
     */
    public const val CRITICAL_LAST_MS = 3000

    /**
     * Each string equals the lower-cased name of the matching TimerType entry, for example
     * "interval" and INTERVAL.
     */
    public const val INTERVAL_TYPE = "interval"
    public const val MUSCLE_TYPE = "muscle"
    public const val DYNAMIC_TYPE = "dynamic"
}
