/*
 * Lets the user build a new interval timer or edit a saved one, made of a preparation step
 * followed by work and rest intervals. A timer passed in the intent as JSON is parsed, its first
 * interval is split off into prepDynamicItem, and the remaining list is shown by a
 * DynamicTimerAdapter. The add-work and add-rest dialogs append to that same list. After each
 * change, checkSaveButton checks that at least one work and one rest interval exist, then updates
 * either the start button (home mode) or the toolbar Save button. On save, premium and trial users
 * get the preparation step put back at index 0 and the timer posted to the server, with a
 * local-storage fallback on error, and the JSON is returned as the activity result. Guests see the
 * sign-up panel and other users the paywall.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.home

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityHomeDynamicTimerBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DurationUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserTimerListUtil
import com.braravia.fitsifu.jordanyeoh.helpers.widget.ConfigureDynamicTimerItemDialog
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicOverallTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignUpEmailActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.PremiumPaywallActivity
import com.braravia.fitsifu.jordanyeoh.views.adapter.DynamicTimerAdapter
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import io.reactivex.functions.Consumer

import java.util.regex.Pattern

import org.apache.commons.lang3.StringUtils

/**
 * Holds one timer in two parts while it is edited: prepDynamicItem, and dynamicOverallTimerItem,
 * whose dynamic_interval list holds only the other intervals until saveBtnClick puts the
 * preparation step back at its head.
 */
class HomeDynamicTimerActivity : BaseActivity() {
    private lateinit var binding : ActivityHomeDynamicTimerBinding
    /**
     * Built in setupView over the list in dynamic_interval, so it shows items that the add dialogs
     * append to that list; it stays null when the timer has no interval list.
     */
    var adapter : DynamicTimerAdapter? = null
    var prepDynamicItem : DynamicTimerViewModel? = null
    var dynamicOverallTimerItem : DynamicOverallTimerViewModel? = null

    /**
     * Read from the intent. True selects the layout with the save switch, save-name field and
     * start button; false selects the toolbar Save button with a name section and character
     * counter.
     */
    private var isFromHome = true
    /**
     * Set to false only when a timer was parsed from the intent, which makes saveBtnClick call the
     * update endpoint instead of create.
     */
    private var isNewlyCreated = true
    /**
     * Number used in the default timer name: 1 for guests, otherwise the stored dynamic timer
     * count plus one, so a user with 4 saved dynamic timers sees 5.
     */
    private var count = 0

