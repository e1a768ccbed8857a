/*
 * Lets the user change their password through three fields, for the current, new and retyped
 * password, and a Save button in the toolbar. Each field's TextWatcher copies its text into the
 * matching string of the activity and calls checkSavedButton, so those strings follow what is on
 * screen. Save sends all three values to ApiClient.postChangePassword and closes the screen on
 * success.
 */
package com.braravia.fitsifu.jordanyeoh.activity.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.api.ApiErrorEvent;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityChangePasswordBinding;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class ChangePasswordActivity extends BaseActivity {

	private ActivityChangePasswordBinding binding;

	private String currentPassword 	  = "";
	private String newPassword 		  = "";
	private String newRetypePassword  = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
		setContentView(binding.getRoot());

		setupView();
	}

	private void setupView() {
		setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> onBackPressed());
		setToolbarTitleTv(binding.toolbarCommon, getString(R.string.change_password_title));
		setToolbarRightTv(binding.toolbarCommon, getString(R.string.save_label), view -> saveBtnClick());
		// Save starts disabled because all three fields are empty; only checkSavedButton turns it
		// on.
		setToolbarRightTvEnabled(binding.toolbarCommon, false);

		binding.changePasswordCurrentEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				currentPassword = s.toString();
				checkSavedButton();
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		binding.changePasswordNewEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				newPassword = s.toString();
				checkSavedButton();
			}
			@Override
			public void afterTextChanged(Editable s) { }
		});

		binding.changePasswordRetypeEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				newRetypePassword = s.toString();
				checkSavedButton();
			}
			@Override
			public void afterTextChanged(Editable s) { }
		});
	}

	private void saveBtnClick() {
		loadingDialog.show();
		// The request body carries the keys old_password, new_password and confirm_password; the
		// retyped value is sent as well, even though Save is only enabled when it equals the new
		// one.
		HashMap<String, String> data = new HashMap<>();
		data.put("old_password", currentPassword);
		data.put("new_password", newPassword);
		data.put("confirm_password", newRetypePassword);

		addDisposable(ApiClient.postChangePassword(data).subscribe(o -> {
			loadingDialog.dismiss();
			onBackPressed();
		}, throwable -> {
			loadingDialog.dismiss();
			ApiErrorEvent.commonErrorHandling(ChangePasswordActivity.this, throwable);
		}));
	}

	private void checkSavedButton() {
		// All three must be non-empty and the new and retyped values equal, compared
		// case-sensitively. Example: new "abc" with retype "abC" keeps Save disabled; the current
		// password is only checked for being non-empty.
		boolean enableButton = !StringUtils.isEmpty(currentPassword)
				&& !StringUtils.isEmpty(newPassword)
				&& !StringUtils.isEmpty(newRetypePassword)
				&& newPassword.equals(newRetypePassword);
		setToolbarRightTvEnabled(binding.toolbarCommon, enableButton);
	}

}
