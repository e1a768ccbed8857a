/*
 * Runs a change-password form with three text fields, whose TextWatchers copy each field into a
 * property and then recheck whether the toolbar Save button should be enabled. Save starts out
 * disabled. saveBtnClick sends the three stored values through ApiClient.postChangePassword while
 * a loading dialog is shown. On success the screen closes. On error the dialog is dismissed and
 * ApiErrorEvent handles the error, which leaves the form open.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.databinding.DataBindingUtil

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityChangePasswordBinding
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiErrorEvent
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity

import java.util.HashMap

import org.apache.commons.lang3.StringUtils

class ChangePasswordActivity: BaseActivity() {
    private var binding: ActivityChangePasswordBinding? = null
    /**
     * These three strings mirror the fields on every keystroke; saveBtnClick sends them rather
     * than reading the views again.
     */
    private var currentPassword = ""
    private var newPassword = ""
    private var newRetypePassword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password)
        setContentView(binding?.root)
        setupView()
    }

    private fun setupView() {
        binding?.apply {
            toolbarCommon?.let {
                setToolbarLeftBtn(it, R.drawable.ic_back){ onBackPressed() }
            }
        }

        binding?.apply {
            toolbarCommon?.let {
                setToolbarTitleTv(it, getString(R.string.change_password_title))
            }
        }

        binding?.apply {
            toolbarCommon?.let {
                setToolbarRightTv(it, getString(R.string.save_label)){ saveBtnClick() }
            }
        }

        binding?.apply {
            toolbarCommon?.let {
                // All fields start empty, so Save starts disabled; only checkSavedButton enables
                // it again.
                setToolbarRightTvEnabled(it, false)
            }
        }

        binding?.changePasswordCurrentEt?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {

                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // onTextChanged receives the full text after the edit, so s.toString() keeps
                    // the mirror exact, including when the field is cleared.
                    currentPassword = s.toString()
                    checkSavedButton()
                }
            })
        }

        binding?.changePasswordNewEt?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {

                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    newPassword = s.toString()
                    checkSavedButton()
                }
            })
        }

        binding?.changePasswordRetypeEt?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {

                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    newRetypePassword = s.toString()
                    checkSavedButton()
                }
            })
        }
    }

    /**
     * Save is only enabled when checkSavedButton passes, so at this point all three values are
     * non-empty and the new and retyped ones match.
     */
    private fun saveBtnClick(){
        loadingDialog?.show()

        // The keys are the request field names for the old, new and confirmation passwords.
        val hashMap = HashMap<String, String>()
        hashMap["old_password"] = currentPassword
        hashMap["new_password"] = newPassword
        hashMap["confirm_password"] = newRetypePassword

        val changePasswordSingle = ApiClient.postChangePassword(hashMap)

        addDisposable(changePasswordSingle?.subscribe({

            loadingDialog?.dismiss()

            // The response value is ignored; success just leaves the screen through onBackPressed.
            onBackPressed()

        }, {
            loadingDialog?.dismiss()

            // The activity stays open with the typed values kept, so the user can tap Save again.
            ApiErrorEvent.commonErrorHandling(this, it)

        }))
    }

    private fun checkSavedButton(){
        binding?.apply {
            toolbarCommon?.let {
                // For example, "abc", "xyz", "xyz" enables Save, while "abc", "xyz", "xy" or an
                // empty current password disables it. StringUtils.isEmpty treats only "" as empty,
                // so spaces count as input.
                setToolbarRightTvEnabled(it, !StringUtils.isEmpty(currentPassword) && !StringUtils.isEmpty(newPassword) && !StringUtils.isEmpty(newRetypePassword) && newPassword == newRetypePassword)
            }
        }
    }
}