    private var mPanel : View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_dynamic_timer)
        setContentView(binding.root)

        binding.timerSettingsAdView?.let { showAdView(it) }

        mPanel = binding.bottompanelGuest
        // The guest panel views are looked up once here; saveBtnClick rebinds the Got it button by
        // id when a guest tries to save.
        val titleFreeUser = mPanel!!.findViewById<TextView>(R.id.title_free_user)
        val imgViewBtm = mPanel!!.findViewById<ImageView>(R.id.imgViewBtm)
        val closeBtn = mPanel!!.findViewById<ImageView>(R.id.closeBtn)
        val descFreeUser = mPanel!!.findViewById<TextView>(R.id.desc_free_user)
        val buttonGotItTv = mPanel!!.findViewById<TextView>(R.id.dialog_welcome_premium_got_it_tv)

        val introductionTitle = getString(R.string.introduction_title_dynamic_panel)
        val spannableIntroTitleDynamic = SpannableString(introductionTitle)
        val descDynamicIntro = getString(R.string.dynamic_workout_desc_panel)
        val matcherIntroTitleDynamic = Pattern.compile("CONTROL YOUR WORKOUT").matcher(introductionTitle)
        val spannableDescDynamic = SpannableString(descDynamicIntro)
        val matcherDescDynamic = Pattern.compile("FREE").matcher(descDynamicIntro)
        val blue = ForegroundColorSpan(resources.getColor(R.color.appBlue))
        val white = ForegroundColorSpan(resources.getColor(R.color.white))
        // Only the first occurrence of the phrase is coloured; if the string resource lacks it,
        // the title is shown without colour.
        if (matcherIntroTitleDynamic.find()) {
            spannableIntroTitleDynamic.setSpan(null, matcherIntroTitleDynamic.start(),
                matcherIntroTitleDynamic.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableIntroTitleDynamic.setSpan(blue, matcherIntroTitleDynamic.start(),
                matcherIntroTitleDynamic.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The description gets the same treatment, with its first "FREE" coloured white.
        if (matcherDescDynamic.find()) {
            spannableDescDynamic.setSpan(null, matcherDescDynamic.start(),
                matcherDescDynamic.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableDescDynamic.setSpan(white, matcherDescDynamic.start(),
                matcherDescDynamic.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        buttonGotItTv.text = "GET STARTED NOW"
        buttonGotItTv.setOnClickListener {
            pushActivity(SignUpEmailActivity::class.java, null)
        }
        titleFreeUser.movementMethod = LinkMovementMethod.getInstance()
        titleFreeUser.setText(spannableIntroTitleDynamic, TextView.BufferType.SPANNABLE)
        imgViewBtm.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.opt_in_dynamic))
        descFreeUser.movementMethod = LinkMovementMethod.getInstance()
        descFreeUser.setText(spannableDescDynamic, TextView.BufferType.SPANNABLE)
        // Collapsing the panel only hides it; the edited timer is left as it is.
        closeBtn.setOnClickListener {
            binding.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }

        isFromHome = getIntentBoolean("set_timer_from_home_browse_params")
        val jsonString = getIntentString("set_dynamic_timer_params")
        // An empty or unparsable JSON string both fall back to a fresh timer with the default
        // preparation step.
        if (StringUtils.isEmpty(jsonString)) {
            createNewTimer()
        } else {
            val jsonObj = AppUtil.fromJsonStringToObj(jsonString,DynamicOverallTimerViewModel::class.java)
            if (jsonObj == null) {
                createNewTimer()
            } else {
                dynamicOverallTimerItem = jsonObj
                // Marks this as an edit of an existing timer, so later saves go to the update
                // endpoint.
                isNewlyCreated = false
                // The first interval of a saved timer is its preparation step
                if ((dynamicOverallTimerItem?.dynamic_interval?.size ?: 0) > 0) {
                    prepDynamicItem = dynamicOverallTimerItem?.dynamic_interval?.get(0)
                    // Removing the step keeps it out of the adapter and out of the work/rest
                    // counts in checkSaveButton. A loaded timer with an empty list leaves
                    // prepDynamicItem null, so the prep row shows no text and tapping it opens no
                    // dialog.
                    dynamicOverallTimerItem?.dynamic_interval?.removeAt(0)
                }
            }
        }
        setupView()
        // Runs after setupView, so in home mode it overwrites the count set there; this value only
        // feeds the name-field hint.
        count = if (UserDataUtil.isGuestUser()) {
            1
        } else {
            UserTimerListUtil.getDynamicTimerCount() + 1
        }
        binding.viewTimerSettingsNameSection?.timerSettingsNameEt?.hint = getString(R.string.dynamic_timer_save_text,count)
    }

    /**
     * A new timer gets a preparation step of duration 3 with is_type 1, an empty name, is_preset 0
     * and an empty interval list, so the adapter starts with no rows.
     */
    private fun createNewTimer() {
        prepDynamicItem = DynamicTimerViewModel()
        prepDynamicItem?.name = getString(R.string.dynamic_timer_prep)
        prepDynamicItem?.duration_time = 3
        prepDynamicItem?.is_type = 1

        dynamicOverallTimerItem = DynamicOverallTimerViewModel()
        dynamicOverallTimerItem?.name = ""
        dynamicOverallTimerItem?.is_preset = 0
        dynamicOverallTimerItem?.dynamic_interval = arrayListOf()
    }

    private fun setupView() {
        binding.toolbarCommon?.let {
            setToolbarLeftBtn(it,R.drawable.ic_back) {
                onBackPressed()
            }
        }
        binding.toolbarCommon?.let {
            setToolbarTitleTv(it,getString(R.string.dynamic_timer_toolbar_title))
        }

        // Fills the preparation row from the item chosen in onCreate before any listeners are
        // attached.
        updatePrepItem()

        // The adapter reports only removals; this listener re-checks the save or start state after
        // one.
        val listener = object : DynamicTimerAdapter.DynamicTimerAdapterListener {
            override fun onItemRemoved() {
                checkSaveButton()
            }
        }
        val layoutManager1 = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        adapter = if (dynamicOverallTimerItem != null && dynamicOverallTimerItem?.dynamic_interval != null) {
            DynamicTimerAdapter(binding.dynamicTimerMainRv,dynamicOverallTimerItem?.dynamic_interval!!,listener)
        } else {
            null
        }
        binding.dynamicTimerMainRv?.layoutManager = layoutManager1
        binding.dynamicTimerMainRv?.adapter = adapter

        // The dialog edits the preparation item. onSaveItem replaces prepDynamicItem with what the
        // dialog returns, then redraws the row and totals.
        binding.viewTimerSettingsItemPrep?.timerSettingsItemLl?.setOnClickListener {
            showConfigureDialog(prepDynamicItem, object : ConfigureDynamicTimerItemDialog.ConfigureDialogListener {
                override fun onSaveItem(dynamicTimerItem: DynamicTimerViewModel?) {
                    prepDynamicItem = dynamicTimerItem
                    updatePrepItem()
                    checkSaveButton()
                }
            })
        }

        binding.dynamicTimerAddWorkLl?.setOnClickListener {
            // New work items are numbered from the current work count, so with two work intervals
            // present the new one is named with 3; rest items are not counted.
            val newCount = getWorkItemCount() + 1
            val tempItem = DynamicTimerViewModel()
            tempItem.name = getString(R.string.dynamic_timer_work_count, newCount)
            // New work intervals default to duration 10 with is_type 2. The item joins the list
            // only if the dialog hands back a non-null item on save.
            tempItem.duration_time = 10
            tempItem.is_type = 2
            showConfigureDialog(tempItem, object : ConfigureDynamicTimerItemDialog.ConfigureDialogListener {
                override fun onSaveItem(dynamicTimerItem: DynamicTimerViewModel?) {
                    if (dynamicTimerItem != null) {
                        dynamicOverallTimerItem?.dynamic_interval?.add(dynamicTimerItem)
                    }
                    dynamicOverallTimerItem?.dynamic_interval?.let {
                        // Passes the adapter the list that now holds the new item, then re-checks
                        // whether starting or saving is allowed.
                        adapter?.updateList(it)
                    }
                    checkSaveButton()
                }
            })
        }

        binding.dynamicTimerAddRestLl?.setOnClickListener {
            val tempItem = DynamicTimerViewModel()
            tempItem.name = getString(R.string.dynamic_timer_rest)
            // Rest intervals default to duration 5 with is_type 3 and all share one name, unlike
            // the numbered work items.
            tempItem.duration_time = 5
            tempItem.is_type = 3
            showConfigureDialog(tempItem, object : ConfigureDynamicTimerItemDialog.ConfigureDialogListener {
                override fun onSaveItem(dynamicTimerItem: DynamicTimerViewModel?) {
                    if (dynamicTimerItem != null) {
                        dynamicOverallTimerItem?.dynamic_interval?.add(dynamicTimerItem)
                    }
                    dynamicOverallTimerItem?.dynamic_interval?.let {
                        adapter?.updateList(it)
                    }
                    checkSaveButton()
                }
            })
        }

        if (isFromHome) {
            count = if (UserDataUtil.isGuestUser()) {
                1
            } else {
                UserTimerListUtil.getDynamicTimerCount() + 1
            }
            // Pre-fills the save field with the numbered default name; the switch decides whether
            // this text becomes the timer name.
            binding.dynamicTimerSaveTextEt?.setText(getString(R.string.dynamic_timer_save_text,count))
            binding.dynamicTimerSaveTv?.setOnClickListener {
                saveBtnClick()
            }
            binding.dynamicTimerSaveTextEt?.setOnClickListener {
                binding.dynamicTimerSaveTextEt?.requestFocus()
            }
            binding.dynamicTimerSaveSwitch?.setOnCheckedChangeListener { _, isChecked ->
                onSaveSwitchChanged(isChecked)
            }
            binding.dynamicTimerSaveTextEt?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (hasFocus) {
                        // Scrolls the home layout to the bottom one second after the field gains
                        // focus.
                        binding.dynamicTimerHomeLl?.postDelayed({
                            binding.dynamicTimerHomeLl?.fullScroll(View.FOCUS_DOWN)
                        }, 1000)
                    }
                }
            }
            binding.dynamicTimerSaveTextEt?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Every edit writes the name straight into the model whatever the switch
                    // state; the switch itself copies or clears the name when toggled.
                    dynamicOverallTimerItem?.name = s.toString()
                }
                override fun afterTextChanged(s: Editable) {
                }
            })
        } else {
            binding.toolbarCommon?.let {
                setToolbarRightTv(it,getString(R.string.save_label)) {
                    saveBtnClick()
                }
            }
            binding.viewTimerSettingsNameSection?.timerSettingsNameLl?.visibility = View.VISIBLE
            binding.dynamicTimerMainSaveTextRl?.visibility = View.GONE
            binding.viewTimerSettingsNameSection?.timerSettingsNameEt?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Focusing the name field wipes it, which runs the watcher below with an empty
                    // string.
                    binding.viewTimerSettingsNameSection?.timerSettingsNameEt?.text?.clear()
                }
            }
            binding.viewTimerSettingsNameSection?.timerSettingsNameEt?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    var strTemp = s.toString()
                    // Calling setText inside onTextChanged re-enters this watcher with the
                    // stripped text. That second pass finds no newline, so the recursion stops
                    // after one level; pasting "Legs\nDay" leaves "LegsDay".
                    if (strTemp.contains("\n")) {
                        strTemp = strTemp.replace("\n", "")
                        binding.viewTimerSettingsNameSection?.timerSettingsNameEt?.setText(strTemp)
                    }
                    val length = strTemp.length
                    dynamicOverallTimerItem?.name = strTemp
                    // Shows the current length in the limit label, e.g. 7 for "LegsDay".
                    binding.viewTimerSettingsNameSection?.timerSettingsNameLimitTv?.text = getString(R.string.set_timer_name_limit,length)
                    checkSaveButton()
                }
                override fun afterTextChanged(s: Editable) {
                }
            })
            // Setting the loaded name fires the watcher once, which fills the counter and runs
            // checkSaveButton with that name.
            binding.viewTimerSettingsNameSection?.timerSettingsNameEt?.setText(dynamicOverallTimerItem?.name)
        }
        // Runs in both modes so the start button or toolbar Save opens in the matching state.
        checkSaveButton()
    }

    /**
     * Only home mode wires this. After unchecking, the empty name is what a later save sees unless
     * the field is edited again.
     */
    private fun onSaveSwitchChanged(isChecked : Boolean) {
        if (isChecked) {
            dynamicOverallTimerItem?.name = binding.dynamicTimerSaveTextEt?.text.toString()
            binding.dynamicTimerSaveTextRl?.visibility = View.VISIBLE
        } else {
            dynamicOverallTimerItem?.name = ""
            binding.dynamicTimerSaveTextRl?.visibility = View.GONE
        }
    }

    private fun saveBtnClick() {
        // Only premium and trial users save here; guests are shown the sign-up panel and any other
        // user the paywall, with the timer list left unchanged.
        if (UserDataUtil.isPremiumUser() || UserDataUtil.isTrialUser()) {
            // The preparation step is stored as the first interval
            prepDynamicItem?.let {
                // The list sent to the server and returned to the caller thus begins with the
                // preparation step, matching the order onCreate expects when it reads a saved
                // timer.
                dynamicOverallTimerItem?.dynamic_interval?.add(0,it)
            }
            if (isNewlyCreated) {
                // When isNeededToSave returns false nothing is posted, but the result still
                // carries the timer, preparation step included.
                if (dynamicOverallTimerItem?.isNeededToSave() == true) {
                    loadingDialog?.show()
                    addDisposable(
                        ApiClient.postCreateDynamicTimer(dynamicOverallTimerItem!!)?.subscribe(Consumer {
                            updateData()
                        }, Consumer {
                            loadingDialog?.dismiss()
                            UserTimerListUtil.createTimerItemLocally(dynamicOverallTimerItem!!)
                            goBackToPrevious()
                        } ))
                } else {
                    goBackToPrevious()
                }
            } else {
                // Existing timers go to the update endpoint, with the same success path and a
                // local fallback through editTimerItemLocally.
                loadingDialog?.show()
                addDisposable(
                    ApiClient.postUpdateDynamicTimer(dynamicOverallTimerItem!!)?.subscribe(Consumer {
                        updateData()
                    }, Consumer {
                        loadingDialog?.dismiss()
                        UserTimerListUtil.editTimerItemLocally(dynamicOverallTimerItem!!)
                        goBackToPrevious()
                    } ))
            }
        } else if (UserDataUtil.isGuestUser()) {
            binding.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            // Rebinds the panel button so that, from now on, it collapses the panel before opening
            // sign-up.
            val signUpBtn = findViewById<TextView>(R.id.dialog_welcome_premium_got_it_tv)
            signUpBtn.setOnClickListener {
                binding.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                pushActivity(SignUpEmailActivity::class.java, null)
            }
        } else {
            presentActivity(PremiumPaywallActivity::class.java, null)
        }
    }

    /**
     * Both outcomes dismiss the loader and leave. Only a successful fetch replaces the stored
     * timer list; after a failed fetch the previously stored list stays.
     */
    private fun updateData() {
        addDisposable(
            ApiClient.getUserTimerList()?.subscribe(Consumer {
                loadingDialog?.dismiss()
                UserTimerListUtil.saveUserTimerList(it)
                goBackToPrevious()
            }, Consumer {
                loadingDialog?.dismiss()
                goBackToPrevious()
            } ))
    }

    /**
     * The caller receives the edited timer as JSON under set_dynamic_timer_result with RESULT_OK,
     * then the screen is left through onBackPressed.
     */
    private fun goBackToPrevious() {
        val newIntent = Intent()
        newIntent.putExtra("set_dynamic_timer_result",AppUtil.fromObjToJsonString(dynamicOverallTimerItem))
        setResult(RESULT_OK, newIntent)
        onBackPressed()
    }

    /**
     * A null item opens nothing, so the listener is never called in that case.
     */
    private fun showConfigureDialog(tempItem: DynamicTimerViewModel?, listener1 : ConfigureDynamicTimerItemDialog.ConfigureDialogListener ) {
        var dialog : ConfigureDynamicTimerItemDialog? = null
        if (tempItem != null) {
            dialog = ConfigureDynamicTimerItemDialog(this, tempItem, listener1)
        }
        dialog?.show()
    }

    /**
     * Both row texts become null when prepDynamicItem is null; the description formats
     * duration_time with formatMinuteSecond.
     */
    fun updatePrepItem() {
        val strDesc = if (prepDynamicItem != null) {
            DurationUtil.formatMinuteSecond(this, prepDynamicItem?.duration_time ?: 0)
        } else {
            null
        }
        binding.viewTimerSettingsItemPrep?.timerSettingsItemTitleTv?.text = prepDynamicItem?.name
        binding.viewTimerSettingsItemPrep?.timerSettingsItemDescTv?.text = strDesc
        binding.viewTimerSettingsItemPrep?.timerSettingsItemDescTv?.setTextColor(ContextCompat.getColor(this,R.color.prepTimeText))
    }

    /**
     * Counts intervals whose isWorkItem is true. It needs dynamic_interval to be non-null, which
     * holds for new timers and for loaded timers that carry a list.
     */
    private fun getWorkItemCount() : Int {
        var count = 0
        dynamicOverallTimerItem?.dynamic_interval!!.forEach {
            if (it.isWorkItem) {
                count++
            }
        }
        return count
    }

    /**
     * A timer is valid with at least two intervals, including at least one work and one rest. For
     * example, [work, work] has size 2 but no rest, so neither start nor save is allowed.
     */
    fun checkSaveButton() {
        // Elvis binds tighter than >=, so this reads (size ?: 0) >= 2, and a missing list counts
        // as 0.
        val isItemsSet = dynamicOverallTimerItem?.dynamic_interval?.size ?: 0 >= 2
        var isReadyToStart = false
        dynamicOverallTimerItem?.dynamic_interval?.let {
            var workCount = 0
            var restCount = 0
            for (item in it) {
                if (item.isWorkItem) {
                    workCount++
                } else if (item.isRestItem) {
                    restCount++
                }
            }
            isReadyToStart = workCount >= 1 && restCount >= 1
        }
        if (isFromHome) {
            if (isItemsSet && isReadyToStart) {
                val durationStr = if (dynamicOverallTimerItem != null) {
                    DurationUtil.formatHourMinuteSecond(this, dynamicOverallTimerItem?.totalDuration ?: 0)
                } else {
                    null
                }
                // In home mode the start label shows totalDuration alone, without the preparation
                // step.
                binding.dynamicTimerSaveTv?.text = getString(R.string.dynamic_timer_start,durationStr)
                binding.dynamicTimerSaveTv?.visibility = View.VISIBLE
            } else {
                binding.dynamicTimerSaveTv?.visibility = View.INVISIBLE
            }
        } else {
            // Here the preparation duration is added: a prep of 3 and a totalDuration of 15 gives
            // 18 for formatHourMinuteSecondDynamic.
            val totalTime = if (prepDynamicItem != null && dynamicOverallTimerItem != null) {
                (prepDynamicItem?.duration_time ?: 0) + (dynamicOverallTimerItem?.totalDuration ?: 0)
            } else {
                null
            }
            val durationStr = if (totalTime != null) {
                DurationUtil.formatHourMinuteSecondDynamic(this, totalTime)
            } else {
                null
            }
            // The first format argument is fixed at 1.
            val strTemp = getString(R.string.set_timer_name_count,1,durationStr)
            binding.viewTimerSettingsNameSection?.timerSettingsNameCountTv?.text = strTemp
            binding.viewTimerSettingsNameSection?.timerSettingsNameCountLl?.visibility = View.VISIBLE
            // Computed before the default name is assigned below, so a blank name keeps toolbar
            // Save disabled on this pass even though the model then holds a default name.
            val saveButtonEnabled = !StringUtils.isEmpty(dynamicOverallTimerItem?.name)
            count = if (UserDataUtil.isGuestUser()) {
                1
            } else {
                UserTimerListUtil.getDynamicTimerCount() + 1
            }
            if (!saveButtonEnabled) {
                // An empty name is replaced in the model only, not in the text field; a user with
                // 4 dynamic timers gets the default name numbered 5.
                dynamicOverallTimerItem?.name = getString(R.string.dynamic_timer_save_text,count)
                binding.toolbarCommon?.let {
                    setToolbarRightTvEnabled(it,saveButtonEnabled && isItemsSet && isReadyToStart)
                }
            } else {
                binding.toolbarCommon?.let {
                    setToolbarRightTvEnabled(it,saveButtonEnabled && isItemsSet && isReadyToStart)
                }
            }
        }
    }
}
