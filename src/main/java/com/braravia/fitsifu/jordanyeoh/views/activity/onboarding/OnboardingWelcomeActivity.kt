/*
 * Shows the first onboarding screen. Its only action, the get started view, pushes
 * SignUpEmailActivity.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.onboarding

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingWelcomeBinding
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity

class OnboardingWelcomeActivity : BaseActivity() {

    private var binding: ActivityOnboardingWelcomeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_welcome)
        setContentView(binding?.root)

        binding?.onboardingWelcomeGetStartedTv?.setOnClickListener {
            // No intent is passed here, unlike the later onboarding screens, which forward their
            // incoming intent.
            pushActivity(SignUpEmailActivity::class.java, null)
        }

    }

}
