/*
 * Entry screen of onboarding: it inflates its layout and wires the get started view to open
 * SignUpEmailActivity, passing null where other steps pass an intent.
 */
package com.braravia.fitsifu.jordanyeoh.activity.onboarding;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingWelcomeBinding;

public class OnboardingWelcomeActivity extends BaseActivity {

    private ActivityOnboardingWelcomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_welcome);
        setContentView(binding.getRoot());

        binding.onboardingWelcomeGetStartedTv.setOnClickListener(v -> pushActivity(SignUpEmailActivity.class, null));
    }
}
