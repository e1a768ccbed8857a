package com.braravia.fitsifu.jordanyeoh.activity;

import android.os.Bundle;

import com.braravia.fitsifu.jordanyeoh.fragment.IYFPurchaseFragment;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;

/**
 * Written from its callers (not in the first commit): the older screens open it when a free user
 * reaches a premium feature; it shows the older purchase page.
 */
public class InYourFaceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IYFPurchaseFragment()).commit();
        }
    }
}
