/*
 * Collects the password for an email handed over by the previous screen, then signs the user in or
 * asks the server to send a password-reset email for that address. onCreate stores the email extra
 * in a field, and setupView wires a text watcher plus click handlers for the clear, forgot and
 * continue controls. After a successful sign-in, the stored user profile decides which analytics
 * user property to set and whether to open the home screen or start the onboarding questions. A
 * failed sign-in logs an analytics event and shows a wrong-password dialog.
 */
package com.braravia.fitsifu.jordanyeoh.activity.onboarding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.home.MainHomeActivity;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.api.ApiErrorEvent;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivitySignInPasswordBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.UserProfile;
import com.braravia.fitsifu.jordanyeoh.utility.DialogUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserDataUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.apache.commons.lang3.StringUtils;

public class SignInPasswordActivity extends BaseActivity {
    private ActivitySignInPasswordBinding binding;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Starts empty, and the StringUtils.isEmpty guards below treat an empty or null value as
     * missing, so the forgot and continue handlers both do nothing without an email.
     */
    private String emailFromPrevious = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in_password);
        setContentView(binding.getRoot());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Reads the same extra key that SignUpEmailActivity writes before opening this screen.
        emailFromPrevious = getIntentString("sign_up_email_params");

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
                if (s.length() < 0) {
                    binding.clearButton.setVisibility(View.GONE);
                } else {
                    binding.clearButton.setVisibility(View.VISIBLE);
                }

                // The threshold is 8 characters: "passwor" (7) keeps the continue control
                // INVISIBLE, which keeps its layout space, and an eighth character makes it
                // VISIBLE. The click handler does not check the length again.
                if (s.length() >= 8) {
                    binding.signInPasswordContinueTv.setVisibility(View.VISIBLE);
                } else {
                    binding.signInPasswordContinueTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged on each edit, so this check has the final say on the
                // clear button and hides it once the field is emptied.
                if (s.toString().equals("")) {
                    binding.clearButton.setVisibility(View.GONE);

                } else {
                    binding.clearButton.setVisibility(View.VISIBLE);
                }
            }
        };

        binding.signInPasswordEt.addTextChangedListener(textWatcher);

        // Clearing the text fires the watcher, which then hides both the clear button and the
        // continue control.
        binding.clearButton.setOnClickListener(v -> binding.signInPasswordEt.getText().clear());

        binding.signInForgotTv.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(emailFromPrevious)) {
                // The dialog is dismissed in both the success and the error callback, and
                // addDisposable hands the subscription to the base activity.
                loadingDialog.show();
                addDisposable(
                        ApiClient.postForgotPassword(emailFromPrevious).subscribe(response -> {
                            loadingDialog.dismiss();
                            // The dialog only confirms that the email was sent; the user stays on
                            // this screen.
                            DialogUtil.showOneButtonDialog(this, getString(R.string.forgot_password_success_sent_title), getString(R.string.forgot_password_success_sent_desc), getString(R.string.ok));
                        }, throwable -> {
                            loadingDialog.dismiss();
                            ApiErrorEvent.commonErrorHandling(this, throwable);
                        })
                );
            }
        });

        binding.signInPasswordContinueTv.setOnClickListener(v -> {
            String password = binding.signInPasswordEt.getText().toString();
            if (!StringUtils.isEmpty(emailFromPrevious) && !StringUtils.isEmpty(password)) {
                // signInUser comes from BaseActivity and reports back through one of the two
                // callback methods below.
                signInUser(emailFromPrevious, password, new GetUserDataCallback() {
                    @Override
                    public void successfulGetData() {
                        // The profile is read from UserDataUtil, so this relies on it being
                        // available by the time successfulGetData runs.
                        UserProfile userProfile = UserDataUtil.getUserProfile();
                        int userType = userProfile.getUserType();
                        Log.i("dfsddf", String.valueOf(userType));
                        // Only user types 1, 2 and 3 set an analytics property; any other value
                        // sets none.
                        if (userType == 1) {
                            mFirebaseAnalytics.setUserProperty("Free_User", "Free_User");
                        } else if (userType == 2) {
                            mFirebaseAnalytics.setUserProperty("Pro_User", "Pro_User");
                        } else if (userType == 3) {
                            mFirebaseAnalytics.setUserProperty("Premium_User", "Premium_User");
                        }

                        // check if the user already finished onboarding
                        if (userProfile.getBirthYear() != 0 && userProfile.getGender() != 0 && userProfile.getFitnessLevel() != 0) {
                            // Example: birth year 1990, gender 1 and fitness level 2 are all
                            // nonzero, so the Login event is logged and the home screen opens. If
                            // gender is 0, the user goes to OnboardingAgeActivity instead, and no
                            // Login event is logged. Both paths clear the back stack.
                            Bundle bundle = new Bundle();
                            mFirebaseAnalytics.logEvent("Login", bundle);
                            pushActivityAndClearAll(MainHomeActivity.class, null);
                        } else {
                            pushActivityAndClearAll(OnboardingAgeActivity.class, null);
                        }
                    }

                    @Override
                    public void failedGetData(Throwable throwable) {

                        // The event is logged with an empty parameter bundle. The throwable is
                        // never inspected, so every failure shows the wrong-password dialog.
                        Bundle bundle = new Bundle();

                        mFirebaseAnalytics.logEvent("Login_Fail", bundle);

                        DialogUtil.showOneButtonDialog(SignInPasswordActivity.this, getString(R.string.wrong_password), getString(R.string.wrong_password_desc), getString(R.string.ok));
                    }
                });
            }
        });
    }
}
