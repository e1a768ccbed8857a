/*
 * Lets the user build or edit an interval timer (prep, work and rest durations plus a round
 * count), save it locally or on the server, and hand the result back to the caller. onCreate binds
 * the layout and reads the launch intent, which either parses an existing timer or builds a
 * default one. It then wires four setting rows whose dialogs write into the shared
 * intervalTimerItem and the four selection flags. After each change, checkSaveButton reads those
 * flags to show or enable saving. Saving branches on guest versus logged-in and new versus
 * existing timers, and the save outcomes that close the screen end in goBackToPreviousWithResult.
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
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityHomeIntervalTimerBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DurationUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserTimerListUtil
import com.braravia.fitsifu.jordanyeoh.helpers.widget.SelectDurationDialog
import com.braravia.fitsifu.jordanyeoh.helpers.widget.SelectRoundDialog
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.IntervalTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.UserTimerListViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignUpEmailActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.PremiumPaywallActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.reactivex.disposables.Disposable
import java.util.regex.Pattern
import org.apache.commons.lang3.StringUtils

/**
 * Runs in one of two modes chosen by isFromHome: a bottom start button with an optional name
 * switch, or a toolbar Save button with an inline name field.
 */
class HomeIntervalTimerActivity : BaseActivity() {

  /**
   * Set in setupBinding and cleared in onDestroy; every access goes through safe calls, so code
   * running after destruction skips its view work instead of throwing.
   */
  var binding: ActivityHomeIntervalTimerBinding? = null

  // Model Data
  var intervalTimerItem: IntervalTimerViewModel? = null
  /**
   * Number used in the default timer name: 1 for guests, otherwise the stored interval timer count
   * plus one, so a user with 4 saved timers gets 5. It is recomputed in setupTimerNameHint,
   * setupView and checkSaveButton.
   */
  private var count = 0
  /**
   * Read from the launch intent; true selects the bottom save area and start button, false selects
   * the toolbar Save button and inline name section.
   */
  private var isFromHome = true
  /**
   * Stays true unless the intent carries timer JSON that parses, and decides both the initial row
   * text and whether saving creates or updates.
   */
  private var isNewlyCreated = true
  /**
   * The four flags gate saving: checkSaveButton requires all of them. Parsed timers set all four
   * at once, while new timers start with only prep set (in setupView) and gain the others as their
   * dialogs are saved.
   */
  var isPrepSelected = false
  var isWorkSelected = false
  var isRestSelected = false
  var isRoundSelected = false

  // Panel
  private var mPanel: View? = null


