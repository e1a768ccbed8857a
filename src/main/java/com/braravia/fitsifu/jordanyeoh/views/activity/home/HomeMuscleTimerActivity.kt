/*
 * Creates or edits a muscle rest timer. The launching intent may carry a timer as JSON; otherwise
 * a blank timer is made. Five setting rows (training type, muscle, exercise, rep range, sets) each
 * open a collapsible list of choices. Picking a choice writes its one-based position into the
 * shared muscleTimerItem, updates the row's label, and re-runs checkSaveButton to decide whether
 * saving is allowed. Pro, premium or trial users can save, which posts the timer to the API,
 * refreshes the cached timer list and returns the timer as JSON through setResult; guests get a
 * sign-up panel and other users the paywall.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityHomeMuscleTimerBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewSubTimerSettingsItemBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.MuscleExerciseFactory
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserTimerListUtil
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.muscle.MuscleExerciseViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.MuscleTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignUpEmailActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.PremiumPaywallActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

import java.util.Locale
import java.util.regex.Pattern

import org.apache.commons.lang3.StringUtils

class HomeMuscleTimerActivity : BaseActivity() {
    /**
     * Nullable binding: every view access goes through ?. so a missing view is skipped silently
     * rather than throwing.
     */
    private var binding: ActivityHomeMuscleTimerBinding? = null

    /**
     * Read from the intent; chooses between the inline save-switch flow (true) and the toolbar
     * Save plus name-section flow (false), and which rule checkSaveButton applies.
     */
    private var isFromHome: Boolean = true
    /**
     * Set to false only when a JSON timer was parsed from the intent; decides create versus update
     * on save and whether rows start as "not set" or show stored values.
     */
    private var isNewlyCreated: Boolean = true
    /**
     * The single timer object that every choice, name edit and save reads and writes;
     * goBackToPrevious serializes this same object as the result.
     */
    private var muscleTimerItem: MuscleTimerViewModel? = null

    /**
     * Exercises for the currently selected muscle, in the same order as exerciseTypeList, so one
     * index addresses the same exercise in both; rebuilt whenever the muscle changes.
     */
    private var muscleExerciseList: ArrayList<MuscleExerciseViewModel>? = null

    /**
     * The five expandable option panels; openExpandLayout walks this list to keep at most one
     * panel open.
     */
    private var timerSettingLayouts: ArrayList<LinearLayout>? = null
    /**
     * Option labels; a label's index plus one is the id stored on the timer, e.g. the second
     * training type becomes training_type_id 2.
     */
    private var trainingTypeList: ArrayList<String>? = null
    private var muscleTypeList: ArrayList<String>? = null
    private var exerciseTypeList: ArrayList<String>? = null
    private var repRangeList: ArrayList<String>? = null
    /**
     * Holds the strings 1 to 10, so index 4 shows "5" and stores sets = 5; the label and the
     * stored value always agree.
     */
    private var setsList: ArrayList<String>? = null


    //    BOTTOM GUEST PANEL
    private var mPanel: View? = null

    /**
     * Order matters here: the intent flags and timer are resolved first, then setupData builds the
     * panel and option lists, and only then setupView wires rows that read those lists and the
     * timer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_muscle_timer)
        setContentView(binding?.root)

        binding?.timerSettingsAdView?.let { showAdView(it) }

        //FROM HOME BROWSING
        isFromHome = getIntentBoolean("set_timer_from_home_browse_params")

        // An empty or absent string means a new timer; anything else is parsed as JSON into a
        // MuscleTimerViewModel.
        val obj: String? = getIntentString("set_muscle_timer_params")

        mPanel = binding?.bottompanelGuest
        if (StringUtils.isEmpty(obj)) {
            createNewTimer()
        } else {
            val muscleTimer: MuscleTimerViewModel? =
                AppUtil.fromJsonStringToObj(obj, MuscleTimerViewModel::class.java)
            // A string that does not parse falls back to a blank timer, so isNewlyCreated stays
            // true and a later save creates rather than updates.
            if (muscleTimer == null) {
                createNewTimer();
            } else {
                muscleTimerItem = muscleTimer
                isNewlyCreated = false
            }
        }

        setupData()
        setupView()

//        default timer name as hint
        if (UserDataUtil.isGuestUser()) {
            binding?.viewTimerSettingsNameSection?.timerSettingsNameEt?.hint =
                this.getString(R.string.muscle_timer_save_text, 1)
        } else {
            val autoSaveCount = UserTimerListUtil.getMuscleTimerCount() + 1
            binding?.viewTimerSettingsNameSection?.timerSettingsNameEt?.hint =
                this.getString(R.string.muscle_timer_save_text, autoSaveCount)
        }

    }

    /**
     * Acts only for guests and does nothing otherwise: expands the sliding panel, fills its image,
     * title and description, colours one phrase in each text, and makes the button open the email
     * sign-up screen.
     */
    private fun bottomGuestPanel() {
        if (UserDataUtil.isGuestUser()) {
            binding?.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            val textView: TextView
            val imageView: ImageView
            mPanel = binding?.bottompanelGuest
            textView = mPanel!!.findViewById<TextView>(R.id.title_free_user)
            imageView = mPanel!!.findViewById<ImageView>(R.id.imgViewBtm)
            val desc_free_user = mPanel!!.findViewById<TextView>(R.id.desc_free_user)
            val dialog_welcome_premium_got_it_tv =
                mPanel!!.findViewById<TextView>(R.id.dialog_welcome_premium_got_it_tv)
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.opt_in_muscle_rest
                )
            )
            dialog_welcome_premium_got_it_tv.text = getString(R.string.get_started_now)
            val title: String = getString(R.string.muscle_timer_panel_title)
            val desc: String = getString(R.string.muscle_timer_panel_desc)

            val spannable_title = SpannableString(title) as Spannable
            val spannable_desc = SpannableString(desc) as Spannable

            // The phrases are literal patterns and find() runs once, so only the first occurrence
            // is coloured; if a localized string lacks the phrase the text is shown without
            // colour.
            val pattern_title = Pattern.compile("MAXIMIZE YOUR GAINS")
            val pattern_desc = Pattern.compile("FREE")
            val matcher_title = pattern_title.matcher(title)
            val matcher_desc = pattern_desc.matcher(desc)
            // The title phrase is coloured appBlue and the description phrase white.
            val highlightColorSpan = ForegroundColorSpan(resources.getColor(R.color.appBlue))
            val highlightColorSpan2 = ForegroundColorSpan(resources.getColor(R.color.white))
            if (matcher_title.find()) {
                spannable_title.setSpan(
                    null,
                    matcher_title.start(),
                    matcher_title.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable_title.setSpan(
                    highlightColorSpan,
                    matcher_title.start(),
                    matcher_title.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (matcher_desc.find()) {
                spannable_desc.setSpan(
                    null,
                    matcher_desc.start(),
                    matcher_desc.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable_desc.setSpan(
                    highlightColorSpan2,
                    matcher_desc.start(),
                    matcher_desc.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            dialog_welcome_premium_got_it_tv.setOnClickListener {
                this.pushActivity(
                    SignUpEmailActivity::class.java,
                    null
                )
            }


            textView.movementMethod = LinkMovementMethod.getInstance()
            // The spans are attached before setText, and BufferType.SPANNABLE keeps the coloured
            // ranges in the displayed text.
            textView.setText(spannable_title, TextView.BufferType.SPANNABLE)
            desc_free_user.movementMethod = LinkMovementMethod.getInstance()
            desc_free_user.setText(spannable_desc, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Blank timer with an empty name and every id and sets at 0; the pickers only ever write index
     * plus one, at least 1, so 0 marks a field that has not been chosen.
     */
    private fun createNewTimer() {
        muscleTimerItem = MuscleTimerViewModel()
        muscleTimerItem!!.name = ""
        muscleTimerItem!!.training_type_id = 0
        muscleTimerItem!!.muscle_id = 0
        muscleTimerItem!!.exercise_id = 0
        muscleTimerItem!!.rep_range_id = 0
        muscleTimerItem!!.sets = 0
    }

    /**
     * exerciseTypeList is not built here because it depends on the chosen muscle; setupView or
     * setupExerciseListView fills it.
     */
    private fun setupData() {
        timerSettingLayouts = ArrayList()
        // A panel the binding lacks is simply not added, so openExpandLayout never touches it.
        binding?.muscleTimerExpandTraining?.let { timerSettingLayouts?.add(it) }
        binding?.muscleTimerExpandMuscle?.let { timerSettingLayouts?.add(it) }
        binding?.muscleTimerExpandExercise?.let { timerSettingLayouts?.add(it) }
        binding?.muscleTimerExpandRep?.let { timerSettingLayouts?.add(it) }
        binding?.muscleTimerExpandSets?.let { timerSettingLayouts?.add(it) }

//        SETUP TYPE LIST
        trainingTypeList = ArrayList()
        trainingTypeList!!.add(this.getString(R.string.muscle_timer_training_hypertrophy))
        trainingTypeList!!.add(this.getString(R.string.muscle_timer_training_exhaust))

        // Position is the id: muscle_id is index plus one, so chest is 1 and abs is 7; the abs
        // label is also compared by string elsewhere to hide the exercise row.
        muscleTypeList = ArrayList()
        muscleTypeList!!.add(this.getString(R.string.muscle_timer_muscle_type_chest))
        muscleTypeList!!.add(this.getString(R.string.muscle_timer_muscle_type_back))
        muscleTypeList!!.add(this.getString(R.string.muscle_timer_muscle_type_shoulder))
        muscleTypeList!!.add(this.getString(R.string.muscle_timer_muscle_type_biceps))
        muscleTypeList!!.add(this.getString(R.string.muscle_timer_muscle_type_triceps))
        muscleTypeList!!.add(this.getString(R.string.muscle_timer_muscle_type_lower_body))
        muscleTypeList!!.add(this.getString(R.string.muscle_timer_muscle_type_abs))

        // Rep ranges map to ids 1 (light) through 4 (very heavy) by position.
        repRangeList = ArrayList()
        repRangeList!!.add(this.getString(R.string.muscle_timer_rep_light))
        repRangeList!!.add(this.getString(R.string.muscle_timer_rep_moderate))
        repRangeList!!.add(this.getString(R.string.muscle_timer_rep_heavy))
        repRangeList!!.add(this.getString(R.string.muscle_timer_rep_very_heavy))

        setsList = ArrayList()
        setsList!!.add("1")
        setsList!!.add("2")
        setsList!!.add("3")
        setsList!!.add("4")
        setsList!!.add("5")
        setsList!!.add("6")
        setsList!!.add("7")
        setsList!!.add("8")
        setsList!!.add("9")
        setsList!!.add("10")
    }

    /**
     * Wires the toolbar, fills each row's title and value, attaches the option panels, and sets up
     * one of two save flows depending on isFromHome. It ends with one checkSaveButton call so the
     * save control starts in the right state.
     */
    private fun setupView() {
        binding?.toolbarCommon?.let {
            this.setToolbarLeftBtn(it, R.drawable.ic_back, View.OnClickListener {
                run {
                    onBackPressed()
                }
            })
        }
        binding?.toolbarCommon?.let {
            this.setToolbarTitleTv(
                it,
                this.getString(R.string.muscle_timer_toolbar_title)
            )
        }

        binding?.muscleTimerMoreInfo?.setOnClickListener {
            this.pushActivity(MuscleGuideActivity::class.java, null)
        }

        // A new timer shows "not set" on every row and hides the exercise row until a muscle is
        // picked, because the exercise options depend on the muscle.
        if (isNewlyCreated) {
            binding?.viewTimerSettingsItemExercise?.timerSettingsItemLl?.visibility = View.GONE

            binding?.viewTimerSettingsItemTraining?.timerSettingsItemDescTv?.text =
                this.getString(R.string.not_set_label)
            binding?.viewTimerSettingsItemMuscle?.timerSettingsItemDescTv?.text =
                this.getString(R.string.not_set_label)
            binding?.viewTimerSettingsItemExercise?.timerSettingsItemDescTv?.text =
                this.getString(R.string.not_set_label)
            binding?.viewTimerSettingsItemRep?.timerSettingsItemDescTv?.text =
                this.getString(R.string.not_set_label)
            binding?.viewTimerSettingsItemSets?.timerSettingsItemDescTv?.text =
                this.getString(R.string.not_set_label)
        } else {
            binding?.viewTimerSettingsItemTraining?.timerSettingsItemDescTv?.text =
                muscleTimerItem?.getTrainingTypeTitle(this)
            binding?.viewTimerSettingsItemMuscle?.timerSettingsItemDescTv?.text =
                muscleTimerItem?.getMuscleTitle(this)
            binding?.viewTimerSettingsItemRep?.timerSettingsItemDescTv?.text =
                muscleTimerItem?.getRepRangeTitle(this)
            binding?.viewTimerSettingsItemSets?.timerSettingsItemDescTv?.text =
                muscleTimerItem?.sets.toString()

            // For a loaded timer the exercise lists are rebuilt from its stored muscle title, so
            // exercise indices, tooltips and videos line up as they would after picking that
            // muscle.
            val muscleTypeName: String? = muscleTimerItem?.getMuscleTitle(this)
            muscleExerciseList =
                muscleTypeName?.let { MuscleExerciseFactory.getMuscleExerciseList(this, it) }
            exerciseTypeList = MuscleExerciseFactory.getMuscleExerciseNameList(muscleExerciseList)

            // Abs has no exercise choice, so its row stays hidden; any other muscle shows the
            // stored exercise and gets its panel attached here, since the generic wiring below
            // skips the exercise panel.
            if (muscleTypeName != this.getString(R.string.muscle_timer_muscle_type_abs)) {
                binding?.viewTimerSettingsItemExercise?.timerSettingsItemLl?.visibility =
                    View.VISIBLE
                binding?.viewTimerSettingsItemExercise?.timerSettingsItemDescTv?.text =
                    muscleTimerItem?.getExerciseTitle(this)
                binding?.viewTimerSettingsItemExercise?.let {
                    binding?.muscleTimerExpandExercise?.let { it1 ->
                        setupExpandedView(
                            it,
                            it1,
                            exerciseTypeList
                        )
                    }
                }
            } else {
                binding?.viewTimerSettingsItemExercise?.timerSettingsItemLl?.visibility =
                    View.GONE
            }
        }

        // Touching the name section hides the keyboard for whichever view has focus; returning
        // true consumes the touch on that layout.
        binding?.viewTimerSettingsNameSection?.timerSettingsNameLl?.setOnTouchListener { _, _ ->
            val imm: InputMethodManager =
                this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            val view = this.getCurrentFocus()
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
            true
        }
        // Gaining focus clears the name field. In the toolbar flow the clear fires the watcher:
        // the name becomes empty, then checkSaveButton replaces it with the auto-save name and
        // disables Save until text is typed.
        binding?.viewTimerSettingsNameSection?.timerSettingsNameEt?.setOnFocusChangeListener { _, b ->
            run {
                if (b) {
                    binding?.viewTimerSettingsNameSection?.timerSettingsNameEt?.text?.clear()
                }
            }
        }

        binding?.viewTimerSettingsItemTraining?.timerSettingsItemTitleTv?.text =
            this.getString(
                R.string.muscle_timer_training_type
            )
        binding?.viewTimerSettingsItemMuscle?.timerSettingsItemTitleTv?.text =
            this.getString(R.string.muscle_timer_muscle)
        binding?.viewTimerSettingsItemExercise?.timerSettingsItemTitleTv?.text =
            this.getString(R.string.muscle_timer_exercise)
        binding?.viewTimerSettingsItemRep?.timerSettingsItemTitleTv?.text =
            this.getString(R.string.muscle_timer_rep_range)
        binding?.viewTimerSettingsItemSets?.timerSettingsItemTitleTv?.text =
            this.getString(R.string.muscle_timer_sets)

        // Only four rows are wired here; the exercise panel is attached once a muscle other than
        // abs is known.
        binding?.viewTimerSettingsItemTraining?.let {
            binding?.muscleTimerExpandTraining?.let { it1 ->
                setupExpandedView(
                    it,
                    it1,
                    trainingTypeList
                )
            }
        }
        binding?.viewTimerSettingsItemMuscle?.let {
            binding?.muscleTimerExpandMuscle?.let { it1 ->
                setupExpandedView(
                    it,
                    it1,
                    muscleTypeList
                )
            }
        }
        binding?.viewTimerSettingsItemRep?.let {
            binding?.muscleTimerExpandRep?.let { it1 ->
                setupExpandedView(
                    it,
                    it1,
                    repRangeList
                )
            }
        }
        binding?.viewTimerSettingsItemSets?.let {
            binding?.muscleTimerExpandSets?.let { it1 ->
                setupExpandedView(
                    it,
                    it1,
                    setsList
                )
            }
        }

        // The home flow prefills the save-name field with the next auto-save name, using the same
        // guest and count rule as the hint in onCreate.
        if (isFromHome) {
            if (UserDataUtil.isGuestUser()) {
                binding?.muscleTimerSaveTextEt?.setText(
                    this.getString(
                        R.string.muscle_timer_save_text,
                        1
                    )
                )
            } else {
                val autoSaveCount = UserTimerListUtil.getMuscleTimerCount() + 1
                binding?.muscleTimerSaveTextEt?.setText(
                    this.getString(
                        R.string.muscle_timer_save_text,
                        autoSaveCount
                    )
                )
            }

            binding?.muscleTimerSaveTv?.setOnClickListener {
                this.saveBtnClick()
            }
            // Switch on copies the current text into the timer name and shows the name field;
            // switch off empties the name and hides the field.
            binding?.muscleTimerSaveSwitch?.setOnCheckedChangeListener { _, b ->
                run {
                    if (b) {
                        muscleTimerItem?.name = binding?.muscleTimerSaveTextEt?.text?.toString()
                        binding?.muscleTimerSaveTextRl?.visibility = View.VISIBLE
                    } else {
                        muscleTimerItem?.name = ""
                        binding?.muscleTimerSaveTextRl?.visibility = View.GONE
                    }
                }
            }
            // Scrolling to the bottom is posted with a 100 ms delay instead of running at once, so
            // it executes on a later message after the focus change has been handled.
            binding?.muscleTimerSaveTextEt?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding?.muscleTimerScrollView?.postDelayed({
                        binding?.muscleTimerScrollView?.fullScroll(
                            ScrollView.FOCUS_DOWN
                        )
                    }, 100)
                }
            }

            binding?.muscleTimerSaveTextEt?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                // Each edit writes the text to the timer name whether or not the switch is on.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    muscleTimerItem?.name = s.toString()
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
        } else {
//            SHOW SAVE BTN IN TOOLBAR
            binding?.toolbarCommon?.let {
                // Outside the home flow the save action lives in the toolbar, and the name section
                // replaces the inline save block.
                this.setToolbarRightTv(
                    it,
                    this.getString(R.string.save_label)
                ) { v -> saveBtnClick() }
            }

            binding?.viewTimerSettingsNameSection?.timerSettingsNameLl?.visibility = View.VISIBLE
            binding?.muscleTimerMainSaveTextRl?.visibility = View.GONE

            binding?.viewTimerSettingsNameSection?.timerSettingsNameEt?.addTextChangedListener(object :
                TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    var newText = s.toString()
                    // Newlines from Enter are stripped and written back. setText re-enters this
                    // watcher with the cleaned text, which has no newline, so the nesting stops
                    // after one level.
                    if (newText.contains("\n")) {
                        //                            text contains Enter press in it
                        newText = newText.replace("\n", "")
                        binding?.viewTimerSettingsNameSection?.timerSettingsNameEt?.setText(newText)
                    }
                    val textLength: Int = newText.length
                    muscleTimerItem?.name = newText
                    // The counter shows the current length, e.g. "Legs" gives 4, using the
                    // set_timer_name_limit format.
                    binding?.viewTimerSettingsNameSection?.timerSettingsNameLimitTv?.text =
                        getString(R.string.set_timer_name_limit, textLength)
                    checkSaveButton()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable) {

                }
            })
            // Setting the stored name fires the watcher once, which copies it back to the timer,
            // updates the counter and runs checkSaveButton.
            binding?.viewTimerSettingsNameSection?.timerSettingsNameEt?.setText(muscleTimerItem?.name)
        }

        // Evaluated once after wiring so the Save control reflects the loaded or blank timer
        // before any user input.
        checkSaveButton()
    }

    /**
     * Saving is allowed for pro, premium or trial users. Anyone else is a guest, who gets the
     * sign-up panel, or a signed-in user, who is sent to the paywall.
     */
    private fun saveBtnClick() {

        val isProUser = UserDataUtil.isProUser()
        if (isProUser || UserDataUtil.isPremiumUser() || UserDataUtil.isTrialUser()) {
            if (isNewlyCreated) {
                // A new timer is posted only when isNeededToSave reports true; otherwise the
                // screen returns the timer as its result without any request.
                if (muscleTimerItem?.isNeededToSave() == true) {
                    loadingDialog?.show()

                    val resultObservable =
                        ApiClient.postCreateMuscleTimer(muscleTimerItem!!)
                    // On success updateData refreshes the cached list and dismisses the dialog. On
                    // failure the dialog is dismissed here and the timer is written to the local
                    // list instead, and the screen still returns.
                    addDisposable(
                        resultObservable?.subscribe(
                            {
                                updateData()
                            },
                            { throwable: Throwable? ->
                                loadingDialog?.dismiss()
                                UserTimerListUtil.createTimerItemLocally(muscleTimerItem!!)
                                goBackToPrevious()
                            })
                    )
                } else {
                    goBackToPrevious()
                }
            } else {
                // An existing timer is always posted as an update, with no isNeededToSave check; a
                // failed request edits the local copy instead.
                loadingDialog?.show()
                val resultObservable =
                    ApiClient.postUpdateMuscleTimer(muscleTimerItem!!)
                addDisposable(
                    resultObservable?.subscribe(
                        {
                            updateData()
                        },
                        { throwable: Throwable? ->
                            loadingDialog?.dismiss()
                            UserTimerListUtil.editTimerItemLocally(muscleTimerItem!!)
                            goBackToPrevious()
                        })
                )
            }
        } else {
            if (UserDataUtil.isGuestUser()) {
                bottomGuestPanel()
            } else {
                this.presentActivity(
                    PremiumPaywallActivity::class.java,
                    null
                )
            }
        }

    }

    /**
     * Runs after a successful create or update. Either outcome dismisses the dialog and returns to
     * the caller, but only success replaces the stored timer list with the server's.
     */
    private fun updateData() {
        val resultObservable = ApiClient.getUserTimerList()
        addDisposable(resultObservable?.subscribe(
            { userTimerList ->
                loadingDialog?.dismiss()
                UserTimerListUtil.saveUserTimerList(userTimerList)
                goBackToPrevious()
            },
            { throwable: Throwable? ->
                loadingDialog?.dismiss()
                goBackToPrevious()
            })
        )
    }

    /**
     * Returns the current timer as JSON under set_muscle_timer_result with RESULT_OK; setResult
     * comes before onBackPressed so the result is attached before the activity closes.
     */
    private fun goBackToPrevious() {
        //            SEND RESULT BACK TO PREVIOUS ACTIVITY
        val intent = Intent()
        intent.putExtra(
            "set_muscle_timer_result",
            AppUtil.fromObjToJsonString(muscleTimerItem)
        )
        setResult(Activity.RESULT_OK, intent)

        //                            GO BACK TO PREVIOUS ACTIVITY
        this.onBackPressed()
    }

    /**
     * Called when a muscle is picked. It rebuilds the exercise lists for that muscle, resets the
     * row to "not set" and sets exercise_id to 0, so an exercise from the previous muscle is never
     * kept. For abs the row is hidden and exercise_id is set to 1.
     */
    private fun setupExerciseListView(muscleTypeName: String) {
        muscleExerciseList =
            MuscleExerciseFactory.getMuscleExerciseList(this, muscleTypeName)
        exerciseTypeList = MuscleExerciseFactory.getMuscleExerciseNameList(muscleExerciseList)

        if (muscleTypeName != this.getString(R.string.muscle_timer_muscle_type_abs)) {
            binding?.viewTimerSettingsItemExercise?.timerSettingsItemLl?.visibility = View.VISIBLE
            binding?.viewTimerSettingsItemExercise?.timerSettingsItemDescTv?.text =
                this.getString(R.string.not_set_label)
            binding?.viewTimerSettingsItemExercise?.let {
                binding?.muscleTimerExpandExercise?.let { it1 ->
                    setupExpandedView(
                        it,
                        it1,
                        exerciseTypeList
                    )
                }
            }

            muscleTimerItem?.exercise_id = 0
        } else {
            binding?.viewTimerSettingsItemExercise?.timerSettingsItemLl?.visibility = View.GONE
            muscleTimerItem?.exercise_id = 1
        }
    }

    /**
     * Binds one settings row to its option panel: tapping the row hides the keyboard and toggles
     * the panel, and the panel gets one inflated item per label. Calling it again, as the exercise
     * panel does on each muscle change, replaces the old items because removeAllViews runs first.
     */
    private fun setupExpandedView(
        mainView: ViewTimerSettingsItemBinding,
        expandView: LinearLayout,
        expandItems: ArrayList<String>?,
    ) {
        mainView.timerSettingsItemLl.setOnClickListener {
            run {
                if (getCurrentFocus() != null) {
                    hideKeyboard(currentFocus!!)
                }
                if (expandView.visibility == View.VISIBLE) {
                    openExpandLayout(null)
                } else {
                    openExpandLayout(expandView)
                }
            }
        }

        expandView.removeAllViews()

        // expandItems must not be null, since the !! throws; exerciseTypeList therefore has to be
        // built before the exercise panel is attached.
        for (idx in expandItems?.indices!!) {
            val title: String = expandItems[idx]

            val inflater =
                LayoutInflater.from(this)

            val subBinding: ViewSubTimerSettingsItemBinding = DataBindingUtil.inflate(
                inflater, R.layout.view_sub_timer_settings_item, null, false
            )

            subBinding.subTimerSettingsTitleTv.text = title
            // The index is kept in the view's tag and read back in the click handler; it becomes
            // the stored id as index plus one.
            subBinding.subTimerSettingsOverallLl.tag = idx


            if (expandView == binding?.muscleTimerExpandExercise) {
                // Relies on muscleExerciseList being the list exerciseTypeList came from, so the
                // same index fetches the matching exercise's tooltip and video.
                val exercise: MuscleExerciseViewModel? = muscleExerciseList?.get(idx)
                val tooltip: String? = exercise?.tooltip?.uppercase(Locale.getDefault())

                // The tooltip is upper-cased first, and an exercise whose tooltip equals the dash
                // text gets no tooltip icon.
                if (tooltip != this.getString(R.string.dash_text)) {
                    subBinding.subTimerSettingsTooltipImg.visibility = View.VISIBLE
                    subBinding.subTimerSettingsTooltipImg.setOnTouchListener(object :
                        View.OnTouchListener {
                        var simpleTooltip: SimpleTooltip? = null
                        // The tooltip is built on first touch, shown on press, and dismissed on
                        // release or cancel. After dismissal it is set to null, so the next press
                        // builds a fresh one. Only ACTION_DOWN is consumed.
                        override fun onTouch(v: View, event: MotionEvent): Boolean {
                            if (simpleTooltip == null) {
                                simpleTooltip = SimpleTooltip.Builder(this@HomeMuscleTimerActivity)
                                    .anchorView(v)
                                    .text(
                                        tooltip
                                    )
                                    .textColor(
                                        ContextCompat.getColor(
                                            this@HomeMuscleTimerActivity,
                                            R.color.white
                                        )
                                    )
                                    .margin(R.dimen.tooltip_margin)
                                    .showArrow(false)
                                    .gravity(Gravity.START)
                                    .animated(false)
                                    .transparentOverlay(true)
                                    .build()
                            }
                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    simpleTooltip?.show()
                                    return true
                                }
                                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                    if (simpleTooltip?.isShowing == true) {
                                        simpleTooltip?.dismiss()
                                        simpleTooltip = null
                                    }
                                }
                            }
                            return false
                        }
                    })
                }
                // Every exercise item shows the video icon, which opens the exercise's videoUrl
                // with ACTION_VIEW.
                subBinding.subTimerSettingsVideoImg.visibility = View.VISIBLE

                subBinding.subTimerSettingsVideoImg.setOnClickListener {
                    val uri: Uri = Uri.parse(exercise?.videoUrl)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
            // The panel the item belongs to decides which field changes. Each branch shows the
            // label and stores index plus one, e.g. the third rep range stores rep_range_id 3. The
            // panel is then closed and the save state rechecked.
            subBinding.subTimerSettingsOverallLl.setOnClickListener { v ->
                run {
                    val idx: Int = v.tag as Int
                    if (expandView == binding?.muscleTimerExpandTraining) {
                        val title: String? = trainingTypeList?.get(idx)
                        binding?.viewTimerSettingsItemTraining?.timerSettingsItemDescTv?.text =
                            title

                        muscleTimerItem?.training_type_id = idx + 1
                    } else if (expandView == binding?.muscleTimerExpandMuscle) {
                        val title: String? = muscleTypeList?.get(idx)

                        binding?.viewTimerSettingsItemMuscle?.timerSettingsItemDescTv?.text =
                            title

                        // Changing the muscle also rebuilds the exercise panel and resets
                        // exercise_id through setupExerciseListView, before checkSaveButton runs
                        // below.
                        muscleTimerItem?.muscle_id = idx + 1

                        if (title != null) {
                            setupExerciseListView(title)
                        }
                    } else if (expandView == binding?.muscleTimerExpandExercise) {
                        val title: String? = exerciseTypeList?.get(idx)

                        binding?.viewTimerSettingsItemExercise?.timerSettingsItemDescTv?.text =
                            title

                        muscleTimerItem?.exercise_id = idx + 1
                    } else if (expandView == binding?.muscleTimerExpandRep) {
                        val title: String? = repRangeList?.get(idx)

                        binding?.viewTimerSettingsItemRep?.timerSettingsItemDescTv?.text = title

                        muscleTimerItem?.rep_range_id = idx + 1
                    } else if (expandView == binding?.muscleTimerExpandSets) {
                        val title: String? = setsList?.get(idx)

                        binding?.viewTimerSettingsItemSets?.timerSettingsItemDescTv?.text =
                            title

                        muscleTimerItem?.sets = idx + 1
                    }
                    openExpandLayout(null)

                    checkSaveButton()
                }
            }
            expandView.addView(subBinding.root)
        }
    }

    /**
     * Shows the given panel and hides every other one in timerSettingLayouts, or hides all of them
     * when passed null, so at most one panel is open at a time.
     */
    private fun openExpandLayout(expandLayout: LinearLayout?) {
        if (expandLayout != null) {
            for (layout: LinearLayout? in timerSettingLayouts!!) {
                if (layout == expandLayout) {
                    layout!!.visibility = View.VISIBLE
                } else {
                    layout!!.visibility = View.GONE
                }
            }
        } else {
            for (layout: LinearLayout? in timerSettingLayouts!!) {
                layout!!.visibility = View.GONE
            }
        }
    }

    /**
     * Home flow: the Save text is VISIBLE only when isCompleteData is true, otherwise INVISIBLE,
     * which keeps its space in the layout. Toolbar flow: the toolbar Save is enabled only when the
     * name is non-empty and the data is complete.
     */
    private fun checkSaveButton() {
        val isComplete: Boolean? = muscleTimerItem?.isCompleteData()
        if (isFromHome) {
            binding?.muscleTimerSaveTv?.visibility =
                if (isComplete == true) View.VISIBLE else View.INVISIBLE
        } else {
            val timerName = muscleTimerItem?.name
            // isValid is computed before an empty name is replaced. Example: a guest clears the
            // name, isValid is false, the name becomes the auto-save text for 1, and Save stays
            // disabled until the user types, which reruns this with a non-empty name.
            val isValid: Boolean = !StringUtils.isEmpty(timerName)
            if (!isValid) {
                if (UserDataUtil.isGuestUser()) {
                    muscleTimerItem?.name =
                        this.getString(R.string.muscle_timer_save_text, 1)
                } else {
                    val autoSaveCount = UserTimerListUtil.getMuscleTimerCount() + 1
                    muscleTimerItem?.name =
                        this.getString(R.string.muscle_timer_save_text, autoSaveCount)
                }
            }
            binding?.toolbarCommon?.let {
                this.setToolbarRightTvEnabled(
                    it,
                    (isValid && isComplete == true)
                )
            }
        }
    }
}
