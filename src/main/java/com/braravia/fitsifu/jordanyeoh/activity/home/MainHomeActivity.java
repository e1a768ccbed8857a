/*
 * Hosts three tab fragments (timer, browse, settings) in one container under a bottom navigation
 * bar, switching tabs by hiding and showing fragments that stay added, so each keeps its state.
 * Results from setup and preset screens arrive in onActivityResult as JSON extras; they are parsed
 * into timer items, any running timer service is stopped and unbound, and the item is handed to
 * the timer fragment, with the browse list refreshed when the saved set changes. The activity also
 * starts, binds and ends a LocalTimerService, and exposes public methods to run or stop a timer
 * task in it. A SpotifyHelper reports connection and player events through a listener that drives
 * a small music bar. State shared across these paths is currentFragment, localTimerService with
 * isServiceBound, and the application singleton's current timer fields, which endLocalTimerService
 * clears.
 */
package com.braravia.fitsifu.jordanyeoh.activity.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityMainHomeBinding;
import com.braravia.fitsifu.jordanyeoh.fragment.MainBrowseFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.MainHomeTimerFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.MainSettingsFragment;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicOverallTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.GeneralTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.IntervalTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.MuscleTimerItem;
import com.braravia.fitsifu.jordanyeoh.utility.AppUtil;
import com.braravia.fitsifu.jordanyeoh.utility.DialogUtil;
import com.braravia.fitsifu.jordanyeoh.utility.LocalTimerService;
import com.braravia.fitsifu.jordanyeoh.utility.SpotifyHelper;
import com.braravia.fitsifu.jordanyeoh.utility.UserTimerListUtil;
import com.braravia.fitsifu.jordanyeoh.widget.WelcomePremiumDialog;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.spotify.protocol.types.PlayerState;

