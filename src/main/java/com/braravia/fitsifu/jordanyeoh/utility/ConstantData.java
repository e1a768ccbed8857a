/*
 * Shared constants: keys for stored values and intent extras, activity request codes, user tier
 * codes, and timer types in both string and enum form. Keeping them in one place keeps the sender
 * and receiver of each extra or result on the same key.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

public class ConstantData {

    // data store
    public static final String PREF_NAME = "username";
    /**
     * Keys under which onboarding and sign-up values are saved; changing a value means earlier
     * saved data is no longer found.
     */
    public static final String ONBOARDING_GENDER_PARAMS = "onboarding_gender_params";
    public static final String ONBOARDING_AGE_PARAMS = "onboarding_age_params";
    public static final String ONBOARDING_FITNESS_LEVEL_PARAMS = "onboarding_fitness_level_params";
    public static final String ONBOARDING_COUNTRY_PARAMS = "onboarding_country_params";
    public static final String SIGN_UP_NAME_PARAMS = "sign_up_name_params";
    public static final String SIGN_UP_EMAIL_PARAMS = "sign_up_email_params";
    public static final String SIGN_UP_PASSWORD_PARAMS = "sign_up_pass_params";

    // web view
    public static final String WEB_VIEW_URL_DATA_PARAMS = "web_view_url_data_params";

    // params
    public static final String SET_PRESET_TIMER_PARAMS = "set_preset_timer_params";
    /**
     * Extra keys for passing timer setup into a screen; the result keys below carry data back.
     */
    public static final String SET_INTERVAL_TIMER_PARAMS = "set_interval_timer_params";
    public static final String SET_MUSCLE_TIMER_PARAMS = "set_muscle_timer_params";
    public static final String SET_DYNAMIC_TIMER_PARAMS = "set_dynamic_timer_params";

    // result
    public static final String SET_PRESET_TIMER_BOOKMARK_RESULT = "set_preset_timer_bookmark_result";
    public static final String SET_PRESET_TIMER_USE_RESULT = "set_preset_timer_use_result";
    public static final String SET_INTERVAL_TIMER_RESULT = "set_interval_timer_result";
    public static final String SET_MUSCLE_TIMER_RESULT = "set_muscle_timer_result";
    public static final String SET_DYNAMIC_TIMER_RESULT = "set_dynamic_timer_result";

    // set timer from home/browse
    public static final String SET_TIMER_FROM_HOME_BROWSE_PARAMS = "set_timer_from_home_browse_params";

    // activity request
    public static final int HOME_TIMER_INTERVAL_CREATE_REQUEST = 1001;
    /**
     * Request codes are grouped by thousands per flow and must stay distinct so a result can be
     * matched to the request that started it.
     */
    public static final int HOME_TIMER_DYNAMIC_CREATE_REQUEST = 1002;
    public static final int HOME_TIMER_MUSCLE_CREATE_REQUEST = 1003;
    public static final int UPDATE_TIMER_LIST_REQUEST = 2001;
    public static final int USE_INTERVAL_PRESET_TIMER_REQUEST = 3001;
    public static final int USE_DYNAMIC_PRESET_TIMER_REQUEST = 3002;
    public static final int SUBSCRIBE_PLAN_REQUEST = 4001;

    // user type
    public static final int USER_FREE_TYPE = 1;
    /**
     * User tier codes are plain ints starting at 1.
     */
    public static final int USER_PRO_TYPE = 2;
    public static final int USER_PREMIUM_TYPE = 3;

    // timer type
    public static final String INTERVAL_TYPE = "interval";
    /**
     * String timer types; TimerType below names the same three kinds as an enum.
     */
    public static final String DYNAMIC_TYPE = "dynamic";
    public static final String MUSCLE_TYPE = "muscle";

    // timer interval type
    public static final int PREP_TYPE_TIME = 1;
    /**
     * Phase codes within an interval timer: prep, work and rest.
     */
    public static final int WORK_TYPE_TIME = 2;
    public static final int REST_TYPE_TIME = 3;

    public enum TimerType {
        INTERVAL,
        MUSCLE,
        DYNAMIC
    }
}
