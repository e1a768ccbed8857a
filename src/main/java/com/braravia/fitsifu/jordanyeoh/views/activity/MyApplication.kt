/*
 * Application subclass that, on process start, publishes itself through a static reference, sets
 * up preference, store-client and sound-effect helpers, and then starts Bugsnag crash reporting.
 * Google Analytics trackers are built lazily and cached per TrackerName, so repeated calls share
 * one Tracker.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity

import android.app.Application
import com.braravia.fitsifu.jordanyeoh.helpers.utility.Singleton
import com.braravia.fitsifu.jordanyeoh.helpers.utility.SoundFxFactory
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StPreferenceManager
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StoreClientHelper
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.braravia.fitsifu.jordanyeoh.R

class MyApplication : Application() {

    companion object {
        /**
         * Stays null until onCreate runs, and only this class can assign it.
         */
        var myApplication: MyApplication? = null
            private set
    }

    var singleton : Singleton? = null
        private set

    // The older app's Java screens: where ads are aimed (set from the IP look-up) and its analytics trackers
    var latitudeForAds = 0.0
    var longitudeForAds = 0.0
    // The older main screen's Spotify player (legacy SDK)
    val spotifyHelper = com.braravia.fitsifu.jordanyeoh.tools.SpotifyHelper()

    enum class TrackerName { APP_TRACKER }

    private val trackers = HashMap<TrackerName, Tracker>()

    /**
     * Synchronized so two threads asking for a missing key at the same time cannot each create a
     * Tracker.
     */
    @Synchronized
    fun getTracker(trackerId: TrackerName): Tracker =
        trackers.getOrPut(trackerId) { GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id)) }

    override fun onCreate() {

        super.onCreate()
        myApplication = this
        singleton = Singleton.instance

        // Runs before the voice-pack preference is read below.
        StPreferenceManager.getInstance()?.initialize(this)
        StoreClientHelper.getInstance()?.initialize(this)

        val pref = UserDataUtil.getVoicePackPref()
        SoundFxFactory.getInstance()?.init(this, pref)

        // Bugsnag
        val config = Configuration.load(this).apply {
            releaseStage = "production"
        }
        Bugsnag.start(this, config)
    }
}
