/*
 * Lets the user pick one of three fitness levels and passes the choice on. setupView tags the
 * three level rows 1 to 3 and gives them one shared click listener. That listener marks only the
 * clicked row selected and stores its tag in selectedItemPosition. The continue row reads that
 * field and forwards the incoming intent to UserDetailsActivity.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.onboarding

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingFitnessLevelBinding
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity

class OnboardingFitnessLevelActivity : BaseActivity() {

    /**
     * Holds the tag of the last clicked row, 1 to 3. It stays -1 until the user taps a row, which
     * the continue handler checks.
     */
    private var selectedItemPosition: Int = -1
    private var binding: ActivityOnboardingFitnessLevelBinding? = null
    /**
     * Filled at the end of setupView. The click listener walks it to clear every row except the
     * clicked one.
     */
    private var selectionItems: ArrayList<LinearLayout>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_fitness_level)
        setContentView(binding?.root)

        setupView()

    }

    private fun setupView() {
        binding?.toolbarCommon?.run {
            setToolbarLeftBtn(this, R.drawable.ic_back) {
                onBackPressed()
            }
        }

        // Each item's tag holds its fitness level; only the clicked one stays selected
        val selectionItemClick = View.OnClickListener {
            val selectedItem: Int = it.tag as Int
            // The list is not null by the time a click arrives, because setupView fills it in the
            // same call that attaches the listeners. For example, tapping the row tagged 2 selects
            // that row and deselects rows 1 and 3.
            selectionItems!!.forEach {
                val itemPosition: Int = it.tag as Int
                if (selectedItem == itemPosition) {
                    it.isSelected = true
                } else {
                    it.isSelected = false
                }
            }

            // The continue row is made visible only after a level has been picked.
            binding?.onboardingFitnessLevelContinueLl?.visibility = View.VISIBLE
            selectedItemPosition = selectedItem
        }

        binding?.onboardingFitnessLevelOneLl?.tag = 1
        binding?.onboardingFitnessLevelOneLl?.setOnClickListener(selectionItemClick)

        binding?.onboardingFitnessLevelTwoLl?.tag = 2
        binding?.onboardingFitnessLevelTwoLl?.setOnClickListener(selectionItemClick)

        binding?.onboardingFitnessLevelThreeLl?.tag = 3
        binding?.onboardingFitnessLevelThreeLl?.setOnClickListener(selectionItemClick)

        selectionItems = ArrayList<LinearLayout>()
        selectionItems?.run {
            binding?.onboardingFitnessLevelOneLl?.let {
                selectionItems?.add(it)
            }
            binding?.onboardingFitnessLevelTwoLl?.let {
                selectionItems?.add(it)
            }
            binding?.onboardingFitnessLevelThreeLl?.let {
                selectionItems?.add(it)
            }
        }

        binding?.onboardingFitnessLevelContinueLl?.setOnClickListener {
            // Ignores taps while selectedItemPosition is still -1, so a level of 0 or below is
            // never sent.
            if (selectedItemPosition > 0) {
                // Reuses the intent that started this screen rather than building a new one, so
                // the extras it already holds stay in it alongside the level.
                val intent = intent
                val nameValue = getIntentString("sign_up_name_params")
                intent?.run {
                    putExtra("onboarding_fitness_level_params", selectedItemPosition)
                    putExtra("sign_up_name_params", nameValue)
                    pushActivity(UserDetailsActivity::class.java, intent)
                }
            }
        }

    }
}
