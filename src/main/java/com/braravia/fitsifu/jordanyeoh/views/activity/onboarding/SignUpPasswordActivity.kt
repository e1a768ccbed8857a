/*
 * Password step of sign-up. It reads the email passed in from the previous screen and forwards it,
 * together with the typed password, to SignUpNameActivity. A text watcher shows the complete
 * button only once the field has at least 8 characters, and hides the clear button when the field
 * is empty. Clicking complete passes both values as extras under the keys that the name screen
 * reads.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.onboarding

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivitySignUpPasswordBinding
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import org.apache.commons.lang3.StringUtils

class SignUpPasswordActivity : BaseActivity() {
    private var binding: ActivitySignUpPasswordBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_password)
        setContentView(binding?.root)

        setupView()
    }

    private fun setupView() {
        binding?.toolbarCommon?.let { setToolbarLeftBtn(it, R.drawable.ic_back) {
            onBackPressed()
        } }

        binding?.let {
            with (it) {
                val textWatcher: TextWatcher = object : TextWatcher {
                    override fun afterTextChanged(editable: Editable) {
                        // Runs after onTextChanged, so an empty field always ends with the clear
                        // button hidden, whatever onTextChanged set.
                        clearButton.visibility = if (editable.toString() == "") View.GONE else View.VISIBLE
                    }

                    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                        // no-op
                    }

                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                        val passwordStr = signUpPasswordEt.text.toString()

                        clearButton.visibility = if (charSequence.length < 0) View.GONE else View.VISIBLE

                        // This reads the field itself, which holds the same text as charSequence.
                        // "abc1234" (7 chars) hides the button and "abc12345" (8) shows it.
                        signUpPasswordCompleteTv.visibility = if (StringUtils.isEmpty(passwordStr) || passwordStr.length < 8)  View.INVISIBLE else View.VISIBLE
                    }
                }
                signUpPasswordEt.addTextChangedListener(textWatcher)

                signUpPasswordCompleteTv.setOnClickListener {
                    // The email is passed on again because the next screen needs both values for
                    // registration.
                    val signUpEmail: String = getIntentString("sign_up_email_params")
                    val ed = signUpPasswordEt.text

                    // This click check requires only non-empty text. The 8-character minimum is
                    // enforced only through the button's visibility.
                    if (ed != null && !StringUtils.isEmpty(ed)) {
                        val it1 = Intent()
                        it1.putExtra("sign_up_pass_params", ed.toString())
                        it1.putExtra("sign_up_email_params", signUpEmail)
                        // The extra keys match the getIntentString calls in SignUpNameActivity.
                        pushActivity(SignUpNameActivity::class.java, it1)
                    }
                }
            }
        }
    }
}
