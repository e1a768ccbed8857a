/*
 * Edits the user's name, email, age choice and country, starting from the profile cached by
 * UserDataUtil; if none is cached, no view setup happens. setupView fills an age spinner locally,
 * then starts two requests at once, one refreshing the cached profile and its country code and one
 * loading the country list for a second spinner. Text watchers and spinner listeners write the
 * choices into the activity's fields and toggle the toolbar Save button, and saveBtnClick sends
 * those fields to the server. Pressing back with unsaved differences opens a save-or-discard
 * dialog instead of leaving.
 */
package com.braravia.fitsifu.jordanyeoh.activity.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.api.ApiErrorEvent;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityEditProfileBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.CountryItem;
import com.braravia.fitsifu.jordanyeoh.model.general.UserProfile;
import com.braravia.fitsifu.jordanyeoh.utility.AppUtil;
import com.braravia.fitsifu.jordanyeoh.utility.DialogUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserDataUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public class EditProfileActivity extends BaseActivity {

	ActivityEditProfileBinding binding;
	private UserProfile userProfile;

	String profileName = "";
	String profileCountry = "";

	/**
	 * Starts as the cached birth year, but the age spinner listener overwrites it with the age
	 * number taken from ageList.
	 */
	int profileAge = 0;
	String profileEmail = "";
	int birthYearChanges;
	/**
	 * Stays null until the country list loads, then holds the position of profileCountry in the
	 * code list, or -1 when it is not there.
	 */
	Integer countryCodeIndex;
	/**
	 * Stays empty until a country spinner selection fires; saveBtnClick sends it as country_code.
	 */
	String changedCountry = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
		setContentView(binding.getRoot());

		userProfile = UserDataUtil.getUserProfile();

		if (userProfile != null) {
			profileName = userProfile.getName();
			profileAge = userProfile.getBirthYear();
			profileEmail = userProfile.getEmail();
			setupView();
		}
	}

	@Override
	public void onBackPressed() {
		// Same test as saveBtnChecking. An empty name short-circuits it, which also keeps a null
		// profile from being dereferenced, because profileName then stays empty. A changed country
		// alone does not bring up the dialog.
		boolean bSave = !StringUtils.isEmpty(profileName) &&
				(!profileName.equals(userProfile.getName()) || profileAge != userProfile.getBirthYear()
						|| !profileEmail.equals(userProfile.getEmail()));
		if (bSave) {
			DialogUtil.showTwoButtonDialogWithCallback(EditProfileActivity.this, getString(R.string.edit_profile_popup_title),
					getString(R.string.edit_profile_popup_desc), R.color.appBlue, getString(R.string.edit_profile_popup_save),
					getString(R.string.edit_profile_popup_discard), new DialogUtil.TwoButtonsDialogCallback() {
						@Override
						public void onOkClicked() {
							saveBtnClick();
						}

						@Override
						public void onDismissClicked() {
							// Discard calls the superclass's onBackPressed directly; calling this
							// override again would repeat the check and reopen the dialog.
							EditProfileActivity.super.onBackPressed();
						}
					});

		} else {
			super.onBackPressed();
		}
	}

	private void setupView() {
		setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> onBackPressed());
		setToolbarTitleTv(binding.toolbarCommon, getString(R.string.edit_profile_title));
		setToolbarRightTv(binding.toolbarCommon, getString(R.string.save_label), view -> saveBtnClick());
		setToolbarRightTvEnabled(binding.toolbarCommon, false);

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		int currYear = (calendar.get(Calendar.YEAR));
		// The list covers ages 16 to 99, one entry per year counted down from currYear - 16 to
		// currYear - 99, which gives 84 entries.
		int minYear = currYear - 99;
		int startAge = 16;
		int initialization = 0;

		HashMap<String, String> ageList = new HashMap<>();
		ArrayList<String> ageStringList = new ArrayList<>();
		for (int i = currYear - startAge; i >= minYear; i--) {
			String ageString = getString(R.string.onboarding_age_selection, startAge, i);
			// ageList maps each formatted label, built from the age and year i, back to the age as
			// text, so the listener can recover the number from the selected label.
			ageList.put(ageString, String.valueOf(startAge));
			ageStringList.add(ageString);
			// initialization remembers the position whose age equals profileAge; it stays 0, the
			// age-16 entry, when none matches.
			if (startAge == profileAge) {
				initialization = ageStringList.size() - 1;
			}
			startAge++;
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.view_spinner_item, ageStringList);
		binding.editProfileAgeSpinner.setAdapter(adapter);
		binding.editProfileAgeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				String value = adapterView.getItemAtPosition(i).toString();

				String profileAge = ageList.get(value);
				// The local profileAge shadows the field, so the field is written through
				// EditProfileActivity.this.
				if (!StringUtils.isEmpty(profileAge))
					EditProfileActivity.this.profileAge = Integer.parseInt(profileAge);

				binding.editProfileAgeTv.setText(value);
				saveBtnChecking();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {}
		});

		loadingDialog.show();
		// This request and the country request below run at the same time; each calls dismiss on
		// the shared loading dialog when it answers, on success or on error.
		addDisposable(ApiClient.getUserProfile()
				.subscribe(userProfileData -> {
					loadingDialog.dismiss();
					UserProfile userProfile = userProfileData.getUserProfile();
					UserDataUtil.saveUserProfile(userProfile);
					// The refreshed profile is stored through UserDataUtil, but the userProfile
					// field used by the save checks is not replaced; only profileCountry is taken
					// from the response.
					profileCountry = userProfileData.getUserProfile().getCountrycode();

				}, throwable -> {
					loadingDialog.dismiss();
					ApiErrorEvent.commonErrorHandling(EditProfileActivity.this, throwable);
				}));

		loadingDialog.show();
		addDisposable(ApiClient.getCountries().subscribe(countryItemList -> {
				loadingDialog.dismiss();

				final ArrayList<CountryItem> countryItems = countryItemList.getCountryItems();
				final ArrayList<String> countryName = new ArrayList<>();
				final ArrayList<String> countryCode = new ArrayList<>();

				if (countryItems != null && countryItems.size() > 0) {
					for (CountryItem countryItem : countryItems) {
						countryName.add(countryItem.getCountryName());
						countryCode.add(countryItem.getCountryCode());
					}
					// indexOf returns -1 when profileCountry is not among the codes; then no
					// preselection is made and the listener below always disables Save.
					countryCodeIndex = countryCode.indexOf(profileCountry);

					ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, R.layout.view_spinner_item, countryName);
					binding.editProfileCountrySpinner.setAdapter(adapter1);
					if (countryCodeIndex >= 0) {
						binding.editProfileCountrySpinner.setSelection(countryCodeIndex);
					}
					binding.editProfileCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
							String countryNameIndex = countryCodeIndex >= 0 ? countryName.get(countryCodeIndex) : null;
							// Save is enabled only when the selected name differs from the name at
							// countryCodeIndex. This overrides what saveBtnChecking set, so
							// picking back the original country disables Save even if the name or
							// email changed.
							Boolean changeValue = Boolean.valueOf(countryNameIndex != null && !EditProfileActivity.this.binding.editProfileCountrySpinner.getSelectedItem().toString().equals(countryNameIndex));
							setToolbarRightTvEnabled(binding.toolbarCommon, changeValue);

							// countryItems and countryName share indexes, so position i gives the
							// code that belongs to the selected name.
							String country = countryItems.get(i).getCountryCode();
							String selectedCountryName = adapterView.getItemAtPosition(i).toString();

							binding.editProfileCountryTv.setText(selectedCountryName);
							changedCountry = country;
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});
				}
			}, throwable -> {
				loadingDialog.dismiss();
			}));

		binding.editProfileNameEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				profileName = s.toString();
				// Name edits re-evaluate Save only while the current email is valid, so an invalid
				// email keeps Save off as the email watcher left it.
				if (AppUtil.isEmailValid(profileEmail)) {
					saveBtnChecking();
				}
			}
			@Override
			public void afterTextChanged(Editable s) {}
		});

		binding.editProfileEmailEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				profileEmail = s.toString();
				if(!AppUtil.isEmailValid(profileEmail)) {
					binding.editProfileEmailEt.setBackgroundResource(R.drawable.bg_error_message);
					binding.invalidAddress.setVisibility(View.VISIBLE);
					setToolbarRightTvEnabled(binding.toolbarCommon, false);
				}
				else {
					binding.editProfileEmailEt.setBackgroundResource(R.drawable.bg_normal_edit_text);
					binding.invalidAddress.setVisibility(View.GONE);
					saveBtnChecking();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Setting these texts runs the watchers above, which copy them back into profileName and
		// profileEmail; the age selection is then set to the remembered position.
		binding.editProfileNameEt.setText(profileName);
		binding.editProfileEmailEt.setText(userProfile.getEmail());
		binding.editProfileAgeSpinner.setSelection(initialization);
	}

	private void saveBtnClick() {
		loadingDialog.show();

		// For Rest API
		HashMap<String, Object> data = new HashMap<>();
		data.put("name", profileName);
		// After an age selection has fired, this holds the age taken from ageList rather than the
		// cached birth year.
		data.put("birth_year", profileAge);
		data.put("email", profileEmail);
		data.put("country_code", changedCountry);

		addDisposable(ApiClient.postUpdateUserProfile(data)
				.subscribe(o -> getUserProfileData(new GetUserDataCallback() {
					@Override
					public void successfulGetData() {
						loadingDialog.dismiss();
						// leave without the unsaved-changes prompt
						EditProfileActivity.super.onBackPressed();
					}

					@Override
					public void failedGetData(Throwable throwable) {
						loadingDialog.dismiss();
						ApiErrorEvent.commonErrorHandling(EditProfileActivity.this, throwable);
					}
				}), throwable -> {
					loadingDialog.dismiss();
					ApiErrorEvent.commonErrorHandling(EditProfileActivity.this, throwable);
				}));
	}

	private void saveBtnChecking() {
		// Save needs a non-empty name plus at least one difference from the cached profile in
		// name, profileAge or email. Example: with the name and email unchanged, a profileAge that
		// differs from getBirthYear still enables Save.
		boolean bSave = !StringUtils.isEmpty(profileName) &&
				(!profileName.equals(userProfile.getName())
						|| profileAge != userProfile.getBirthYear()
						|| !profileEmail.equals(userProfile.getEmail()));
		setToolbarRightTvEnabled(binding.toolbarCommon, bSave);
	}

}