  // Override Function(s)
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Order matters: every later step reaches views through binding, and setupView reads
    // isNewlyCreated and intervalTimerItem, so processIntentData must run before it.
    setupBinding()
    initializeAdView()
    processIntentData()
    setupView()
    setupTimerNameHint()
  }

  override fun onPause() {
    super.onPause()
    // Closes the loading dialog whenever the screen leaves the foreground, including while a save
    // request is still in flight; onDestroy does the same again.
    loadingDialog?.dismiss()
  }

  override fun onDestroy() {
    super.onDestroy()
    loadingDialog?.dismiss()
    // Dropping these references means any subscription callback arriving later finds null binding
    // and item and skips its view and model updates.
    binding = null
    intervalTimerItem = null
    mPanel = null
  }

  // Primary Functions
  private fun setupBinding() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_home_interval_timer)
    setContentView(binding?.root)
  }

  private fun initializeAdView() {
    binding?.timerSettingsAdView?.let { showAdView(it) }
  }

  private fun processIntentData() {
    isFromHome = getIntentBoolean("set_timer_from_home_browse_params")
    // A missing or empty timer JSON extra means the user is making a new timer.
    val dataObj = getIntentString("set_interval_timer_params")
    if (dataObj.isNullOrEmpty()) {
      createNewTimer()
    } else {
      processExistingTimer(dataObj)
    }
  }

  private fun processExistingTimer(dataParams: String) {
    // If the JSON does not parse into an IntervalTimerViewModel, the result is null and the screen
    // falls back to a default new timer, so intervalTimerItem is set on both paths.
    val timerModel = AppUtil.fromJsonStringToObj(dataParams, IntervalTimerViewModel::class.java)
    if (timerModel == null) {
      createNewTimer()
    } else {
      intervalTimerItem = timerModel
      isNewlyCreated = false
      // An existing timer already holds every value, so all four rows count as chosen and saving
      // is allowed without touching any dialog.
      isPrepSelected = true
      isWorkSelected = true
      isRestSelected = true
      isRoundSelected = true
    }
  }

  private fun setupTimerNameHint() {
    count = if (UserDataUtil.isGuestUser()) {
      1
    } else {
      UserTimerListUtil.getIntervalTimerCount() + 1
    }
    // Only the hint is set here; the field's text comes from the saved name in setupView, and the
    // same count value is used as the default name when the name is left empty.
    binding?.viewTimerSettingsNameSection?.timerSettingsNameEt?.hint =
            getString(R.string.interval_timer_save_text, count)
  }

  private fun createNewTimer() {
    // Defaults are in seconds (the duration dialogs return totalSeconds into these fields): 3 s
    // prep, 10 s work, 5 s rest and 1 round. The empty name lets checkSaveButton fill in the
    // numbered default later.
    intervalTimerItem = IntervalTimerViewModel().apply {
      name = ""
      prep_time = 3
      work_time = 10
      rest_time = 5
      rounds = 1
    }
  }

  private fun setupView() {
    binding?.toolbarCommon?.let {
      setToolbarLeftBtn(it, R.drawable.ic_back) { onBackPressed() }
    }
    binding?.toolbarCommon?.let {
      setToolbarTitleTv(it, getString(R.string.interval_timer_toolbar_title))
    }
    // For a new timer only prep shows its default value; work, rest and rounds show the not-set
    // label in darkWhite even though defaults exist, matching the flags that are still false.
    if (isNewlyCreated) {
      isPrepSelected = true
      // Set Prep Time
      val prepTime = intervalTimerItem?.let {
        DurationUtil.formatMinuteSecond(this, it.prep_time)
      }
      binding?.viewTimerSettingsItemPrep?.timerSettingsItemDescTv?.let { textView ->
        if (prepTime != null) {
          setItemTextAndColor(textView, prepTime, R.color.prepTimeText)
        }
      }
      // Work Time
      binding?.viewTimerSettingsItemWork?.timerSettingsItemDescTv?.let {
        setItemTextAndColor(it, getString(R.string.not_set_label), R.color.darkWhite)
      }
      // Rest Time
      binding?.viewTimerSettingsItemRest?.timerSettingsItemDescTv?.let {
        setItemTextAndColor(it, getString(R.string.not_set_label), R.color.darkWhite)
      }
      // Round
      binding?.viewTimerSettingsItemRounds?.timerSettingsItemDescTv?.let {
        setItemTextAndColor(it, getString(R.string.not_set_label), R.color.darkWhite)
      }
    } else {
      // For an existing timer every row shows its stored value in its own colour; rounds use
      // darkWhite in both branches, so for that row only the text changes.
      val prepTime = intervalTimerItem?.let {
        DurationUtil.formatMinuteSecond(this, it.prep_time)
      }
      binding?.viewTimerSettingsItemPrep?.timerSettingsItemDescTv?.let { textView ->
        if (prepTime != null) {
          setItemTextAndColor(textView, prepTime, R.color.prepTimeText)
        }
      }
      val workTime = intervalTimerItem?.let {
        DurationUtil.formatMinuteSecond(this, it.work_time)
      }
      binding?.viewTimerSettingsItemWork?.timerSettingsItemDescTv?.let { textView ->
        if (workTime != null) {
          setItemTextAndColor(textView, workTime, R.color.workTimeText)
        }
      }
      val restTime = intervalTimerItem?.let {
        DurationUtil.formatMinuteSecond(this, it.rest_time)
      }
      binding?.viewTimerSettingsItemRest?.timerSettingsItemDescTv?.let { textView ->
        if (restTime != null) {
          setItemTextAndColor(textView, restTime, R.color.restTimeText)
        }
      }
      val rounds = intervalTimerItem?.rounds.toString()
      binding?.viewTimerSettingsItemRounds?.timerSettingsItemDescTv?.let {
        setItemTextAndColor(it, rounds, R.color.darkWhite)
      }

    }

    // Interval Timer Item Title
    binding?.viewTimerSettingsItemPrep?.timerSettingsItemTitleTv?.setText(
            getString(R.string.interval_timer_prep_time)
    )
    binding?.viewTimerSettingsItemWork?.timerSettingsItemTitleTv?.setText(
            getString(R.string.interval_timer_work_time)
    )
    binding?.viewTimerSettingsItemRest?.timerSettingsItemTitleTv?.setText(
            getString(R.string.interval_timer_rest_time)
    )
    binding?.viewTimerSettingsItemRounds?.timerSettingsItemTitleTv?.setText(
            getString(R.string.interval_timer_rounds)
    )

    // Interval Timer Item Listeners
    binding?.viewTimerSettingsItemPrep?.timerSettingsItemLl?.setOnClickListener {
      // Each row click opens a dialog seeded with the current value. On save, the listener marks
      // the row as chosen, writes the new value into the item, refreshes the row text and reruns
      // checkSaveButton. No dialog opens while intervalTimerItem is null.
      val dialog = intervalTimerItem?.let { item ->
        val listener = object : SelectDurationDialog.SelectDurationDialogListener {
          override fun onSaveDuration(totalSeconds: Int) {
            isPrepSelected = true
            intervalTimerItem?.prep_time = totalSeconds
            val prepTime = intervalTimerItem?.let {
              DurationUtil.formatMinuteSecond(this@HomeIntervalTimerActivity, it.prep_time)
            }
            binding?.viewTimerSettingsItemPrep?.timerSettingsItemDescTv?.let { textView ->
              if (prepTime != null) {
                setItemTextAndColor(textView, prepTime, R.color.prepTimeText)
              }
            }
            checkSaveButton()
          }
        }
        // The final true is passed only for the prep dialog; the work and rest dialogs pass false.
        SelectDurationDialog(
                this,
                listener,
                getString(R.string.interval_timer_prep_time),
                item.prep_time,
                true
        )
      }
      dialog?.show()
    }
    binding?.viewTimerSettingsItemWork?.timerSettingsItemLl?.setOnClickListener {
      val dialog = intervalTimerItem?.let { item ->
        val listener = object : SelectDurationDialog.SelectDurationDialogListener {
          override fun onSaveDuration(totalSeconds: Int) {
            isWorkSelected = true
            intervalTimerItem?.work_time = totalSeconds
            val workTime = intervalTimerItem?.let {
              DurationUtil.formatMinuteSecond(this@HomeIntervalTimerActivity, it.work_time)
            }
            binding?.viewTimerSettingsItemWork?.timerSettingsItemDescTv?.let { textView ->
              if (workTime != null) {
                setItemTextAndColor(textView, workTime, R.color.workTimeText)
              }
            }
            checkSaveButton()
          }
        }
        SelectDurationDialog(
                this,
                listener,
                getString(R.string.interval_timer_work_time),
                item.work_time,
                false
        )
      }
      dialog?.show()
    }
    binding?.viewTimerSettingsItemRest?.timerSettingsItemLl?.setOnClickListener {
      val dialog = intervalTimerItem?.let { item ->
        val listener = object : SelectDurationDialog.SelectDurationDialogListener {
          override fun onSaveDuration(totalSeconds: Int) {
            isRestSelected = true
            intervalTimerItem?.rest_time = totalSeconds
            val restTime = intervalTimerItem?.let {
              DurationUtil.formatMinuteSecond(this@HomeIntervalTimerActivity, it.rest_time)
            }
            binding?.viewTimerSettingsItemRest?.timerSettingsItemDescTv?.let { textView ->
              if (restTime != null) {
                setItemTextAndColor(textView, restTime, R.color.restTimeText)
              }
            }
            checkSaveButton()
          }
        }
        SelectDurationDialog(
                this,
                listener,
                getString(R.string.interval_timer_rest_time),
                item.rest_time,
                false
        )
      }
      dialog?.show()
    }
    binding?.viewTimerSettingsItemRounds?.timerSettingsItemLl?.setOnClickListener {
      val dialog = intervalTimerItem?.let { item ->
        val listener = object : SelectRoundDialog.SelectRoundDialogListener {
          // Rounds follow the same pattern as the duration rows, but the value is shown as a plain
          // number rather than a formatted duration.
          override fun onSaveRounds(rounds: Int) {
            isRoundSelected = true
            intervalTimerItem?.rounds = rounds
            val roundsText = intervalTimerItem?.rounds.toString()
            binding?.viewTimerSettingsItemRounds?.timerSettingsItemDescTv?.let {
              setItemTextAndColor(it, roundsText, R.color.darkWhite)
            }
            checkSaveButton()
          }
        }
        SelectRoundDialog(
                this,
                listener,
                getString(R.string.interval_timer_rounds),
                item.rounds
        )
      }
      dialog?.show()
    }

    if (isFromHome) {
      count = if (UserDataUtil.isGuestUser()) {
        1
      } else {
        UserTimerListUtil.getIntervalTimerCount() + 1
      }
      // Home mode hides the inline name section and shows the bottom save block, prefilled with
      // the numbered default name.
      binding?.viewTimerSettingsNameSection?.timerSettingsNameLl?.visibility = View.GONE
      binding?.intervalTimerMainSaveTextRl?.visibility = View.VISIBLE
      binding?.intervalTimerSaveTextEt?.setText(
              getString(R.string.interval_timer_save_text, count)
      )
      // In this mode the bottom button both saves and shows the start label built in
      // checkSaveButton.
      binding?.intervalTimerSaveTv?.setOnClickListener { saveBtnClick() }
      binding?.intervalTimerSaveTextEt?.onFocusChangeListener =
              View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                  // Waits one second after the name field gains focus, then scrolls the page to
                  // its bottom so the save area comes into view.
                  binding?.intervalTimerMainSv?.postDelayed({
                    binding?.intervalTimerMainSv?.fullScroll(View.FOCUS_DOWN)
                  }, 1000)
                }
              }

      // Turning the switch on copies the field text into the item name; turning it off blanks the
      // name and hides the field. The watcher below still overwrites the name on every keystroke,
      // whatever the switch state.
      binding?.intervalTimerSaveSwitch?.setOnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
          intervalTimerItem?.name = binding?.intervalTimerSaveTextEt?.text.toString()
          binding?.intervalTimerSaveTextRl?.visibility = View.VISIBLE
        } else {
          intervalTimerItem?.name = ""
          binding?.intervalTimerSaveTextRl?.visibility = View.GONE
        }
      }

      binding?.intervalTimerSaveTextEt?.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {}
        override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
        ) {
        }

        override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
        ) {
          intervalTimerItem?.name = charSequence.toString()
        }
      })
    } else {
      // In edit mode the toolbar Save button triggers the save, and checkSaveButton enables or
      // disables it.
      binding?.toolbarCommon?.let {
        setToolbarRightTv(it, getString(R.string.save_label)) {
          saveBtnClick()
        }
      }
      binding?.viewTimerSettingsNameSection?.timerSettingsNameLl?.visibility = View.VISIBLE
      binding?.intervalTimerMainSaveTextRl?.visibility = View.GONE
      binding?.viewTimerSettingsNameSection?.timerSettingsNameEt?.onFocusChangeListener =
              View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                  // Gaining focus empties the field, and the watcher below then records the empty
                  // name and refreshes the save state.
                  binding?.viewTimerSettingsNameSection?.timerSettingsNameEt?.text?.clear()
                }
              }

      binding?.viewTimerSettingsNameSection?.timerSettingsNameEt?.addTextChangedListener(object :
              TextWatcher {
        override fun afterTextChanged(editable: Editable) {}
        override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
        ) {
        }

        override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
        ) {
          // Setting the stripped text fires this watcher again. On that second pass no newline
          // remains, so it only stores the name, e.g. "Leg\nday" becomes "Legday" after one extra
          // call.
          var nameFinal = charSequence.toString()
          // Names are single-line: strip typed line breaks
          if (nameFinal.contains("\n")) {
            nameFinal = nameFinal.replace("\n", "")
            binding?.viewTimerSettingsNameSection?.timerSettingsNameEt?.setText(nameFinal)
          }
          intervalTimerItem?.name = nameFinal
          // The limit label is filled with the name's current length after stripping.
          binding?.viewTimerSettingsNameSection?.timerSettingsNameLimitTv?.text =
                  getString(R.string.set_timer_name_limit, nameFinal.length)
          checkSaveButton()
        }
      })

      // Setting the saved name fires the watcher above, which stores it, fills the length label
      // and sets the toolbar button state.
      binding?.viewTimerSettingsNameSection?.timerSettingsNameEt?.setText(
              intervalTimerItem?.name
      )
    }

    // Sets the initial save state once every listener is in place.
    checkSaveButton()
  }

  private fun saveBtnClick() {
    // Guests never reach the server: a new timer goes through the sign-up panels, and an edited
    // one is stored locally. Logged-in users create or update through ApiClient and fall back to
    // local storage when the request fails.
    AppUtil.hideKeyboard(this)
    // Guest User Condition
    if (UserDataUtil.isGuestUser()) {
      if (isNewlyCreated) {
        intervalTimerItem?.let { item ->
          if (item.isNeededToSave()) {
            // A guest who already has local timers sees the unlimited-timers panel, which offers
            // only sign-up. A first-time guest sees the panel that also lets them continue and
            // keep the timer locally.
            if (UserTimerListUtil.getUserTimerTempLocalListGuest().size > 0) {
              bottomGuestPanelMore()
            } else {
              bottomGuestPanel()
            }
          } else {
            goBackToPreviousWithResult()
          }
        }
      } else {
        intervalTimerItem?.let { UserTimerListUtil.editTimerItemLocallyGuest(it) }
        goBackToPreviousWithResult()
      }
    }
    // Logged-in user condition
    else {
      var disposable: Disposable? = null
      if (isNewlyCreated) {
        intervalTimerItem?.let { item ->
          if (item.isNeededToSave()) {
            val userTimerViewModel = UserTimerListUtil.getUserTimerList()

            // The paywall opens only for a free user whose saved list is non-empty; e.g. a free
            // user with one saved timer sees the paywall, while a premium user or a free user with
            // no saved timers creates the timer.
            val filter = if (UserDataUtil.isFreeUser() && userTimerViewModel != null
                    && !userTimerViewModel.saved.isNullOrEmpty()
            ) {
              true
            } else {
              false
            }

            if (filter) {
              presentActivity(PremiumPaywallActivity::class.java, null)
            } else {
              // The dialog is closed by handleResponse or handleError once the list refresh ends,
              // and by onPause when the screen closes.
              loadingDialog?.show()
              val single = ApiClient.postCreateIntervalTimer(
                      item
              )
              // On success the full timer list is refetched through updateData. On failure the
              // timer is kept locally and returned, so the user's edits are not lost.
              addDisposable(single?.subscribe({ updateData() }, {
                UserTimerListUtil.createTimerItemLocally(item)
                goBackToPreviousWithResult()
              }))
            }
          } else {
            goBackToPreviousWithResult()
          }
        }

      } else {
        loadingDialog?.show()
        intervalTimerItem?.let { item ->
          val single = ApiClient.postUpdateIntervalTimer(
                  item
          )
          if (single != null) {
            // An update follows the create flow: a refresh on success, and a local edit and return
            // on failure.
            disposable = single.subscribe({ updateData() }, {
              UserTimerListUtil.editTimerItemLocally(intervalTimerItem!!)
              goBackToPreviousWithResult()
            })
          }
        }
        // If the request could not be built, disposable is still null when it is passed on here.
        addDisposable(disposable)
      }
    }
  }

  private fun bottomGuestPanelMore() {
    // Only guests get this panel; for other users the call does nothing.
    if (!UserDataUtil.isGuestUser()) {
      return
    }
    // Expanding the sliding panel covers the screen with the sign-up offer, and mPanel then points
    // at the guest panel view for the helpers below.
    binding?.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    mPanel = binding?.bottompanelGuest

    setupPanelMoreViews()
    setSpannableTextForPanelMore()
  }

  private fun setupPanelMoreViews() {
    mPanel?.apply {
      findViewById<ImageView>(R.id.imgViewBtm).setImageDrawable(
              ContextCompat.getDrawable(
                      this@HomeIntervalTimerActivity,
                      R.drawable.opt_in_unlimited_timers
              )
      )
      findViewById<TextView>(R.id.dialog_welcome_premium_got_it_tv).text =
              getString(R.string.get_started_now)
      findViewById<TextView>(R.id.contUsing_tv).visibility = View.GONE
      // In this panel the only action is sign-up, since the continue option is hidden above.
      findViewById<TextView>(R.id.dialog_welcome_premium_got_it_tv).setOnClickListener {
        pushActivity(SignUpEmailActivity::class.java, null)
      }
    }
  }

  private fun setSpannableTextForPanelMore() {
    val desc: String
    val title: String
    title = getString(
            R.string.internal_timer_panel_title_saved
    )
    desc = getString(
            R.string.internal_timer_panel_desc_saved
    )
    // The phrase is highlighted only if the string resource contains it with exactly this casing;
    // otherwise the text is shown uncoloured.
    val titleSpannable =
            getHighlightedSpannable(
                    title, "SAVED UNLIMITED TIMERS", R.color.appBlue
            )
    val descSpannable =
            getHighlightedSpannable(
                    desc, "FREE", R.color.white
            )
    mPanel?.findViewById<TextView>(R.id.title_free_user)?.let {
      it.movementMethod = LinkMovementMethod.getInstance()
      it.setText(titleSpannable, TextView.BufferType.SPANNABLE)
    }

    mPanel?.findViewById<TextView>(R.id.desc_free_user)?.let {
      it.movementMethod = LinkMovementMethod.getInstance()
      it.setText(descSpannable, TextView.BufferType.SPANNABLE)
    }
  }

  /**
   * Unlike the panel above, this one keeps a continue option that collapses the panel, saves the
   * timer locally as a guest and returns the item.
   */
  private fun bottomGuestPanel() {
    if (!UserDataUtil.isGuestUser()) {
      return
    }
    binding?.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    mPanel = binding?.bottompanelGuest
    setupPanelViews()
    binding?.bottompanelGuest?.apply {
      findViewById<ImageView>(R.id.imgViewBtm).setImageDrawable(
              ContextCompat.getDrawable(
                      this@HomeIntervalTimerActivity,
                      R.drawable.opt_in_interval
              )
      )
      findViewById<TextView>(R.id.dialog_welcome_premium_got_it_tv).apply {
        text = getString(R.string.get_started_now)
        setOnClickListener { pushActivity(SignUpEmailActivity::class.java, null) }
      }
      findViewById<TextView>(R.id.contUsing_tv).apply {
        visibility = View.VISIBLE
        setOnClickListener {
          binding?.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
          intervalTimerItem?.let {
            UserTimerListUtil.createTimerItemLocallyGuest(it)
          }
          goBackToPreviousWithResult()
        }
      }
    }
    setSpannableText()
  }

  /**
   * Only the movement method is set here; setSpannableText supplies the text after the panel views
   * are configured.
   */
  private fun setupPanelViews() {
    mPanel?.findViewById<TextView>(R.id.title_free_user)?.movementMethod =
            LinkMovementMethod.getInstance()
    mPanel?.findViewById<TextView>(R.id.desc_free_user)?.movementMethod =
            LinkMovementMethod.getInstance()
  }

  private fun setSpannableText() {
    val desc: String
    val title: String

    title = getString(
            R.string.introduction_title_panel
    )
    desc = getString(
            R.string.internal_timer_panel_desc
    )

    val titleSpannable =
            getHighlightedSpannable(
                    title, "MORE FEATURES", R.color.appBlue
            )
    val descSpannable =
            getHighlightedSpannable(
                    desc, "FREE", R.color.white
            )

    mPanel?.findViewById<TextView>(R.id.title_free_user)?.let {
      it.setText(titleSpannable, TextView.BufferType.SPANNABLE)
    }

    mPanel?.findViewById<TextView>(R.id.desc_free_user)?.let {
      it.setText(descSpannable, TextView.BufferType.SPANNABLE)
    }
  }

  /**
   * Compiles the highlight as a case-sensitive regular expression, so these all-letter phrases
   * match literally. Text without a match is returned without any colour span.
   */
  private fun getHighlightedSpannable(
          text: String,
          highlight: String,
          color: Int
  ): Spannable {
    val spannable: Spannable = SpannableString(text)
    val m = Pattern.compile(highlight).matcher(text)
    val span = ForegroundColorSpan(ContextCompat.getColor(this, color))
    while (m.find()) {
      spannable.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
  }

  private fun updateData() {
    // Called only after a successful create or update, to replace the cached timer list with the
    // server's copy before returning.
    val single = ApiClient.getUserTimerList()
    addDisposable(single?.subscribe({ responseData: UserTimerListViewModel ->
      handleResponse(
              responseData
      )
    }, { handleError() }))
  }

  private fun handleResponse(response: UserTimerListViewModel) {
    dismissLoadingDialog()
    // The refreshed list is cached first, so the caller sees the new timer in local data when it
    // handles the result.
    UserTimerListUtil.saveUserTimerList(response)
    goBackToPreviousWithResult()
  }

  private fun handleError() {
    dismissLoadingDialog()
    // A failed refresh still returns the item, because the create or update call itself has
    // already succeeded.
    goBackToPreviousWithResult()
  }

  private fun dismissLoadingDialog() {
    loadingDialog?.dismiss()
  }

  private fun goBackToPreviousWithResult() {
    // The caller receives the current item as JSON under set_interval_timer_result with RESULT_OK,
    // and the screen then leaves through onBackPressed.
    val intent = Intent()
    intent.putExtra(
            "set_interval_timer_result",
            AppUtil.fromObjToJsonString(intervalTimerItem)
    )
    setResult(RESULT_OK, intent)
    onBackPressed()
  }

  fun setItemTextAndColor(textView: TextView, text: String, colorRes: Int) {
    textView.text = text
    // The colour argument is a resource id, resolved here to a colour value.
    textView.setTextColor(ContextCompat.getColor(this, colorRes))
  }

  fun checkSaveButton() {
    // Home mode shows the start button only when all four rows are chosen, with the item's total
    // duration in its label. Otherwise the button is INVISIBLE, which keeps its layout space.
    if (isFromHome) {
      if (isPrepSelected
              && isWorkSelected
              && isRestSelected
              && isRoundSelected
      ) {
        val totalTime = intervalTimerItem?.let {
          DurationUtil.formatHourMinuteSecond(this, it.totalDuration)
        }
        binding?.intervalTimerSaveTv?.let {
          it.text = getString(R.string.interval_timer_start, totalTime)
          it.visibility = View.VISIBLE
        }
      } else {
        binding?.intervalTimerSaveTv?.visibility = View.INVISIBLE
      }
    } else {
      count = if (UserDataUtil.isGuestUser()) {
        1
      } else {
        UserTimerListUtil.getIntervalTimerCount() + 1
      }
      val totalTime = intervalTimerItem?.let {
        DurationUtil.formatHourMinuteSecondDynamic(this, it.totalDuration)
      }
      // The label is filled with the literal 1 and the item's total duration in the dynamic
      // format.
      val timerCount = getString(R.string.set_timer_name_count, 1, totalTime)
      binding?.viewTimerSettingsNameSection?.let {
        it.timerSettingsNameCountTv.text = timerCount
        it.timerSettingsNameCountLl.visibility = View.VISIBLE
      }
      val isHaveName = !StringUtils.isEmpty(intervalTimerItem?.name)
      // isCheck is computed before the default name is filled in, so a blank name keeps the
      // toolbar Save button disabled on this pass. The filled name is written to the item only,
      // not into the field.
      val isCheck = (isHaveName
              && isPrepSelected
              && isWorkSelected
              && isRestSelected
              && isRoundSelected)
      if (!isHaveName) intervalTimerItem?.name = getString(R.string.interval_timer_save_text, count)
      binding?.toolbarCommon?.let { setToolbarRightTvEnabled(it, isCheck) }
    }
  }
}
