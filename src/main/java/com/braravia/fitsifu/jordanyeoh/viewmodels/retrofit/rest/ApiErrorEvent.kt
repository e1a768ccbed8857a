package com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest

import android.app.Dialog
import android.content.Context

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.helpers.interfaces.OnDialogDismiss
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil
import com.google.gson.JsonObject

import java.lang.ref.WeakReference

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * ApiErrorEvent.kt
 * fit-sifu-android
 *
 * Used to handle server API errors thrown
 */
object ApiErrorEvent {

    private var errorDialog: Dialog? = null

    /**
     * Shows an error dialog for the given throwable, without a dismiss callback
     *
     * @param context
     * @param throwable
     * @return weak reference to the shown dialog
     */
    fun commonErrorHandling(context: Context, throwable: Throwable?): WeakReference<Dialog>? {
        // An HttpException means the server replied, so its own message is shown. Any other
        // throwable, including null, falls through to the connectivity check.
        if (throwable is HttpException) {
            val commonErrorMessage = getCommonErrorMessage(
                context,
                throwable.response()?.errorBody()
            )

            return DialogUtil.showSingleButtonDialog(
                context, context.getString(R.string.common_error_title),
                commonErrorMessage, context.getString(R.string.close)
            )
        }

        // For failures that are not HTTP errors, a connected device gets the generic error dialog
        // and an offline device gets the internet error dialog.
        return if (AppUtil.isNetworkConnected(context)) {
            DialogUtil.showCommonErrorDialog(context)
        } else {
            DialogUtil.showInternetErrorDialog(context)
        }
    }

    /**
     * Shows an error dialog for the given throwable; onClick is used for the HTTP error dialog
     *
     * @param context
     * @param throwable
     * @param onClick
     * @return weak reference to the shown dialog
     */
    fun commonErrorHandling(context: Context, throwable: Throwable?, onClick: OnDialogDismiss) : WeakReference<Dialog>? {
        // onClick is attached only to the HTTP error dialog. The common and internet dialogs below
        // are shown without it.
        if (throwable is HttpException) {
            val commonErrorMessage = getCommonErrorMessage(
                context,
                throwable.response()?.errorBody()
            )

            return DialogUtil.showSingleButtonDialog(
                onClick, context,
                context.getString(R.string.common_error_title),
                commonErrorMessage, context.getString(R.string.close)
            )
        }

        return if (AppUtil.isNetworkConnected(context)) {
            DialogUtil.showCommonErrorDialog(context)
        } else {
            DialogUtil.showInternetErrorDialog(context)
        }
    }

    private fun manageApiErrorEvent(
        throwable: Throwable,
        callback: ApiErrorEventCallback
    ) {
        // An HttpException with a response goes to httpError, and its body may still be null.
        // Every other case goes to exceptionError.
        if (throwable is HttpException) {
            val errorResponse =
                throwable.response()
            if (errorResponse != null) {
                callback.httpError(errorResponse.errorBody())
            } else {
                callback.exceptionError(throwable)
            }
        } else {
            callback.exceptionError(throwable)
        }
    }

    /**
     * Check responseBody and handle it accordingly - Shows corresponding common error messages
     *
     * @param context
     * @param errorResponseBody
     */
    fun getCommonErrorMessage(context: Context, errorResponseBody: ResponseBody?): String {
        // Used as-is when there is no error body at all.
        var commonErrorMessage: String = context.getString(R.string.common_error_desc)
        if (errorResponseBody != null) {
            val errorJsonObject =
                processErrorResponseBody(
                    errorResponseBody
                )
            // "message" takes precedence over "error" when both keys are present.
            if (errorJsonObject != null && errorJsonObject.has("message")) {
                commonErrorMessage = errorJsonObject["message"].asString
            } else if (errorJsonObject != null && errorJsonObject.has("error")) {
                commonErrorMessage = errorJsonObject["error"].asString
            } else {
                // Reached when the body isn't JSON or has neither key. Falls back to the
                // common error description.
                commonErrorMessage = context.getString(R.string.common_error_desc)
            }
        }

        return commonErrorMessage
    }

    /**
     * Parses the error body as JSON
     * @param errorResponseBody
     * @return the parsed object, or null if the body isn't valid JSON
     */
    private fun processErrorResponseBody(errorResponseBody: ResponseBody): JsonObject? {
        var errorJsonObj: JsonObject? = null
        try {
            // string() reads the body to the end and closes it. The body can't be read again after
            // this call.
            val errorBody = errorResponseBody.string()
            errorJsonObj = AppUtil.fromJsonStringToObj(errorBody, JsonObject::class.java)
        } catch (ex: Exception) { // invalid json
        }

        return errorJsonObj
    }

    // Callbacks for errors obtained from a throwable
    interface ApiErrorEventCallback {
        fun exceptionError(throwable: Throwable)
        fun httpError(errorResponseBody: ResponseBody?)
    }
}
