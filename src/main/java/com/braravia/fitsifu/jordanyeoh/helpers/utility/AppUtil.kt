/*
 * Stateless Android helpers that share no state with each other. Each call builds its own Gson,
 * Random or system-service handle, so the helpers can be called in any order.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.views.activity.MyApplication
import com.google.gson.Gson
import org.apache.commons.lang3.StringUtils
import java.util.Random

public object AppUtil {

    public fun isEmailValid(email: String?): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches()

    public fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // When there is no active network, activeNetworkInfo is null and the result is false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    public fun getStringFromProductFlavor(stringResId: Int): String? =
        MyApplication.myApplication?.resources?.getString(stringResId)

    public fun fromObjToJsonString(obj: Any?): String =
        if (obj != null) Gson().toJson(obj) else ""

    public fun <T> fromJsonStringToObj(objJsonString: String?, type: Class<T>?): T? =
        if (!StringUtils.isEmpty(objJsonString)) Gson().fromJson(objJsonString, type) else null

    /**
     * The bound is maxNum + 1, so the result runs from 0 to maxNum inclusive; with maxNum 5, any
     * value 0 through 5 can come back. A maxNum of -1 or below gives a bound of zero or less, and
     * nextInt throws.
     */
    public fun generateRandomNumber(maxNum: Int): Int = Random().nextInt(maxNum + 1)

    public fun getVersionNameNumber(context: Context): String {
        return try {
            val pInfo : PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val version : String? = pInfo.versionName
            val versionCode : Int = pInfo.versionCode
            context.getString(R.string.about_version, version, versionCode.toString())
        } catch (e: Exception) {
            ""
        }
    }

    public fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            (activity.currentFocus ?: View(activity)).windowToken, 0)
    }
}
