/*
 * Supplies the two list pages of the preset pager, the timer presets and the rest-timer presets,
 * with icon-only tab titles. getItem builds a new list fragment on each call. FragmentPagerAdapter
 * keeps the fragments it has created in the FragmentManager, so getItem is normally called once
 * per position.
 */
package com.braravia.fitsifu.jordanyeoh.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.ListFragment;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.fragment.PresetRestTimersFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.PresetTimersFragment;

public class PresetPagerAdapter extends FragmentPagerAdapter{

    private Context mContext;

    public PresetPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.mContext = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Both pages are ListFragment subclasses, so the local uses that type; a position other
        // than 0 or 1 returns null.
        ListFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new PresetTimersFragment();
                break;
            case 1:
                fragment = new PresetRestTimersFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases handled in getItem and getTabTitle.
        return 2;
    }

    /**
     * Returns a single space spanned by an ImageSpan, so the tab shows the icon in place of text.
     * The bounds are set to the intrinsic size because ImageSpan draws within them and they start
     * empty.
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
