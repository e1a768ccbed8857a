/*
 * Shows the privacy policy layout under the shared toolbar, whose back button returns with
 * onBackPressed; the screen has no other logic.
 */
package com.braravia.fitsifu.jordanyeoh.activity.settings;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityPrivacyPolicyBinding;

public class PrivacyPolicyActivity extends BaseActivity {
    private ActivityPrivacyPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);
        setContentView(this.binding.getRoot());

        setupView();
    }

    /**
     * Depends on the binding assigned in onCreate, since both toolbar calls reach the toolbar
     * through it.
     */
    private void setupView() {
        setToolbarLeftBtn(this.binding.toolbarCommon, R.drawable.ic_back, v -> onBackPressed());
        setToolbarTitleTv(this.binding.toolbarCommon, getString(R.string.privacy_policy_title));
    }
}
