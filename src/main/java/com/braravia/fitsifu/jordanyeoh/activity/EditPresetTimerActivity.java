package com.braravia.fitsifu.jordanyeoh.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.braravia.fitsifu.jordanyeoh.fragment.EditPresetRestTimerFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.EditPresetTimerFragment;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;

/**
 * Written from its callers (not in the first commit): the older preset lists open it with "page"
 * 0 (interval preset) or 1 (rest preset) and the preset's values; it shows that preset's editor,
 * which reads the values from this intent, sets the result and finishes.
 */
public class EditPresetTimerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = getIntent().getIntExtra("page", 0) == 1
                    ? new EditPresetRestTimerFragment() : new EditPresetTimerFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
