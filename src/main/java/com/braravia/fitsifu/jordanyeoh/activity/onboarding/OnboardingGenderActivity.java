/*
 * Onboarding step that offers two gender options and passes the choice on to the fitness-level
 * step. The two views act as a pair: tapping one selects it and clears the other, and either tap
 * shows the continue view. Continue adds the choice to the incoming intent and forwards it.
 */
package com.braravia.fitsifu.jordanyeoh.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingGenderBinding;

public class OnboardingGenderActivity extends BaseActivity {

    private ActivityOnboardingGenderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_gender);
        setContentView(binding.getRoot());

        setupView();
    }

    private void setupView() {
        setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> onBackPressed());

        // Tapping the male view selects it and clears the female view; the female listener below
        // mirrors this.
        binding.onboardingGenderMaleTv.setOnClickListener(view -> {
            binding.onboardingGenderMaleTv.setSelected(true);
            binding.onboardingGenderFemaleTv.setSelected(false);

            binding.onboardingGenderContinueLl.setVisibility(View.VISIBLE);
        });

        binding.onboardingGenderFemaleTv.setOnClickListener(view -> {
            binding.onboardingGenderMaleTv.setSelected(false);
            binding.onboardingGenderFemaleTv.setSelected(true);
            binding.onboardingGenderContinueLl.setVisibility(View.VISIBLE);
        });

        binding.onboardingGenderContinueLl.setOnClickListener(view -> {
            Intent intent = getIntent();
            if (getIntent() != null) {
                // Sends 1 when the male view is selected and 2 otherwise, for example after the
                // female view was tapped.
                intent.putExtra("onboarding_gender_params",
                        binding.onboardingGenderMaleTv.isSelected()? 1 : 2);
                pushActivity(OnboardingFitnessLevelActivity.class, intent);
            }
        });
    }
}
