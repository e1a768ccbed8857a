/*
 * Sorts a failed API call's Throwable into a server error reply or a client-side failure, and
 * shows a matching dialog. manageApiErrorEvent does the sorting and calls one of the two callback
 * methods. commonErrorHandling supplies a callback that shows the server's error message or checks
 * connectivity. getCommonErrorMessage uses processErrorResponseBody to parse the error body.
 */
package com.braravia.fitsifu.jordanyeoh.api;

import android.content.Context;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.utility.AppUtil;
import com.braravia.fitsifu.jordanyeoh.utility.DialogUtil;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class ApiErrorEvent {
    public static void commonErrorHandling(final Context context, Throwable throwable) {
        manageApiErrorEvent(throwable, new ApiErrorEventCallback() {
            @Override
            public void httpError(ResponseBody errorBody) {
                String message = getCommonErrorMessage(context, errorBody);
                DialogUtil.showOneButtonDialog(context, context.getString(R.string.common_error_title), message, context.getString(R.string.close));
            }

            @Override
            public void exceptionError(Throwable throwable) {
                Timber.e(throwable);

                // Connectivity is checked only after the failure, choosing between the generic
                // error dialog and the no-internet dialog.
                if (AppUtil.isNetworkConnected(context)) {
                    DialogUtil.showCommonErrorDialog(context);
                } else {
                    DialogUtil.showInternetErrorDialog(context);
                }
            }
        });
    }

    public static void manageApiErrorEvent(Throwable throwable, ApiErrorEventCallback apiErrorEventCallback) {
        // Anything that is not an HttpException, such as a timeout or a failure to decode the
        // reply, goes to exceptionError; an HttpException with a null response is treated the same
        // way.
        if (!(throwable instanceof HttpException)) {
            apiErrorEventCallback.exceptionError(throwable);
            return;
        }

        Response response = ((HttpException) throwable).response();
        if (response != null) {
            apiErrorEventCallback.httpError(response.errorBody());
        } else {
            apiErrorEventCallback.exceptionError(throwable);
        }
    }

    public static String getCommonErrorMessage(Context context, ResponseBody errorBody) {
        String message = context.getString(R.string.common_error_desc);

        if (errorBody != null) {
            JsonObject responseJsonObject = processErrorResponseBody(errorBody);
            // The "message" key wins over "error": {"error":"bad"} yields "bad", while a body that
            // is not JSON or has neither key keeps the common_error_desc text.
            if (responseJsonObject != null && responseJsonObject.has("message")) {
                message = responseJsonObject.get("message").getAsString();
            } else if (responseJsonObject != null && responseJsonObject.has("error")) {
                message = responseJsonObject.get("error").getAsString();
            } else {
                message = context.getString(R.string.common_error_desc);
            }
        }

        return message;
    }

    public static JsonObject processErrorResponseBody(ResponseBody errorBody) {
        try {
            // string() consumes the body, so it can be parsed only once; any failure, including a
            // null body, is logged and yields null.
            return AppUtil.fromJsonStringToObj(errorBody.string(), JsonObject.class);
        } catch (Exception ex) {
            Timber.e(ex);
        }

        return null;
    }

    public interface ApiErrorEventCallback {
        void httpError(ResponseBody errorBody);
        void exceptionError(Throwable throwable);
    }
}
