/*
 * Deletes the user's account after an explicit confirmation. The toolbar's confirm action stays
 * disabled until the text field reads DELETE. Confirming posts a delete request through ApiClient
 * while a loading dialog is up. The Retrofit callback turns each outcome into a single-button
 * dialog. Dismissing that dialog either logs out and restarts at MainHomeActivity when the body
 * code is 201, or returns to the previous screen.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.settings

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import androidx.databinding.DataBindingUtil

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityDeleteAccountBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.ServerResponse
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteAccountActivity : BaseActivity() {
    /**
     * Set in onCreate before setupView runs; every access is null-safe, so a null binding silently
     * skips view setup.
     */
    private var binding: ActivityDeleteAccountBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_delete_account)
        setContentView(binding?.root)
        setupView()
    }

    private fun setupView() {
        binding?.toolbarCommon?.let {
            setToolbarLeftBtn(it, R.drawable.ic_back, { _ -> onBackPressed() })
            setToolbarTitleTv(it, getString(R.string.edit_profile_delete_account))
            // The right-hand toolbar text is the only trigger for deleteAccount.
            setToolbarRightTv(it, getString(R.string.edit_profile_delete_account_confirm),
                    { _ -> deleteAccount() })
            // Starts disabled so the request cannot be sent before the confirmation word is typed.
            setToolbarRightTvEnabled(it, false)
        }
        // Appends AllCaps to the field's existing filters instead of replacing them, so typing
        // "delete" is stored as "DELETE" and passes the exact, case-sensitive comparison in
        // onTextChanged.
        binding?.deleteProfileEt?.filters =
                binding?.deleteProfileEt?.filters?.plus(InputFilter.AllCaps())
        binding?.deleteProfileEt?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Confirm is only enabled once the user has typed the confirmation word
                binding?.toolbarCommon?.let {
                    // Re-evaluated on every edit, so typing "DELETES" or removing a letter
                    // disables the action again.
                    setToolbarRightTvEnabled(it, s.toString() == "DELETE")
                }
            }
        })
    }

    private fun deleteAccount() {
        // Shown before the asynchronous call; both onResponse and onFailure hide it first.
        loadingDialog?.show()
        val deleteUser = ApiClient.postUserDelete()

        deleteUser?.enqueue(object: Callback<ServerResponse<Any>> {
            override fun onResponse(call: Call<ServerResponse<Any>>, response: Response<ServerResponse<Any>>) {
                loadingDialog?.hide()
                // A body exists for successful HTTP statuses; its message is shown whatever its
                // code, and the code is only checked when the dialog is dismissed.
                if (response.body() != null) {
                    DialogUtil.showSingleButtonDialogWithCallback(this@DeleteAccountActivity,
                            getString(R.string.edit_profile_delete_account), response.body()?.message,
                            getString(R.string.delete_account_prompt_positive),
                            object : DialogUtil.SingleButtonDialogCallback {
                                override fun onDismissClicked() {
                                    // Only code 201 counts as deleted: local user data is cleared
                                    // and the activity stack is replaced by the home screen. Any
                                    // other code just goes back.
                                    if (response.body() != null && response.body()!!.code == 201) {
                                        UserDataUtil.logoutAndClear()
                                        this@DeleteAccountActivity.pushActivityAndClearAll(MainHomeActivity::class.java, null)
                                    } else {
                                        onBackPressed()
                                    }
                                }
                            })
                }

                // For error statuses the raw body is parsed as JSON with code and message fields;
                // only code 450 shows a dialog, other codes show nothing.
                if (response.errorBody() != null) {
                    try {
                        // An OkHttp response body can be consumed only once, so it is read into a
                        // string a single time before parsing.
                        val errorString = response.errorBody()!!.string()
                        val jsonObject = JSONObject(errorString)

                        val code = jsonObject.getString("code")

                        if (Integer.parseInt(code) == 450) {
                            DialogUtil.showSingleButtonDialogWithCallback(this@DeleteAccountActivity,
                                    getString(R.string.edit_profile_delete_account), jsonObject.getString("message"),
                                    getString(R.string.ok), object : DialogUtil.SingleButtonDialogCallback {
                                        override fun onDismissClicked() {
                                            onBackPressed()
                                        }
                                    })
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // Called for network or conversion failures, where no response exists; the throwable's
            // message is shown and dismissing goes back.
            override fun onFailure(call: Call<ServerResponse<Any>>, t: Throwable) {
                loadingDialog?.hide()
                DialogUtil.showSingleButtonDialogWithCallback(this@DeleteAccountActivity,
                        getString(R.string.error_label), t.message,
                        getString(R.string.ok), object: DialogUtil.SingleButtonDialogCallback {
                    override fun onDismissClicked() {
                        onBackPressed()
                    }
                })
            }
        })
    }
}
