/*
 * Collects the password for an email handed over by the previous screen, signs the user in, and
 * sends them on to the next screen. onCreate reads the email from the "sign_up_email_params"
 * extra, then setupView wires the listeners that use it. The continue button calls signInUser with
 * a GetUserDataCallback. On success it reads the stored profile, tags the analytics user by
 * user_type, and opens either fitness-level onboarding or the home screen. The forgot-password
 * link posts the same email and confirms with a dialog.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.onboarding

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivitySignInPasswordBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiErrorEvent
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.databinding.DataBindingUtil
import org.apache.commons.lang3.StringUtils

class SignInPasswordActivity : BaseActivity() {
    private var binding: ActivitySignInPasswordBinding? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Stays empty until onCreate fills it; both the forgot-password and continue handlers do
     * nothing while it is empty.
     */
    private var emailFromPrevious: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in_password)
        setContentView(binding?.root)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Read before setupView so the handlers it installs see the email when tapped.
        emailFromPrevious = getIntentString("sign_up_email_params")
        setupView()
    }

    private fun setupView() {
        binding?.toolbarCommon?.let {
            setToolbarLeftBtn(it, R.drawable.ic_back) { onBackPressed() }
        }
        binding?.signInPasswordEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                binding?.clearButton?.visibility = if (charSequence.length < 0) View.GONE else View.VISIBLE
                // Continue is only shown once the password has at least 8 characters
                binding?.signInPasswordContinueTv?.visibility = if (charSequence.length < 8) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }

            // Runs after every edit, so the clear button hides as soon as the field becomes empty,
            // including after the clear button empties it.
            override fun afterTextChanged(editable: Editable) {
                binding?.clearButton?.visibility = if (editable.toString() == "") View.GONE else View.VISIBLE
            }
        })

        // Clearing the text fires the watcher above, so the continue button and the clear button
        // hide again.
        binding?.clearButton?.setOnClickListener {
            binding?.signInPasswordEt?.text?.clear()
        }

        binding?.signInForgotTv?.setOnClickListener {
            // Without an email from the previous screen there is nothing to send a reset to, so a
            // tap does nothing.
            if (!StringUtils.isEmpty(emailFromPrevious)) {
                this.loadingDialog?.show()
                // The subscription is registered through addDisposable; the loading dialog is
                // dismissed in both the success and error branches, so it is never left showing.
                addDisposable(ApiClient.postForgotPassword(emailFromPrevious)?.subscribe({
                    this.loadingDialog?.dismiss()
                    DialogUtil.showSingleButtonDialog(this, this.getString(R.string.forgot_password_success_sent_title), this.getString(R.string.forgot_password_success_sent_desc), this.getString(R.string.ok))
                }, {
                    this.loadingDialog?.dismiss()
                    ApiErrorEvent.commonErrorHandling(this, it)
                }))
            }
        }

        binding?.signInPasswordContinueTv?.setOnClickListener {
            val password: String = binding?.signInPasswordEt?.text.toString()
            // Continue only appears at 8 or more characters, but a tap is still ignored if the
            // email is missing.
            if (!StringUtils.isEmpty(emailFromPrevious) && !StringUtils.isEmpty(password)) {
                signInUser(emailFromPrevious, password, object : GetUserDataCallback {
                    override fun successfulGetData() {
                        val userProfile = UserDataUtil.getUserProfile()
                        val user_type = userProfile?.user_type
                        // Only user_type 1, 2 and 3 set a user property; any other value or a null
                        // profile sets none.
                        when (user_type) {
                            1 -> {
                                mFirebaseAnalytics?.setUserProperty("Free_User", "Free_User")
                            }
                            2 -> {
                                mFirebaseAnalytics?.setUserProperty("Pro_User", "Pro_User")
                            }
                            3 -> {
                                mFirebaseAnalytics?.setUserProperty("Premium_User", "Premium_User")
                            }
                        }
                        // A zero in any of these fields marks an unfinished profile. A null
                        // profile yields null, not 0, for each comparison, so it falls through to
                        // the home branch.
                        if (userProfile?.birth_year == 0
                                || userProfile?.gender == 0
                                || userProfile?.fitness_level == 0) {
                            // shared-preferences
                            val sharedPref = this@SignInPasswordActivity.getSharedPreferences("username", Context.MODE_PRIVATE)
                            val editor = sharedPref.edit()
                            // Stores the profile name under key "username" in the "username"
                            // preferences file before leaving; apply writes it in the background.
                            editor.putString("username", userProfile?.name)
                            editor.apply()

                            // An unfinished profile resumes onboarding at the fitness-level screen
                            // instead of home.
                            this@SignInPasswordActivity.pushActivityAndClearAll(OnboardingFitnessLevelActivity::class.java, null)
                        } else {
                            val bundle = Bundle()
                            // The Login event is logged with an empty bundle, and only on this
                            // complete-profile path.
                            mFirebaseAnalytics?.logEvent("Login",bundle)
                            this@SignInPasswordActivity.pushActivityAndClearAll(MainHomeActivity::class.java, null)
                        }
                    }

                    // Every failure from signInUser, whatever the throwable, is reported to the
                    // user as a wrong password.
                    override fun failedGetData(throwable: Throwable) {
                        val bundle = Bundle()
                        mFirebaseAnalytics?.logEvent("Login_Fail",bundle)
                        DialogUtil.showSingleButtonDialog(
                                this@SignInPasswordActivity,
                                this@SignInPasswordActivity.getString(R.string.wrong_password),
                                this@SignInPasswordActivity.getString(R.string.wrong_password_desc),
                                this@SignInPasswordActivity.getString(R.string.ok))
                    }
                })
            }
        }
    }
}
