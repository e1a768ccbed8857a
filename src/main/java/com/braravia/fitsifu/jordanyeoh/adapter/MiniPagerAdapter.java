/*
 * Pages through the intervals of one workout, building a MiniPageFragment for each interval with
 * the timer type given at construction.
 */
package com.braravia.fitsifu.jordanyeoh.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.braravia.fitsifu.jordanyeoh.data.Interval;
import com.braravia.fitsifu.jordanyeoh.data.WorkOut;
import com.braravia.fitsifu.jordanyeoh.fragment.MiniPageFragment;

/**
 * An auxiliary adapter for dynamically creating instances of {@link MiniPageFragment}.
 */
public class MiniPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Must be set through setCurrentWorkout before the pager asks for the count or an item, since
     * both read its interval list.
     */
    private WorkOut mCurrentWorkout;
    private int timerType;

    public MiniPagerAdapter(FragmentManager fragmentManager, int timerType) {
        super(fragmentManager);
        this.timerType = timerType;
    }

    @Override
    public Fragment getItem(int position) {
        // Each element of the interval list is cast to Interval, so the list must hold only
        // Interval objects.
        return MiniPageFragment.newInstance((Interval) mCurrentWorkout.getIntervalList().get(position), timerType);
    }

    @Override
    public int getCount() {
        return mCurrentWorkout.getIntervalList().size();
    }

    public void setCurrentWorkout(WorkOut workOut) {
        mCurrentWorkout = workOut;
    }
}
