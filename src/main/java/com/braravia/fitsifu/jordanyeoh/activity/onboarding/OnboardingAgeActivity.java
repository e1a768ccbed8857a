/*
 * Onboarding step that asks for an age through a spinner and passes the chosen age on to the
 * gender step. setupView builds the option labels from the current year and records each label's
 * age in ageMap. The selection listener turns the picked label back into an int held in
 * selectedAge, and the continue button forwards that value as an intent extra.
 */
package com.braravia.fitsifu.jordanyeoh.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingAgeBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public class OnboardingAgeActivity extends BaseActivity {

    private ActivityOnboardingAgeBinding binding;
    /**
     * Maps each displayed label back to its age as a string; the prompt at position 0 has no
     * entry.
     */
    private HashMap<String, String> ageMap;
    /**
     * -1 means no age is chosen yet, and the continue click does nothing while it holds this
     * value.
     */
    private int selectedAge = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_age);
        setContentView(binding.getRoot());

        setupView();
    }

    private void setupView() {
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        int currentYear = c.get(Calendar.YEAR);
        // This holds a year, not an age: the current year minus 16, and the loop counts it down to
        // minimumYear, which is the current year minus 99.
        int currentAge = currentYear - 16;
        int minimumYear = currentYear - 99;
        ageMap = new HashMap<>();
        ArrayList<String> ageList = new ArrayList<>();
        ageList.add(getResources().getString(R.string.onboarding_age_default_select));
        // i counts ages up from 16 while currentAge counts years down. The entries therefore pair
        // age 16 with the current year minus 16, through age 99 with the current year minus 99,
        // giving 84 options after the prompt.
        for (int i = 16; currentAge >= minimumYear; currentAge--) {
            String age = getString(R.string.onboarding_age_selection, i, currentAge);
            ageMap.put(age, String.valueOf(i));
            ageList.add(age);
            i++;
        }
        ArrayAdapter<String> ageAdapter = new ArrayAdapter<>(this, R.layout.view_spinner_item, ageList);
        binding.onboardingAgeSpinner.setAdapter(ageAdapter);

        binding.onboardingAgeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // An item was selected. You can retrieve the selected item using parent.getItemAtPosition(pos)
                if (pos == 0) {
                    // Position 0 is the prompt, so the continue button is hidden and the age is
                    // reset to -1.
                    binding.onboardingAgeContinueLl.setVisibility(View.INVISIBLE);
                    selectedAge = -1;
                } else {
                    binding.onboardingAgeContinueLl.setVisibility(View.VISIBLE);

                    String selected = parent.getItemAtPosition(pos).toString();
                    // If the lookup returns null or an empty string, selectedAge keeps its
                    // previous value.
                    String age = ageMap.get(selected);
                    if (!StringUtils.isEmpty(age)) {
                        selectedAge = Integer.parseInt(age);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.onboardingAgeContinueLl.setOnClickListener(view -> {
            if (selectedAge != -1) {
                // Starts a new intent that carries only the age, under the key
                // onboarding_age_params.
                Intent intent = new Intent();
                intent.putExtra("onboarding_age_params", selectedAge);
                pushActivity(OnboardingGenderActivity.class, intent);
            }
        });
    }
}
