/*
 * Collects the user's gender from two mutually exclusive text views and passes it on. Each tap
 * selects one view, clears the other and shows the continue row. The continue handler reads which
 * view is selected, stores it as an int extra on the incoming intent and pushes
 * OnboardingFitnessLevelActivity.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.onboarding

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingGenderBinding
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil

class OnboardingGenderActivity : BaseActivity() {

    private var binding: ActivityOnboardingGenderBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_gender)
        setContentView(binding?.root)

        setupView()

    }

    private fun setupView() {

        binding?.toolbarCommon?.run {
            setToolbarLeftBtn(this, R.drawable.ic_back) {
                onBackPressed()
            }
        }

        // The selection lives only in the views' isSelected flags, and no field records it.
        binding?.onboardingGenderMaleTv?.setOnClickListener {
            binding?.onboardingGenderMaleTv?.isSelected = true
            binding?.onboardingGenderFemaleTv?.isSelected = false
            binding?.onboardingGenderContinueLl?.visibility = View.VISIBLE
        }

        binding?.onboardingGenderFemaleTv?.setOnClickListener {
            binding?.onboardingGenderMaleTv?.isSelected = false
            binding?.onboardingGenderFemaleTv?.isSelected = true
            binding?.onboardingGenderContinueLl?.visibility = View.VISIBLE
        }

        binding?.onboardingGenderContinueLl?.setOnClickListener {
            // Adds to the intent that started this screen rather than a new one, so its existing
            // extras stay in it.
            val intent = intent
            intent?.run {
                // If neither view was selected, this falls back to false and 2 is sent.
                val isMale = binding?.onboardingGenderMaleTv?.isSelected?:false
                // 1 = male, 2 = female
                intent.putExtra("onboarding_gender_params", if (isMale) 1 else 2)
                pushActivity(OnboardingFitnessLevelActivity::class.java, intent)
            }
        }

    }

}
