/*
 * Declares the HTTP endpoints as a Retrofit interface that ApiClient turns into proxies; paths are
 * relative to whichever base URL the Retrofit instance was built with. Methods with an
 * @Header("Authorization") parameter take the token from ApiClient. Request bodies arrive as
 * prebuilt RequestBody objects, and {timer_id} placeholders are filled from the String @Path
 * argument.
 */
package com.braravia.fitsifu.jordanyeoh.api;

import com.braravia.fitsifu.jordanyeoh.model.api_response.CheckEmailData;
import com.braravia.fitsifu.jordanyeoh.model.api_response.CurrentCountry;
import com.braravia.fitsifu.jordanyeoh.model.api_response.EmailLoginData;
import com.braravia.fitsifu.jordanyeoh.model.api_response.UserProfileData;
import com.braravia.fitsifu.jordanyeoh.model.api_response.VersionCheck;
import com.braravia.fitsifu.jordanyeoh.model.general.CountryItemList;
import com.braravia.fitsifu.jordanyeoh.model.general.UserTimerList;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserApiService {

    /**
     * Only this path is called against the geo plugin base URL; ApiClient uses every other method
     * with the main API instance.
     */
    @GET("json.gp")
    Single<JsonObject> getGeoCoordinate();

    @POST("check/email")
    Single<CheckEmailData> postCheckEmail(@Body RequestBody requestBody);

    @POST("register")
    Single<Object> postRegisterUser(@Body RequestBody requestBody);

    @POST("login")
    Single<EmailLoginData> postEmailLogin(@Body RequestBody requestBody);

    @GET("user/profile")
    Single<UserProfileData> getUserProfile(@Header("Authorization") String authHeader);

    @POST("country/match")
    Single<CurrentCountry> getUserCurrentCountry(@Header("Authorization") String authHeader);

    @GET("countries")
    Single<CountryItemList> getCountries(@Header("Authorization") String authHeader);

    @POST("user/update")
    Single<Object> postUpdateUserProfile(@Header("Authorization") String authHeader, @Body RequestBody requestBody);

    @POST("update/user")
    Single<Object> postUpdateUserOnboardingInfo(@Header("Authorization") String authHeader, @Body RequestBody requestBody);

    @POST("change/password")
    Single<Object> postChangePassword(@Header("Authorization") String authHeader, @Body RequestBody requestBody);

    @POST("forgot-password")
    Single<Object> postForgotPassword(@Body RequestBody requestBody);

    @POST("android/receipt")
    Single<UserProfileData> postValidateReceipt(@Header("Authorization") String authHeader, @Body RequestBody requestBody);

    @GET("user/timers")
    Single<UserTimerList> getUserTimerList(@Header("Authorization") String authHeader);

    @POST("intervaltimer")
    Single<Object> postCreateIntervalTimer(@Header("Authorization") String authHeader, @Body RequestBody requestBody);

    /**
     * Updates use POST to the id path rather than PUT or PATCH; with timerId "42" the URL becomes
     * intervaltimer/42.
     */
    @POST("intervaltimer/{timer_id}")
    Single<Object> postUpdateIntervalTimer(@Header("Authorization") String authHeader, @Body RequestBody requestBody, @Path("timer_id") String timerId);

    /**
     * DELETE carries no body, only the token and the id in the path.
     */
    @DELETE("intervaltimer/{timer_id}")
    Single<Object> deleteIntervalTimer(@Header("Authorization") String authHeader, @Path("timer_id") String timerId);

    /**
     * Named with a get prefix but declared as a POST with a body.
     */
    @POST("version/check")
    Single<VersionCheck> getVersionCheck(@Header("Authorization") String authHeader, @Body RequestBody requestBody);
    
    @DELETE("dynamictimer/{timer_id}")
    Single<Object> deleteDynamicTimer(@Header("Authorization") String authHeader, @Path("timer_id") String timerId);

    @POST("dynamictimer")
    Single<Object> postCreateDynamicTimer(@Header("Authorization") String authHeader, @Body RequestBody requestBody);

    @POST("dynamictimer/{timer_id}")
    Single<Object> postUpdateDynamicTimer(@Header("Authorization") String authHeader, @Body RequestBody requestBody, @Path("timer_id") String timerId);

    @DELETE("muscletimer/{timer_id}")
    Single<Object> deleteMuscleTimer(@Header("Authorization") String authHeader, @Path("timer_id") String timerId);

    @POST("muscletimer")
    Single<Object> postCreateMuscleTimer(@Header("Authorization") String authHeader, @Body RequestBody requestBody);

    @POST("muscletimer/{timer_id}")
    Single<Object> postUpdateMuscleTimer(@Header("Authorization") String authHeader, @Body RequestBody requestBody, @Path("timer_id") String timerId);

    /**
     * The bookmark paths extend the timer's id path with /bookmark and, as ApiClient builds them,
     * carry only an is_bookmark value of 1 or 0.
     */
    @POST("intervaltimer/{timer_id}/bookmark")
    Single<Object> postBookmarkIntervalTimer(@Header("Authorization") String authHeader, @Body RequestBody requestBody, @Path("timer_id") String timerId);

    @POST("dynamictimer/{timer_id}/bookmark")
    Single<Object> postBookmarkDynamicTimer(@Header("Authorization") String authHeader, @Body RequestBody requestBody, @Path("timer_id") String timerId);
}
