/*
 * Collects a new password for the email from the previous screen and forwards both to
 * SignUpNameActivity, with no network call. The completion control becomes visible once the field
 * holds at least 8 characters.
 */
package com.braravia.fitsifu.jordanyeoh.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivitySignUpPasswordBinding;

import org.apache.commons.lang3.StringUtils;

public class SignUpPasswordActivity extends BaseActivity {
    private ActivitySignUpPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_password);
        setContentView(binding.getRoot());

        setupView();
    }

    private void setupView() {
        setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> onBackPressed());

        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText directly, whose content at this point matches s.
                String password = binding.signUpPasswordEt.getText().toString();

                if (s.length() < 0) {
                    binding.clearButton.setVisibility(View.GONE);
                } else {
                    binding.clearButton.setVisibility(View.VISIBLE);
                }

                // Example: a 7-character password keeps the control INVISIBLE and an 8-character
                // one shows it. Length is the only rule; there is no upper limit or character
                // check.
                if (!StringUtils.isEmpty(password) && password.length() >= 8) {
                    binding.signUpPasswordCompleteTv.setVisibility(View.VISIBLE);
                } else {
                    binding.signUpPasswordCompleteTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    binding.clearButton.setVisibility(View.GONE);
                } else {
                    binding.clearButton.setVisibility(View.VISIBLE);
                }
            }
        };
        binding.signUpPasswordEt.addTextChangedListener(textWatcher);

        binding.signUpPasswordCompleteTv.setOnClickListener(v -> {
            // The email is forwarded exactly as it arrived.
            String email = getIntentString("sign_up_email_params");
            String password = binding.signUpPasswordEt.getText().toString();
            if (!password.equals(null)) {
                //send to next page
                Intent intent = new Intent();
                // SignUpNameActivity opens only when the password is non-empty, with both values
                // under the keys it reads at click time.
                if (!StringUtils.isEmpty(password)) {
                    intent.putExtra("sign_up_pass_params", password);
                    intent.putExtra("sign_up_email_params", email);
                    pushActivity(SignUpNameActivity.class, intent);
                }
            }
        });
    }
}
