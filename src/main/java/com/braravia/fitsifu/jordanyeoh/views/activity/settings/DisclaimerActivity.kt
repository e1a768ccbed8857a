/*
 * Shows a static disclaimer screen. It inflates its layout through data binding and adds a toolbar
 * with a back button and the disclaimer title.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.settings

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityDisclaimerBinding
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity

class DisclaimerActivity : BaseActivity() {
    private var binding: ActivityDisclaimerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_disclaimer)
        setContentView(binding?.root)
        setupView()
    }

    /**
     * Must run after binding is assigned; otherwise the toolbar setup is skipped.
     */
    fun setupView() {
        binding?.toolbarCommon?.let {
            setToolbarLeftBtn(it, R.drawable.ic_back,
                    { _ -> onBackPressed() })
            setToolbarTitleTv(it, getString(R.string.disclaimer_title))
        }
    }
}
