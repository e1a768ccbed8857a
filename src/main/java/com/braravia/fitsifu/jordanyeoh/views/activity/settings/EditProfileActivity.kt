/*
 * An edit-profile screen that seeds its fields from the cached profile and fills the age spinner
 * and inputs from them. It then fetches the server profile and the country list to fill the
 * country spinner. Every edit writes into the activity's fields and reruns saveBtnChecking, which
 * compares them with the profile cached in onCreate and turns the toolbar save button on or off.
 * Saving posts the fields, reloads the stored profile through getUserProfileData, and then closes
 * the screen. Pressing back with unsaved changes first asks whether to save or discard. The
 * loading dialog is shown before the network calls and hidden when they finish or fail.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.databinding.DataBindingUtil

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityEditProfileBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.country.CountryItemViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.user.UserProfileViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.user.UserProfileResponse
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiErrorEvent
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.bugsnag.android.Bugsnag

import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

import org.apache.commons.lang3.StringUtils

class EditProfileActivity : BaseActivity() {

    /**
     * Stays null until setContentView in onCreate, so every access below goes through a safe call.
     */
    internal var binding: ActivityEditProfileBinding? = null
    /**
     * Baseline for change detection, read once in onCreate. The later server response is stored
     * through UserDataUtil but never written here.
     */
    private var userProfile: UserProfileViewModel? = null
    var profileName: String? = ""
    var profileAge: Int = 0
    private var profileCountry: String? = ""
    var profileEmail: String? = ""
    /**
     * An empty value means the country is unchanged. It holds a country code only while the
     * spinner sits on a position other than its initial one, and it is sent as country_code on
     * save.
     */
    var changedCountry: String? = ""
    var countryCodeIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@EditProfileActivity, R.layout.activity_edit_profile)

        // Getting user's profile data
        userProfile = UserDataUtil.getUserProfile()
        // Without a cached profile, setupView never runs: no listeners are attached and nothing is
        // fetched.
        if (userProfile != null) {
            profileName = userProfile?.name
            // When birth_year is null, the starting value is 1990.
            profileAge = userProfile?.birth_year ?: 1990
            profileEmail = userProfile?.email
            setupView()
        }
    }

    override fun onBackPressed() {
        // A changed country alone does not trigger the prompt, because only name, age and email
        // are compared here, unlike in saveBtnChecking.
        val popUp = !StringUtils.isEmpty(profileName)
                && (profileName != userProfile?.name
                || profileAge != userProfile?.birth_year
                || profileEmail != userProfile?.email)

        if (popUp) {
            DialogUtil.showDoubleButtonDialogWithCallback(
                    this@EditProfileActivity,
                    getString(R.string.edit_profile_popup_title),
                    getString(R.string.edit_profile_popup_desc),
                    R.color.appBlue,
                    getString(R.string.edit_profile_popup_save),
                    getString(R.string.edit_profile_popup_discard),
                    object : DialogUtil.DoubleButtonsDialogCallback {
                        override fun onOkClicked() {
                            // The screen closes only after the save and the profile reload both
                            // succeed.
                            saveBtnClick()
                        }

                        override fun onDismissClicked() {
                            superOnBackPressed()
                        }
                    }
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Lets the dialog callbacks reach BaseActivity's back handling directly, without going through
     * the override above and prompting again.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    // Set up the toolbar for the activity
    private fun setupToolbar() {
        if (binding?.toolbarCommon != null) {
            val commonViewHolder: ToolbarCommonBinding = binding!!.toolbarCommon
            commonViewHolder.let {
                // Set up the left button in the toolbar as a back button
                setToolbarLeftBtn(it, R.drawable.ic_back) {
                    onBackPressed()
                }
                // Set up the toolbar title
                setToolbarTitleTv(it, getString(R.string.edit_profile_title))
                // Set up the right button in the toolbar for saving
                setToolbarRightTv(it, getString(R.string.save_label)) {
                    saveBtnClick()
                }
                // Disable the right button in the toolbar
                setToolbarRightTvEnabled(it, false)
            }
        } else {
            Log.e("SetupToolbar", "Toolbar binding is null")
        }
    }

    // Set up the delete account button click listener
    private fun setupDeleteAccountListener() {
        binding?.let { binding ->
            binding.editProfileDeleteAccountLl.apply {
                setOnClickListener {
                    DialogUtil.showDoubleButtonDialogWithCallback(
                        this@EditProfileActivity,
                        getString(R.string.edit_profile_delete_account),
                        getString(R.string.delete_account_prompt_desc),
                        R.color.appBlue,
                        getString(R.string.delete_account_prompt_positive),
                        getString(R.string.cancel),
                        object : DialogUtil.DoubleButtonsDialogCallback {
                            override fun onOkClicked() {
                                pushActivity(DeleteAccountActivity::class.java, null)
                            }
                            override fun onDismissClicked() {}
                        })
                }
            }
        }
    }

    // Set up the age spinner
    private fun setupAgeSpinner() {
        val currentYear = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR)
        // Maps a label to a value for each year from currentYear - 99 to currentYear - 16. For
        // example, in 2024 the years run 1925..2008, and 2000 maps to the text "24". associateBy
        // keeps insertion order, so entry 0 is the oldest year.
        val age = (currentYear - 99..currentYear - 16).associateBy({
            val years = currentYear - it
            getString(R.string.onboarding_age_selection, years, it)
        }, {
            (currentYear - it).toString()
        })

        val list = age.keys.toList()

        var age_index = -1
        // This compares each label's age with profileAge as text. When none is equal, age_index
        // stays -1 and the spinner falls back to the first entry.
        list.forEachIndexed { index, _ ->
            if (age[list[index]] == profileAge.toString()) {
                age_index = index
                // This label only leaves the current lambda call, so the loop still visits every
                // remaining entry.
                return@forEachIndexed
            }
        }


        // Spinner adapter
        val adapter = ArrayAdapter(this@EditProfileActivity, R.layout.view_spinner_item, list)
        binding?.editProfileAgeSpinner?.adapter = adapter
        binding?.editProfileAgeSpinner?.setSelection(age_index.coerceAtLeast(0))

        // Set up item selection listener for the spinner
        binding?.editProfileAgeSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val selectedKey = parent.getItemAtPosition(position).toString()
                val selectedValue = age[selectedKey]
                if (selectedValue != null) {
                    // toInt cannot fail here, because every value in the map came from
                    // Int.toString.
                    profileAge = selectedValue.toInt()
                    binding?.editProfileAgeTv?.text = selectedKey
                    saveBtnChecking()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    // Function to load user profile
    private fun loadUserProfile() {
        // The dialog is hidden in setupCountrySpinner or in one of the error handlers.
        loadingDialog?.show()
        // If the call returns null, the safe call skips subscribing.
        val userProfileObservable = ApiClient.getUserProfile()
        addDisposable(
            userProfileObservable?.subscribe(
                { response -> handleUserProfileResponse(response) },
                { error ->
                    loadingDialog?.dismiss()
                    ApiErrorEvent.commonErrorHandling(this@EditProfileActivity, error)
                }
            )
        )
    }

    private fun handleUserProfileResponse(response: UserProfileResponse) {
        // When user_details is null, nothing else happens and the countries are never requested.
        val userDetails = response.user_details
        userDetails?.let {
            UserDataUtil.saveUserProfile(it)
            setBugsnagUser(it)
            // The country baseline comes from the fresh server profile, while the name, age and
            // email baselines come from the cache.
            profileCountry = it.country_code
            // Countries are requested only after this, so profileCountry is already set when
            // setCountrySelection reads it.
            loadCountries()
        }
    }

    private fun setBugsnagUser(userDetails: UserProfileViewModel?) {
        userDetails?.let {
            Bugsnag.setUser(it.id.toString(), it.email, it.name)
        }
    }

    private fun loadCountries() {
        val countriesObservable = ApiClient.getCountries()
        // A failure here only hides the loading dialog and leaves the country spinner empty.
        addDisposable(
            countriesObservable?.subscribe(
                { response -> setupCountrySpinner(response.countries) },
                { error -> loadingDialog?.dismiss() }
            )
        )
    }

    private fun setupCountrySpinner(countries: List<CountryItemViewModel?>?) {
        countries?.let {
            // Both lists are mapped from the same source in the same order, so a spinner position
            // indexes the matching code.
            val countryCodes = it.map { country -> country?.country_code }
            val countryNames = it.map { country -> country?.country_name }

            val adapter = ArrayAdapter(this@EditProfileActivity, R.layout.view_spinner_item, countryNames)
            binding?.editProfileCountrySpinner?.adapter = adapter

            setCountrySelection(countryCodes)
        }
        // Runs even when countries is null, so the dialog does not stay up.
        loadingDialog?.dismiss()
    }

    private fun setCountrySelection(countryCodes: List<String?>) {
        // If the code is missing from the list, the selection falls back to index 0.
        var initialIndex = countryCodes.indexOf(profileCountry)
        if (initialIndex < 0) initialIndex = 0

        binding?.editProfileCountrySpinner?.setSelection(initialIndex)
        // The listener is attached after setSelection and captures initialIndex, so picking the
        // original entry again clears changedCountry.
        setupCountrySpinnerListener(countryCodes, initialIndex)
    }

    private fun setupCountrySpinnerListener(countryCodes: List<String?>, initialIndex: Int) {
        binding?.editProfileCountrySpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // The save button is set through saveBtnChecking once changedCountry is updated.
                val isCountryChanged = position != initialIndex

                // Example: with initialIndex 3, picking position 5 stores countryCodes[5]; picking
                // 3 again stores "".
                val selectedCountryCode = countryCodes[position]
                val selectedCountryName = parent.getItemAtPosition(position).toString()
                binding?.editProfileCountryTv?.text = selectedCountryName

                if (isCountryChanged) {
                    changedCountry = selectedCountryCode
                } else {
                    changedCountry = ""
                }
                saveBtnChecking()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    // Extension function to simplify TextWatcher for EditText
    fun EditText.addTextChangedListener(onTextChanged: (CharSequence?, Int, Int, Int) -> Unit) {
        // The argument is a TextWatcher, so this resolves to the platform method, not to this
        // lambda overload. Only onTextChanged is forwarded.
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChanged(s, start, before, count)
            }
        })
    }

    private fun setupTextWatchers() {
        binding?.apply {
            editProfileNameEt.addTextChangedListener { s, _, _, _ ->
                profileName = s.toString()
                saveBtnChecking()
            }

            editProfileEmailEt.addTextChangedListener { s, _, _, _ ->
                profileEmail = s.toString()
                // Email changes go through validation, which runs saveBtnChecking only for a valid
                // address.
                handleEmailValidation()
            }
        }
    }

    private fun handleEmailValidation() {
        binding?.apply {
            if (!AppUtil.isEmailValid(profileEmail)) {
                editProfileEmailEt.setBackgroundResource(R.drawable.bg_error_message)
                invalidAddress.visibility = View.VISIBLE
                // Disables save even when other fields have changed, until the email is valid
                // again.
                setToolbarRightTvEnabled(toolbarCommon, false)
            } else {
                editProfileEmailEt.setBackgroundResource(R.drawable.bg_normal_edit_text)
                invalidAddress.visibility = View.GONE
                saveBtnChecking()
            }
        }
    }

    private fun setupView() {
        setupToolbar()
        setupDeleteAccountListener()
        setupAgeSpinner()
        loadUserProfile()
        // The watchers are attached before setText below, so pre-filling runs saveBtnChecking and
        // email validation. The save button stays off because the values match the baseline, but
        // an invalid cached email shows its error at once.
        setupTextWatchers()

        binding?.editProfileNameEt?.setText(profileName)
        binding?.editProfileEmailEt?.setText(userProfile?.email)
    }

    //Save
    private fun saveBtnClick() {
        loadingDialog?.show()
        // country_code is sent as "" when the country was not changed.
        val map: MutableMap<String, Any?> = HashMap()
        map["name"] = profileName
        map["birth_year"] = profileAge
        map["email"] = profileEmail
        map["country_code"] = changedCountry

        val obs = ApiClient.postUpdateUserProfile(map)
        addDisposable(
            obs?.subscribe(
                {
                    // After the update is accepted, the profile is fetched again so the stored
                    // copy matches before the screen closes.
                    getUserProfileData(object : BaseActivity.GetUserDataCallback {
                        override fun successfulGetData() {
                            loadingDialog?.dismiss()
                            // Bypasses the prompt, which would otherwise compare the edits with
                            // the stale userProfile and ask again.
                            superOnBackPressed()
                        }

                        override fun failedGetData(throwable: Throwable) {
                            loadingDialog?.dismiss()
                            ApiErrorEvent.commonErrorHandling(
                                this@EditProfileActivity,
                                throwable
                            )
                        }
                    })
                },
                {
                    loadingDialog?.dismiss()
                    ApiErrorEvent.commonErrorHandling(this, it)
                }
            )
        )
    }

    // Reusable function to check if save button should be enabled
    internal fun saveBtnChecking() {
        // Saving needs a non-empty name, a valid email and at least one field that differs from
        // the profile loaded in onCreate.
        val isProfileChanged = !StringUtils.isEmpty(profileName) && AppUtil.isEmailValid(profileEmail) &&
                (profileName != userProfile?.name ||
                profileAge != userProfile?.birth_year ||
                profileEmail != userProfile?.email ||
                !StringUtils.isEmpty(changedCountry))
        // Called from the age, country, name and email listeners, so the button tracks each edit.
        binding?.toolbarCommon?.let { setToolbarRightTvEnabled(it, isProfileChanged) }
    }
}
