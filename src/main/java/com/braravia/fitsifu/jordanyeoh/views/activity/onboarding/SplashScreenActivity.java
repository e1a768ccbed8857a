/*
 * Runs the launch sequence: it starts session recording and sets up push messaging, then chains
 * network calls before routing the user. A version check comes first and may stop the flow with an
 * update dialog. Otherwise a geolocation lookup stores the country and coordinates in the
 * application singleton, and after a 500 ms delay guest users are cleared and sent to the welcome
 * screen. For other users the profile is fetched and the purchase receipt validated, with failure
 * and success continuing alike. checkUserProfile then tags the analytics user type and opens
 * either the fitness level step or the home screen, with the back stack cleared.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity;
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient;
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiErrorEvent;
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.user.UserProfileViewModel;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.smartlook.sdk.smartlook.Smartlook;

import java.util.HashMap;

import timber.log.Timber;

public class SplashScreenActivity extends BaseActivity {
    /**
     * Set from buildFlavor in onCreate before OneSignal.setAppId reads it.
     */
    private String ONESIGNAL_APP_ID = "" ;
    private String buildFlavor = "production" ;
    /**
     * Assigned at the end of onCreate and read later in checkUserProfile.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Smartlook.setupAndStartRecording("YOUR_SMARTLOOK_API_KEY");

        if(buildFlavor.equals("developmemt"))
        {
            ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID_DEVELOPMENT";
        }
        else if(buildFlavor.equals("production"))
        {
            ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID_PRODUCTION";
        }

        // Starts the chain of network calls that ends in checkUserProfile or in an update dialog.
        checkUpdate();

        // Initialize OneSignal
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        //FirebaseAnalytics Initialisation
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    private void checkUpdate() {
        // Request body with the platform and the app version this build reports to the server.
        final HashMap<String,String> hash = new HashMap<>();
        hash.put("platform","android");
        hash.put("version","2.0.5");
        addDisposable(ApiClient.INSTANCE.postVersionCheck(hash).subscribe(check -> {
            String update = check.getRequire_update();
            String force_update = check.getVersion().getForced_update();

            // A require_update of false goes straight to the geolocation step.
            if(update.equals("false")){
                getGeoCoordinate();
            }else if(update.equals("true")){
                // A forced update only opens the URL from the response; this dialog does not
                // continue to getGeoCoordinate.
                if(force_update.equals("true")){
                    DialogUtil.INSTANCE.showSingleButtonDialogWithCallback(SplashScreenActivity.this,getString(R.string.check_update_force),getString(R.string.check_update_force_desc),getString(R.string.ok),() -> {
                        Uri uri = Uri.parse(check.getVersion().getUrl());
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    });
                }else if(force_update.equals("false")){
                    // An optional update lets the user open the URL, or dismiss the dialog and
                    // continue with the geolocation step.
                    DialogUtil.INSTANCE.showDoubleButtonDialogWithCallback(SplashScreenActivity.this,getString(R.string.check_update_force),getString(R.string.check_update_force_desc),R.color.appBlue,getString(R.string.update_now),getString(R.string.cancel),new DialogUtil.DoubleButtonsDialogCallback(){
                        @Override
                        public void onOkClicked(){
                            Uri uri = Uri.parse(check.getVersion().getUrl());
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                        @Override
                        public void onDismissClicked(){
                            getGeoCoordinate();
                        }
                    });
                }
            }
        },throwable -> {
            // On a failed version check the geolocation step is skipped, so no country or
            // coordinates are stored before routing.
            ApiErrorEvent.INSTANCE.commonErrorHandling(SplashScreenActivity.this, throwable);
            proceedToNextPage();
        }));
    }

    final void getGeoCoordinate(){
        addDisposable(ApiClient.INSTANCE.getGeoCoordinate().subscribe(result -> {
            // Reads four string fields from the geolocation response; the country code stored
            // below is what the onboarding country spinner tries to preselect.
            String latitude = result.get("geoplugin_latitude").getAsString();
            String longitude = result.get("geoplugin_longitude").getAsString();
            String countryCode = result.get("geoplugin_countryCode").getAsString();
            String countryName = result.get("geoplugin_countryName").getAsString();


            // The setters come after the float parses, so if either coordinate fails to parse,
            // none of the four values is stored, the country included; routing still follows.
            try{
                float finalLatitude = Float.parseFloat(latitude);
                float finalLongitude = Float.parseFloat(longitude);

                getMyApplication().getSingleton().setCountryCode(countryCode);
                getMyApplication().getSingleton().setCountryName(countryName);
                getMyApplication().getSingleton().setLocationLatitude(finalLatitude);
                getMyApplication().getSingleton().setLocationLongitude(finalLongitude);


            }catch(Exception e){
                Timber.e(e);
            }
            proceedToNextPage();
        },error -> {
            // On a failed lookup only the coordinates are zeroed; the country code and name are
            // not set here.
            getMyApplication().getSingleton().setLocationLatitude(0);
            getMyApplication().getSingleton().setLocationLongitude(0);
            proceedToNextPage();
        }));
    }

    private void proceedToNextPage() {
        // Routing waits 500 ms after whichever path calls this.
        new Handler().postDelayed(() -> {                    // This method will be executed once the timer is over
            // Start your app main activity
            if(UserDataUtil.INSTANCE.isGuestUser()){
                UserDataUtil.INSTANCE.logoutAndClear();
                pushActivityAndClearAll(OnboardingWelcomeActivity.class,null);
            }else{
                //get user data
                getUserProfileData(new GetUserDataCallback() {
                    @Override
                    public void successfulGetData() {
                        getUserData();
                    }
                    @Override
                    public void failedGetData(Throwable throwable) {
                        getUserData();
                    }
                });
            }
        }, 500);
    }

    final void getUserData(){
        //validate the iap receipt first
        normalValidateReceipt(new ValidateReceiptCallback() {
            @Override
            public void onValidateSuccess() {
                checkUserProfile();
            }
            @Override
            public void onValidateFailed() {
                checkUserProfile();
            }
        });
    }

    private void checkUserProfile() {
        UserProfileViewModel userProfile = UserDataUtil.INSTANCE.getUserProfile();

        // User types 1, 2 and 3 each set one analytics user property; any other value sets none.
        int userType = userProfile.getUser_type();
        Log.i("SplashScreenActivity", String.valueOf(userType));

        if(userType == 1){
            mFirebaseAnalytics.setUserProperty("Free_User", "Free_User");
        }
        else if(userType == 2){
            mFirebaseAnalytics.setUserProperty("Pro_User", "Pro_User");
        }
        else if(userType == 3){
            mFirebaseAnalytics.setUserProperty("Premium_User", "Premium_User");
        }

        // Any of these three fields still at 0 means onboarding is unfinished: it resumes at the
        // fitness level step, as sign-in does. The back stack is cleared either way.
        if(userProfile.getBirth_year() == 0 || userProfile.getGender() == 0 || userProfile.getFitness_level() == 0) {
            // The name is saved for UserDetailsActivity, which shows it in its title on resume.
            getSharedPreferences("username", MODE_PRIVATE).edit().putString("username", userProfile.getName()).apply();
            pushActivityAndClearAll(OnboardingFitnessLevelActivity.class,null);
        } else
            pushActivityAndClearAll(MainHomeActivity.class,null);
    }
}
