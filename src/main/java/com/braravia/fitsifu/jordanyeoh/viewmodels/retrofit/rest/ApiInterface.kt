/*
 * Declares the REST endpoints as Retrofit method signatures, and Retrofit generates the code that
 * sends each request relative to its base URL. Most methods return an RxJava Single that emits the
 * decoded body once, or fails with an error such as an HttpException that ApiErrorEvent can turn
 * into a dialog. postUserDelete instead returns a Call, which the caller must execute or enqueue.
 * Authenticated calls take the whole Authorization header value as an argument on every call.
 * Request bodies arrive as prebuilt RequestBody objects, and timer ids fill the {timer_id} path
 * segment.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest

import com.braravia.fitsifu.jordanyeoh.viewmodels.model.country.CountryItemListViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.UserTimerListViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.version.VersionCheckViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.ServerResponse
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.user.CheckEmailResponse
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.user.EmailLoginResponse
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.user.UserProfileResponse
import com.google.gson.JsonObject

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * ApiInterface.kt
 * fitsifu-android
 *
 * Used to implement API calls to base URL
 */
interface ApiInterface {
    // CHECK USER EXISTS IN SYSTEM
    @POST("check/email")
    fun postCheckEmail(
        @Body parameters : RequestBody
    ) : Single<CheckEmailResponse>

    // REGISTER USER INFORMATION
    @POST("register")
    fun postRegisterUser(
        @Body parameters : RequestBody
    ) : Single<Any>

    // POST EMAIL LOGIN REQUEST
    @POST("login")
    fun postEmailLogin(
        @Body parameters : RequestBody
    ) : Single<EmailLoginResponse>

    // POST FORGOT PASSWORD REQUEST
    @POST("forgot-password")
    fun postForgotPassword(
        @Body parameters : RequestBody
    ) : Single<Any>

    // POST RECEIPT VALIDATION
    @POST("validate/receipt/android")
    fun postValidateReceipt(
        @Header("Authorization") token : String,
        @Body parameters : RequestBody
    ) : Single<UserProfileResponse>

    // GET COUNTRIES
    @GET("countries")
    fun getCountries(
        @Header("Authorization") token: String
    ) : Single<CountryItemListViewModel>

    // POST EMAIL VALIDATION
    @POST("validate/email")
    fun postValidateEmail(
        @Body parameters : RequestBody
    ) : Single<Any>

    /**
     * Sends onboarding details to update/user; the Single<Any> result leaves the body untyped, so
     * callers learn only whether the call succeeded or failed.
     */
    @POST("update/user")
    fun postUpdateUserOnboardingInfo(
        @Header("Authorization") token: String,
        @Body parameters: RequestBody
    ): Single<Any>

    /**
     * Sends only the token and no body; the outcome shows only as success or error of the Single.
     */
    @POST("check/active/user")
    fun checkUserActive(
        @Header("Authorization") token: String
    ): Single<Any>

    /**
     * Takes no Authorization header, so it can be called without a token to fetch the preset
     * timers.
     */
    @GET("preset-timers")
    fun getPresetTimerGuest(): Single<UserTimerListViewModel>

    /**
     * Also sent without a token; the reply stays a raw JsonObject rather than a model, so callers
     * read its fields by name.
     */
    @GET("json.gp")
    fun getGeoCoordinate(): Single<JsonObject>

    /**************************************************
     * PROFILE SETTINGS
     **************************************************/
    @GET("user/profile")
    fun getUserProfile(
        @Header("Authorization") token : String
    ) : Single<UserProfileResponse>

    /**
     * The path user/update differs from update/user used for onboarding; swapping the two would
     * send the request to the other endpoint.
     */
    @POST("user/update")
    fun postUpdateUserProfile(
        @Header("Authorization") token : String,
        @Body parameters : RequestBody
    ) : Single<Any>

    /**
     * Returns a Call rather than a Single, so nothing is sent until execute or enqueue is called,
     * and the body is decoded as ServerResponse<Any>.
     */
    @DELETE("user/delete")
    fun postUserDelete(
        @Header("Authorization") token : String
    ) : Call<ServerResponse<Any>>

