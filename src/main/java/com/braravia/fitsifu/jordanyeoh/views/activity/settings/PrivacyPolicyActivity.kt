/*
 * Shows the privacy policy screen: it inflates its layout through data binding, then sets the
 * shared toolbar's back button and title.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityPrivacyPolicyBinding
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity

class PrivacyPolicyActivity: BaseActivity() {
    private var binding: ActivityPrivacyPolicyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_privacy_policy
        )
        setContentView(binding?.root)
        setupView()
    }

    private fun setupView() {
        // Each toolbar call is skipped when binding or its toolbar is null; the back icon closes
        // the screen through onBackPressed.
        binding?.toolbarCommon?.let { setToolbarLeftBtn(it, R.drawable.ic_back, {onBackPressed()}) }
        binding?.toolbarCommon?.let { setToolbarTitleTv(it, this.getString(R.string.privacy_policy_title)) }
    }
}
