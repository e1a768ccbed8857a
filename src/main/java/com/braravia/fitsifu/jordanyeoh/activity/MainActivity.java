/*
 * Runs the app's main screen: a three-page pager holding the interval timer, the rest timer and
 * settings, an icon-only tab strip, a music bar driven by a shared Spotify helper, a floating
 * button that opens preset timers, and a bottom banner for non-premium users. onCreate wires the
 * pager, tabs, buttons, a call-state listener and a yearly age update, then schedules a delayed
 * promo check, while onResume, onPause and onDestroy pair ad, billing, receiver and player work
 * with the activity's visibility. A Spotify login result arriving in onActivityResult builds a
 * player and registers this activity for its connection and playback callbacks, which then switch
 * the login layouts and fill in the track text. Preset choices also come back through
 * onActivityResult: they are loaded into the matching timer fragment before the pager jumps to
 * that page. Each real page change stops the timer fragments of the other pages and re-applies a
 * per-page flag that shows or hides the floating button.
 */
package com.braravia.fitsifu.jordanyeoh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.views.activity.MyApplication;
import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.adapter.MainPagerAdapter;
import com.braravia.fitsifu.jordanyeoh.fragment.IntervalTimerFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.RestTimerFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.RestTimerSettingsListFragment;
import com.braravia.fitsifu.jordanyeoh.model.IPLocationData;
import com.braravia.fitsifu.jordanyeoh.receiver.PromoUpdateReceiver;
import com.braravia.fitsifu.jordanyeoh.request.IPLocationRequest;
import com.braravia.fitsifu.jordanyeoh.tools.AdsFactory;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import com.braravia.fitsifu.jordanyeoh.tools.AppUtil;
import com.braravia.fitsifu.jordanyeoh.tools.IABControl;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData;
import com.braravia.fitsifu.jordanyeoh.helpers.utility.SoundFxFactory;
import com.braravia.fitsifu.jordanyeoh.tools.SpotifyHelper;
import com.braravia.fitsifu.jordanyeoh.helpers.widget.CustomTypefaceSpan;
import com.facebook.appevents.AppEventsLogger;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationResponse;
import com.spotify.sdk.android.player.Config;
import com.spotify.sdk.android.player.ConnectionStateCallback;
import com.spotify.sdk.android.player.Player;
import com.spotify.sdk.android.player.PlayerNotificationCallback;
import com.spotify.sdk.android.player.PlayerState;
import com.spotify.sdk.android.player.Spotify;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import kaaes.spotify.webapi.android.SpotifyCallback;
import kaaes.spotify.webapi.android.SpotifyError;
import kaaes.spotify.webapi.android.models.Track;

import retrofit.client.Response;

/**
 * Implements the Spotify player's connection and playback callbacks itself. The player only
 * reports to this activity after onActivityResult adds it as a callback on a newly initialised
 * player.
 */
public class MainActivity extends BaseActivity implements ConnectionStateCallback, PlayerNotificationCallback {
    private static final String TAG = MainActivity.class.getName();

    /**
     * Main pager. Its adapter's getFragment lookups are how the page listener, onActivityResult
     * and onDestroy reach the two timer fragments.
     */
    private ViewPager pager;
    /**
     * Page that was selected before the latest selection. onPageSelected compares against it first
     * and only overwrites it at the end, so timers are stopped only on a real page change. The
     * floating button's click handler also reads it to choose the "page" extra.
     */
    private int currentPageNumber = 0;

    /**
     * Both dialogs are built the first time they are shown and reused afterwards, so their button
     * listeners are attached only once.
     */
    private Dialog spotifyLoginDialog;
    private Dialog spotifyNoPremiumDialog;

    private FloatingActionButton fabButton;
    /**
     * Per-tab visibility flags for the floating button: the rest tab starts with it shown and the
     * interval tab with it hidden. The settings tab has no flag, so getFabState falls to its
     * default and the button is hidden there.
     */
    private boolean restFabState = true;
    private boolean intervalFabState = false;

    /**
     * Page indices of the main pager. They are also compared with the "fragment_number" extra that
     * comes back from the preset screen.
     */
    public static final int INTERVAL_POSITION = 0;
    public static final int REST_POSITION = 1;
    public static final int SETTINGS_POSITION = 2;
    /**
     * Request code for the preset screen, not a page index. Its value 3 sits outside the page
     * range, and onActivityResult branches on it.
     */
    public static final int PRESETS_RESULT = 3;

    /**
     * Default for a missing "fragment_number" extra. A result carrying it skips both the preset
     * load and the page switch.
     */
    public static final int INVALID_POSITION = -1;

