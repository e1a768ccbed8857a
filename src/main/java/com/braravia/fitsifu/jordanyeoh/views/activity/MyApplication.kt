package com.braravia.fitsifu.jordanyeoh.views.activity

import android.app.Application
import com.braravia.fitsifu.jordanyeoh.helpers.utility.Singleton
import com.braravia.fitsifu.jordanyeoh.helpers.utility.SoundFxFactory
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StPreferenceManager
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StoreClientHelper
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration

class MyApplication : Application() {

    companion object {
        var myApplication: MyApplication? = null
            private set
    }

    var singleton : Singleton? = null
        private set

    override fun onCreate() {

        super.onCreate()
        // Assigned before the helpers below are initialized, so their setup can already reach it;
        // it stays null until onCreate runs.
        myApplication = this
        singleton = Singleton.instance

        StPreferenceManager.getInstance()?.initialize(this)
        StoreClientHelper.getInstance()?.initialize(this)

        val pref = UserDataUtil.getVoicePackPref()
        SoundFxFactory.getInstance()?.init(this, pref)

        // Bugsnag
        val config = Configuration.load(this).apply {
            // Overrides any release stage loaded from the manifest, so every build reports as
            // production.
            releaseStage = "production"
        }
        Bugsnag.start(this, config)
    }
}
