package com.braravia.fitsifu.jordanyeoh.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.braravia.fitsifu.jordanyeoh.fragment.IntervalTimerSettingsListFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.RestTimerSettingsListFragment;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;

/**
 * Written from its callers (not in the first commit): the older timer tabs open it with "timer_type"
 * 0 (interval) or 1 (rest); it shows that timer's settings list, which sets the result and finishes.
 */
public class TimerSettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = getIntent().getIntExtra("timer_type", 0) == 1
                    ? new RestTimerSettingsListFragment() : new IntervalTimerSettingsListFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
