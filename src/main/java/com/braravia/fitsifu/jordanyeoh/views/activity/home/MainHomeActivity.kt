/*
 * Hosts the app's home screen: three tab fragments (timer, browse, settings) stay added and are
 * switched by hide/show from a bottom navigation bar, with the toolbar and banners changing per
 * tab. Results from timer-setup and preset screens arrive as JSON extras, are parsed into timer
 * models, and are loaded into the timer fragment after any running timer and its service are
 * stopped; Browse is refreshed when the user's list changes. A SpotifyHelper drives a small music
 * bar whose look follows a login state, and a bound LocalTimerService runs TimerTasks in the
 * foreground. Fragments are always found by string tag, so the tags used in setupFragment,
 * showFragment and the result handlers must match.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.home

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityMainHomeBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData.SpotifyLoginState
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.LocalTimerService
import com.braravia.fitsifu.jordanyeoh.helpers.utility.SpotifyHelper
import com.braravia.fitsifu.jordanyeoh.helpers.utility.SpotifyHelper.SpotifyHelperListener
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserTimerListUtil
import com.braravia.fitsifu.jordanyeoh.helpers.widget.CustomTypefaceSpan
import com.braravia.fitsifu.jordanyeoh.helpers.widget.OnBoardingPremiumDialog
import com.braravia.fitsifu.jordanyeoh.helpers.widget.WelcomePremiumDialog
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicOverallTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.GeneralTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.IntervalTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.MuscleTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.user.UserProfileViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignUpEmailActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.EditProfileActivity
import com.braravia.fitsifu.jordanyeoh.views.fragment.MainBrowseFragment
import com.braravia.fitsifu.jordanyeoh.views.fragment.MainHomeTimerFragment
import com.braravia.fitsifu.jordanyeoh.views.fragment.MainSettingsFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.spotify.protocol.types.PlayerState

import java.util.TimerTask
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.commons.lang3.StringUtils

class MainHomeActivity: BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Set once in onCreate; every view access goes through safe calls, so a missing binding or
     * view skips the step instead of throwing.
     */
    private var binding: ActivityMainHomeBinding? = null
    /**
     * Alias of supportFragmentManager set in onCreate; all tag lookups and transactions in this
     * class go through it.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * The fragment shown now; replaceFragment hides it before showing another, and onBackPressed
     * compares it to the timer fragment. It is null only until setupFragment's first showFragment
     * call.
     */
    private var currentFragment: Fragment? = null

    /**
     * Built in onCreate with spotifyHelperListener so its callbacks can update the music bar;
     * released in onDestroy.
     */
    private var spotifyHelper: SpotifyHelper? = null
    /**
     * True from initLocalTimerService until endLocalTimerService; it guards stopService and
     * unbindService so they run once per bind. Only this class can change it.
     */
    var isServiceBound: Boolean = false
        private set

    /**
     * Main-dispatcher scope for start-up work; cancelled in onDestroy so unfinished initialisation
     * stops with the activity.
     */
    private val activityScope = CoroutineScope(Dispatchers.Main)
    /**
     * Callbacks from SpotifyHelper that move the music bar between states and mirror the player in
     * the play button and title.
     */
    private val spotifyHelperListener = object: SpotifyHelperListener {
        // The three music buttons get their click handlers only here, so before the first
        // successful connection tapping them does nothing.
        override fun successConnect() {

            binding?.musicPreviousImg?.setOnClickListener { spotifyHelper?.skipToPrev() }
            binding?.musicPlayImg?.setOnClickListener { spotifyHelper?.startPlaylist() }
            binding?.musicNextImg?.setOnClickListener { spotifyHelper?.skipToNext() }

            updateMusicPlayerState(SpotifyLoginState.LOGIN)
        }

        // Hides the music bar and logs a failure event; if the start-up coroutine has not yet
        // assigned mFirebaseAnalytics, the safe call skips the log.
        override fun failedConnect() {
            updateMusicPlayerState(SpotifyLoginState.FAIL)

            val params = Bundle()
            mFirebaseAnalytics?.logEvent("Music_Player_Fail", params)
        }

        // A null or paused state shows the play icon and tells the helper music is off; any
        // playing state shows the pause icon and marks music on.
        override fun eventPlayerState(playerState: PlayerState?) {
            if (playerState == null || playerState.isPaused) {
                binding?.musicPlayImg?.setImageDrawable(ContextCompat.getDrawable(this@MainHomeActivity, R.drawable.ic_player_play))
                spotifyHelper?.setIsMusicOn(false)
            } else {
                binding?.musicPlayImg?.setImageDrawable(ContextCompat.getDrawable(this@MainHomeActivity, R.drawable.ic_pause))
                spotifyHelper?.setIsMusicOn(true)
            }

            // Song and first artist names are read null-safely; when the state or track is null
            // both are null and are passed to the format string as they are.
            val songTitle = playerState?.track?.name
            val artistTitle = playerState?.track?.artists?.get(0)?.name
            val title = getString(R.string.main_home_spotify_song_title, songTitle, artistTitle)
            val spannable: Spannable = SpannableString(title)
            songTitle?.let {
                // Bolds the first songTitle.length characters; with a title "Run" that is indices
                // 0 to 3.
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, songTitle.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            // Normal style starts three characters past the song title's length: for "Run" at
            // index 6, and at 3 when there is no title; it runs to the end of the formatted text.
            spannable.setSpan(StyleSpan(Typeface.NORMAL), songTitle?.length?.plus(3)?: 3, title.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            binding?.musicTitleTv?.text = spannable
        }
    }

    /**
     * Starts true; closing either email banner sets it false, after which returning to the timer
     * tab hides the verification banner instead of rebuilding it.
     */
    private var isEmailVerification = true
    /**
     * Reloaded from UserDataUtil on every emailVerification call; the resend handler reads the
     * email from this field when clicked.
     */
    private var userProfile: UserProfileViewModel? = null
    /**
     * Assigned when the bind completes and cleared on disconnect or in endLocalTimerService; the
     * start and stop timer methods do nothing while it is null.
     */
    private var localTimerService: LocalTimerService? = null
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        // Binding is asynchronous, so the service instance exists only after this callback; it is
        // moved to the foreground right away.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            localTimerService = (service as LocalTimerService.LocalBinder).getInstance()
            localTimerService?.goToForeground()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            localTimerService = null
        }
    }

    private var mPanel: View? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ads set-up runs on the IO dispatcher to keep it off the main thread; the analytics
        // instance is assigned afterwards on main, so it stays null until then.
        activityScope.launch {
            withContext(Dispatchers.IO) {
                MobileAds.initialize(this@MainHomeActivity)
            }

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@MainHomeActivity)
        }

        // DataBindingUtil.setContentView inflates the layout, sets it as content and returns the
        // binding; keepScreenOn holds the display on while this screen is shown.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_home)
        binding?.root?.keepScreenOn = true
        setContentView(binding?.root)

        // Created before the fragments are set up, so a fragment calling back into this activity
        // finds the helper already present.
        spotifyHelper = SpotifyHelper(this, spotifyHelperListener)
        fragmentManager = supportFragmentManager
        // Tab taps are handled by this activity's onNavigationItemSelected.
        binding?.mainHomeBnv?.setOnNavigationItemSelectedListener(this)

        // Order matters: views and fragments are set up before the profile checks, and
        // setupFragment must run before anything looks up a fragment by tag.
        showNewUserPremiumDialog()

        setupView()
        setupFragment()
        handleUserProfileAndPreferences()
    }

    /**
     * Reads the stored profile once, then on the UI thread shows the verification banner when
     * is_email_validate is 0, shows the onboarding premium dialog, and sets the firstrun
     * preference to false.
     */
    private fun handleUserProfileAndPreferences() {
        val userProfile = UserDataUtil.getUserProfile()

        runOnUiThread {
            // Nothing is shown when the activity is already finishing.
            if (!isFinishing) {
                if (userProfile?.is_email_validate == 0) {
                    emailVerification()
                }
                showPremiumDialog()
                // clear the first-run flag
                val prefs: SharedPreferences = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                // A missing key reads as true, so the first launch counts as first run; after the
                // write every later launch reads false.
                if (prefs.getBoolean("firstrun", true)) {
                    prefs.edit().putBoolean("firstrun", false).apply()
                }
            }
        }
    }

    /**
     * Kept so onPause can dismiss it; each showPremiumDialog call replaces it with a new dialog.
     */
    private var premiumDialog: OnBoardingPremiumDialog? = null
    override fun onPause() {
        super.onPause()
        // Dismissed when the screen leaves the foreground; the dialog is not shown again on
        // resume.
        premiumDialog?.dismiss()
    }

    /**
     * Stops and unbinds the timer service and releases the Spotify player before cancelling
     * coroutines and calling the superclass.
     */
    override fun onDestroy() {
        endLocalTimerService()
        spotifyHelper?.destroyPlayer()
        activityScope.cancel()
        super.onDestroy()
    }

    /**
     * Each tab sets its toolbar (music button and logo on the timer tab, a text title elsewhere)
     * and shows its fragment; returning true marks the tapped item as selected.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {

        when(menuItem.itemId) {
            R.id.main_home_timer -> {
                binding?.toolbarCommon?.let { setToolbarLeftBtn(it, R.drawable.ic_music_queue) { musicOnClicked()  } }
                binding?.toolbarCommon?.let { setToolbarTitleImg(it, R.drawable.ic_logo_navbar)  }
                binding?.toolbarCommon?.let { hideToolbarTitleTv(it) }
                showFragment("fragment_main_home_timer")

                // The banner is rebuilt on every visit to the timer tab unless the user closed it
                // earlier; emailVerification hides it itself when the email is verified.
                if (!isEmailVerification) {
                    binding?.emailVerificationBanner?.visibility = View.GONE
                } else {
                    emailVerification()
                }
            }

            R.id.main_browse -> {
                binding?.toolbarCommon?.let { setToolbarTitleTv(it, getString(R.string.main_home_browse)) }
                binding?.toolbarCommon?.let { hideToolbarLeftBtn(it) }
                binding?.toolbarCommon?.let { hideToolbarTitleImg(it) }
                // The email banners belong only to the timer tab, so both are hidden on Browse and
                // Settings.
                binding?.emailVerificationBanner?.visibility = View.GONE
                binding?.emailSentLL?.visibility = View.GONE

                showFragment("fragment_main_browse")
            }

            R.id.main_settings -> {
                binding?.toolbarCommon?.let { setToolbarTitleTv(it, getString(R.string.main_home_settings)) }
                binding?.toolbarCommon?.let { hideToolbarLeftBtn(it) }
                binding?.toolbarCommon?.let { hideToolbarTitleImg(it) }
                binding?.emailVerificationBanner?.visibility = View.GONE
                binding?.emailSentLL?.visibility = View.GONE

                showFragment("fragment_main_settings")
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled screens and results without an intent are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) return

        when(requestCode) {
            // interval timer set
            ConstantData.HOME_TIMER_INTERVAL_CREATE_REQUEST -> {
                // The setup screen returns the timer as JSON; when parsing yields null, the let
                // block is skipped and nothing changes.
                val resultStr = data.getStringExtra("set_interval_timer_result")
                val resultItem = AppUtil.fromJsonStringToObj(resultStr, IntervalTimerViewModel::class.java)
                resultItem?.let {
                    val fragment = fragmentManager?.findFragmentByTag("fragment_main_home_timer")
                    if (fragment is MainHomeTimerFragment) {
                        // Any running timer is stopped and the service ended before the new timer
                        // is loaded, so the fragment starts from a stopped state with no bound
                        // service.
                        stopTimerInService()
                        endLocalTimerService()

                        fragment.setupIntervalTimer(resultItem)
                        // Only a timer flagged for saving changes the user's list, so only then is
                        // Browse refreshed.
                        if (resultItem.isNeededToSave()) {
                            refreshBrowseFragment()
                        }
                    }
                }
            }

            // dynamic timer set
            ConstantData.HOME_TIMER_DYNAMIC_CREATE_REQUEST -> {
                // Same flow as the interval case, with the dynamic timer extra and model.
                val resultStr = data.getStringExtra("set_dynamic_timer_result")
                val resultItem = AppUtil.fromJsonStringToObj(resultStr, DynamicOverallTimerViewModel::class.java)
                resultItem?.let {
                    val fragment = fragmentManager?.findFragmentByTag("fragment_main_home_timer")
                    if (fragment is MainHomeTimerFragment) {
                        stopTimerInService()
                        endLocalTimerService()

                        fragment.setupDynamicTimer(resultItem)
                        if (resultItem.isNeededToSave()) {
                            refreshBrowseFragment()
                        }
                    }
                }
            }

            // muscle timer set
            ConstantData.HOME_TIMER_MUSCLE_CREATE_REQUEST -> {
                // Same flow again for a muscle timer.
                val resultStr = data.getStringExtra("set_muscle_timer_result")
                val resultItem = AppUtil.fromJsonStringToObj(resultStr, MuscleTimerViewModel::class.java)
                resultItem?.let {
                    val fragment = fragmentManager?.findFragmentByTag("fragment_main_home_timer")
                    if (fragment is MainHomeTimerFragment) {
                        stopTimerInService()
                        endLocalTimerService()

                        fragment.setupMuscleTimer(resultItem)
                        if (resultItem.isNeededToSave()) {
                            refreshBrowseFragment()
                        }
                    }
                }
            }

            // preset interval timer chosen
            ConstantData.USE_INTERVAL_PRESET_TIMER_REQUEST -> {

                // A "bookmarks changed" flag, a chosen timer's JSON, or both. The list is
                // refreshed while Browse is still the shown tab.
                val dataChanged = data.getBooleanExtra("set_preset_timer_bookmark_result", false)
                // The bookmark flag and the chosen timer are independent; either, both or neither
                // may be present.
                val resultStr = data.getStringExtra("set_preset_timer_use_result")

                // Browse is refreshed while it is still the shown tab, before any switch to the
                // timer tab below.
                if (dataChanged) { refreshBrowseFragment() }

                // StringUtils.isEmpty is true for both null and "", so a result without a chosen
                // preset stops after the refresh.
                if (!StringUtils.isEmpty(resultStr)) {
                    val resultItem = AppUtil.fromJsonStringToObj(resultStr, IntervalTimerViewModel::class.java)
                    resultItem?.let {
                        val fragment = fragmentManager?.findFragmentByTag("fragment_main_home_timer")
                        if (fragment is MainHomeTimerFragment) {
                            // Setting the selected item fires onNavigationItemSelected, which
                            // shows the timer tab and its toolbar before the preset is loaded.
                            binding?.mainHomeBnv?.selectedItemId = R.id.main_home_timer
                            stopTimerInService()
                            endLocalTimerService()

                            fragment.setupIntervalTimer(resultItem)
                        }
                    }
                }
            }

            // preset dynamic timer chosen
            ConstantData.USE_DYNAMIC_PRESET_TIMER_REQUEST -> {

                // Same flow as the interval preset, parsed as a dynamic timer.
                val dataChanged = data.getBooleanExtra("set_preset_timer_bookmark_result", false)
                val resultStr = data.getStringExtra("set_preset_timer_use_result")

                if (dataChanged) { refreshBrowseFragment() }

                if (!StringUtils.isEmpty(resultStr)) {
                    val resultItem = AppUtil.fromJsonStringToObj(resultStr, DynamicOverallTimerViewModel::class.java)
                    resultItem?.let {
                        val fragment = fragmentManager?.findFragmentByTag("fragment_main_home_timer")
                        if (fragment is MainHomeTimerFragment) {
                            binding?.mainHomeBnv?.selectedItemId = R.id.main_home_timer
                            stopTimerInService()
                            endLocalTimerService()

                            fragment.setupDynamicTimer(resultItem)
                        }
                    }
                }
            }

            // subscription changed
            ConstantData.SUBSCRIBE_PLAN_REQUEST -> {

                // Only visible fragments refresh here; onResume, which follows this callback on
                // return, refreshes all three anyway.
                val mainHomeTimerFragment = fragmentManager?.findFragmentByTag("fragment_main_home_timer") as MainHomeTimerFragment?
                val mainBrowseFragment = fragmentManager?.findFragmentByTag("fragment_main_browse") as MainBrowseFragment?
                val mainSettingsFragment = fragmentManager?.findFragmentByTag("fragment_main_settings") as MainSettingsFragment?

                if (mainHomeTimerFragment != null && mainHomeTimerFragment.isVisible) {
                    mainHomeTimerFragment.refreshForSubscription()
                }
                if (mainBrowseFragment != null && mainBrowseFragment.isVisible) {
                    mainBrowseFragment.refreshForSubscription()
                }
                if (mainSettingsFragment != null && mainSettingsFragment.isVisible) {
                    mainSettingsFragment.refreshForSubscription()
                }
            }

            // browse data changed
            ConstantData.UPDATE_TIMER_LIST_REQUEST -> { refreshBrowseFragment() }
        }
    }

    override fun onResume() {
        // Refreshes every tab fragment each time the screen returns, so subscription changes made
        // elsewhere show on hidden tabs too.
        super.onResume()
        // refresh subscription state of all main fragments
        val mainHomeTimerFragment = fragmentManager?.findFragmentByTag("fragment_main_home_timer") as MainHomeTimerFragment?
        val mainBrowseFragment = fragmentManager?.findFragmentByTag("fragment_main_browse") as MainBrowseFragment?
        val mainSettingsFragment = fragmentManager?.findFragmentByTag("fragment_main_settings") as MainSettingsFragment?

        mainHomeTimerFragment?.refreshForSubscription()
        mainBrowseFragment?.refreshForSubscription()
        mainSettingsFragment?.refreshForSubscription()
    }

    /**
     * On the timer tab back sends the whole task to the background rather than finishing; on any
     * other tab it only switches to the timer tab.
     */
    override fun onBackPressed() {

        val curFragment = currentFragment
        // Compared by identity with currentFragment, which always holds one of the three tagged
        // fragments after setupFragment.
        val mainHomeTimerFragment = fragmentManager?.findFragmentByTag("fragment_main_home_timer") as MainHomeTimerFragment
        if (curFragment == mainHomeTimerFragment) {
            moveTaskToBack(true)

        } else {
            binding?.mainHomeBnv?.selectedItemId = R.id.main_home_timer
        }
    }

    /**
     * Builds the verification banner from the stored profile: at is_email_validate 0 it shows the
     * banner with the address highlighted and wires resend, edit and close; any other value hides
     * both banners. A null profile leaves the views unchanged.
     */
    private fun emailVerification() {
        userProfile = UserDataUtil.getUserProfile()
        userProfile?.let { userProfile ->
            val verifyStatus = userProfile.is_email_validate
            // The "sent" strip is hidden on each rebuild; only a successful resend shows it.
            binding?.emailSentLL?.visibility = View.GONE

            // Views are found inside the included banner layouts; both banners contain a
            // banner_close view, so each lookup is scoped to its own container.
            val emailStatusTv = binding?.emailVerificationBanner?.findViewById<View>(R.id.emailStatus) as TextView
            val bannerCloseIv = binding?.emailVerificationBanner?.findViewById<View>(R.id.banner_close) as ImageView
            val resendTv = binding?.emailVerificationBanner?.findViewById<View>(R.id.resend_tv) as TextView
            val editMailTv = binding?.emailVerificationBanner?.findViewById<View>(R.id.edit_mail_tv) as TextView

            val sentBannerCloseIv = binding?.emailSentLL?.findViewById<View>(R.id.banner_close) as ImageView
            val emailStatusStr = getString(R.string.sign_up_email_not_verified_desc, userProfile.email)

            if (verifyStatus == 0) {
                binding?.emailVerificationBanner?.visibility = View.VISIBLE

                // manually change font for some characters
                val spannable: Spannable = SpannableString(emailStatusStr)
                val regex = userProfile.email?.let { Pattern.quote(it) }
                val pattern = regex?.let { Pattern.compile(it) }
                val matcher = pattern?.matcher(emailStatusStr)

                // Only the first occurrence is restyled; a null email or one absent from the
                // message leaves the text without a span.
                if (matcher != null && matcher.find()) {
                    val highlightTypeFace = ResourcesCompat.getFont(this@MainHomeActivity, R.font.rubik_medium)
                    val customTypefaceSpan = highlightTypeFace?.let { CustomTypefaceSpan(it) }
                    spannable.setSpan(customTypefaceSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                emailStatusTv.setText(spannable, TextView.BufferType.SPANNABLE)

                sentBannerCloseIv.setOnClickListener { binding?.emailSentLL?.visibility = View.GONE; isEmailVerification = false }
                // Shows the loading dialog and posts the address; on success the verification
                // banner is swapped for the "sent" strip, on error only the dialog is dismissed.
                resendTv.setOnClickListener {

                    loadingDialog?.show()

                    // Reads the email from the field at click time, so a profile reloaded by a
                    // later emailVerification call is the one used; a null email subscribes to
                    // nothing.
                    addDisposable(this@MainHomeActivity.userProfile?.let {
                        it.email?.let { email ->
                            ApiClient.postValidateEmail(email)?.subscribe({
                                loadingDialog?.dismiss()

                                binding?.emailVerificationBanner?.visibility = View.GONE
                                binding?.emailSentLL?.visibility = View.VISIBLE
                            }, {
                                loadingDialog?.dismiss()
                            })
                        }
                    })
                }

                // Opens profile editing, where the address can be changed.
                editMailTv.setOnClickListener { pushActivity(EditProfileActivity::class.java, null) }
                // Closing either banner sets isEmailVerification false, which keeps the timer tab
                // from rebuilding the banner for this activity's lifetime.
                bannerCloseIv.setOnClickListener { binding?.emailVerificationBanner?.visibility = View.GONE; isEmailVerification = false }

            } else {
                binding?.emailVerificationBanner?.visibility = View.GONE
                binding?.emailSentLL?.visibility = View.GONE
            }
        }
    }

    /**
     * Each call creates and shows a new dialog and keeps only the latest in premiumDialog.
     */
    private fun showPremiumDialog() {
        premiumDialog = OnBoardingPremiumDialog(this).also { it.show() }
    }

    /**
     * Only for guest users: expands the sliding panel and fills it with the trainer-presets image,
     * title and description, colours the matched words, and sends the button to sign-up. Other
     * users get no change.
     */
    fun bottomGuestPanel() {
        if (UserDataUtil.isGuestUser()) {

            binding?.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            mPanel = binding?.bottompanelGuest
            val titleTv = mPanel?.findViewById<View>(R.id.title_free_user) as TextView
            val imageView = mPanel?.findViewById<View>(R.id.imgViewBtm) as ImageView
            val descTv = mPanel?.findViewById<View>(R.id.desc_free_user) as TextView
            val gotItTv = mPanel?.findViewById<View>(R.id.dialog_welcome_premium_got_it_tv) as TextView

            imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.opt_in_trainer_preset))
            gotItTv.setText(getString(R.string.get_started_now))

            val titleStr = getString(R.string.panel_title_presets)
            val descStr = getString(R.string.panel_desc)
            val spannableTitleBottom: Spannable = SpannableString(titleStr)
            // Literal patterns; when the resource text lacks these words, find() fails and the
            // text is shown unstyled.
            val stringToHighlightTitleBottom2 = Pattern.compile("TRAINER PRESETS")
            val matcherTitleBottom2 = stringToHighlightTitleBottom2.matcher(titleStr)

            val spannableDescFreeBottom: Spannable = SpannableString(descStr)
            val stringToHighlightDescFreeBottom = Pattern.compile("FREE")
            val matcherDescFreeBottom = stringToHighlightDescFreeBottom.matcher(descStr)
            val colorSpan = ForegroundColorSpan(resources.getColor(R.color.appBlue))
            val colorSpanFreeUser = ForegroundColorSpan(resources.getColor(R.color.white))

            // Colours only the first match: the title words in appBlue and the description word in
            // white.
            if (matcherTitleBottom2.find()) {
                spannableTitleBottom.setSpan(null, matcherTitleBottom2.start(), matcherTitleBottom2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableTitleBottom.setSpan(colorSpan, matcherTitleBottom2.start(), matcherTitleBottom2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (matcherDescFreeBottom.find()) {
                spannableDescFreeBottom.setSpan(null, matcherDescFreeBottom.start(), matcherDescFreeBottom.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableDescFreeBottom.setSpan(colorSpanFreeUser, matcherDescFreeBottom.start(), matcherDescFreeBottom.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // The sign-up screen is pushed on top of this one.
            gotItTv.setOnClickListener { pushActivity(SignUpEmailActivity::class.java, null) }
            titleTv.also {
                // LinkMovementMethod lets clickable spans in the text respond to taps.
                it.movementMethod = LinkMovementMethod.getInstance()
                it.setText(spannableTitleBottom, TextView.BufferType.SPANNABLE)
            }

            descTv.also {
                it.movementMethod = LinkMovementMethod.getInstance()
                it.setText(spannableDescFreeBottom, TextView.BufferType.SPANNABLE)
            }
        }
    }

    /**
     * Stops the timer and ends the service, then turns the timer fragment to its set-timer face;
     * it does nothing when the fragment is not found.
     */
    fun configureLayoutToSetTimer() {
        val fragment = fragmentManager?.findFragmentByTag("fragment_main_home_timer")
        if (fragment is MainHomeTimerFragment) {
            stopTimerInService()
            endLocalTimerService()

            fragment.setTimerFaceLayout(ConstantData.TimerFace.SET_TIMER)
        }
    }

    private fun showNewUserPremiumDialog() {
        // The welcome dialog shows only when the application singleton holds an interval timer
        // item.
        val intervalTimerItem = myApplication?.singleton?.intervalTimerItem
        if (intervalTimerItem != null) {
            WelcomePremiumDialog(this).also { it.show() }
        }
    }

    private fun setupView() {
        // Matches the timer tab's toolbar, since that tab is shown first.
        binding?.toolbarCommon?.let { setToolbarLeftBtn(it, R.drawable.ic_music_queue) { musicOnClicked() } }
        binding?.toolbarCommon?.let { setToolbarTitleImg(it, R.drawable.ic_logo_navbar) }
    }

    /**
     * Adds each fragment once under its tag, reusing any the manager restored, hides all three and
     * runs the commits, then shows the timer fragment. Since they stay added, switching tabs keeps
     * each fragment's state.
     */
    private fun setupFragment() {
        val homeTimerFragment = fragmentManager?.findFragmentByTag("fragment_main_home_timer") ?: MainHomeTimerFragment.newInstance()
        val mainBrowseFragment = fragmentManager?.findFragmentByTag("fragment_main_browse") ?: MainBrowseFragment()
        val mainSettingsFragment = fragmentManager?.findFragmentByTag("fragment_main_settings") ?: MainSettingsFragment.newInstance()

        // The isAdded check keeps a restored fragment from being added twice, which the fragment
        // manager rejects with an exception.
        fragmentManager?.beginTransaction()?.apply { if (!homeTimerFragment.isAdded) add(R.id.main_home_fl, homeTimerFragment, "fragment_main_home_timer") }?.hide(homeTimerFragment)?.commit()
        fragmentManager?.beginTransaction()?.apply { if (!mainBrowseFragment.isAdded) add(R.id.main_home_fl, mainBrowseFragment, "fragment_main_browse") }?.hide(mainBrowseFragment)?.commit()
        fragmentManager?.beginTransaction()?.apply { if (!mainSettingsFragment.isAdded) add(R.id.main_home_fl, mainSettingsFragment, "fragment_main_settings") }?.hide(mainSettingsFragment)?.commit()

        // Runs the commits now so the following showFragment and any later tag lookups see the
        // added fragments.
        fragmentManager?.executePendingTransactions()

        showFragment("fragment_main_home_timer")
    }

    /**
     * Maps a tag to its fragment, falling back to a new instance when none is registered; an
     * unknown tag does nothing.
     */
    private fun showFragment(fragmentTag: String) {
        if (fragmentTag == "fragment_main_home_timer") {
            val fragment = fragmentManager?.findFragmentByTag(fragmentTag)?: MainHomeTimerFragment.newInstance()
            replaceFragment(fragment)
        }

        if (fragmentTag == "fragment_main_browse") {
            val fragment = fragmentManager?.findFragmentByTag(fragmentTag)?: MainBrowseFragment()
            replaceFragment(fragment)
        }

        if (fragmentTag == "fragment_main_settings") {
            val fragment = fragmentManager?.findFragmentByTag(fragmentTag)?: MainSettingsFragment.newInstance()
            replaceFragment(fragment)
        }

    }

    /**
     * Hide and show, not replace: the first call only shows the fragment, a different fragment
     * hides the current one, and the same fragment is left alone. currentFragment is set in every
     * case.
     */
    private fun replaceFragment(fragment: Fragment?) {

        fragment?.let {
            val curFragment = currentFragment
            when {
                curFragment == null -> {
                    fragmentManager?.beginTransaction()?.show(fragment)?.commit()
                }

                curFragment != fragment -> {
                    fragmentManager?.beginTransaction()?.hide(curFragment)?.show(fragment)?.commit()
                }
            }

            // Run at once so isVisible checks, such as those in onActivityResult, see the new tab.
            fragmentManager?.executePendingTransactions()
            currentFragment = fragment
        }
    }

    /**
     * Asks for confirmation before connecting; Continue shows the connecting state and starts the
     * player, Cancel does nothing.
     */
    private fun musicOnClicked() {

        DialogUtil.showDoubleButtonDialogWithCallback(this, getString(R.string.main_home_spotify_popup_title),
                getString(R.string.main_home_spotify_popup_desc), R.color.appBlue, getString(R.string.continue_label), getString(R.string.cancel), object: DialogUtil.DoubleButtonsDialogCallback {

            override fun onOkClicked() {
                updateMusicPlayerState(SpotifyLoginState.CONNECTING)
                spotifyHelper?.startSpotifyPlayer()
            }

            override fun onDismissClicked() {}
        })
    }

    /**
     * LOGIN shows the bar and all buttons; CONNECTING shows the bar with invisible buttons that
     * keep their space and a connecting message; LOGOUT and FAIL hide the whole bar.
     */
    private fun updateMusicPlayerState(loginState: SpotifyLoginState) {

        when(loginState) {
            SpotifyLoginState.LOGIN -> {
                binding?.musicOverallLl?.visibility = View.VISIBLE
                binding?.musicPreviousImg?.visibility = View.VISIBLE
                binding?.musicPlayImg?.visibility = View.VISIBLE
                binding?.musicNextImg?.visibility = View.VISIBLE
            }

            SpotifyLoginState.CONNECTING -> {
                binding?.musicOverallLl?.visibility = View.VISIBLE
                binding?.musicPreviousImg?.visibility = View.INVISIBLE
                binding?.musicPlayImg?.visibility = View.INVISIBLE
                binding?.musicNextImg?.visibility = View.INVISIBLE
                binding?.musicTitleTv?.text = getString(R.string.main_home_spotify_connecting)
            }

            SpotifyLoginState.LOGOUT,
            SpotifyLoginState.FAIL -> {
                binding?.musicOverallLl?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Switches to the timer tab, then loads the item by its type: interval, dynamic, or any other
     * type as a muscle timer.
     */
    fun selectAndSetUserTimerData(generalTimerItem: GeneralTimerViewModel) {
        binding?.mainHomeBnv?.selectedItemId = R.id.main_home_timer
        val fragment = fragmentManager?.findFragmentByTag("fragment_main_home_timer")
        if (fragment is MainHomeTimerFragment) {
            if (generalTimerItem.isIntervalTimerType()) {
                generalTimerItem.interval_timer?.let { fragment.setupIntervalTimer(it) }
            } else if (generalTimerItem.isDynamicTimerType()) {
                generalTimerItem.dynamic_timer?.let { fragment.setupDynamicTimer(it) }
            } else {
                fragment.setupMuscleTimer(generalTimerItem.muscle_timer)
            }
        }
    }

    /**
     * Deletes the timer on the server by type. Success reloads the whole list through
     * refreshUserTimerList, which dismisses the loading dialog; failure removes the item from the
     * local list only and refreshes Browse.
     */
    fun removeUserTimerData(generalTimerItem: GeneralTimerViewModel) {

        loadingDialog?.show()
        if (generalTimerItem.isIntervalTimerType()) {
            addDisposable(generalTimerItem.interval_timer?.let { intervalTimer ->
                ApiClient.deleteIntervalTimer(intervalTimer.id)?.subscribe({
                    refreshUserTimerList()
                }, {
                    loadingDialog?.dismiss()
                    // The local removal keeps Browse consistent with the user's action even when
                    // the server call fails.
                    UserTimerListUtil.removeTimerItemLocally(intervalTimer)
                    refreshBrowseFragment()
                })
            })

        } else if (generalTimerItem.isDynamicTimerType()) {
            addDisposable(generalTimerItem.dynamic_timer?.let { dynamicTimer ->
                ApiClient.deleteDynamicTimer(dynamicTimer.id)?.subscribe({
                    refreshUserTimerList()
                }, {
                    loadingDialog?.dismiss()
                    UserTimerListUtil.removeTimerItemLocally(dynamicTimer)
                    refreshBrowseFragment()
                })
            })

        } else {
            addDisposable(generalTimerItem.muscle_timer?.let { muscleTimer ->
                ApiClient.deleteMuscleTimer(muscleTimer.id)?.subscribe({
                    refreshUserTimerList()
                }, {
                    loadingDialog?.dismiss()
                    UserTimerListUtil.removeTimerItemLocally(muscleTimer)
                    refreshBrowseFragment()
                })
            })
        }
    }

    /**
     * Fetches the user's timer list; success stores it before refreshing Browse, failure refreshes
     * Browse from what is already stored. The loading dialog is dismissed on both paths.
     */
    private fun refreshUserTimerList() {
        addDisposable(ApiClient.getUserTimerList()?.subscribe({
            loadingDialog?.dismiss()
            UserTimerListUtil.saveUserTimerList(it)
            refreshBrowseFragment()
        }, {
            loadingDialog?.dismiss()
            refreshBrowseFragment()
        }))
    }

    /**
     * Does nothing unless the browse fragment is found under its tag.
     */
    fun refreshBrowseFragment() {
        val fragment = fragmentManager?.findFragmentByTag("fragment_main_browse")
        if (fragment is MainBrowseFragment) {
            fragment.refreshDataForFragments()
        }
    }

    /**
     * From Android O a background-started service must use startForegroundService and then enter
     * the foreground; onServiceConnected calls goToForeground for that. The service is also bound
     * so its instance can be reached, and isServiceBound is set before the connection callback
     * arrives.
     */
    fun initLocalTimerService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, LocalTimerService::class.java))
        } else {
            startService(Intent(this, LocalTimerService::class.java))
        }
        val intent = Intent(this, LocalTimerService::class.java)
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        isServiceBound = true
    }

    /**
     * Clears the singleton's preset flag and current timer on every call; only when bound does it
     * stop and unbind the service and drop the reference. A second call only repeats the singleton
     * reset.
     */
    fun endLocalTimerService() {

        myApplication?.singleton?.let {
            it.setIsCurrentSelectedPreset(false)
            it.currentSelectedTimer = null
        }
        if (isServiceBound) {
            val timerUpdateIntent = Intent(this, LocalTimerService::class.java)
            stopService(timerUpdateIntent)
            unbindService(serviceConnection)
            localTimerService = null
            isServiceBound = false
        }
    }

    /**
     * Hides the bottom navigation while a timer runs; if the service connection has not arrived
     * yet, the task is not scheduled.
     */
    fun startTimerInService(timerTask: TimerTask) {
        binding?.mainHomeBnvLl?.visibility = View.INVISIBLE
        localTimerService?.also {
            it.setTimerTask(timerTask)
            it.startTimer()
        }
    }

    /**
     * Shows the navigation again and stops the service timer if one is connected.
     */
    fun stopTimerInService() {
        binding?.mainHomeBnvLl?.visibility = View.VISIBLE
        localTimerService?.stopTimer()
    }

}
