/*
 * Supplies the three pages of the main pager (interval timer, rest timer and general settings
 * fragments) and an icon-only tab title for each. Each fragment made in getItem is also stored in
 * a list indexed by position, so other code can reach that instance later through getFragment.
 * Each tab title is a single space carrying an image span, so the tab shows a drawable instead of
 * text.
 */
package com.braravia.fitsifu.jordanyeoh.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.fragment.GeneralSettingsFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.IntervalTimerFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.RestTimerFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Read only by getTabTitle to load the tab icons, so it must be able to resolve the app's
     * mipmap resources.
     */
    private Context mContext;
    /**
     * Fragments indexed by pager position; each entry holds the last instance getItem created, and
     * slots for positions not created yet hold null.
     */
    private ArrayList<Fragment> fragmentList;

    public MainPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.mContext = context;
        fragmentList = new ArrayList<>();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, 1 or 2 falls through the switch and returns null; getCount
        // keeps the pager within that range.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = IntervalTimerFragment.newInstance(position);
                // Positions may be created out of order, so storing pads any lower
                // indexes that are not filled yet with null.
                putFragment(position, fragment);
                break;
            case 1:
                fragment = RestTimerFragment.newInstance(position);
                putFragment(position, fragment);
                break;
            case 2:
                fragment = GeneralSettingsFragment.newInstance();
                putFragment(position, fragment);
        }
        return fragment;
    }

    /**
     * Adds nulls until index position exists, then overwrites that slot; e.g. with an empty list
     * and position 2 the list becomes [null, null, fragment].
     */
    private void putFragment(int position, Fragment fragment) {
        while (fragmentList.size() <= position) {
            fragmentList.add(null);
        }
        fragmentList.set(position, fragment);
    }

    @Override
    public int getCount() {
        // Must match the cases handled in getItem and getTabTitle.
        return 3;
    }

    /**
     * Position 0 gets an active-style icon and the others inactive ones; nothing here changes them
     * when the selected tab changes.
     */
    private CharSequence getTabTitle(int position) {
        Drawable tabIcon = null;
        switch (position) {
            case 0:
                tabIcon = ContextCompat.getDrawable(mContext, R.mipmap.icon_interval_active);
                break;
            case 1:
                tabIcon = ContextCompat.getDrawable(mContext, R.mipmap.icon_muscle_inactive);
                break;
            case 2:
                tabIcon = ContextCompat.getDrawable(mContext, R.mipmap.icon_settings_inactive);
        }
        // ImageSpan draws within the drawable's bounds, which start empty, so they are set to the
        // intrinsic size; without this the icon would not show.
        if (tabIcon != null) tabIcon.setBounds(0, 0, tabIcon.getIntrinsicWidth(), tabIcon.getIntrinsicHeight());
        SpannableString sb = new SpannableString(" ");
        ImageSpan span = new ImageSpan(tabIcon, DynamicDrawableSpan.ALIGN_BOTTOM);
        sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Returns null both when i is past the end of the list and when its slot is still null
     * padding.
     */
    public Fragment getFragment(int i) {
        if (i < fragmentList.size()) {
            return fragmentList.get(i);
        } else {
            return null;
        }
    }
}