import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class MainHomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener{

    /**
     * Resource ids are held in static final fields so they can serve as case labels in
     * onNavigationItemSelected; only the container id and the three menu ids are kept here.
     */
    private static final int ID_MAIN_HOME_FL = R.id.main_home_fl;
    private static final int ID_FRAGMENT_HOME_TIMER = R.id.main_home_timer;
    private static final int ID_FRAGMENT_BROWSE = R.id.main_browse;
    private static final int ID_FRAGMENT_SETTINGS = R.id.main_settings;

    /**
     * Drives updateMusicPlayerState: CONNECTING and LOGIN show the music bar, while LOGOUT and
     * FAIL share one branch that hides it.
     */
    public enum SpotifyLoginState{   CONNECTING, LOGIN, LOGOUT, FAIL }

    private FirebaseAnalytics mFirebaseAnalytics;

    private ActivityMainHomeBinding binding;

    private FragmentManager fragmentManager;
    private Fragment currentFragment;

    private SpotifyHelper spotifyHelper;
    /**
     * Receives SpotifyHelper callbacks; every change made to the music bar after the connect
     * dialog is confirmed arrives through these three methods.
     */
    private final SpotifyHelper.SpotifyHelperListener spotifyHelperListener = new SpotifyHelper.SpotifyHelperListener() {

        @Override
        public void successConnect() {
            // Click handlers are attached only once a connection succeeds; during CONNECTING the
            // buttons are invisible and have no listener set here.
            binding.musicPreviousImg.setOnClickListener(v -> spotifyHelper.skipToPrev());
            binding.musicPlayImg.setOnClickListener(v -> spotifyHelper.startPlaylist());
            binding.musicNextImg.setOnClickListener(v -> spotifyHelper.skipToNext());
            updateMusicPlayerState(SpotifyLoginState.LOGIN);
        }

        @Override
        public void failedConnect() {
            updateMusicPlayerState(SpotifyLoginState.FAIL);

            Bundle bundle = new Bundle();
            // An empty bundle is passed, so only the event name is recorded.
            mFirebaseAnalytics.logEvent("Music_Player_Fail", bundle);
        }

        @Override
        public void eventPlayerState(PlayerState playerState) {
            // The button shows the action it would take: a pause icon while playing, a play icon
            // while paused; the helper's music-on flag is kept in step with the same check.
            if(!playerState.isPaused) {
                binding.musicPlayImg.setImageDrawable(ContextCompat.getDrawable(MainHomeActivity.this, R.drawable.ic_pause));
                spotifyHelper.setIsMusicOn(true);
            }else {
                binding.musicPlayImg.setImageDrawable(ContextCompat.getDrawable(MainHomeActivity.this, R.drawable.ic_player_play));
                spotifyHelper.setIsMusicOn(false);
            }

            String trackTitle = playerState.track.name;
            // Only the first listed artist is shown.
            String trackArtist = playerState.track.artists.get(0).name;

            String text = getString(R.string.main_home_spotify_song_title, trackTitle, trackArtist);
            Spannable spannable = new SpannableString(text);
            // The bold span covers the title from index 0 to its length; the normal span starts
            // three characters past the title's end. For the title "Run", bold covers 0–3 and
            // normal runs from 6 to the end of the text.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, trackTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.NORMAL), trackTitle.length()+3, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            binding.musicTitleTv.setText(spannable);
        }
    };

    /* Local Service */
    private LocalTimerService localTimerService = null;
    /**
     * Set true as soon as bindService is called, not when onServiceConnected arrives, so it can be
     * true while localTimerService is still null; the timer methods below check for null.
     */
    private boolean isServiceBound = false;
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to LocalTimerService's own LocalBinder to reach the instance,
            // which is moved to the foreground right after binding.
            localTimerService = ((LocalTimerService.LocalBinder) service).getInstance();
            localTimerService.goToForeground();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is cleared; isServiceBound keeps its value until
            // endLocalTimerService runs.
            localTimerService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_home);
        setContentView(binding.getRoot());

        // Ads and analytics are initialised before the fragments are created.
        MobileAds.initialize(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        fragmentManager = getSupportFragmentManager();
        spotifyHelper = new SpotifyHelper(this, spotifyHelperListener);

        binding.mainHomeBnv.setOnNavigationItemSelectedListener(this);

        // Order matters: setupView sets the toolbar for the timer tab, and setupFragment then adds
        // all three fragments and shows that tab.
        showNewUserPremiumDialog();
        setupView();
        setupFragment();

        // The screen stays on for as long as this window is shown, so a running timer stays
        // visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Back moves the whole task behind other apps instead of finishing, so the activity, its bound
     * service and its Spotify connection keep running.
     */
    @Override
    public void onBackPressed() {

        // Just minimize the app
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {

        // Clears the singleton's current timer and, if bound, stops and unbinds the service before
        // the activity goes away; the Spotify player is released next.
        endLocalTimerService();
        spotifyHelper.destroyPlayer();
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int itemId = item.getItemId();
        // Each branch sets the toolbar for its tab, then shows the fragment. The timer tab
        // restores the music button and logo, which the browse and settings tabs hide. Returning
        // true makes the bar show the item as selected.
        switch (itemId){

            case ID_FRAGMENT_HOME_TIMER:
                setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_music_queue, v -> musicOnClicked());
                setToolbarTitleImg(binding.toolbarCommon, R.drawable.ic_logo_navbar);
                hideToolbarTitleTv(binding.toolbarCommon);

                showFragment("fragment_main_home_timer");
                break;

            case ID_FRAGMENT_BROWSE:
                setToolbarTitleTv(binding.toolbarCommon, getString(R.string.main_home_browse));
                hideToolbarLeftBtn(binding.toolbarCommon);
                hideToolbarTitleImg(binding.toolbarCommon);

                showFragment("fragment_main_browse");
                break;

            case ID_FRAGMENT_SETTINGS:
                setToolbarTitleTv(binding.toolbarCommon, getString(R.string.main_home_settings));
                hideToolbarLeftBtn(binding.toolbarCommon);
                hideToolbarTitleImg(binding.toolbarCommon);

                showFragment("fragment_main_settings");
                break;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results that carry an Intent are handled. 1001, 1002 and 1003 bring
        // interval, dynamic and muscle timers; 2001 only refreshes browse; 3001 and 3002 bring
        // preset results; 4001 refreshes the shown tab.
        if(resultCode == RESULT_OK && data != null){

            if(requestCode == 1001){

                // A null parse result skips the branch, leaving the current timer and service
                // untouched.
                IntervalTimerItem intervalTimerItem = AppUtil.fromJsonStringToObj(data.getStringExtra("set_interval_timer_result"), IntervalTimerItem.class);
                if(intervalTimerItem != null){

                    Fragment homeTimerFragment = fragmentManager.findFragmentByTag("fragment_main_home_timer");
                    if(homeTimerFragment instanceof MainHomeTimerFragment) {
                        // The timer is stopped before the service is ended, because
                        // endLocalTimerService sets localTimerService to null and
                        // stopTimerInService would then have nothing to stop.
                        stopTimerInService();
                        endLocalTimerService();

                        ((MainHomeTimerFragment) homeTimerFragment).setupIntervalTimer(intervalTimerItem);

                        // If the IntervalTimerItem need to save, re-generate browse list
                        if(intervalTimerItem.isNeededToSave()){
                            // The browse list is rebuilt only when the item reports it needs
                            // saving; otherwise it is just loaded into the timer fragment.
                            refreshBrowseFragment();
                        }
                    }
                }

            }else if(requestCode == 1002){

                // Same steps as the 1001 branch, for a dynamic timer read from its own extra key.
                DynamicOverallTimerItem dynamicTimerItem = AppUtil.fromJsonStringToObj(data.getStringExtra("set_dynamic_timer_result"), DynamicOverallTimerItem.class);
                if(dynamicTimerItem != null){

                    Fragment homeTimerFragment = fragmentManager.findFragmentByTag("fragment_main_home_timer");
                    if(homeTimerFragment instanceof MainHomeTimerFragment) {
                        stopTimerInService();
                        endLocalTimerService();

                        ((MainHomeTimerFragment) homeTimerFragment).setupDynamicTimer(dynamicTimerItem);

                        // If the DynamicOverallTimerItem need to save, re-generate browse list
                        if(dynamicTimerItem.isNeededToSave()){
                            refreshBrowseFragment();
                        }
                    }
                }
            }else if(requestCode == 1003){

                // Same steps as the 1001 branch, for a muscle timer read from its own extra key.
                MuscleTimerItem muscleTimerItem = AppUtil.fromJsonStringToObj(data.getStringExtra("set_muscle_timer_result"), MuscleTimerItem.class);
                if(muscleTimerItem != null){

                    Fragment homeTimerFragment = fragmentManager.findFragmentByTag("fragment_main_home_timer");
                    if(homeTimerFragment instanceof MainHomeTimerFragment) {
                        stopTimerInService();
                        endLocalTimerService();

                        ((MainHomeTimerFragment) homeTimerFragment).setupMuscleTimer(muscleTimerItem);

                        // If the MuscleTimerItem need to save, re-generate browse list
                        if(muscleTimerItem.isNeededToSave()){
                            refreshBrowseFragment();
                        }
                    }
                }
            }else if(requestCode == 2001){

                refreshBrowseFragment();
            }else if(requestCode == 3001){

                // The bookmark flag and the chosen timer's JSON come under two keys.
                boolean isNeedToRefresh = data.getBooleanExtra("set_preset_timer_bookmark_result", false);
                String intervalTimerItemString = data.getStringExtra("set_preset_timer_use_result");

                // Refreshing and using the preset are independent: a result can do either, both or
                // neither.
                if(isNeedToRefresh){
                    refreshBrowseFragment();
                }
                // StringUtils.isEmpty is true for both null and "", so a missing extra skips
                // loading a timer.
                if(!StringUtils.isEmpty(intervalTimerItemString)){

                    IntervalTimerItem intervalTimerItem = AppUtil.fromJsonStringToObj(intervalTimerItemString, IntervalTimerItem.class);

                    if(intervalTimerItem != null){
                        Fragment homeTimerFragment = fragmentManager.findFragmentByTag("fragment_main_home_timer");
                        if(homeTimerFragment instanceof MainHomeTimerFragment) {
                            // Selecting the timer item fires onNavigationItemSelected, which sets
                            // the toolbar and shows the timer tab before the service is stopped
                            // and the preset loaded.
                            binding.mainHomeBnv.setSelectedItemId(R.id.main_home_timer);
                            stopTimerInService();
                            endLocalTimerService();

                            ((MainHomeTimerFragment) homeTimerFragment).setupIntervalTimer(intervalTimerItem);
                        }
                    }
                }
            }else if(requestCode == 3002){

                // Same two reads as in the 3001 branch, here carrying a dynamic timer instead of
                // an interval timer.
                boolean isNeededToRefresh = data.getBooleanExtra("set_preset_timer_bookmark_result", false);
                String dynamicTimerResult = data.getStringExtra("set_preset_timer_use_result");

                if(isNeededToRefresh){
                    refreshBrowseFragment();
                }

                // Same as the 3001 branch: a null or empty extra skips loading, and a null parse
                // result also skips.
                if(!StringUtils.isEmpty(dynamicTimerResult)){

                    DynamicOverallTimerItem dynamicTimerItem = AppUtil.fromJsonStringToObj(dynamicTimerResult, DynamicOverallTimerItem.class);

                    if(dynamicTimerItem != null){
                        Fragment homeTimerFragment = fragmentManager.findFragmentByTag("fragment_main_home_timer");
                        if(homeTimerFragment instanceof MainHomeTimerFragment) {
                            binding.mainHomeBnv.setSelectedItemId(R.id.main_home_timer);
                            stopTimerInService();
                            endLocalTimerService();

                            ((MainHomeTimerFragment) homeTimerFragment).setupDynamicTimer(dynamicTimerItem);
                        }
                    }
                }
            }else if(requestCode == 4001){

                // All three tabs are fetched by tag, but only a visible one is refreshed; since
                // replaceFragment keeps a single tab shown, normally only the current tab updates.
                MainHomeTimerFragment mainHomeTimerFragment = (MainHomeTimerFragment) fragmentManager.findFragmentByTag("fragment_main_home_timer");
                MainBrowseFragment mainBrowseFragment = (MainBrowseFragment) fragmentManager.findFragmentByTag("fragment_main_browse");
                MainSettingsFragment mainSettingsFragment = (MainSettingsFragment) fragmentManager.findFragmentByTag("fragment_main_settings");

                if(mainHomeTimerFragment != null && mainHomeTimerFragment.isVisible()){
                    mainHomeTimerFragment.refreshForSubscription();
                }

                if(mainBrowseFragment != null && mainBrowseFragment.isVisible()){
                    mainBrowseFragment.refreshForSubscription();
                }

                if(mainSettingsFragment != null && mainSettingsFragment.isVisible()){
                    mainSettingsFragment.refreshForSubscription();
                }
            }
        }
    }

    /**
     * Returns the timer fragment to its set-timer face after ending any running timer and service.
     * Does nothing if the timer fragment is not found by its tag.
     */
    public void configureLayoutToSetTimer(){

        Fragment homeTimerFragment = fragmentManager.findFragmentByTag("fragment_main_home_timer");
        if(homeTimerFragment instanceof MainHomeTimerFragment) {
            stopTimerInService();
            endLocalTimerService();

            ((MainHomeTimerFragment) homeTimerFragment).setTimerFaceLayout(MainHomeTimerFragment.TimerFace.SET_TIMER);
        }
    }

    /**
     * The dialog is shown only when the application singleton holds an interval timer item;
     * nothing else is checked.
     */
    private void showNewUserPremiumDialog(){

        // Show the welcome premium dialog for new users
        if(myApplication.getSingleton().getIntervalTimerItem() != null){
            WelcomePremiumDialog welcomePremiumDialog = new WelcomePremiumDialog(this);
            welcomePremiumDialog.show();
        }
    }

    /*
        Setup Layout
     */

    private void setupView(){

        // Matches the timer-tab branch of onNavigationItemSelected, except that it does not hide
        // the toolbar title text.
        setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_music_queue, v -> musicOnClicked());
        setToolbarTitleImg(binding.toolbarCommon, R.drawable.ic_logo_navbar);
    }

    private void setupFragment(){

        MainHomeTimerFragment mainHomeTimerFragment = MainHomeTimerFragment.newInstance();
        MainBrowseFragment mainBrowseFragment = MainBrowseFragment.newInstance();
        MainSettingsFragment mainSettingsFragment = MainSettingsFragment.newInstance();

        // All three fragments are added hidden in separate commits; executePendingTransactions
        // then applies them so findFragmentByTag in showFragment finds these instances instead of
        // falling back to newInstance.
        fragmentManager.beginTransaction().add(ID_MAIN_HOME_FL, mainHomeTimerFragment, "fragment_main_home_timer").hide(mainHomeTimerFragment).commit();
        fragmentManager.beginTransaction().add(ID_MAIN_HOME_FL, mainBrowseFragment, "fragment_main_browse").hide(mainBrowseFragment).commit();
        fragmentManager.beginTransaction().add(ID_MAIN_HOME_FL, mainSettingsFragment, "fragment_main_settings").hide(mainSettingsFragment).commit();

        fragmentManager.executePendingTransactions();
        showFragment("fragment_main_home_timer");
    }

    /**
     * Maps a tag to its fragment and passes it to replaceFragment; an unknown tag matches no
     * branch and changes nothing.
     */
    private void showFragment(String fragmentTag){

        if(fragmentTag.equals("fragment_main_home_timer")){

            Fragment mainHomeFragment = fragmentManager.findFragmentByTag(fragmentTag);
            replaceFragment(mainHomeFragment == null ?  MainHomeTimerFragment.newInstance() : mainHomeFragment);
        }

        if(fragmentTag.equals("fragment_main_browse")){

            Fragment mainHomeFragment = fragmentManager.findFragmentByTag(fragmentTag);
            replaceFragment(mainHomeFragment == null ? MainBrowseFragment.newInstance() : mainHomeFragment);
        }

        if(fragmentTag.equals("fragment_main_settings")){

            Fragment mainHomeFragment = fragmentManager.findFragmentByTag(fragmentTag);
            replaceFragment(mainHomeFragment == null ? MainSettingsFragment.newInstance() : mainHomeFragment);
        }
    }

    /**
     * Despite its name, this only hides and shows. The first call shows the fragment alone; later
     * calls hide the current tab and show the new one, e.g. timer to browse hides timer and shows
     * browse. Reselecting the shown tab commits nothing. Pending transactions run before
     * currentFragment is updated.
     */
    private void replaceFragment(Fragment newFragment){

        if(currentFragment == null){

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(newFragment).commit();
        }else if(!newFragment.equals(currentFragment)){

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(currentFragment).show(newFragment).commit();
        }

        fragmentManager.executePendingTransactions();
        currentFragment = newFragment;
    }

    /*
        Custom Listener
     */

    private void musicOnClicked(){

        // Set up Dialog to go to music connection page
        DialogUtil.showTwoButtonDialogWithCallback(this, getString(R.string.main_home_spotify_popup_title), getString(R.string.main_home_spotify_popup_desc), R.color.appBlue, getString(R.string.continue_label),  getString(R.string.cancel), new DialogUtil.TwoButtonsDialogCallback() {
            @Override
            public void onOkClicked() {
                // The bar switches to CONNECTING before the player starts; the listener later
                // moves it to LOGIN or FAIL.
                updateMusicPlayerState(SpotifyLoginState.CONNECTING);
                spotifyHelper.startSpotifyPlayer();
            }

            @Override
            public void onDismissClicked() { }
        });
    }

    /*
        To update the view to users
     */

    private void updateMusicPlayerState(SpotifyLoginState loginState){

        // INVISIBLE rather than GONE keeps each view's space in the layout. LOGIN only reveals the
        // buttons; the title text is replaced when eventPlayerState first runs.
        switch (loginState){

            case CONNECTING:
                binding.musicOverallLl.setVisibility(View.VISIBLE);

                binding.musicPreviousImg.setVisibility(View.INVISIBLE);
                binding.musicPlayImg.setVisibility(View.INVISIBLE);
                binding.musicNextImg.setVisibility(View.INVISIBLE);
                binding.musicTitleTv.setText(getString(R.string.main_home_spotify_connecting));
                break;

            case LOGIN:
                binding.musicOverallLl.setVisibility(View.VISIBLE);

                binding.musicPreviousImg.setVisibility(View.VISIBLE);
                binding.musicPlayImg.setVisibility(View.VISIBLE);
                binding.musicNextImg.setVisibility(View.VISIBLE);
                break;

            case LOGOUT:
            case FAIL:
                binding.musicOverallLl.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /*
        User Timer Related
     */

    public void selectAndSetUserTimerData(GeneralTimerItem currentSelectedTimer) {

        // Move to Timer Page
        binding.mainHomeBnv.setSelectedItemId(R.id.main_home_timer);

        // Selecting the timer item first fires onNavigationItemSelected, so the timer tab is shown
        // before the data is set. Any type that is neither interval nor dynamic falls through to
        // the muscle branch.
        Fragment homeTimerFragment = fragmentManager.findFragmentByTag("fragment_main_home_timer");
        if(homeTimerFragment instanceof MainHomeTimerFragment){

            if(currentSelectedTimer.isIntervalTimerType()){

                ((MainHomeTimerFragment) homeTimerFragment).setupIntervalTimer(currentSelectedTimer.getIntervalTimer());
            }else if(currentSelectedTimer.isDynamicTimerType()){

                ((MainHomeTimerFragment) homeTimerFragment).setupDynamicTimer(currentSelectedTimer.getDynamicTimer());
            }else {

                ((MainHomeTimerFragment) homeTimerFragment).setupMuscleTimer(currentSelectedTimer.getMuscleTimer());
            }
        }
    }


    public void removeUserTimerData(GeneralTimerItem currentSelectedTimer) {

        // On success the dialog stays up until refreshUserTimerList dismisses it after refetching;
        // on failure it is dismissed here.
        loadingDialog.show();

        if(currentSelectedTimer.isIntervalTimerType()){

            IntervalTimerItem intervalTimerItem = currentSelectedTimer.getIntervalTimer();
            // Each branch deletes on the server by the item's id and, on success, refetches the
            // whole list rather than editing it locally.
            addDisposable(ApiClient.deleteIntervalTimer(intervalTimerItem.getId()).subscribe(object -> {
                refreshUserTimerList();
            }, error -> {
                loadingDialog.dismiss();

                // Remove the timer locally when the server call fails
                UserTimerListUtil.removeTimerItemLocally(intervalTimerItem);
                refreshBrowseFragment();
            }));
        }else if(currentSelectedTimer.isDynamicTimerType()){

            DynamicOverallTimerItem dynamicOverallTimerItem = currentSelectedTimer.getDynamicTimer();
            addDisposable(ApiClient.deleteDynamicTimer(dynamicOverallTimerItem.getId()).subscribe(object -> {
                refreshUserTimerList();
            }, error -> {

                loadingDialog.dismiss();

                // Remove the timer locally when the server call fails
                UserTimerListUtil.removeTimerItemLocally(dynamicOverallTimerItem);
                refreshBrowseFragment();
            }));

        }else {

            MuscleTimerItem muscleTimerItem = currentSelectedTimer.getMuscleTimer();
            addDisposable(ApiClient.deleteMuscleTimer(muscleTimerItem.getId()).subscribe(object -> {
                refreshUserTimerList();
            }, error -> {

                loadingDialog.dismiss();

                // Remove the timer locally when the server call fails
                UserTimerListUtil.removeTimerItemLocally(muscleTimerItem);
                refreshBrowseFragment();
            }));
        }
    }

    // Fetch the user's timer list from the server
    public void refreshUserTimerList(){

        // On success the fetched list is saved before the browse tab is refreshed; on error the
        // browse tab is refreshed from whatever is already stored. The loading dialog is dismissed
        // either way.
        addDisposable(ApiClient.getUserTimerList().subscribe(userTimerList -> {
            loadingDialog.dismiss();
            UserTimerListUtil.saveUserTimerList(userTimerList);

            refreshBrowseFragment();
        }, error -> {
            loadingDialog.dismiss();
            refreshBrowseFragment();
        }));
    }

    private void refreshBrowseFragment(){

        // Does nothing if the browse fragment is not found under its tag.
        Fragment browseFragment = fragmentManager.findFragmentByTag("fragment_main_browse");
        if(browseFragment instanceof MainBrowseFragment) {
            ((MainBrowseFragment) browseFragment).refreshDataForFragments();
        }
    }

    /*-------------------------------------------------
            Service related
     */

    public boolean isServiceBound() {
        // Reports whether bindService has been called without a matching end, not whether the
        // connection has arrived.
        return isServiceBound;
    }

    /**
     * From API 26 (O) on, startForegroundService is used, and the service must then enter the
     * foreground, which happens in onServiceConnected through goToForeground. The service is
     * started and also bound, so unbinding alone does not end it; endLocalTimerService calls
     * stopService too.
     */
    public void initLocalTimerService(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, LocalTimerService.class));
        }else {
            startService(new Intent(this, LocalTimerService.class));
        }
        bindService(new Intent(this, LocalTimerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        isServiceBound = true;
    }

    /**
     * Runs on every call, bound or not: the singleton's current timer and preset flag are cleared
     * first.
     */
    public void endLocalTimerService(){

        // Clear current timer
        myApplication.getSingleton().setIsCurrentSelectedPreset(false);
        myApplication.getSingleton().setCurrentSelectedTimer(null);

        // The flag keeps repeated calls from unbinding twice; unbindService throws
        // IllegalArgumentException for a connection that is not bound.
        if(isServiceBound) {
            stopService(new Intent(this, LocalTimerService.class));
            unbindService(serviceConnection);
            localTimerService = null;

            isServiceBound = false;
        }
    }

    public void startTimerInService(TimerTask timerTask) {

        // The navigation bar is hidden while a timer runs, so tabs cannot be switched;
        // stopTimerInService shows it again.
        binding.mainHomeBnvLl.setVisibility(View.INVISIBLE);

        // No timer starts until onServiceConnected has set localTimerService.
        if(localTimerService != null){
            localTimerService.setTimerTask(timerTask);
            localTimerService.startTimer();
        }
    }

    public void stopTimerInService(){

        // Shows the navigation bar even when no service is connected, so callers can use this as a
        // plain reset.
        binding.mainHomeBnvLl.setVisibility(View.VISIBLE);

        if(localTimerService != null){
            localTimerService.stopTimer();
        }
    }
}
