package com.braravia.fitsifu.jordanyeoh;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.trainer.app";
  public static final String BUILD_TYPE = "release";
  public static final String bugsnag_stage = "production";
  public static final String FLAVOR = "production";
  public static final String onesignal_app_id = "ONESIGNAL_APP_ID";
  public static final String unsubscribe_url = "https://trainer.example/timer/user/account";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "2.1.16";
}
