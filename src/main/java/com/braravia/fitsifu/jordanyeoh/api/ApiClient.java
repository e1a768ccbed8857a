/*
 * Wraps every server call the app makes in a static helper that returns an RxJava Single. Each
 * public method takes one of two lazily built Retrofit instances (the main API base URL, or the
 * geo plugin URL for the coordinate lookup) and creates a UserApiService proxy. It turns its
 * argument into a JSON RequestBody, attaches the stored auth token when the endpoint takes one,
 * and returns the call set to run on the IO scheduler and deliver on the Android main thread. Both
 * instances decode responses with Gson carrying the user-timer-list adapter factory, and log
 * through LogJsonInterceptor. No request is sent until the caller subscribes.
 */
package com.braravia.fitsifu.jordanyeoh.api;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.model.api_response.CheckEmailData;
import com.braravia.fitsifu.jordanyeoh.model.api_response.CurrentCountry;
import com.braravia.fitsifu.jordanyeoh.model.api_response.EmailLoginData;
import com.braravia.fitsifu.jordanyeoh.model.api_response.UserProfileData;
import com.braravia.fitsifu.jordanyeoh.model.api_response.VersionCheck;
import com.braravia.fitsifu.jordanyeoh.model.general.CountryItemList;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicOverallTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.IntervalTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.MuscleTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.UserTimerList;
import com.braravia.fitsifu.jordanyeoh.utility.AppUtil;
import com.braravia.fitsifu.jordanyeoh.utility.StPreferenceManager;
import com.braravia.fitsifu.jordanyeoh.utility.UserTimerListUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Built on first use by getRetrofitInstance and then reused for the life of the process, so
     * every call to the main API shares one OkHttp client and its connection pool.
     */
    private static Retrofit retrofit = null;
    /**
     * Separate instance for the geo plugin URL, needed because a Retrofit instance is bound to a
     * single base URL.
     */
    private static Retrofit geoPluginRetrofit = null;

    /**
     * Returns the cached main API instance, creating it on the first call. The base URL comes from
     * a product flavor string resource, so each flavor can point at its own server. Retrofit
     * rejects a base URL that does not end in a slash, and the relative paths in UserApiService
     * resolve against it.
     */
    private static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            String url = AppUtil.getStringFromProductFlavor(R.string.api_base_url);

            //Make Gson include fields with null values in the json
            Gson gson = new GsonBuilder().serializeNulls().registerTypeAdapterFactory(UserTimerListUtil.getUserTimerListAdapterFactory()).create();

            //Add interceptor to log json responses
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            // Every response from this client passes through LogJsonInterceptor, which reads the
            // whole body into memory before handing a rebuilt copy on to the Gson converter.
            client.addInterceptor(new LogJsonInterceptor());

            //Create a Retrofit instance
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client.build())
                    .build();
        }

        return retrofit;
    }

    /**
     * Same construction as getRetrofitInstance but against the geo plugin URL; only
     * getGeoCoordinate uses it.
     */
    private static Retrofit getGeoPluginRetrofitInstance() {
        if (geoPluginRetrofit == null) {
            String url = AppUtil.getStringFromProductFlavor(R.string.geo_plugin_url);

            //Make Gson include fields with null values in the json
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .registerTypeAdapterFactory(UserTimerListUtil.getUserTimerListAdapterFactory())
                    .create();

            //Add interceptor to log json responses
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.addInterceptor(new LogJsonInterceptor());

            //Create a Retrofit instance
            geoPluginRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client.build())
                    .build();
        }

        return geoPluginRetrofit;
    }

    /**
     * Reads the token from preferences on every call rather than caching it, so a token saved or
     * cleared between requests takes effect on the next one. The header carries exactly the stored
     * string, with no prefix added here.
     */
    private static String getUserAuthToken() {
        StPreferenceManager stPreferenceManager = StPreferenceManager.getInstance();
        String token = stPreferenceManager.readString(StPreferenceManager.USER_AUTH_TOKEN);
        return token;
    }

    /**
     * Serializes a map or timer item to JSON through AppUtil and labels it as UTF-8 JSON. Because
     * every body parameter in UserApiService is already a RequestBody, Retrofit passes it through
     * as is, and the Gson converter built above is not used for requests.
     */
    private static RequestBody getRequestBody(Object obj) {
        String json = AppUtil.fromObjToJsonString(obj);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Uses the geo plugin instance and sends no auth token; the reply is left as a raw JsonObject
     * rather than a model class.
     */
    public static Single<JsonObject> getGeoCoordinate() {
        Retrofit retrofit = getGeoPluginRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        Single<JsonObject> singleJsonObject = service.getGeoCoordinate();
        // subscribeOn moves the network call onto the IO scheduler, and observeOn delivers success
        // or error on the Android main thread, so subscribers may update views directly; every
        // method below ends the same way.
        return singleJsonObject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<CheckEmailData> postCheckEmail(String email) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);

        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        Single<CheckEmailData> singleCheckEmailData = service.postCheckEmail(getRequestBody(map));
        return singleCheckEmailData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller's map becomes the JSON body unchanged, with no auth header. The reply type is
     * Object, so Gson decodes it into generic maps and lists.
     */
    public static Single<Object> postRegisterUser(HashMap<String, String> map) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        Single<Object> singleResponseBody = service.postRegisterUser(getRequestBody(map));
        return singleResponseBody.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<EmailLoginData> postEmailLogin(String email, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        // Both credentials go in one two-field JSON object, sent without an auth header.
        map.put("password", password);

        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        Single<EmailLoginData> singleEmailLoginData = service.postEmailLogin(getRequestBody(map));
        return singleEmailLoginData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * First of the calls that attach the stored token. Any non-2xx reply reaches the subscriber as
     * an HttpException, which ApiErrorEvent.manageApiErrorEvent can tell apart from network
     * failures.
     */
    public static Single<UserProfileData> getUserProfile() {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        Single<UserProfileData> getUserProfileData = service.getUserProfile(getUserAuthToken());
        return getUserProfileData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<CurrentCountry> getUserCurrentCountry() {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        // The service method sends this as a POST with no body, so the token is the only input.
        Single<CurrentCountry> singleCurrentCountry = service.getUserCurrentCountry(getUserAuthToken());
        return singleCurrentCountry.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<CountryItemList> getCountries() {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        Single<CountryItemList> getCountries = service.getCountries(getUserAuthToken());
        return getCountries.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Map values are Object, so numbers, booleans and nested maps keep their JSON types instead of
     * being forced to strings as in the String-valued maps.
     */
    public static Single<Object> postUpdateUserProfile(HashMap<String, Object> map) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        RequestBody requestBody = getRequestBody(map);
        Single<Object> updateUserProfile = service.postUpdateUserProfile(getUserAuthToken(), requestBody);
        return updateUserProfile.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as postUpdateUserProfile but posts to the separate update/user path, so the two
     * must not be swapped.
     */
    public static Single<Object> postUpdateUserOnboardingInfo(HashMap<String, Object> map) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        RequestBody requestBody = getRequestBody(map);
        Single<Object> updateUserOnBoardingInfo = service.postUpdateUserOnboardingInfo(getUserAuthToken(), requestBody);
        return updateUserOnBoardingInfo.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<Object> postChangePassword(HashMap<String, String> map) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        RequestBody requestBody = getRequestBody(map);
        Single<Object> updateChangePassword = service.postChangePassword(getUserAuthToken(), requestBody);
        return updateChangePassword.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<Object> postForgotPassword(String email) {
        Map<String, String> map = new HashMap<>();
        // Unauthenticated like the check and login calls; only the email is sent.
        map.put("email", email);

        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        Single<Object> singleResponseBody = service.postForgotPassword(getRequestBody(map));
        return singleResponseBody.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other update calls, the reply is decoded as UserProfileData, so the caller gets a
     * typed profile back instead of an untyped object.
     */
    public static Single<UserProfileData> postValidateReceipt(HashMap<String, Object> map) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        RequestBody requestBody = getRequestBody(map);
        Single<UserProfileData> userProfileData = service.postValidateReceipt(getUserAuthToken(), requestBody);
        return userProfileData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The adapter factory registered in getRetrofitInstance is available to Gson while it decodes
     * this UserTimerList reply.
     */
    public static Single<UserTimerList> getUserTimerList() {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        Single<UserTimerList> userTimerList = service.getUserTimerList(getUserAuthToken());
        return userTimerList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The whole timer item becomes the body, and its id is not placed in the path, unlike the
     * update call below.
     */
    public static Single<Object> postCreateIntervalTimer(IntervalTimerItem intervalTimerItem) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        RequestBody requestBody = getRequestBody(intervalTimerItem);
        Single<Object> createIntervalTimer = service.postCreateIntervalTimer(getUserAuthToken(), requestBody);
        return createIntervalTimer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<Object> postUpdateIntervalTimer(IntervalTimerItem intervalTimerItem) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        RequestBody requestBody = getRequestBody(intervalTimerItem);
        // The same item supplies both the JSON body and the path id: an item with id 42 posts to
        // intervaltimer/42. String.valueOf is needed because every @Path parameter in
        // UserApiService is a String.
        Single<Object> updateIntervalTimer = service.postUpdateIntervalTimer(getUserAuthToken(), requestBody, String.valueOf(intervalTimerItem.getId()));
        return updateIntervalTimer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the id is sent: timerId 7 becomes DELETE intervaltimer/7 with no body.
     */
    public static Single<Object> deleteIntervalTimer(int timerId) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        Single<Object> deleteIntervalTimer = service.deleteIntervalTimer(getUserAuthToken(), String.valueOf(timerId));
        return deleteIntervalTimer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<VersionCheck> postVersionCheck(HashMap<String, String> map) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        RequestBody requestBody = getRequestBody(map);
        // The service method is named getVersionCheck but is declared as a POST that carries the
        // caller's map.
        Single<VersionCheck> updateVersionCheck = service.getVersionCheck(getUserAuthToken(), requestBody);
        return updateVersionCheck.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The dynamic and muscle timer calls below mirror the interval timer trio: create posts the
     * item to the collection path, update posts it to the id path, and delete sends only the id.
     */
    public static Single<Object> postCreateDynamicTimer(DynamicOverallTimerItem dynamicTimerItem) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        RequestBody requestBody = getRequestBody(dynamicTimerItem);
        Single<Object> createDynamicTimer = service.postCreateDynamicTimer(getUserAuthToken(), requestBody);
        return createDynamicTimer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<Object> postUpdateDynamicTimer(DynamicOverallTimerItem dynamicTimerItem) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        RequestBody requestBody = getRequestBody(dynamicTimerItem);
        Single<Object> updateDynamicTimer = service.postUpdateDynamicTimer(getUserAuthToken(), requestBody, String.valueOf(dynamicTimerItem.getId()));
        return updateDynamicTimer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<Object> deleteDynamicTimer(int timerId) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        Single<Object> deleteDynamicTimer = service.deleteDynamicTimer(getUserAuthToken(), String.valueOf(timerId));
        return deleteDynamicTimer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<Object> postCreateMuscleTimer(MuscleTimerItem muscleTimerItem) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        RequestBody requestBody = getRequestBody(muscleTimerItem);
        Single<Object> createMuscleTimer = service.postCreateMuscleTimer(getUserAuthToken(), requestBody);
        return createMuscleTimer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<Object> postUpdateMuscleTimer(MuscleTimerItem muscleTimerItem) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        RequestBody requestBody = getRequestBody(muscleTimerItem);
        Single<Object> updateMuscleTimer = service.postUpdateMuscleTimer(getUserAuthToken(), requestBody, String.valueOf(muscleTimerItem.getId()));
        return updateMuscleTimer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<Object> deleteMuscleTimer(int timerId) {
        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        Single<Object> deleteMuscleTimer = service.deleteMuscleTimer(getUserAuthToken(), String.valueOf(timerId));
        return deleteMuscleTimer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<Object> postBookmarkIntervalTimer(IntervalTimerItem intervalTimerItem) {
        Map<String, Integer> map = new HashMap<>();
        boolean isBookmarked = intervalTimerItem.getIsBookmarked();
        // Only the bookmark flag is sent, not the whole item, encoded as 1 or 0: a bookmarked item
        // with id 42 posts {"is_bookmark":1} to intervaltimer/42/bookmark.
        map.put("is_bookmark", isBookmarked ? 1 : 0);

        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        RequestBody requestBody = getRequestBody(map);
        Single<Object> updateIntervalTimer = service.postBookmarkIntervalTimer(getUserAuthToken(), requestBody, String.valueOf(intervalTimerItem.getId()));
        return updateIntervalTimer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<Object> postBookmarkDynamicTimer(DynamicOverallTimerItem dynamicOverallTimerItem) {
        Map<String, Integer> map = new HashMap<>();
        boolean isBookmarked = dynamicOverallTimerItem.getIsBookmarked();
        // Same 1/0 encoding as the interval bookmark; an unbookmarked item sends {"is_bookmark":0}
        // to its dynamictimer bookmark path.
        map.put("is_bookmark", isBookmarked ? 1 : 0);

        Retrofit retrofit = getRetrofitInstance();
        UserApiService service = retrofit.create(UserApiService.class);

        RequestBody requestBody = getRequestBody(map);
        Single<Object> updateDynamicTimer = service.postBookmarkDynamicTimer(getUserAuthToken(), requestBody, String.valueOf(dynamicOverallTimerItem.getId()));
        return updateDynamicTimer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
