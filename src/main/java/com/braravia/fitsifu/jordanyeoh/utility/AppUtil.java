/*
 * Stateless static helpers used across the app: dp and pixel conversion, screen size lookup, email
 * checks, network state, string resources read through the application singleton, Gson JSON
 * round-tripping, a bounded random number and a version label. They share nothing but the static
 * email pattern, so they can be called in any order.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.WindowManager;

import com.braravia.fitsifu.jordanyeoh.MyApplication;
import com.braravia.fitsifu.jordanyeoh.R;
import com.google.gson.Gson;

import java.util.Random;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class AppUtil {

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values, e.g. 10
        // dp at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
        return (int) (dp * density + 0.5f);
    }

    public static int pxToDp(int px) {
        // Uses the system density instead of a context and truncates without rounding, so 27 px at
        // density 2.625 gives 10.28, returned as 10.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        // Stays 0 for a null context; a missing window manager leaves the fresh DisplayMetrics at
        // zero width.
        int width = 0;
        if (context != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }
            width = displayMetrics.widthPixels;
        }
        return width;
    }

    public static int getScreenHeight(Context context) {
        int height = 0;
        if (context != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }
            height = displayMetrics.heightPixels;
        }
        return height;
    }

    public static boolean isEmailValid(String email) {
        // The whole string must match Android's email pattern; partial matches fail.
        return PATTERN.matcher(email).matches();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        // False when there is no connectivity manager or no active network, or when the network is
        // not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String getStringFromProductFlavor(int id) {
        return MyApplication.getMyApplication().getResources().getString(id);
    }

    // get json string from object
    public static String fromObjToJsonString(Object obj) {
        // A null object gives an empty string and Gson is never called.
        String result = "";
        if (obj != null) {
            Gson gson = new Gson();
            result = gson.toJson(obj);
        }
        return result;
    }

    // get object from json string
    public static <T> T fromJsonStringToObj(String jsonString, Class<T> cls) {
        T obj = null;
        // StringUtils.isEmpty is true for both null and "", so either returns null without
        // parsing.
        if (!StringUtils.isEmpty(jsonString)) {
            Gson gson = new Gson();
            obj = gson.fromJson(jsonString, cls);
        }
        return obj;
    }

    public static int generateRandomNumber(int max) {
        Random rand = new Random();
        // nextInt needs a positive bound, so max must be at least 0; max 3 yields 0 to 3.
        int x = rand.nextInt(max+1);  // result lies in [0, max], max included
        return x;
    }

    // get version name number
    public static String getVersionNameNumber(Context context) {
        // Stays empty if any step throws, such as the package lookup, so callers get "" instead of
        // an exception.
        String result = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            String versionCode = String.valueOf(info.versionCode);
            result = context.getString(R.string.about_version, version, versionCode);
        }
        catch(Exception e) {}
        return result;
    }

    private static final Pattern PATTERN = Patterns.EMAIL_ADDRESS;
}
