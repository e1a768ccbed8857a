/*
 * Collects age, country and gender during onboarding and passes them, with a fitness level
 * received from the previous screen, to the custom timer screen. The age spinner is built locally
 * from the current year. The country spinner is filled from the countries API, and a loading
 * dialog stays up until that call succeeds or fails. The spinner listeners store the choices in
 * fields, and the continue click reads those fields. Each time the screen resumes, the age title
 * text is set from the username kept in shared preferences.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityUserDetailsBinding
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import org.apache.commons.lang3.StringUtils
import java.util.Calendar
import java.util.TimeZone

class UserDetailsActivity : BaseActivity() {

    internal var binding: ActivityUserDetailsBinding? = null

    /**
     * -1 means no age is chosen. The continue layout stays hidden while this holds -1.
     */
    private var selectedAge: Int = -1
    /**
     * This is the code for the country at the spinner's current position. It stays null until the
     * country list loads and a selection callback runs.
     */
    internal var mSelectedCountryCode: String? = null
    private var gender: Int = 0
    /**
     * Maps each age label shown in the spinner back to its age as text, so the listener can turn
     * the chosen label into a number.
     */
    private var ageMap: HashMap<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_details)
        setContentView(binding?.root)

        setupView()
    }

    override fun onResume() {
        super.onResume()

        // Running this in onResume updates the title each time the screen comes back into view,
        // not only when it is created.
        loadPreferences()
    }

    private fun setupView() {
        binding?.toolbarCommon?.let {
            setToolbarLeftBtn(
                it,
                R.drawable.ic_back
            ) { onBackPressed() }
        }

        val calendar = Calendar.getInstance(TimeZone.getDefault())
        val currentYear = calendar.get(Calendar.YEAR)
        val MIN_AGE = 16
        val MAX_AGE = 99
        // If the current year is Y, birth years run from Y-16 down to Y-99.
        val maxYear = currentYear - MIN_AGE
        val minYear = currentYear - MAX_AGE

        ageMap = HashMap()

        val strArray = ArrayList<String>()
        var location = 0
        // Index 0 is a prompt, not an age. The listener treats position 0 as no selection.
        strArray.add(location++, resources.getString(R.string.onboarding_age_default_select))

        // One entry per birth year, from the youngest allowed age upwards
        if (minYear <= maxYear) {
            var y = maxYear
            while (true) {
                // The age is MIN_AGE + (maxYear - y). The first pass, with y == maxYear, gives 16,
                // and the last pass, with y == minYear, gives 99, so 84 age rows follow the
                // prompt.
                val age = MIN_AGE + maxYear - y
                val ageKey = getString(R.string.onboarding_age_selection, age, y)
                ageMap!![ageKey] = age.toString()
                strArray.add(location++, ageKey)
                // The check comes before the decrement, so the row for minYear is still added.
                if (y == minYear) break
                y--
            }
        }

        val dataAdapter =
            ArrayAdapter(this, R.layout.view_spinner_item_onboarding, strArray)

        binding?.onboardingAgeSpinner?.adapter = dataAdapter

        binding?.onboardingAgeSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, itemPosition: Int, l: Long) {

                if (itemPosition == 0) {
                    selectedAge = -1
                } else {
                    val selectedDropdownItem = adapterView.getItemAtPosition(itemPosition).toString()
                    val selectedDropdownValue = ageMap!![selectedDropdownItem]
                    // If a label is missing from ageMap, selectedAge keeps its earlier value.
                    if (!StringUtils.isEmpty(selectedDropdownValue)) {
                        selectedAge = selectedDropdownValue!!.toInt()
                    }
                }

                binding?.onboardingUserdetailsContinueLl?.visibility =
                    if (selectedAge == -1) View.GONE else View.VISIBLE

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        /* Country */
        if (loadingDialog != null) {
            // Both the success and the error handlers below dismiss this dialog.
            loadingDialog!!.show()
        }

        // If getCountries returns null, null is passed to addDisposable.
        addDisposable(
            ApiClient.getCountries()?.subscribe(
                { response ->
                    /* Dismiss Progress Dialog */
                    if (loadingDialog != null) {
                        loadingDialog!!.dismiss()
                    }
                    val countryList = response.countries

                    val strArrayList = ArrayList<String?>()
                    // codeList is filled in step with strArrayList, so a spinner position also
                    // indexes the matching country code.
                    val codeList = ArrayList<String?>()

                    // With a null or empty list, the country spinner gets no adapter and
                    // mSelectedCountryCode stays null.
                    if (countryList != null && countryList.size > 0) {
                        for (country in countryList) {
                            strArrayList.add(country.country_name)
                            codeList.add(country.country_code)
                        }

                        val dataAdapter =
                            ArrayAdapter(this@UserDetailsActivity, R.layout.view_spinner_item_onboarding, strArrayList)

                        binding?.onboardingCountrySpinner?.adapter = dataAdapter

                        binding?.onboardingCountrySpinner?.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                // Because this flag is set on the first callback, the stored
                                // country is applied only once per adapter.
                                private var storedCountryApplied = false
                                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                                    // Position 0 arrives when the adapter is first set, so that
                                    // first callback moves the spinner to the country stored in
                                    // the singleton.
                                    if (position == 0 && !storedCountryApplied) {
                                        storedCountryApplied = true
                                        // Preselect the country stored in the app singleton
                                        try {
                                            val countryCode = (myApplication?.singleton?.countryCode)
                                            // If the stored code is not in the list, the first
                                            // country is used.
                                            val indexofString = codeList.indexOf(countryCode).coerceAtLeast(0)
                                            // For example, if the stored code sits at index 3,
                                            // setSelection(3) moves the spinner, and its next
                                            // callback, at position 3, takes the else branch and
                                            // stores the same code again.
                                            mSelectedCountryCode = if (indexofString == 0) {
                                                binding?.onboardingCountrySpinner?.setSelection(0)
                                                codeList[0]
                                            } else {
                                                binding?.onboardingCountrySpinner?.setSelection(indexofString)
                                                codeList[indexofString]
                                            }
                                        } catch (e: Exception) {
                                        }

                                    } else {
                                        // Any later callback lands here, including one at position
                                        // 0 after the flag is set, and takes the code at that
                                        // position.
                                        binding?.onboardingCountrySpinner?.setSelection(position)
                                        mSelectedCountryCode = codeList[position]
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {

                                }
                            }
                    }
                },
                { throwable ->
                    /* Dismiss Progress Dialog */
                    if (loadingDialog != null) {
                        // On failure the dialog closes and the country spinner is left without an
                        // adapter.
                        loadingDialog!!.dismiss()
                    }
                }
            )
        )

        binding?.onboardingUserdetailsContinueLl?.setOnClickListener {
            // Gender codes are 1 for male and 2 for female, with 0 when neither is checked.
            if (binding?.onboardingMale?.isChecked == true) {
                // If neither box is checked, gender is left as it is; it starts at 0.
                gender = 1
            } else if (binding?.onboardingFemale?.isChecked == true) {
                gender = 2
            }
            val i = Intent()
            // The fitness level is copied unchanged from the intent this screen was started with.
            i.putExtra(
                "onboarding_fitness_level_params",
                getIntentInt("onboarding_fitness_level_params")
            )
            // The continue layout is visible only when selectedAge is not -1, so a real age is
            // sent here.
            i.putExtra("onboarding_age_params", selectedAge)
            i.putExtra("onboarding_country_params", mSelectedCountryCode)
            i.putExtra("onboarding_gender_params", gender)

            pushActivity(
                OnboardingCustomTimerActivity::class.java,
                i
            )

        }
    }

    /**
     * Reads the "username" key from the preferences file that is also named "username", with an
     * empty string as the default.
     */
    private fun loadPreferences() {
        val preferences =
            getSharedPreferences("username", Context.MODE_PRIVATE)
        val username = preferences.getString(
            "username", ""
        )

        if (username != null) {
            // The stored username, or an empty string if none is saved, is formatted into the age
            // title string.
            binding?.onboardingAgeTitleTv?.text =
                getString(R.string.onboarding_user_details_name, username)
        }
    }
}
