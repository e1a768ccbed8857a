/*
 * Supplies the two pages of the new-preset pager, a NewPresetTimerFragment and a
 * NewRestPresetTimerFragment, with icon-only tab titles. getItem builds a new fragment on each
 * call. FragmentPagerAdapter keeps the fragments it has created in the FragmentManager, so getItem
 * is normally called once per position.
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
import com.braravia.fitsifu.jordanyeoh.fragment.NewPresetTimerFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.NewRestPresetTimerFragment;

public class NewPresetPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    public NewPresetPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.mContext = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 returns null; getCount keeps the pager to those two.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new NewPresetTimerFragment();
                break;
            case 1:
                fragment = new NewRestPresetTimerFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases handled in getItem and getTabTitle.
        return 2;
    }

    /**
     * Wraps the icon in an ImageSpan over a single space, so the tab shows only the picture. The
     * bounds are set to the drawable's intrinsic size because ImageSpan draws within them and they
     * start empty.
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
        }
        if (tabIcon != null) tabIcon.setBounds(0, 0, tabIcon.getIntrinsicWidth(), tabIcon.getIntrinsicHeight());
        SpannableString sb = new SpannableString(" ");
        ImageSpan span = new ImageSpan(tabIcon, DynamicDrawableSpan.ALIGN_BOTTOM);
        sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
