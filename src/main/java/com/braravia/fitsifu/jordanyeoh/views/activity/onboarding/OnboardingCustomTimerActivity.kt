/*
 * Runs the final onboarding step, where the user picks one of four fixed interval-timer presets
 * and then confirms through a two-button dialog. setupView gives the four rows the tags 1 to 4 and
 * attaches one shared click listener to them. The listener marks only the tapped row as selected,
 * stores its tag in selectedItemPosition and shows the continue row. Continue opens the dialog.
 * Saving turns the stored position into timer values, puts the timer on the application singleton,
 * then posts both the onboarding info from the intent extras and the timer. Declining posts only
 * the onboarding info.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.onboarding

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingCustomTimerBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserTimerListUtil
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.IntervalTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiErrorEvent
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity
import com.google.firebase.analytics.FirebaseAnalytics

class OnboardingCustomTimerActivity: BaseActivity() {
    private var binding: ActivityOnboardingCustomTimerBinding?=null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var selectionItems: ArrayList<LinearLayout>? =null
    /**
     * -1 means no row has been chosen yet; onOkClicked builds a preset only when this value is
     * above 0.
     */
    private var selectedItemPosition = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= DataBindingUtil.setContentView(this, R.layout.activity_onboarding_custom_timer)
        setContentView(binding?.root)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        setupView()
    }

    private fun setupView() {
        binding?.toolbarCommon?.let { setToolbarLeftBtn(it,R.drawable.ic_back,View.OnClickListener { onBackPressed() }) }
        val itemClickListener = View.OnClickListener {
            // Each tag is set to an Int in setupView before its listener is attached, so this cast
            // relies on those tags.
            val itemPosition = it.tag as Int
            // The list is filled at the end of setupView, but clicks can only arrive after
            // setupView returns, so it is non-null here.
            for(item in selectionItems!!) {
                val currentItemPosition = item.tag as Int
                // Keeps a single selection: tapping the row tagged 3 selects that row and
                // deselects rows 1, 2 and 4.
                item.isSelected = currentItemPosition==itemPosition
            }
            binding?.onboardingCustomTimerContinueLl?.visibility = View.VISIBLE
            selectedItemPosition = itemPosition
        }
        // Tags 1 to 4 must match the branches of the when in onOkClicked; a tag with no branch
        // would leave every timer value at 0.
        binding?.onboardingCustomTimerOneLl?.tag=1
        binding?.onboardingCustomTimerOneLl?.setOnClickListener(itemClickListener)
        binding?.onboardingCustomTimerTwoLl?.tag=2
        binding?.onboardingCustomTimerTwoLl?.setOnClickListener(itemClickListener)
        binding?.onboardingCustomTimerThreeLl?.tag=3
        binding?.onboardingCustomTimerThreeLl?.setOnClickListener(itemClickListener)
        binding?.onboardingCustomTimerFourLl?.tag=4
        binding?.onboardingCustomTimerFourLl?.setOnClickListener(itemClickListener)
        // The list is built after the listeners are attached, which is fine because it is only
        // read inside the click handler.
        selectionItems = ArrayList<LinearLayout>()
        selectionItems?.let { items->
            binding?.onboardingCustomTimerOneLl?.let { items.add(it) }
            binding?.onboardingCustomTimerTwoLl?.let{items.add(it)}
            binding?.onboardingCustomTimerThreeLl?.let{items.add(it)}
            binding?.onboardingCustomTimerFourLl?.let{items.add(it)}
        }
        binding?.onboardingCustomTimerContinueLl?.setOnClickListener {
            saveInternalPresetDialog()
        }
    }

    private fun saveInternalPresetDialog() {
        // The OK button saves the chosen preset and completes onboarding; the dismiss button
        // completes onboarding without a timer.
        DialogUtil.showDoubleButtonDialogWithCallback(this,
            getString(R.string.main_home_save_preset_title),
            getString(R.string.main_home_save_preset_desc),
            R.color.appBlue,
            getString(R.string.main_home_save),
            getString(R.string.main_home_save_no),object :DialogUtil.DoubleButtonsDialogCallback{
                override fun onOkClicked() {
                    // This guards against confirming before any row was tapped, which would leave
                    // the position at -1.
                    if(selectedItemPosition>0) {
                        var rounds=0
                        var prepTime=0
                        var workTime=0
                        var restTime=0
                        // Maps the tag to preset values; for example, position 4 gives 6 rounds
                        // with prep 10, work 30 and rest 10.
                        when(selectedItemPosition) {
                            1->{
                                rounds=5
                                prepTime=10
                                workTime=20
                                restTime=10
                            }
                            2->{
                                rounds=5
                                prepTime=10
                                workTime=20
                                restTime=20
                            }
                            3->{
                                rounds=6
                                prepTime=10
                                workTime=20
                                restTime=10
                            }
                            4->{
                                rounds=6
                                prepTime=10
                                workTime=30
                                restTime=10
                            }
                        }
                        val intervalTimerItem = IntervalTimerViewModel().apply {
                            name = "Interval Timer Preset"
                            prep_time = prepTime
                            work_time = workTime
                            rest_time = restTime
                            this.rounds = rounds
                        }
                        // Stored before any request is made, so the singleton holds the preset
                        // whatever the requests return.
                        myApplication?.singleton?.intervalTimerItem = intervalTimerItem
                        // With a null intent, nothing is posted and no navigation happens,
                        // although the singleton has already been set.
                        intent?.let {
                            loadingDialog?.show()
                            val jsonBody = HashMap<String, Any?>()
                            // A missing extra falls back to 1 for the Int fields, while
                            // country_code may be null when its extra is absent.
                            jsonBody["birth_year"] = it.getIntExtra("onboarding_age_params", 1)
                            jsonBody["gender"] = it.getIntExtra("onboarding_gender_params", 1)
                            jsonBody["fitness_level"] =
                                it.getIntExtra("onboarding_fitness_level_params", 1)
                            jsonBody["country_code"] = it.getStringExtra("onboarding_country_params")
                            // The onboarding request and the timer request start side by side;
                            // only the onboarding result decides navigation.
                            addDisposable(
                                ApiClient.postUpdateUserOnboardingInfo(jsonBody)?.subscribe({
                                    loadingDialog?.dismiss()
                                    //sign-up event for firebase analytics
                                    val bundle = Bundle()
                                    // Both analytics events are logged with empty bundles, and
                                    // only after the onboarding update succeeds.
                                    mFirebaseAnalytics?.logEvent("Signup", bundle)

                                    // onboarding completion event
                                    val bundle2 = Bundle()
                                    mFirebaseAnalytics?.logEvent("Onboarding_Completion", bundle2)
                                    // The home screen opens only on success; on failure the user
                                    // stays here and can confirm again.
                                    pushActivityAndClearAll(MainHomeActivity::class.java,null)
                                }, {
                                    loadingDialog?.dismiss()
                                    // On failure the loading dialog is dismissed first, so the
                                    // shared error handling is not shown behind it.
                                    ApiErrorEvent.commonErrorHandling(this@OnboardingCustomTimerActivity, it)
                                }))
                            // Success needs no action; if the server call fails, the same timer is
                            // saved locally through UserTimerListUtil.
                            addDisposable(ApiClient.postCreateIntervalTimer(intervalTimerItem)?.subscribe({
                            },{
                                UserTimerListUtil.createTimerItemLocally(intervalTimerItem)
                            }))
                        }
                    }
                }

                // Repeats the onboarding request from the OK path, with the same extras and
                // defaults, but creates no timer and leaves the singleton untouched.
                override fun onDismissClicked() {
                    intent?.let {
                        loadingDialog?.show()
                        val jsonBody = HashMap<String, Any?>()
                        jsonBody["birth_year"] = it.getIntExtra("onboarding_age_params", 1)
                        jsonBody["gender"] = it.getIntExtra("onboarding_gender_params", 1)
                        jsonBody["fitness_level"] =
                            it.getIntExtra("onboarding_fitness_level_params", 1)
                        jsonBody["country_code"] = it.getStringExtra("onboarding_country_params")
                        addDisposable(
                            ApiClient.postUpdateUserOnboardingInfo(jsonBody)?.subscribe({
                                loadingDialog?.dismiss()
                                //sign-up event for firebase analytics
                                val bundle = Bundle()
                                mFirebaseAnalytics?.logEvent("Signup", bundle)

                                // onboarding completion event
                                val bundle2 = Bundle()
                                mFirebaseAnalytics?.logEvent("Onboarding_Completion", bundle2)
                                // This is the same navigation as on the OK path, reached only when
                                // the onboarding update succeeds.
                                pushActivityAndClearAll(MainHomeActivity::class.java,null)
                            }, {
                                loadingDialog?.dismiss()
                                ApiErrorEvent.commonErrorHandling(this@OnboardingCustomTimerActivity, it)
                            }))
                    }
                }
            }
        )
    }
}
