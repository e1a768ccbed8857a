/*
 * Serves as the email step of onboarding. It asks the server whether the entered email already has
 * an account. The user then goes to the sign-up or sign-in password screen, with the email passed
 * as "sign_up_email_params". A premium dialog appears only while the "firstrun" flag in the
 * "PREFERENCE" file is still unset or true. The continue button is enabled only for a non-empty
 * address that AppUtil.isEmailValid accepts.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivitySignUpEmailBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil
import com.braravia.fitsifu.jordanyeoh.helpers.widget.OnBoardingPremiumDialog
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiErrorEvent
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import androidx.databinding.DataBindingUtil
import org.apache.commons.lang3.StringUtils

class SignUpEmailActivity : BaseActivity() {
    private var binding: ActivitySignUpEmailBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_email)
        setContentView(binding?.root)
        // The default of true makes the dialog show when the flag was never written. Setting it to
        // false right after means it shows once until app data is cleared.
        if (getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("firstrun", true)) {
            showPremiumDialog()
            getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).apply()
        }
        setupView()
    }

    private fun setupView() {
        binding?.toolbarCommon?.let {
            setToolbarLeftBtn(it, R.drawable.ic_back) { onBackPressed() }
        }
        binding?.signUpEmailEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Recomputed on every keystroke, so deleting a character that breaks the address
                // disables continue again.
                binding?.signUpEmailContinueTv?.isEnabled =
                        charSequence.isNotEmpty() && AppUtil.isEmailValid(charSequence.toString())
                binding?.clearButton?.visibility = if (charSequence.length < 0) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(editable: Editable) {
                // Hides the clear button once the field is empty, for example after the clear
                // button is used.
                binding?.clearButton?.visibility = if (editable.toString() == "") View.GONE else View.VISIBLE
            }
        })
        binding?.clearButton?.setOnClickListener {
            binding?.signUpEmailEt?.text?.clear()
        }
        binding?.signUpEmailContinueTv?.setOnClickListener {
            val email: String = binding?.signUpEmailEt?.text.toString()
            // Guards against an empty field, since continue can be tapped only while enabled.
            if (!StringUtils.isEmpty(email)) {
                this.loadingDialog?.show()
                addDisposable(ApiClient.postCheckEmail(email)?.subscribe({ response ->
                    this.loadingDialog?.dismiss()
                    // This Intent carries only the email extra for pushActivity.
                    val intent = Intent()
                    intent.putExtra("sign_up_email_params", email)
                    // An is_exist of 0 means no account, so the user goes to sign-up; any other
                    // value, such as 1, sends them to sign-in.
                    if (response.is_exist == 0) {
                        pushActivity(SignUpPasswordActivity::class.java, intent)
                    } else {
                        pushActivity(SignInPasswordActivity::class.java, intent)
                    }
                },
                        {
                            // The loading dialog is dismissed on failure as well, before the
                            // shared error handling runs.
                            this.loadingDialog?.dismiss()
                            ApiErrorEvent.commonErrorHandling(this, it)
                        }))
            }
        }
    }
    /**
     * Called only from onCreate on the first run.
     */
    private fun showPremiumDialog() {
        val dialog = OnBoardingPremiumDialog(this)
        dialog.show()
    }
}
