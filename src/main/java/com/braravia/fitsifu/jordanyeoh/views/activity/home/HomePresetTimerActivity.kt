/*
 * Shows one preset timer that arrives as a JSON string in the launching intent, lets the user
 * toggle its bookmark on the server, and lets premium or trial users choose it. onCreate parses
 * the extra into baseTimer, and only when that works does setupView build either the interval
 * layout (four fixed rows) or the dynamic layout (one row per interval) and wire the buttons. A
 * bookmark tap flips the flag and icon at once, posts the change, flips it back on error, then
 * refreshes the saved timer list. isBookmarkPressed is returned to the caller on back or use, and
 * choosing the timer stores it in the application singleton before finishing with the timer as
 * JSON.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityHomePresetTimerBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewPresetTimerItemBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DurationUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserTimerListUtil
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.BaseTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicOverallTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.IntervalTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.PremiumPaywallActivity
import io.reactivex.disposables.Disposable

class HomePresetTimerActivity : BaseActivity() {

    /**
     * Null until onCreate assigns it, so every later access goes through safe calls.
     */
    var binding: ActivityHomePresetTimerBinding? = null
    /**
     * Set true on any bookmark tap, even one the server rejects and that is reverted. Both
     * onBackPressed and the use methods return it under "set_preset_timer_bookmark_result".
     */
    private var isBookmarkPressed = false

    /**
     * Parsed from the intent extra. Its runtime class must match isInterval, because setupView
     * casts it to IntervalTimerViewModel or DynamicOverallTimerViewModel.
     */
    private var baseTimer: BaseTimerViewModel? = null
    /**
     * Overwritten from the parsed timer before setupView reads it, so the true default only stands
     * when nothing was parsed.
     */
    private var isInterval: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_home_preset_timer)
        setContentView(binding?.root)

        // load from intent.
        val presetTimerStr = getIntentString("set_preset_timer_params")
        // If the extra is missing or empty, or parsing returns null, setupView never runs. The
        // toolbar back button, bookmark and use actions then stay unwired, and only system back
        // works.
        if (!presetTimerStr.isNullOrEmpty()) {
            baseTimer = UserTimerListUtil.fromJsonStrToObjSpecial(presetTimerStr)
            if (baseTimer != null) {
                // Decides which cast and which layout branch setupView takes.
                isInterval = baseTimer!!.isInterval
                setupView()
            }
        }
    }

    override fun onBackPressed() {
        // Without a bookmark tap no result is set here, so the caller gets the default
        // RESULT_CANCELED.
        if (isBookmarkPressed) {
            val returnIntent = Intent()
            returnIntent.putExtra("set_preset_timer_bookmark_result", true)
            setResult(Activity.RESULT_OK, returnIntent)
        }
        super.onBackPressed()
    }

    private fun setupView() {
        binding?.toolbarCommon?.let {
            this.setToolbarLeftBtn(it, R.drawable.ic_back) {
                onBackPressed()
            }
        }

        if (isInterval) {
            binding?.toolbarCommon?.let {
                this.setToolbarTitleTv(it, getString(R.string.interval_timer_toolbar_title))
            }
            // A nullable-type cast still throws ClassCastException if baseTimer is non-null but of
            // another class.
            val theBaseTimer: IntervalTimerViewModel? = baseTimer as IntervalTimerViewModel?

            val timerName: String? = theBaseTimer?.name
            val timerIcon: Int = if (theBaseTimer?.is_bookmarked == true) R.drawable.ic_bookmark_selected else R.drawable.ic_bookmark
            val totalTimeText: String? = theBaseTimer?.let { DurationUtil.formatHourMinuteSecondDynamic(this, it.totalDuration) }

            binding?.presetTimerTitleTv?.text = timerName
            binding?.presetTimerBookmarkImg?.setImageDrawable(ContextCompat.getDrawable(this, timerIcon))
            // An interval timer always reports a count of 1 next to its formatted total duration.
            binding?.presetTimerCountTv?.text = getString(R.string.set_timer_name_count, 1, totalTimeText)

            binding?.presetTimerBookmarkImg?.setOnClickListener {
                bookmarkIntervalTimer(theBaseTimer)
            }
            binding?.presetTimerUseTv?.setOnClickListener {
                useIntervalTimer(theBaseTimer)
            }

            val prepTimeText: String? = theBaseTimer?.let { DurationUtil.formatMinuteSecond(this, it.prep_time) }
            val workTimeText: String? = theBaseTimer?.let { DurationUtil.formatMinuteSecond(this, it.work_time) }
            val restTimeText: String? = theBaseTimer?.let { DurationUtil.formatMinuteSecond(this, it.rest_time) }
            // Rounds is a count, not a duration, so it is shown with toString instead of a
            // DurationUtil format.
            val roundTimesText: String? = theBaseTimer?.rounds.toString()

            // PREP.
            val presetTimerItemPrepBinding = DataBindingUtil.inflate<ViewPresetTimerItemBinding>(LayoutInflater.from(this), R.layout.view_preset_timer_item, null, false)!!
            presetTimerItemPrepBinding.presetTimerItemTitleTv.text = getString(R.string.timer_prep)
            presetTimerItemPrepBinding.presetTimerItemDurationTv.text = prepTimeText
            presetTimerItemPrepBinding.presetTimerItemDurationTv.setTextColor(ContextCompat.getColor(this, R.color.prepTimeText))
            // Rows are added to presetTimerItemsLl in the fixed order prep, work, rest, rounds.
            binding?.presetTimerItemsLl?.addView(presetTimerItemPrepBinding.root)

            // WORK.
            val presetTimerItemWorkBinding = DataBindingUtil.inflate<ViewPresetTimerItemBinding>(LayoutInflater.from(this), R.layout.view_preset_timer_item, null, false)!!
            presetTimerItemWorkBinding.presetTimerItemTitleTv.text = getString(R.string.timer_work)
            presetTimerItemWorkBinding.presetTimerItemDurationTv.text = workTimeText
            presetTimerItemWorkBinding.presetTimerItemDurationTv.setTextColor(ContextCompat.getColor(this, R.color.workTimeText))
            binding?.presetTimerItemsLl?.addView(presetTimerItemWorkBinding.root)

            // REST.
            val presetTimerItemRestBinding = DataBindingUtil.inflate<ViewPresetTimerItemBinding>(LayoutInflater.from(this), R.layout.view_preset_timer_item, null, false)!!
            presetTimerItemRestBinding.presetTimerItemTitleTv.text = getString(R.string.timer_rest)
            presetTimerItemRestBinding.presetTimerItemDurationTv.text = restTimeText
            presetTimerItemRestBinding.presetTimerItemDurationTv.setTextColor(ContextCompat.getColor(this, R.color.restTimeText))
            binding?.presetTimerItemsLl?.addView(presetTimerItemRestBinding.root)

            // ROUND.
            val presetTimerItemRoundBinding = DataBindingUtil.inflate<ViewPresetTimerItemBinding>(LayoutInflater.from(this), R.layout.view_preset_timer_item, null, false)!!
            presetTimerItemRoundBinding.presetTimerItemTitleTv.text = getString(R.string.timer_rounds)
            presetTimerItemRoundBinding.presetTimerItemDurationTv.text = roundTimesText
            presetTimerItemRoundBinding.presetTimerItemDurationTv.setTextColor(ContextCompat.getColor(this, R.color.roundsText))
            binding?.presetTimerItemsLl?.addView(presetTimerItemRoundBinding.root)
        }
        else {
            binding?.toolbarCommon?.let {
                this.setToolbarTitleTv(it, getString(R.string.dynamic_timer_toolbar_title))
            }
            val theBaseTimer: DynamicOverallTimerViewModel? = baseTimer as DynamicOverallTimerViewModel?
            val theIntervals: List<DynamicTimerViewModel>? = theBaseTimer?.dynamic_interval

            val timerName: String? = theBaseTimer?.name
            val timerIcon: Int = if (theBaseTimer?.is_bookmarked == true) R.drawable.ic_bookmark_selected else R.drawable.ic_bookmark
            val totalTimeText: String? = theBaseTimer?.let { DurationUtil.formatHourMinuteSecondDynamic(this, it.totalDuration) }

            binding?.presetTimerTitleTv?.text = timerName
            binding?.presetTimerBookmarkImg?.setImageDrawable(ContextCompat.getDrawable(this, timerIcon))
            // The count is the interval list size minus one. For example, 5 intervals show 4, a
            // null list shows 0 and an empty list gives -1.
            binding?.presetTimerCountTv?.text = getString(R.string.set_timer_name_count, theIntervals?.size?.minus(1) ?: 0, totalTimeText)

            binding?.presetTimerBookmarkImg?.setOnClickListener {
                bookmarkDynamicTimer(theBaseTimer)
            }
            binding?.presetTimerUseTv?.setOnClickListener {
                useDynamicTimer(theBaseTimer)
            }

            // Adds one row per interval in list order. The first matching flag picks the colour,
            // checking prep before work before rest, and items with no flag keep darkWhite.
            theIntervals?.forEach { item ->
                var itemTextColor: Int = R.color.darkWhite
                when {
                    item.isPrepItem -> itemTextColor = R.color.prepTimeText
                    item.isWorkItem -> itemTextColor = R.color.workTimeText
                    item.isRestItem -> itemTextColor = R.color.restTimeText
                }

                val presetTimerItemPrepBinding = DataBindingUtil.inflate<ViewPresetTimerItemBinding>(LayoutInflater.from(this), R.layout.view_preset_timer_item, null, false)!!
                presetTimerItemPrepBinding.presetTimerItemTitleTv.text = item.name
                presetTimerItemPrepBinding.presetTimerItemDurationTv.text = DurationUtil.formatMinuteSecond(this, item.duration_time)
                presetTimerItemPrepBinding.presetTimerItemDurationTv.setTextColor(ContextCompat.getColor(this, itemTextColor))
                binding?.presetTimerItemsLl?.addView(presetTimerItemPrepBinding.root)
            }
        }
    }

    /**
     * Fetches the user's timer list and saves it through UserTimerListUtil. Both the success and
     * the error callback dismiss the loading dialog that the bookmark methods showed.
     */
    private fun updateData() {
        // update data from server, and save it.
        val getUserTimerListSubscription: Disposable? = ApiClient.getUserTimerList()?.subscribe({
            loadingDialog?.dismiss()
            UserTimerListUtil.saveUserTimerList(it)
        }, {
            loadingDialog?.dismiss()
        })
        // Hands the subscription to addDisposable, the same way each bookmark subscription is
        // handled.
        addDisposable(getUserTimerListSubscription)
    }

    //==============================================================================================
    // BOOKMARK.
    //==============================================================================================
    private fun bookmarkIntervalTimer(theBaseTimer: IntervalTimerViewModel?) {
        // This dialog is dismissed only in updateData's callbacks, which run after the bookmark
        // post succeeds or fails.
        loadingDialog?.show()

        isBookmarkPressed = true
        // Flips the flag, for example false to true. With a null timer the safe-call assignment is
        // skipped and nothing changes.
        theBaseTimer?.is_bookmarked = !(theBaseTimer?.is_bookmarked ?: true)
        val bookmarkIconId = if (theBaseTimer?.is_bookmarked == true) R.drawable.ic_bookmark_selected else R.drawable.ic_bookmark
        // The icon changes before the server answers, so the UI shows the new state right away.
        binding?.presetTimerBookmarkImg?.setImageDrawable(ContextCompat.getDrawable(this, bookmarkIconId))

        // perform api call to server.
        val bookmarkSubscription: Disposable? =
            theBaseTimer?.let {
                // On success the local flag already matches the server, so only the saved list is
                // refreshed.
                ApiClient.postBookmarkIntervalTimer(it)?.subscribe({
                    updateData()
                }, {
                    // On error the flag is flipped a second time, back to its value before the
                    // tap. The icon is then restored, and the list is still refreshed.
                    theBaseTimer?.is_bookmarked = !(theBaseTimer?.is_bookmarked ?: true)
                    val revertIconId = if (theBaseTimer?.is_bookmarked == true) R.drawable.ic_bookmark_selected else R.drawable.ic_bookmark
                    binding?.presetTimerBookmarkImg?.setImageDrawable(ContextCompat.getDrawable(this, revertIconId))
                    updateData()
                })
            }
        addDisposable(bookmarkSubscription)
    }

    /**
     * Same optimistic toggle, revert-on-error and refresh flow as bookmarkIntervalTimer, but for a
     * dynamic timer.
     */
    private fun bookmarkDynamicTimer(theBaseTimer: DynamicOverallTimerViewModel?) {
        loadingDialog?.show()

        isBookmarkPressed = true
        // Toggles the dynamic timer's flag, for example true to false. A null timer leaves
        // everything unchanged.
        theBaseTimer?.is_bookmarked = !(theBaseTimer?.is_bookmarked ?: true)
        val bookmarkIconId = if (theBaseTimer?.is_bookmarked == true) R.drawable.ic_bookmark_selected else R.drawable.ic_bookmark
        binding?.presetTimerBookmarkImg?.setImageDrawable(ContextCompat.getDrawable(this, bookmarkIconId))

        // perform api call to server.
        val bookmarkSubscription: Disposable? =
            theBaseTimer?.let {
                ApiClient.postBookmarkDynamicTimer(it)?.subscribe({
                    updateData()
                }, {
                    // Undoes the optimistic toggle when the dynamic bookmark post fails.
                    theBaseTimer?.is_bookmarked = !(theBaseTimer?.is_bookmarked ?: true)
                    val revertIconId = if (theBaseTimer?.is_bookmarked == true) R.drawable.ic_bookmark_selected else R.drawable.ic_bookmark
                    binding?.presetTimerBookmarkImg?.setImageDrawable(ContextCompat.getDrawable(this, revertIconId))
                    updateData()
                })
            }
        addDisposable(bookmarkSubscription)
    }

    //==============================================================================================
    // USE.
    //==============================================================================================
    private fun useIntervalTimer(theBaseTimer: IntervalTimerViewModel?) {
        // Users who are neither premium nor trial get the paywall. This activity stays open and
        // the selection is neither stored nor returned.
        if (!UserDataUtil.isPremiumUser() && !UserDataUtil.isTrialUser()) {
            // NOTE: Guest / Free -> show premium paywall.
            presentActivity(PremiumPaywallActivity::class.java, null)
        }
        else {
            // Stores baseTimer, the same object as theBaseTimer, so any bookmark toggle made on
            // this screen is carried along.
            myApplication?.singleton?.currentSelectedTimer = baseTimer
            myApplication?.singleton?.setIsCurrentSelectedPreset(true)

            val resultIntent = Intent()
            resultIntent.putExtra("set_preset_timer_bookmark_result", isBookmarkPressed)
            // The serialized timer goes back to the caller next to the bookmark flag, so the
            // caller can learn both outcomes from one result.
            resultIntent.putExtra("set_preset_timer_use_result", AppUtil.fromObjToJsonString(theBaseTimer))
            setResult(Activity.RESULT_OK, resultIntent)
            // Calls super.onBackPressed directly to finish, skipping this class's override. That
            // keeps the result built just above from being replaced there.
            super.onBackPressed()
        }
    }

    /**
     * Mirrors useIntervalTimer for a dynamic timer, with the same paywall check and result extras.
     */
    private fun useDynamicTimer(theBaseTimer: DynamicOverallTimerViewModel?) {
        if (!UserDataUtil.isPremiumUser() && !UserDataUtil.isTrialUser()) {
            // NOTE: Guest / Free -> show premium paywall.
            presentActivity(PremiumPaywallActivity::class.java, null)
        }
        else {
            // Marks this timer in the shared singleton as the current selection and as a preset.
            myApplication?.singleton?.currentSelectedTimer = baseTimer
            myApplication?.singleton?.setIsCurrentSelectedPreset(true)

            val resultIntent = Intent()
            resultIntent.putExtra("set_preset_timer_bookmark_result", isBookmarkPressed)
            resultIntent.putExtra("set_preset_timer_use_result", AppUtil.fromObjToJsonString(theBaseTimer))
            setResult(Activity.RESULT_OK, resultIntent)
            // Finishes through the base implementation so the result set just above reaches the
            // caller unchanged.
            super.onBackPressed()
        }
    }
}
