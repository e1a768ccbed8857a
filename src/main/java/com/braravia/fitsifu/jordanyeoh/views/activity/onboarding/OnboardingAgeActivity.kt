/*
 * Asks for the user's age through a spinner during onboarding and forwards it to the gender step.
 * setupView builds the option strings from the current year and fills ageMap, which maps each
 * displayed string back to its age. A selection listener writes the chosen age into selectedAge,
 * where -1 means nothing is chosen. The continue control reads selectedAge and passes the age on
 * in an Intent extra.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingAgeBinding
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import org.apache.commons.lang3.StringUtils
import java.util.Calendar
import java.util.TimeZone

class OnboardingAgeActivity: BaseActivity() {

    private var binding: ActivityOnboardingAgeBinding? = null
    /**
     * Keyed by the exact formatted option text, so a lookup succeeds only for strings produced in
     * setupView.
     */
    private var ageMap: HashMap<String, String>? = null
    /**
     * -1 marks that no valid choice exists; the continue click ignores taps while it holds that
     * value.
     */
    private var selectedAge = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_age)
        setContentView(binding?.root)
        setupView()
    }

    private fun setupView() {
        val minAge = 16
        val maxAge = 99
        val currentYear = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR)
        // startYear is paired with the age in the loop and counts down: for current year Y, age 16
        // goes with Y−16 and age 99 with Y−99, which equals endYear.
        var startYear = currentYear - minAge
        val endYear = currentYear - maxAge
        ageMap = HashMap()
        //Age options, each mapped to its age value
        val ageList = ArrayList<String>()
        // Position 0 is the prompt entry and has no ageMap key; the listener treats it as no
        // selection.
        ageList.add(resources.getString(R.string.onboarding_age_default_select))
        if (endYear <= startYear) {
            // Runs 84 times for ages 16 through 99, so the spinner holds 85 entries; the break
            // fires on the last pass, when startYear has reached endYear.
            for (i in 16..99) {
                val parsedStr = getString(R.string.onboarding_age_selection, i, startYear)
                ageMap!![parsedStr] = "$i"
                ageList.add(parsedStr)
                if (startYear == endYear) break
                startYear--
            }
        }
        val adapter = ArrayAdapter(this, R.layout.view_spinner_item, ageList)

        binding?.onboardingAgeSpinner?.adapter = adapter
        binding?.onboardingAgeSpinner?.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                // Choosing the prompt again hides continue and clears any earlier age.
                if (position == 0) {
                    binding?.onboardingAgeContinueLl?.visibility = View.INVISIBLE
                    selectedAge = -1
                }
                else {
                    binding?.onboardingAgeContinueLl?.visibility = View.VISIBLE
                    val selectedItemString = adapterView.getItemAtPosition(position).toString()
                    val age = ageMap!![selectedItemString]
                    if (!StringUtils.isEmpty(age)) {
                        // Each map value was built from an Int, so parsing a value stored by
                        // setupView yields that age back.
                        val ageInt = Integer.parseInt(age)
                        selectedAge = ageInt
                    }
                }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        binding?.onboardingAgeContinueLl?.setOnClickListener {
            if (selectedAge != -1) {
                val intent = Intent()
                // The age is passed as an Int extra under this key.
                intent.putExtra("onboarding_age_params", selectedAge)
                pushActivity(OnboardingGenderActivity::class.java, intent)
            }
        }
    }
}