    /**************************************************
     * CHANGE PASSWORD
     **************************************************/
    @POST("change/password")
    fun postChangePassword(
        @Header("Authorization") token : String,
        @Body parameters : RequestBody
    ) : Single<Any>

    /**************************************************
     * TIMER HOME
     **************************************************/
    @GET("user/timers")
    fun getUserTimerList(
        @Header("Authorization") token: String
    ): Single<UserTimerListViewModel>

    /**
     * timerId replaces {timer_id} in the path, e.g. "42" gives muscletimer/42; Retrofit
     * URL-encodes the value by default.
     */
    @DELETE("muscletimer/{timer_id}")
    fun deleteMuscleTimer(
        @Header("Authorization") token: String,
        @Path("timer_id") timerId: String
    ): Single<Any>

    /**
     * Same shape as deleteMuscleTimer; only the path prefix picks the kind of timer.
     */
    @DELETE("dynamictimer/{timer_id}")
    fun deleteDynamicTimer(
        @Header("Authorization") token: String,
        @Path("timer_id") timerId: String
    ): Single<Any>

    @DELETE("intervaltimer/{timer_id}")
    fun deleteIntervalTimer(
        @Header("Authorization") token: String,
        @Path("timer_id") timerId: String
    ): Single<Any>

    /**
     * Sends both a body and the path id; Retrofit binds parameters by their annotations, so their
     * order in the signature does not change the request.
     */
    @POST("dynamictimer/{timer_id}/bookmark")
    fun postBookmarkDynamicTimer(
        @Header("Authorization") token: String,
        @Body parameters: RequestBody,
        @Path("timer_id") timerId: String
    ): Single<Any>

    @POST("intervaltimer/{timer_id}/bookmark")
    fun postBookmarkIntervalTimer(
        @Header("Authorization") token: String,
        @Body parameters: RequestBody,
        @Path("timer_id") timerId: String
    ): Single<Any>

    /**************************************************
     * TIMER CREATION
     **************************************************/
    @POST("muscletimer")
    fun postCreateMuscleTimer(
        @Header("Authorization") token: String,
        @Body parameters: RequestBody
    ): Single<Any>

    /**
     * Create calls POST to the bare collection path with no id, while the matching update calls
     * below POST to that same path plus /{timer_id}.
     */
    @POST("dynamictimer")
    fun postCreateDynamicTimer(
        @Header("Authorization") token: String,
        @Body parameters: RequestBody
    ): Single<Any>

    @POST("intervaltimer")
    fun postCreateIntervalTimer(
        @Header("Authorization") token: String,
        @Body parameters: RequestBody
    ): Single<Any>

    /**************************************************
     * TIMER UPDATE
     **************************************************/
    @POST("muscletimer/{timer_id}")
    fun postUpdateMuscleTimer(
        @Header("Authorization") token: String,
        @Body parameters: RequestBody,
        @Path("timer_id") timerId: String
    ): Single<Any>

    /**
     * Updates use POST on the timer's own path, while DELETE on that same path removes the timer,
     * so the HTTP method alone tells the two apart.
     */
    @POST("dynamictimer/{timer_id}")
    fun postUpdateDynamicTimer(
        @Header("Authorization") token: String,
        @Body parameters: RequestBody,
        @Path("timer_id") timerId: String
    ): Single<Any>

    @POST("intervaltimer/{timer_id}")
    fun postUpdateIntervalTimer(
        @Header("Authorization") token: String,
        @Body parameters: RequestBody,
        @Path("timer_id") timerId: String
    ): Single<Any>

    /**
     * Despite the get prefix, this is a POST that carries a body; the reply is decoded into
     * VersionCheckViewModel.
     */
    @POST("version/check")
    fun getVersionCheck(
        @Header("Authorization") token: String,
        @Body parameters: RequestBody
    ): Single<VersionCheckViewModel>

}
