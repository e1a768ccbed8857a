/*
 * Final sign-up step: it collects a display name, registers the account with the email and
 * password passed in from the password screen, signs in with those same credentials, and then
 * moves on to the fitness-level onboarding screen. A text watcher on the name field shows or hides
 * the continue and clear buttons. The continue click builds the registration request, and only a
 * successful sign-in leads to navigation. Each time the screen pauses, the current field text is
 * written to shared preferences.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.onboarding

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivitySignUpNameBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiErrorEvent
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity

class SignUpNameActivity : BaseActivity() {
    private var binding: ActivitySignUpNameBinding? = null
    /**
     * Written only by savePreferences, so it holds whatever the field contained at the last pause.
     */
    private var user_name: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_name)
        setContentView(binding?.root)

        setupView()
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including before registration succeeds, so a partly typed name is
        // also stored.
        savePreferences()
    }

    private fun setupView() {
        binding?.toolbarCommon?.let { setToolbarLeftBtn(it, R.drawable.ic_back) {
            onBackPressed()
        } }

        binding?.let {
            with (it) {
                signUpNameEt.addTextChangedListener(object: TextWatcher {
                    override fun afterTextChanged(editable: Editable) {
                        // Runs after onTextChanged, so it has the last word on the clear button.
                        // For " Sam", onTextChanged hides the button, but the text is non-empty,
                        // so it is shown again here.
                        clearButton.visibility = if (editable.toString() == "") View.GONE else View.VISIBLE
                    }

                    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                        // no-op
                    }

                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                        val hasText = charSequence.isNotEmpty()

                        // Continue appears only for non-empty text that does not begin with a
                        // space. "Sam" shows it and " Sam" hides it. The click handler below
                        // checks only for non-empty text.
                        if (hasText && !charSequence.toString().startsWith(" ")) {
                            signUpNameContinueTv.visibility = View.VISIBLE
                            clearButton.visibility = View.VISIBLE
                        } else {
                            signUpNameContinueTv.visibility = View.INVISIBLE
                            clearButton.visibility = View.GONE
                        }
                    }
                })

                clearButton.setOnClickListener {
                    // Clearing fires the watcher again, which hides both buttons for the now-empty
                    // field.
                    signUpNameEt.text?.clear()
                }

                signUpNameContinueTv.setOnClickListener {
                    // These keys match the extras that SignUpPasswordActivity puts before it opens
                    // this screen.
                    val signUpPassword: String = getIntentString("sign_up_pass_params")
                    val signUpEmail: String = getIntentString("sign_up_email_params")

                    // This is the field's live Editable, so the later toString calls read the
                    // field at the moment they run, not at click time.
                    val name = signUpNameEt.text

                    if (name != null && name.isNotEmpty()) {
                        loadingDialog?.show()

                        val params: MutableMap<String, Any?> = HashMap()
                        params["name"] = name.toString()
                        params["email"] = signUpEmail
                        params["password"] = signUpPassword

                        // Subscription happens only if a non-null observable is returned;
                        // otherwise nothing is sent and the disposable stays null.
                        val responseObservable = ApiClient.postRegisterUser(params)
                        val disposable =
                            responseObservable?.subscribe( { _ ->
                                loadingDialog?.dismiss()

                                // Navigation waits for signInUser to report success; on failure
                                // this callback does nothing.
                                val getUserDataCallback = object : GetUserDataCallback{
                                    override fun successfulGetData() {
                                        val intent = Intent()
                                        intent.putExtra("sign_up_name_params", name.toString())
                                        pushActivityAndClearAll(OnboardingFitnessLevelActivity::class.java, intent)
                                    }

                                    override fun failedGetData(throwable: Throwable) {
                                        // no-op
                                    }
                                }

                                // Signs in with the same email and password that were just
                                // registered.
                                signInUser(signUpEmail, signUpPassword, getUserDataCallback)
                            }, { throwable ->
                                loadingDialog?.dismiss()
                                // After the loading dialog is dismissed, a registration error goes
                                // to the shared error handler.
                                ApiErrorEvent.commonErrorHandling(this@SignUpNameActivity, throwable)
                            })

                        addDisposable(disposable)
                    } else {
                        DialogUtil.showSingleButtonDialog(
                            this@SignUpNameActivity,
                            getString(R.string.error_label),
                            getString(R.string.error_label),
                            getString(R.string.ok)
                        )
                    }
                }
            }
        }
    }

    private fun savePreferences() {
        val sp = getSharedPreferences("username", MODE_PRIVATE)
        val editor = sp.edit()
        // With a null binding the safe-call chain yields null, and toString turns it into the text
        // "null", which is then stored.
        user_name = binding?.signUpNameEt?.text.toString()
        editor.putString("username", user_name)
        editor.apply()
    }
}
