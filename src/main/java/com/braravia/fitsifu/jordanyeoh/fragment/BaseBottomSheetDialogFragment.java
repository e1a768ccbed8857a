package com.braravia.fitsifu.jordanyeoh.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Returns the activity casted as  {@link BaseActivity}.
     */
    public BaseActivity getBaseActivity() {
        // Null once the fragment is detached; throws ClassCastException if the host activity is
        // not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    /**
     * Pushes an activity through the host activity, for a result when a start code is given.
     */
    public void pushActivity(Class<?> activityClass, Intent intent, Integer startCode) {
        BaseActivity baseActivity = getBaseActivity();
        // A detached fragment starts nothing, and the call is dropped without notice.
        if (baseActivity != null) {
            if (startCode == null) {
                baseActivity.pushActivity(activityClass, intent);
            } else {
                baseActivity.pushActivityForResult(activityClass, intent, startCode);
            }
        }
    }

    /**
     * Presents an activity through the host activity, for a result when a start code is given.
     */
    public void presentActivity(Class<?> activityClass, Intent intent, Integer startCode) {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            if (startCode == null) {
                baseActivity.presentActivity(activityClass, intent);
            } else {
                baseActivity.presentActivityForResult(activityClass, intent, startCode);
            }
        }
    }

    /**
     * Never null: an empty string covers missing arguments as well as a missing or null key.
     */
    String getBundleString(String key) {
        Bundle b = getArguments();
        if (b != null) {
            return b.getString(key, "");
        }
        return "";
    }
}
