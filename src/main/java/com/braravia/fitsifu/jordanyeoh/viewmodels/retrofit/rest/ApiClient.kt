/*
 * Wraps Retrofit for two services: the app's REST backend and a separate geo lookup service. Each
 * public method turns its arguments into a JSON request body if needed, adds the stored auth token
 * where the endpoint takes one, and calls an ApiInterface proxy made from the cached Retrofit
 * instance. The resulting Single is set to run on the IO scheduler and to deliver on the Android
 * main thread. Both Retrofit instances are built lazily on first use and then reused, so callers
 * need no setup step. The one exception is postUserDelete, which returns a bare Call for the
 * caller to run.
 */
package com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest

import com.braravia.fitsifu.jordanyeoh.BuildConfig
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StPreferenceManager
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserTimerListUtil
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.country.CountryItemListViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicOverallTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.IntervalTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.MuscleTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.UserTimerListViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.version.VersionCheckViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.ServerResponse
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.user.CheckEmailResponse
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.user.EmailLoginResponse
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.user.UserProfileResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A Kotlin object has one instance per process, so the two cached Retrofit fields below are shared
 * by every caller in the app.
 */
object ApiClient {

    /**
     * Null until getRetrofitInstance first runs, then kept for the life of the process, so the
     * base URL is read only once.
     */
    private var retrofit: Retrofit? = null
    /**
     * Cached separately from retrofit because the geo service has its own base URL; it follows the
     * same null-until-first-use rule.
     */
    private var geoPluginRetrofit: Retrofit? = null


    /**
     * Builds the backend Retrofit on first call and returns the cached one afterwards. The return
     * type is nullable, but once build() succeeds the value is set, which is why every caller
     * still chains with ?.
     */
    private fun getRetrofitInstance(): Retrofit? {

        if (retrofit == null) {
            // The base URL comes from a product-flavor string resource, so each flavor can point
            // at a different server. Retrofit's baseUrl throws IllegalArgumentException at build
            // time if this string is not a valid HTTP URL or its path does not end in "/".
            val url = AppUtil.getStringFromProductFlavor(R.string.api_base_url)
            // The Gson built here is what GsonConverterFactory uses to parse responses into the
            // typed models. It also registers the adapter factory supplied by UserTimerListUtil.
            val gson = GsonBuilder()
                    .serializeNulls()
                    .registerTypeAdapterFactory(UserTimerListUtil.getUserTimerListAdapterFactory())
                    .create()

            // Adding RxJava2CallAdapterFactory lets ApiInterface methods return Single. Without
            // it, every Single-returning method below would fail when its proxy method is created.
            retrofit = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getOkHttpClient())
                    .build()

        }

