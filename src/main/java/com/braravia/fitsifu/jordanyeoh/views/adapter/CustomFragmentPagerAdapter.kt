/*
 * Supplies a ViewPager with fragments and their tab titles from two parallel lists, matched by
 * index; titles need at least as many entries as fragments.
 */
package com.braravia.fitsifu.jordanyeoh.views.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page's fragment and keeps the
 * other loaded pages at STARTED.
 */
class CustomFragmentPagerAdapter(
    fm: FragmentManager,
    private val fragmentList: ArrayList<Fragment>,
    private val fragmentTitleList: ArrayList<String>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence =
        fragmentTitleList[position]

    override fun getCount(): Int {
        return fragmentList.size
    }

}
