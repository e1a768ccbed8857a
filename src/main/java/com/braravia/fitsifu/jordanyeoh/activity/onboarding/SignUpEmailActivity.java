/*
 * First screen of the email flow: it takes an email, asks the server whether an account already
 * exists, and forwards the email to either the sign-up or the sign-in password screen. On the
 * first creation only, onCreate shows a premium dialog and stores a shared-preferences flag so
 * later launches skip it. The text watcher enables the continue control only for text that
 * AppUtil.isEmailValid accepts.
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
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.api.ApiErrorEvent;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivitySignUpEmailBinding;
import com.braravia.fitsifu.jordanyeoh.utility.AppUtil;
import com.braravia.fitsifu.jordanyeoh.widget.OnBoardingPremiumDialog;

import org.apache.commons.lang3.StringUtils;

public class SignUpEmailActivity extends BaseActivity {
    private ActivitySignUpEmailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_email);
        setContentView(binding.getRoot());

        // "firstrun" defaults to true when it was never written, so the dialog appears on the
        // first creation. apply then stores false asynchronously, and every later creation skips
        // the dialog.
        if (getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("firstrun", true)) {
            showPremiumDialog();
            getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
                    .putBoolean("firstrun", false).apply();
        }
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

                // This screen toggles whether the continue control is enabled rather than whether
                // it is visible. Example: "a@b" stays disabled unless AppUtil.isEmailValid accepts
                // it.
                boolean isEnableButton = s.length() > 0 && AppUtil.isEmailValid(s.toString());
                binding.signUpEmailContinueTv.setEnabled(isEnableButton);

                if (s.length() < 0) {
                    binding.clearButton.setVisibility(View.GONE);
                } else {
                    binding.clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so the clear button ends up hidden only when the field
                // is empty.
                if (s.toString().equals("")) {
                    binding.clearButton.setVisibility(View.GONE);

                } else {
                    binding.clearButton.setVisibility(View.VISIBLE);
                }
            }
        };

        binding.signUpEmailEt.addTextChangedListener(textWatcher);

        binding.clearButton.setOnClickListener(v -> binding.signUpEmailEt.getText().clear());

        binding.signUpEmailContinueTv.setOnClickListener(v -> {
            String email = binding.signUpEmailEt.getText().toString();
            if (!StringUtils.isEmpty(email)) {
                loadingDialog.show();
                addDisposable(
                        ApiClient.postCheckEmail(email).subscribe(response -> {
                            loadingDialog.dismiss();
                            // The intent only carries the email extra under
                            // "sign_up_email_params", the key that both password screens read.
                            Intent intent = new Intent();
                            intent.putExtra("sign_up_email_params", email);
                            // An isExist of 0 means no account exists, so the user goes on to
                            // choose a password. Any other value, such as 1, sends the user to the
                            // sign-in password screen.
                            if (response.getIsExist() == 0) {
                                pushActivity(SignUpPasswordActivity.class, intent);
                            } else {
                                pushActivity(SignInPasswordActivity.class, intent);
                            }
                        }, throwable -> {
                            loadingDialog.dismiss();
                            ApiErrorEvent.commonErrorHandling(this, throwable);
                        })
                );
            }
        });
    }

    /**
     * The dialog is created with this activity as its context and shown at once.
     */
    private void showPremiumDialog() {
        OnBoardingPremiumDialog onBoardingPremiumDialog = new OnBoardingPremiumDialog(SignUpEmailActivity.this);
        onBoardingPremiumDialog.show();
    }
}