        return retrofit
    }

    /**
     * Same lazy build as getRetrofitInstance, with the same Gson and client settings, but it
     * points at the geo plugin URL resource.
     */
    private fun getGeoPluginRetrofitInstance(): Retrofit? {

        if (geoPluginRetrofit == null) {
            val url = AppUtil.getStringFromProductFlavor(R.string.geo_plugin_url)
            val gson = GsonBuilder()
                    .serializeNulls()
                    .registerTypeAdapterFactory(UserTimerListUtil.getUserTimerListAdapterFactory())
                    .create()

            geoPluginRetrofit = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getOkHttpClient())
                    .build()

        }

        return geoPluginRetrofit
    }

    /**
     * Calls that need auth read the token fresh each time, so a token saved after login is used at
     * once. If the preference manager or the stored value is null, an empty string is passed on to
     * the endpoint unchanged.
     */
    private fun getUserAuthToken(): String {
        val userAuthToken = StPreferenceManager.getInstance()?.readString(StPreferenceManager.USER_AUTH_TOKEN)
        return userAuthToken ?: ""
    }

    private fun getRequestBody(requestModel: Any): RequestBody {
        val requestObj = AppUtil.fromObjToJsonString(requestModel)
        return requestObj.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /*
            GEO PLUGIN API
         */
    fun getGeoCoordinate(): Single<JsonObject>? {
        // Unauthenticated call on the geo instance; no request body or token is sent.
        return getGeoPluginRetrofitInstance()?.create(ApiInterface::class.java)?.getGeoCoordinate()?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())

    }

    /*
        USER API
     */
    fun postCheckEmail(email: String): Single<CheckEmailResponse>? {
        // Builds the one-field body {"email": email} for the email check.
        val requestModel: HashMap<String, String> = HashMap()
        requestModel["email"] = email

        // create() builds a new proxy on every call, which is cheap because the Retrofit instance
        // itself is cached.
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(requestModel)

        // The Single is cold, so no request goes out until someone subscribes. The network work
        // runs on the IO scheduler, and success or error is delivered on the main thread, so
        // subscribers may update views directly.
        return apiInterface?.postCheckEmail(requestBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The caller's map is sent as given, with no token, since registration happens before the user
     * has one.
     */
    fun postRegisterUser(params: MutableMap<String, Any?>): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(params)

        return apiInterface?.postRegisterUser(requestBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both credentials go in the JSON body as {"email": ..., "password": ...}, with no token.
     */
    fun postEmailLogin(email: String, password: String): Single<EmailLoginResponse>? {

        val requestModel: HashMap<String, String> = HashMap()
        requestModel["email"] = email
        requestModel["password"] = password

        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(requestModel)

        return apiInterface?.postEmailLogin(requestBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends only the token, through ApiInterface.checkUserActive; there is no body despite the
     * post prefix.
     */
    fun postActiveUser(): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)

        return apiInterface?.checkUserActive(getUserAuthToken())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Read-only profile fetch keyed solely by the stored token.
     */
    fun getUserProfile(): Single<UserProfileResponse>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)

        return apiInterface?.getUserProfile(getUserAuthToken())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    fun getCountries(): Single<CountryItemListViewModel>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)

        return apiInterface?.getCountries(getUserAuthToken())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The token and the caller's map go together; the map's keys define which profile fields the
     * backend receives.
     */
    fun postUpdateUserProfile(params: MutableMap<String, Any?>): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(params)

        return apiInterface?.postUpdateUserProfile(getUserAuthToken(), requestBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same shape as postUpdateUserProfile, but it goes to the onboarding endpoint.
     */
    fun postUpdateUserOnboardingInfo(params: HashMap<String, Any?>): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(params)

        return apiInterface?.postUpdateUserOnboardingInfo(getUserAuthToken(), requestBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The caller builds the password map, and this method only adds the token and JSON encoding.
     */
    fun postChangePassword(params: HashMap<String, String>): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(params)

        return apiInterface?.postChangePassword(getUserAuthToken(), requestBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same {"email": email} body as postCheckEmail, sent to a different endpoint and with no
     * token.
     */
    fun postValidateEmail(email: String): Single<Any>? {
        val requestModel: HashMap<String, String> = HashMap()
        requestModel["email"] = email

        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(requestModel)

        return apiInterface?.postValidateEmail(requestBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sent without a token, because the user is not logged in when requesting a reset.
     */
    fun postForgotPassword(email: String): Single<Any>? {
        val requestModel: HashMap<String, String> = HashMap()
        requestModel["email"] = email

        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(requestModel)

        return apiInterface?.postForgotPassword(requestBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The receipt map is sent with the token, and the reply is parsed as UserProfileResponse
     * rather than a bare Any.
     */
    fun postValidateReceipt(params: HashMap<String, Any?>): Single<UserProfileResponse>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(params)

        return apiInterface?.postValidateReceipt(getUserAuthToken(), requestBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /*
        TIMER API
     */
    fun getUserTimerList(): Single<UserTimerListViewModel>? {
        // Fetches the signed-in user's timers; the response parsing uses the Gson set up in
        // getRetrofitInstance.
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)

        return apiInterface?.getUserTimerList(getUserAuthToken())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The whole timer model is serialized as the body, and create calls pass no id.
     */
    fun postCreateIntervalTimer(params: IntervalTimerViewModel): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(params)

        return apiInterface?.postCreateIntervalTimer(getUserAuthToken(), requestBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    fun postUpdateIntervalTimer(params: IntervalTimerViewModel): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(params)

        // Update calls send the full model as the body and its id as a separate string argument,
        // for example id 42 becomes "42".
        return apiInterface?.postUpdateIntervalTimer(getUserAuthToken(), requestBody, params.id.toString())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Delete sends only the token and the id string, for example 7 becomes "7"; there is no body.
     */
    fun deleteIntervalTimer(timerId: Int): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        return apiInterface?.deleteIntervalTimer(getUserAuthToken(), timerId.toString())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    fun postVersionCheck(params: HashMap<String, String>): Single<VersionCheckViewModel>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(params)

        // Named post, but it calls ApiInterface.getVersionCheck with a token and a JSON body, and
        // the reply is parsed into VersionCheckViewModel.
        return apiInterface?.getVersionCheck(getUserAuthToken(), requestBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Dynamic timers follow the same create pattern as interval timers: the full model as body,
     * plus the token.
     */
    fun postCreateDynamicTimer(params: DynamicOverallTimerViewModel): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(params)

        return apiInterface?.postCreateDynamicTimer(getUserAuthToken(), requestBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    fun postUpdateDynamicTimer(params: DynamicOverallTimerViewModel): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(params)

        // Like postUpdateIntervalTimer, the id goes both inside the serialized body and as its own
        // string argument.
        return apiInterface?.postUpdateDynamicTimer(getUserAuthToken(), requestBody, params.id.toString())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same delete pattern as the interval and muscle timers: token plus id string.
     */
    fun deleteDynamicTimer(timerId: Int): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        return apiInterface?.deleteDynamicTimer(getUserAuthToken(), timerId.toString())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The muscle timer model is serialized whole, just like the other timer kinds.
     */
    fun postCreateMuscleTimer(params: MuscleTimerViewModel): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(params)

        return apiInterface?.postCreateMuscleTimer(getUserAuthToken(), requestBody)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The muscle timer id is passed the same way as for the other timer updates.
     */
    fun postUpdateMuscleTimer(params: MuscleTimerViewModel): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(params)

        return apiInterface?.postUpdateMuscleTimer(getUserAuthToken(), requestBody, params.id.toString())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteMuscleTimer(timerId: Int): Single<Any>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        return apiInterface?.deleteMuscleTimer(getUserAuthToken(), timerId.toString())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends only the flag, not the model. The value sent is whatever is_bookmarked holds at call
     * time, mapped to 1 or 0: a bookmarked item sends {"is_bookmark": 1}.
     */
    fun postBookmarkIntervalTimer(item: IntervalTimerViewModel): Single<Any>? {

        val requestModel: HashMap<String, Int> = HashMap()
        requestModel["is_bookmark"] = if (item.is_bookmarked) 1 else 0

        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(requestModel)

        return apiInterface?.postBookmarkIntervalTimer(getUserAuthToken(), requestBody, item.id.toString())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Same 1/0 flag body as postBookmarkIntervalTimer, sent to the dynamic timer endpoint with
     * that item's id.
     */
    fun postBookmarkDynamicTimer(item: DynamicOverallTimerViewModel): Single<Any>? {

        val requestModel: HashMap<String, Int> = HashMap()
        requestModel["is_bookmark"] = if (item.is_bookmarked) 1 else 0

        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        val requestBody = getRequestBody(requestModel)

        return apiInterface?.postBookmarkDynamicTimer(getUserAuthToken(), requestBody, item.id.toString())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Returns a raw Call with no schedulers applied. The caller must choose execute or enqueue and
     * its thread, and a Call can run only once.
     */
    fun postUserDelete(): Call<ServerResponse<Any>>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        return apiInterface?.postUserDelete(getUserAuthToken())
    }

    /**
     * The guest preset list is fetched without a token, so it works before login. It still uses
     * the backend instance and its Gson parsing.
     */
    fun getGuestPresetList(): Single<UserTimerListViewModel>? {
        val apiInterface = getRetrofitInstance()?.create(ApiInterface::class.java)
        return apiInterface?.getPresetTimerGuest()?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds a new client on each call. It is called only while a Retrofit instance is first being
     * built, so in practice it runs at most once per instance.
     */
    private fun getOkHttpClient(): OkHttpClient {

        val logInterceptor = (HttpLoggingInterceptor())
        // Debug builds log full request and response headers and bodies; other builds log nothing.
        logInterceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        // Connect, read and write each time out after 30 seconds. A timeout reaches subscribers of
        // the returned Single as onError on the main thread.
        val httpClient = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor)

        return httpClient.build()
    }
}
