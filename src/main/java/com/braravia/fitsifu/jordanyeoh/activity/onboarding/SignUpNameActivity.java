/*
 * Final sign-up step: it takes a name, registers the account with the email and password carried
 * in the intent extras, then signs in and moves on to fitness-level onboarding. Each time the
 * activity pauses, the current field text is written to a "username" preferences file, whether or
 * not registration ever succeeds. The text watcher shows the continue and clear controls once the
 * field holds any text.
 */
package com.braravia.fitsifu.jordanyeoh.activity.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.api.ApiErrorEvent;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivitySignUpNameBinding;
import com.braravia.fitsifu.jordanyeoh.utility.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class SignUpNameActivity extends BaseActivity {
    private ActivitySignUpNameBinding binding;
    /**
     * Holds only the value most recently written by savePreferences.
     */
    private String user_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_name);
        setContentView(binding.getRoot());

        setupView();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including when the user leaves this screen after registering, so
        // the saved name tracks whatever the field held at that moment.
        savePreferences();
    }


    private void setupView() {
        setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> onBackPressed());

        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any text, even a single space, makes the continue control visible; the click
                // handler does the whitespace check.
                if (s.length() > 0) {
                    binding.signUpNameContinueTv.setVisibility(View.VISIBLE);
                    binding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    binding.signUpNameContinueTv.setVisibility(View.INVISIBLE);
                    binding.clearButton.setVisibility(View.GONE);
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

        binding.signUpNameEt.addTextChangedListener(textWatcher);

        binding.clearButton.setOnClickListener(v -> binding.signUpNameEt.getText().clear());

        binding.signUpNameContinueTv.setOnClickListener(v -> {
            // The extras are read at click time, under the keys SignUpPasswordActivity and
            // SignUpEmailActivity put in the intent.
            String password = getIntentString("sign_up_pass_params");
            String email = getIntentString("sign_up_email_params");
            String name = binding.signUpNameEt.getText().toString();

            // A name made only of spaces, such as "   ", shows the error dialog instead of
            // registering. An accepted name is sent untrimmed.
            if (!name.trim().isEmpty()) {
                loadingDialog.show();

                Map<String, String> postCreateUserParam = new HashMap<>();
                postCreateUserParam.put("name", name);
                postCreateUserParam.put("email", email);
                postCreateUserParam.put("password", password);

                addDisposable(
                        ApiClient.postRegisterUser(postCreateUserParam).subscribe(response -> {
                            loadingDialog.dismiss();
                            // Registration alone does not sign the user in, so the new credentials
                            // are used straight away to start a session.
                            signInUser(email, password, new GetUserDataCallback() {
                                @Override
                                public void successfulGetData() {
                                    Intent intent = new Intent();
                                    intent.putExtra("sign_up_name_params", name);
                                    // Passes the name on under "sign_up_name_params" and clears
                                    // the back stack, so Back cannot return to the sign-up
                                    // screens.
                                    pushActivityAndClearAll(OnboardingFitnessLevelActivity.class, intent);
                                }

                                // If sign-in fails after registration, nothing is shown and the
                                // user stays on this screen.
                                @Override
                                public void failedGetData(Throwable throwable) {

                                }
                            });
                        }, throwable -> {
                            loadingDialog.dismiss();
                            ApiErrorEvent.commonErrorHandling(SignUpNameActivity.this, throwable);
                        })
                );
            } else
                DialogUtil.showOneButtonDialog(SignUpNameActivity.this, getString(R.string.error_label), getString(R.string.error_label), getString(R.string.ok));
        });

    }

    /**
     * commit writes synchronously while the activity pauses. The file name and the key are both
     * "username", and an empty field stores an empty string.
     */
    private void savePreferences() {
        SharedPreferences settings = getSharedPreferences("username", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        user_name = binding.signUpNameEt.getText().toString();
        editor.putString("username", user_name);
        editor.commit();
    }
}
