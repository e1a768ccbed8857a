/*
 * Abstract fragment base that gives subclasses the host activity as BaseActivity, plus argument
 * lookups that fall back to defaults when there is no arguments bundle.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;

public abstract class BaseFragment extends Fragment {
    /**
     * Returns the activity casted as {@link BaseActivity}.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    String getBundleString(String key) {
        Bundle b = getArguments();
        if (b != null) {
            return b.getString(key, "");
        }
        return "";
    }

    /**
     * Returns -1 both when no arguments bundle is set and when the key is absent.
     */
    int getBundleInt(String key) {
        Bundle b = getArguments();
        if (b != null) {
            return b.getInt(key, -1);
        }
        return -1;
    }
}
