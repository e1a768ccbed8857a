package com.braravia.fitsifu.jordanyeoh.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Written from its caller (not in the first commit): the older settings tab's version row reads the
 * installed package's version name and code (the caller handles a missing package).
 */
public class VersionUtil {
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
