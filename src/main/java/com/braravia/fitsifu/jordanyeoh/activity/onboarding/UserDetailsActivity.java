/*
 * Collects age, country and gender during onboarding and passes them to
 * OnboardingCustomTimerActivity, together with the fitness level this activity received. An age
 * spinner is built locally from a fixed 16 to 99 range and drives selectedAge, which alone decides
 * whether the continue row is shown. A country spinner is filled once the countries request
 * returns, and its first layout callback preselects the country code stored in the application
 * singleton. The continue tap reads the gender buttons and packs all values into extras, while
 * onResume puts the saved user name into the title.
 */
package com.braravia.fitsifu.jordanyeoh.activity.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityUserDetailsBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.CountryItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public class UserDetailsActivity extends BaseActivity {
    /**
     * Age in years, or -1 while the prompt at position 0 is chosen; -1 keeps the continue row
     * hidden.
     */
    private int selectedAge = -1;
    /**
     * 1 for male, 2 for female, 0 if neither was checked; set only on the continue tap.
     */
    private int gender;
    private ArrayList<CountryItem> countryList;
    /**
     * Maps each spinner label to its age as a string, so the listener can recover the number from
     * the chosen text.
     */
    private HashMap<String, String> ageMap;
    private HashMap<String, String> countryMap;
    String mSelectedCountryCode;
    /**
     * Makes the splash-screen preselection in the country listener run only once per activity
     * instance.
     */
    private boolean countryPreselected;
    ActivityUserDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_details);
        View view = binding.getRoot();
        setContentView(view);

        setupView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, after setupView has bound the views in onCreate.
        loadPreferences();
    }

    private void setupView() {
        setToolbarLeftBtn(binding.toolbarCommon,R.drawable.ic_back,v -> onBackPressed());
        int currYear = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR);
        int minAge = 16;
        int maxAge = 99;

        // Birth years run from currYear - 16 down to currYear - 99; with current year Y the loop
        // makes 84 entries, the first pairing age 16 with Y-16 and the last pairing age 99 with
        // Y-99.
        int maxYear = currYear - minAge;
        int minYear = currYear - maxAge;

        ageMap = new HashMap<>();
        ArrayList<String> ageList = new ArrayList<>();
        // Prompt entry at position 0, which the listener treats as no age chosen.
        ageList.add(getResources().getString(R.string.onboarding_age_default_select));
        // Age rises by one as the year falls, so each label pairs an age with the birth year it
        // implies and every label is distinct.
        int startAge = 16;

        for (int i = maxYear; i >= minYear; i--) {
            String fomattedItem = getString(R.string.onboarding_age_selection,startAge, i);
            ageMap.put(fomattedItem, String.valueOf(startAge));
            ageList.add(fomattedItem);
            startAge++;
        }

        // Creating adapter for spinner for age
        ArrayAdapter<String> ageAdapter = new ArrayAdapter<>(this, R.layout.view_spinner_item_onboarding, ageList);

        binding.onboardingAgeSpinner.setAdapter(ageAdapter);

        binding.onboardingAgeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                //check age yet selected
                if (i == 0)
                    selectedAge = -1;
                else {
                    String item = adapterView.getItemAtPosition(i).toString();
                    String ageTxt = ageMap.get(item);
                    // If the label has no entry in ageMap, selectedAge keeps its earlier value.
                    if (!StringUtils.isEmpty(ageTxt))
                        selectedAge = Integer.parseInt(ageTxt);
                }

                //check button show or hide
                if (selectedAge == -1)
                    binding.onboardingUserdetailsContinueLl.setVisibility(View.GONE);
                else
                    binding.onboardingUserdetailsContinueLl.setVisibility(View.VISIBLE);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //get countrylist through api
        loadingDialog.show();
        // The loading dialog shown above is dismissed on both success and failure; on failure the
        // country spinner is left without an adapter.
        addDisposable(ApiClient.getCountries().subscribe(response -> {
            loadingDialog.dismiss();
            ArrayList<CountryItem> countryList = response.getCountryItems();

            // Names feed the adapter and codes stay in a parallel list in the same order, so one
            // spinner position indexes both.
            ArrayList<String> countryNameList = new ArrayList<>();
            ArrayList<String> countryCodeList = new ArrayList<>();

            // An empty or null list leaves the spinner without an adapter and mSelectedCountryCode
            // null when continue is tapped.
            if (countryList != null && countryList.size() > 0) {
                for (CountryItem countryItem : countryList) {
                    countryNameList.add(countryItem.getCountryName());
                    countryCodeList.add(countryItem.getCountryCode());
                }
                // Creating adapter for spinner for country
                ArrayAdapter<String> countryListAdapter = new ArrayAdapter<>(this, R.layout.view_spinner_item_onboarding, countryNameList);
                binding.onboardingCountrySpinner.setAdapter(countryListAdapter);

                binding.onboardingCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position 0 is also reported when the spinner first lays out. Here, once, the
                        // country detected on the splash screen is preselected. indexOf gives -1
                        // when it is missing, which falls back to the first entry.
                        if (i == 0 && !countryPreselected) {
                            countryPreselected = true;
                            try {
                                String locationCountryCode = myApplication.getSingleton().getCountryCode();

                                Integer mSelectedIndex = countryCodeList.indexOf(locationCountryCode);

                                // fall back to the first entry when the detected country is not listed
                                if (mSelectedIndex == null || mSelectedIndex <= 0) {
                                    binding.onboardingCountrySpinner.setSelection(0);
                                    mSelectedCountryCode = countryCodeList.get(0);
                                } else {
                                    // Selecting another position reports it back through this
                                    // listener; with countryPreselected now true it takes the else
                                    // branch, which stores the same code again.
                                    binding.onboardingCountrySpinner.setSelection(mSelectedIndex);
                                    mSelectedCountryCode = countryCodeList.get(mSelectedIndex);
                                }
                            } catch (Exception e) {
                                // Any exception here is only logged and leaves
                                // mSelectedCountryCode as it was.
                                Log.i("Error", String.valueOf(e));
                            }
                        } else {
                            // Later picks by the user store the code at the chosen position.
                            binding.onboardingCountrySpinner.setSelection(i);
                            mSelectedCountryCode = countryCodeList.get(i);
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
        }, throwable -> {
            loadingDialog.dismiss();
        }));

        binding.onboardingUserdetailsContinueLl.setOnClickListener(v -> {
            // Gender is read when continue is tapped. If neither button is checked, gender stays 0.
            if (binding.onboardingMale.isChecked()){
                gender = 1;
            } else if (binding.onboardingFemale.isChecked()){
                gender = 2;
            }
            Intent intent = new Intent();
            // The fitness level arrives from the previous step and is forwarded unchanged
            // alongside the values chosen here.
            intent.putExtra("onboarding_fitness_level_params",getIntentInt("onboarding_fitness_level_params"));
            intent.putExtra("onboarding_age_params",selectedAge);
            intent.putExtra("onboarding_country_params",mSelectedCountryCode);
            intent.putExtra("onboarding_gender_params",gender);
            pushActivity(OnboardingCustomTimerActivity.class,intent);
        });
    }

    private void loadPreferences() {
        // Reads the name SplashScreenActivity stores under the same file and key before sending
        // the user back into onboarding; the default is an empty string.
        SharedPreferences tempPref = getSharedPreferences("username", Context.MODE_PRIVATE);
        String name = tempPref.getString("username", "");
        if(name != null)
            binding.onboardingAgeTitleTv.setText(getString(R.string.onboarding_user_details_name,name));
    }
}
