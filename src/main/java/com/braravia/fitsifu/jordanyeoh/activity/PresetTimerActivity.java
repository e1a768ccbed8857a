package com.braravia.fitsifu.jordanyeoh.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.adapter.PresetPagerAdapter;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Written from its callers (not in the first commit): the older main screen opens it with "page"
 * 0 (interval) or 1 (rest) for a result; it shows the two saved-preset lists at that page, whose
 * rows set the result and finish. Opened with "savePreset" (the finished-workout dialog), it passes
 * the request on to the new-preset screen.
 */
public class PresetTimerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preset_timer_activity_layout);
        ViewPager pager = findViewById(R.id.title_viewpager);
        pager.setAdapter(new PresetPagerAdapter(getSupportFragmentManager(), this));
        ((TabLayout) findViewById(R.id.fixed_tabs)).setupWithViewPager(pager);
        pager.setCurrentItem(getIntent().getIntExtra("page", 0), false);
        if (savedInstanceState == null && getIntent().getBooleanExtra("savePreset", false)) {
            startActivity(new Intent(this, NewPresetTimerActivity.class).putExtras(getIntent()));
        }
    }
}