    /**
     * Static handle, assigned in onCreate to the most recently created instance, for code that has
     * no reference to this activity.
     */
    public static MainActivity instance;
    /**
     * True between onStart and onStop, and set false again in onDestroy.
     */
    public static boolean isActive = false;

    /**
     * Created once and then registered on every onResume and unregistered on every onPause, so the
     * same object is reused across resumes.
     */
    private PromoUpdateReceiver myPromoReceiver;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_timer_activity_layout);
        instance = this;

        // Keeps the display awake while this window is shown, so a running timer stays on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // preload sound effects for later
        AppPreferences.getInstance();
        // Loads the sound effects with the stored voice pack up front, before any timer fragment
        // plays them.
        SoundFxFactory.Companion.getInstance().init(this, AppPreferences.GetVoicePackPreferences(this));

        // initialize viewpager
        pager = (ViewPager) findViewById(R.id.title_viewpager);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), getApplicationContext());
        pager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page's fragment alive. getFragment can
        // therefore reach both timers from any page, and a timer is stopped by the explicit calls
        // below rather than by its page being destroyed.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The toolbar title is looked up on every selection and set to the selected page's
                // title.
                final TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

                // Guards the switch against a position past the adapter's count. The FAB refresh
                // and the page bookkeeping after the switch run in either case.
                if (position < pager.getAdapter().getCount()) {
                    switch (position) {
                        case INTERVAL_POSITION: {
                            TrackerEvent(getString(R.string.tracker_category_tab_bar), "Interval Timer Tab");
                            toolbarTitle.setText(R.string.timer_fragment_title);
                            // Stops the other timer only when the page actually changed. For
                            // example, moving from rest (1) to interval (0): currentPageNumber
                            // still holds 1 at this point, so the rest timer is stopped.
                            // Reselecting the same page leaves it running.
                            if (currentPageNumber != position) {
                                RestTimerFragment fragment1 = (RestTimerFragment) ((MainPagerAdapter)pager.getAdapter()).getFragment(REST_POSITION);
                                if (fragment1 != null) {
                                    fragment1.stopTimer();
                                }
                            }
                            break;
                        }
                        case REST_POSITION: {
                            TrackerEvent(getString(R.string.tracker_category_tab_bar), "Rest Timer Tab");
                            toolbarTitle.setText(R.string.rest_timer_fragment_title);
                            if (currentPageNumber != position) {
                                IntervalTimerFragment fragment1 = (IntervalTimerFragment) ((MainPagerAdapter)pager.getAdapter()).getFragment(INTERVAL_POSITION);
                                if (fragment1 != null) {
                                    fragment1.stopTimer();
                                }
                            }
                            break;
                        }
                        // Leaving either timer page for settings stops both timers, whichever one
                        // was running.
                        case SETTINGS_POSITION: {
                            TrackerEvent(getString(R.string.tracker_category_tab_bar), "Settings Tab");
                            toolbarTitle.setText(R.string.general_settings_fragment_title);
                            if (currentPageNumber != position) {
                                RestTimerFragment fragment1 = (RestTimerFragment) ((MainPagerAdapter)pager.getAdapter()).getFragment(REST_POSITION);
                                if (fragment1 != null) {
                                    fragment1.stopTimer();
                                }
                                IntervalTimerFragment fragment2 = (IntervalTimerFragment) ((MainPagerAdapter)pager.getAdapter()).getFragment(INTERVAL_POSITION);
                                if (fragment2 != null) {
                                    fragment2.stopTimer();
                                }
                            }
                            break;
                        }
                    }
                }
                // Re-applies this page's FAB flag. On settings getFabState returns false, so the
                // button is hidden there.
                refreshFab(position);

                // Updated last so that the checks above compare against the previous page.
                currentPageNumber = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // initialize tabs
        TabLayout behaviorLayout = (TabLayout) findViewById(R.id.fixed_tabs);
        // Ties the tabs to the pager. The listener below then swaps each tab's icon between its
        // active and inactive forms as the selection changes.
        behaviorLayout.setupWithViewPager(pager);
        behaviorLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's text becomes an icon-only span from getTabTitle. Selecting a tab also
                // moves the pager, and that move fires onPageSelected.
                tab.setText(getTabTitle(tab.getPosition(), true));
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setText(getTabTitle(tab.getPosition(), false));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // listen to music button onclick
        findViewById(R.id.music_bar).setSelected(true);
        // Playback goes through the app-wide Spotify helper. onActivityResult hands the
        // initialised player to this same helper.
        findViewById(R.id.music_play_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyApplication) getApplication()).getSpotifyHelper().startPlaylist();
            }
        });
        findViewById(R.id.music_next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyApplication) getApplication()).getSpotifyHelper().skipToNext();
                TrackerEvent(getString(R.string.tracker_category_tab_bar), "Next Track");
            }
        });
        findViewById(R.id.music_prev_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyApplication) getApplication()).getSpotifyHelper().skipToPrev();
                TrackerEvent(getString(R.string.tracker_category_tab_bar), "Previous Track");
            }
        });

        // listen to spotify tap to login
        findViewById(R.id.login_spotify_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpotifyLoginDialog();
            }
        });

        // listen to the floating action button
        fabButton = (FloatingActionButton) findViewById(R.id.start_presets_activity);
        // Opens the preset list and waits for its answer under PRESETS_RESULT. The "page" extra is
        // 1 from the rest tab and 0 from the interval tab; from any other page no extra is added.
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, PresetTimerActivity.class);
                int currentPage = currentPageNumber;
                if (currentPage == 1) {
                    TrackerEvent(getString(R.string.tracker_category_rest_timer), "Click Preset List");
                    i.putExtra("page", 1);
                } else if (currentPage == 0) {
                    TrackerEvent(getString(R.string.tracker_category_interval_timer), "Click Preset List");
                    i.putExtra("page", 0);
                }
                startActivityForResult(i, PRESETS_RESULT);
            }
        });

        //Get the phone state listener. We want to pause Spotify if the phone rings
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Both ringing and an active call go to pauseForCall, so a call that rings and is
                // then answered calls it twice. Only a return to idle calls playAfterCall.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    //Incoming call: Pause music
                    Log.e(TAG, "Phone ring");
                    ((MyApplication) getApplication()).getSpotifyHelper().pauseForCall();
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    //Not in call: Play music
                    Log.e(TAG, "Phone idle");
                    ((MyApplication) getApplication()).getSpotifyHelper().playAfterCall();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    //A call is dialing, active or on hold
                    Log.e(TAG, "Phone active");
                    ((MyApplication) getApplication()).getSpotifyHelper().pauseForCall();
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        // The listener is attached only when the telephony service exists. Without it, music is
        // not paused for calls.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // Done here because onCreate always runs before onResume, whose startLocationChecking
        // submits its request through getSpiceManager.
        initializeSpiceManager();
        AppPreferences.getInstance();
        // The stored onboarding age and the year it was last updated drive an age increase that
        // runs at most once per calendar year.
        int prevYear = AppPreferences.GetOnboardUpdatedYear(this);
        int age = 0;
        AppPreferences.getInstance();
        int calculatedAge = AppPreferences.GetOnboardAge(this);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Runs only when both stored values are non-zero and the calendar year has moved on.
        // Example: a stored age of 30 with a stored year three years behind the current one gives
        // 33. The stored year then becomes the current year, so the increase is not applied again
        // until the year changes.
        if (prevYear != 0 && prevYear != year && calculatedAge != 0) {
            age = calculatedAge + (year - prevYear);
            AppPreferences.getInstance();
            AppPreferences.setOnboardAge(this, age);
            AppPreferences.getInstance();
            AppPreferences.setOnboardUpdatedYear(this, year);

            // Sends the new age to Intercom as the custom attribute "age", nested under
            // "custom_attributes" in the map given to the builder.
            final String ageAttr = "age";
            Map<String, Integer> customAttributes = new HashMap< >();
            customAttributes.put(ageAttr, age);
            Map<String, Map< String, Integer>> completeCustomAttr = new HashMap< >();
            completeCustomAttr.put("custom_attributes", customAttributes);
            Log.d("D", "year " + year + " " + prevYear + " " + age);
            UserAttributes userAttributes = new UserAttributes.Builder()
                    .withCustomAttributes(completeCustomAttr)
                    .build();
            Intercom.client().updateUser(userAttributes);
        }

        // show the promo screen to non-premium users after a short delay
        Handler handler = new Handler();
        // Runs one second after creation and does nothing for premium users. Others see the promo
        // screen in two cases: when the launch intent's "from" extra equals "notification", or,
        // when the intent has no extras at all, when getAppLaunchCount is exactly 3.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!IABControl.getInstance(MainActivity.this).isPremium()) {
                    Bundle extras = getIntent().getExtras();
                    // Any extras bundle skips the launch-count check, even one without a "from"
                    // key.
                    if (extras != null) {
                        // The null check comes first, so a missing "from" key never reaches
                        // equals.
                        if (null != extras.getString("from") && extras.getString("from").equals("notification")) {
                            startInYourFaceActivity();
                        }
                    } else {
                        AppPreferences.getInstance();
                        if (AppPreferences.getAppLaunchCount(MainActivity.this) == 3) {
                            startInYourFaceActivity();
                        }
                    }
                }
            }
        }, 1000);
    }

    /**
     * Shows the promo activity with a slide-up entrance. overridePendingTransition must follow
     * startActivity for the animation to apply to that launch.
     */
    public void startInYourFaceActivity() {
        startActivity(new Intent(MainActivity.this, InYourFaceActivity.class));
        overridePendingTransition(R.anim.enter_slide_up, R.anim.fade_out);
    }

    /**
     * For non-premium users a location lookup starts, and its listener then loads the banner. For
     * premium users the banner is stopped straight away. The billing inventory is queried again
     * only once billing setup has finished.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);

        // If user not premium, show bottom banner ad
        if (!IABControl.getInstance(this).isPremium()) {
            startLocationChecking();
        } else {
            AdsFactory.stopAdView((View) findViewById(R.id.banner_mopubview));
        }

        if (IABControl.getInstance(MainActivity.this).isSetup()) {
            IABControl.getInstance(MainActivity.this).restartInventoryQueryNoRestart();
        }

        if (myPromoReceiver == null)
            myPromoReceiver = new PromoUpdateReceiver();
        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // Paired with unregisterReceiver in onPause, so the receiver listens for purchase updates
        // only while the activity is resumed.
        registerReceiver(myPromoReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors the activateApp call in onResume.
        AppEventsLogger.deactivateApp(this);

        unregisterReceiver(myPromoReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing code sees every result first. Only when handleBillingResult returns false is the
        // result treated as a Spotify login or a preset choice.
        if (!IABControl.getInstance(MainActivity.this).handleBillingResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);

            // for spotify
            if (requestCode == 1782) {
                // Results with request code 1782 are read as an authentication response from the
                // Spotify client library.
                final AuthenticationResponse response = AuthenticationClient.getResponse(resultCode, data);
                //Handle successful response
                if (response.getType() == AuthenticationResponse.Type.TOKEN) {
                    // Only a TOKEN response builds a player. Any other response type counts as a
                    // failed login and shows the no-premium dialog.
                    Config playerConfig = new Config(MainActivity.this, response.getAccessToken(), getString(R.string.spotify_client_id));
                    // this activity is passed as the owner of the shared player
                    Spotify.getPlayer(playerConfig, this, new Player.InitializationObserver() {
                        @Override
                        public void onInitialized(Player player) {
                            IntercomTrackEvent("spotify_premium", "response", "Yes");
                            ((MyApplication) getApplication()).getSpotifyHelper().initWebApi(response.getAccessToken());
                            ((MyApplication) getApplication()).getSpotifyHelper().setPlayer(player);
                            player.addConnectionStateCallback(MainActivity.this);
                            player.addPlayerNotificationCallback(MainActivity.this);
                            // play the playlist
                            ((MyApplication) getApplication()).getSpotifyHelper().startPlaylist();
                        }

                        @Override
                        public void onError(Throwable error) {
                            Log.e(TAG, "Could not initialize player: " + error.getMessage());
                            setSpotifyLoginState(SPOTIFY_LOGIN_STATE.FAIL);
                        }
                    });
                } else {
                    IntercomTrackEvent("spotify_premium", "response", "");
                    // user don't have spotify premium
                    setSpotifyLoginState(SPOTIFY_LOGIN_STATE.FAIL);
                    showSpotifyNoPremiumDialog();
                }
            }
            // for preset timers
            else if (requestCode == PRESETS_RESULT) {
                if (resultCode == Activity.RESULT_OK) {
                    // skip to the selected preset page
                    int position = data.getIntExtra("fragment_number", INVALID_POSITION);
                    // Results with a missing page, or a page at or past the adapter's count, are
                    // ignored, page switch included.
                    if (position < pager.getAdapter().getCount() && (position != INVALID_POSITION)) {
                        Fragment fragment =  ((MainPagerAdapter)pager.getAdapter()).getFragment(position);
                        if (fragment != null) {
                            switch (position) {
                                case INTERVAL_POSITION: {
                                    // Each missing extra falls back to 1. A bare result would
                                    // therefore load a timer of 1 prep, 1 work and 1 rest with one
                                    // round.
                                    int prep = data.getIntExtra("prep_time", 1);
                                    int work = data.getIntExtra("work_time", 1);
                                    int rest = data.getIntExtra("rest_time", 1);
                                    int round = data.getIntExtra("rounds", 1);
                                    ((IntervalTimerFragment) fragment).loadPresetTimer(prep, work, rest, round);
                                    break;
                                }
                                case REST_POSITION: {
                                    // A rest preset arrives as three serialized enum values plus
                                    // an exercise name and a round count, which also defaults to
                                    // 1.
                                    RestTimerSettingsListFragment.Training training = (RestTimerSettingsListFragment.Training) data.getSerializableExtra("training_type");
                                    RestTimerSettingsListFragment.MuscleType muscleType = (RestTimerSettingsListFragment.MuscleType) data.getSerializableExtra("muscle");
                                    RestTimerSettingsListFragment.Resistance resistance = (RestTimerSettingsListFragment.Resistance) data.getSerializableExtra("resistance");
                                    String exercise = data.getStringExtra("exercise");
                                    int round = data.getIntExtra("rounds", 1);
                                    ((RestTimerFragment) fragment).loadPresetTimer(training, muscleType, resistance, exercise, round);
                                    break;
                                }
                            }
                            // Once a preset is loaded, the FAB flag for that page is cleared.
                            // refreshFab applies the flag for the given position whether or not
                            // that page is on screen.
                            setFabState(position, false);
                        }
                        // Jumps without animation. If the page changes, onPageSelected stops the
                        // timer on the other page, not the one just loaded, and re-applies the FAB
                        // flag that was just cleared.
                        pager.setCurrentItem(position, false);
                    }
                }
            }
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }

    }

    /**
     * Shuts down billing and the Spotify player, stops both timers and the banner, then
     * System.exit(0) ends the process, so the process does not outlive this activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        IABControl.getInstance(MainActivity.this).destroy();
        ((MyApplication) getApplication()).getSpotifyHelper().destroyPlayer();

        // stop all alarms
        RestTimerFragment fragment1 = (RestTimerFragment) ((MainPagerAdapter)pager.getAdapter()).getFragment(REST_POSITION);
        // getFragment can return null, so each stop call is guarded.
        if (fragment1 != null) {
            fragment1.stopTimer();
        }
        IntervalTimerFragment fragment2 = (IntervalTimerFragment) ((MainPagerAdapter)pager.getAdapter()).getFragment(INTERVAL_POSITION);
        if (fragment2 != null) {
            fragment2.stopTimer();
        }

        AdsFactory.stopAdView((View) findViewById(R.id.banner_mopubview));
        System.exit(0);
    }

    // region Spotify ConnectionStateCallback
    @Override
    public void onLoggedIn() {
        // The connection callbacks only switch the music bar layouts. Logging out and a failed
        // login both lead back to the login prompt.
        Log.d(TAG, "User logged in");
        setSpotifyLoginState(SPOTIFY_LOGIN_STATE.LOGIN);
    }

    @Override
    public void onLoggedOut() {
        Log.d(TAG, "User logged out");
        setSpotifyLoginState(SPOTIFY_LOGIN_STATE.LOGOUT);
    }

    @Override
    public void onLoginFailed(Throwable error) {
        Log.d(TAG, "User login failed");
        setSpotifyLoginState(SPOTIFY_LOGIN_STATE.FAIL);
    }

    @Override
    public void onTemporaryError() {
        // Temporary errors and connection messages are only logged, with no change to the layouts.
        Log.d(TAG, "onTemporaryError");
    }

    @Override
    public void onConnectionMessage(String message) {
        Log.d(TAG, "Connection message " + message);
    }
    // endregion

    // region Spotify PlayerNotificationCallback
    @Override
    public void onPlaybackEvent(EventType eventType, PlayerState playerState) {
        // Keeps the play button icon and the helper's music-on and player-active flags in step
        // with the player. Event types not listed here are ignored.
        Log.d(TAG, "Playback event received: " + eventType.name());
        switch (eventType) {
            // Handle event type as necessary
            case PLAY: {
                // While music plays the button shows the pause icon, and the helper is told music
                // is on. PAUSE below does the reverse.
                TrackerEvent(getString(R.string.tracker_category_tab_bar), "Play Music");
                ((ImageView)findViewById(R.id.music_play_button)).setImageResource(R.mipmap.icon_music_pause);
                ((MyApplication) getApplication()).getSpotifyHelper().setIsMusicOn(true);
                break;
            }
            case PAUSE: {
                TrackerEvent(getString(R.string.tracker_category_tab_bar), "Pause Music");
                ((ImageView)findViewById(R.id.music_play_button)).setImageResource(R.mipmap.icon_music_play);
                ((MyApplication) getApplication()).getSpotifyHelper().setIsMusicOn(false);
                break;
            }
            // The track ID is the text after the last colon of the track URI. For example, a URI
            // ending in ":abc123" looks up "abc123". The music bar text is set when the reply
            // arrives.
            case TRACK_CHANGED: {
                // get the track information
                String uri = playerState.trackUri;
                ((MyApplication)getApplication()).getSpotifyHelper().getTrackTitle(uri.substring(uri.lastIndexOf(":") + 1), new SpotifyCallback<Track>() {
                    @Override
                    public void success(Track track, Response response) {
                        // Joins the track name and its first artist with " - ". The split below
                        // recovers the name as its first part.
                        String info = track.name + " - " + track.artists.get(0).name;
                        String[] splitInfo = info.split(" - ");
                        TextView textView = (TextView) findViewById(R.id.music_info_text);

                        // Both fonts are loaded from assets again on every track change.
                        Typeface circularBold = Typeface.createFromAsset(getAssets(), "fonts/Circular/CircularStd-Bold.otf");
                        Typeface circularBook = Typeface.createFromAsset(getAssets(), "fonts/Circular/CircularStd-Book.otf");
                        SpannableStringBuilder style=new SpannableStringBuilder(info);
                        // The name is set in bold and the artist in book weight. For "Run - Band",
                        // the name has length 3, so bold covers 0 to 3, and book starts at 3 + 3 =
                        // 6, past the three-character separator, and runs to the end at 10.
                        style.setSpan(new CustomTypefaceSpan("", circularBold), 0, splitInfo[0].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        style.setSpan(new CustomTypefaceSpan("", circularBook), splitInfo[0].length() + 3, info.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        textView.setText(style);
                    }

                    @Override
                    public void failure(SpotifyError spotifyError) {

                    }
                });
                break;
            }

            // Copies the player's active state into the helper.
            case BECAME_ACTIVE: {
                ((MyApplication) getApplication()).getSpotifyHelper().setIsPlayerActive(true);
                break;
            }
            case BECAME_INACTIVE: {
                ((MyApplication) getApplication()).getSpotifyHelper().setIsPlayerActive(false);
                break;
            }
        }
    }

    /**
     * Playback errors are ignored.
     */
    @Override
    public void onPlaybackError(ErrorType errorType, String errorDetails) {
    }
    // endregion

    public void startLocationChecking() {
        // Builds an IP location request with the app's shared retry policy and runs it through the
        // spice manager. loadContentRequestListener receives the outcome and loads or stops the
        // banner.
        IPLocationRequest request = new IPLocationRequest(this.getApplicationContext());
        request.setRetryPolicy(AppUtil.getSpiceManagerRetryPolicy());
        getSpiceManager().execute(request, null, -1L, new loadContentRequestListener());
    }

    // region Floating action button functions
    public void setFabState(int position, boolean state) {
        // Only the two timer pages store a flag. Any other position changes nothing but is still
        // refreshed, which hides the button because getFabState returns false for it.
        switch (position) {
            case (INTERVAL_POSITION) : {
                intervalFabState = state;
                break;
            }
            case (REST_POSITION) : {
                restFabState = state;
                break;
            }
        }
        refreshFab(position);
    }

    /**
     * Returns false for every position except the two timer pages.
     */
    private boolean getFabState(int position) {
        switch (position) {
            case (INTERVAL_POSITION) : {
                return intervalFabState;
            }
            case (REST_POSITION) : {
                return restFabState;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Applies the flag for the given position to the single shared button, whatever page is
     * actually showing.
     */
    private void refreshFab(int position) {
        // to refresh the state
        if (getFabState(position)) {
            fabButton.setVisibility(View.VISIBLE);
        } else {
            fabButton.setVisibility(View.GONE);
        }
    }
    // endregion

    // region Spotify views update
    public void startSpotifyConnectingState() {
        // Called right after login starts, so the music bar shows the connecting layout while the
        // login runs.
        setSpotifyLoginState(SPOTIFY_LOGIN_STATE.CONNECTING);
    }

    /**
     * Login states of the music bar. Each one maps to a set of visible layouts in
     * setSpotifyLoginState.
     */
    public enum SPOTIFY_LOGIN_STATE {
        CONNECTING,
        LOGIN,
        LOGOUT,
        FAIL
    }

    public void setSpotifyLoginState(SPOTIFY_LOGIN_STATE state) {
        switch (state) {
            // CONNECTING leaves ready_layout as it was and only swaps the login layout for the
            // connecting layout.
            case CONNECTING: {
                findViewById(R.id.login_layout).setVisibility(View.INVISIBLE);
                findViewById(R.id.connecting_layout).setVisibility(View.VISIBLE);
                break;
            }
            case LOGIN: {
                findViewById(R.id.connecting_layout).setVisibility(View.INVISIBLE);
                findViewById(R.id.login_layout).setVisibility(View.INVISIBLE);
                findViewById(R.id.ready_layout).setVisibility(View.VISIBLE);
                break;
            }
            case LOGOUT: {
                findViewById(R.id.connecting_layout).setVisibility(View.INVISIBLE);
                findViewById(R.id.ready_layout).setVisibility(View.INVISIBLE);
                findViewById(R.id.login_layout).setVisibility(View.VISIBLE);
                break;
            }
            // FAIL shows the same layouts as LOGOUT, so the user can tap the login prompt again.
            case FAIL: {
                findViewById(R.id.connecting_layout).setVisibility(View.INVISIBLE);
                findViewById(R.id.ready_layout).setVisibility(View.INVISIBLE);
                findViewById(R.id.login_layout).setVisibility(View.VISIBLE);
                break;
            }
        }
    }
    // endregion

    // region Pager view flip
    public boolean flipPage(final int position) {
        // Looks up the interval inner pager by id. It returns false when that pager is not in the
        // current layout or the position is outside its adapter, and true once a valid flip is
        // queued. runOnUiThread lets other threads call it, and on the UI thread the flip runs at
        // once. Example: with 3 inner pages, position 2 flips and returns true, while 3 returns
        // false.
        final ViewPager innerPager = (ViewPager) findViewById(R.id.inner_viewpager);
        if (innerPager != null) {
            if (position >= 0 && position < innerPager.getAdapter().getCount()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        innerPager.setCurrentItem(position);
                    }
                });
                return true;
            }
            return false;
        }
        return false;
    }

    public boolean flipRestPage(final int position) {
        // Does the same as flipPage, but for the rest timer's inner pager.
        final ViewPager innerPager = (ViewPager) findViewById(R.id.rest_inner_viewpager);
        if (innerPager != null) {
            if (position >= 0 && position < innerPager.getAdapter().getCount()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        innerPager.setCurrentItem(position);
                    }
                });
                return true;
            }
            return false;
        }
        return false;
    }
    // endregion

    // region Dialogs
    public void showSpotifyLoginDialog() {
        // Built on first use. Cancelling by touch or back is disabled, so only the two buttons
        // close it.
        if (spotifyLoginDialog == null) {
            spotifyLoginDialog = new Dialog(this);
            spotifyLoginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            spotifyLoginDialog.setContentView(R.layout.dialog_layout);
            spotifyLoginDialog.setCanceledOnTouchOutside(false);
            spotifyLoginDialog.setCancelable(false);

            TextView title = (TextView) spotifyLoginDialog.findViewById(R.id.dialog_title_text);
            TextView message = (TextView) spotifyLoginDialog.findViewById(R.id.dialog_message_text);
            TextView positiveButton = (TextView) spotifyLoginDialog.findViewById(R.id.dialog_positive_button_text);
            TextView negativeButton = (TextView) spotifyLoginDialog.findViewById(R.id.dialog_negative_button_text);

            title.setText(getString(R.string.spotify_login_title));
            message.setText(getString(R.string.spotify_login_message));
            positiveButton.setText(getString(R.string.spotify_login_button));
            negativeButton.setText(getString(R.string.spotify_login_cancel));

            RelativeLayout posBtn = (RelativeLayout) spotifyLoginDialog.findViewById(R.id.dialog_positive_button);
            posBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before connectivity is checked. With no connection an
                    // alert appears, and the login does not start.
                    spotifyLoginDialog.dismiss();
                    if (isConnected()) {
                        SpotifyHelper.startLogin(MainActivity.this);
                        startSpotifyConnectingState();
                        TrackerEvent(getString(R.string.tracker_category_tab_bar), "Connect to Spotify");
                    } else {
                        createAlertDialog(getString(R.string.msg_no_internet_connection));
                    }
                }
            });

            RelativeLayout negBtn = (RelativeLayout) spotifyLoginDialog.findViewById(R.id.dialog_negative_button);
            negBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spotifyLoginDialog.dismiss();
                }
            });
        }
        // The isShowing check keeps show from being called on a dialog that is already visible.
        if (!spotifyLoginDialog.isShowing()) {
            spotifyLoginDialog.show();
        }
    }

    public void showSpotifyNoPremiumDialog() {
        if (spotifyNoPremiumDialog == null) {
            // Uses the same layout as the login dialog with the negative button hidden, leaving
            // one button that only closes it.
            spotifyNoPremiumDialog = new Dialog(this);
            spotifyNoPremiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            spotifyNoPremiumDialog.setContentView(R.layout.dialog_layout);
            spotifyNoPremiumDialog.setCanceledOnTouchOutside(false);
            spotifyNoPremiumDialog.setCancelable(false);

            TextView title = (TextView) spotifyNoPremiumDialog.findViewById(R.id.dialog_title_text);
            TextView message = (TextView) spotifyNoPremiumDialog.findViewById(R.id.dialog_message_text);
            TextView positiveButton = (TextView) spotifyNoPremiumDialog.findViewById(R.id.dialog_positive_button_text);
            TextView negativeButton = (TextView) spotifyNoPremiumDialog.findViewById(R.id.dialog_negative_button_text);

            title.setText(getString(R.string.spotify_no_premium_title));
            message.setText(getString(R.string.spotify_no_premium_message));
            positiveButton.setText(getString(R.string.spotify_no_premium_button));
            negativeButton.setVisibility(View.GONE);

            RelativeLayout posBtn = (RelativeLayout) spotifyNoPremiumDialog.findViewById(R.id.dialog_positive_button);
            posBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spotifyNoPremiumDialog.dismiss();
                }
            });

            RelativeLayout negBtn = (RelativeLayout) spotifyNoPremiumDialog.findViewById(R.id.dialog_negative_button);
            negBtn.setVisibility(View.GONE);
        }
        if (!spotifyNoPremiumDialog.isShowing()) {
            spotifyNoPremiumDialog.show();
        }
    }
    // endregion

    private CharSequence getTabTitle(int position, boolean isSelected) {
        // Returns a one-space string whose single character is drawn as the tab icon, so the tabs
        // show no text. The active or inactive icon is chosen from isSelected.
        Drawable drawable = null;
        switch (position) {
            case INTERVAL_POSITION: {
                if (isSelected) {
                    drawable = ContextCompat.getDrawable(this, R.mipmap.icon_interval_active);
                } else {
                    drawable = ContextCompat.getDrawable(this, R.mipmap.icon_interval_inactive);
                }
                break;
            }
            case REST_POSITION: {
                if (isSelected) {
                    drawable = ContextCompat.getDrawable(this, R.mipmap.icon_muscle_active);
                } else {
                    drawable = ContextCompat.getDrawable(this, R.mipmap.icon_muscle_inactive);
                }
                break;
            }
            case SETTINGS_POSITION: {
                if (isSelected) {
                    drawable = ContextCompat.getDrawable(this, R.mipmap.icon_settings_active);
                } else {
                    drawable =ContextCompat.getDrawable(this, R.mipmap.icon_settings_inactive);
                }
                break;
            }
        }
        if (drawable != null) {
            // ImageSpan draws the drawable within its bounds, so the bounds are set to the icon's
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        SpannableString sb = new SpannableString(" ");
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        // The span covers exactly the one character, 0 to 1.
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isActive tracks visibility: true from onStart until onStop.
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    // region Request Listeners
    private class loadContentRequestListener implements RequestListener<IPLocationData> {

        /**
         * Reports the outcome of the location lookup started in startLocationChecking.
         */
        @Override
        public void onRequestFailure(SpiceException spiceException) {
            // loading banner ads
            if (!IABControl.getInstance(MainActivity.this).isPremium()) {
                AdsFactory.startBottomAdView((View) findViewById(R.id.banner_mopubview), MainActivity.this);
            } else {
                AdsFactory.stopAdView((View) findViewById(R.id.banner_mopubview));
            }
        }

        @Override
        public void onRequestSuccess(IPLocationData ipLocationData) {
            if (ipLocationData != null) {
                // Only a non-null result with status 200 stores coordinates and touches the
                // banner. Any other status leaves the banner as it was.
                if (ipLocationData.getStatus() == 200) {
                    // location update
                    ((MyApplication) getApplication()).setLatitudeForAds(Float.parseFloat(ipLocationData.getLat()));
                    ((MyApplication) getApplication()).setLongitudeForAds(Float.parseFloat(ipLocationData.getLon()));

                    // start to load banner ads
                    if (!IABControl.getInstance(MainActivity.this).isPremium()) {
                        AdsFactory.startBottomAdView((View) findViewById(R.id.banner_mopubview), MainActivity.this);
                    } else {
                        AdsFactory.stopAdView((View) findViewById(R.id.banner_mopubview));
                    }
                }
            }
        }
    }
    // endregion

}
