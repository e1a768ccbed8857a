/*
 * Hosts a two-tab browse screen whose tabs show a saved-timer list and a preset list, together
 * with an ad view and an add button. setupView builds both child fragments, hands them with their
 * titles to a pager adapter, links the tab bar to the pager and wires the add button to open the
 * timer-type sheet. needDataRefresh uploads local timers, then fetches and saves the server list,
 * and finally calls refreshDataForFragments. refreshDataForFragments acts only while both children
 * are visible. onDestroyView releases the children, the ad view, the page listener and the
 * binding, in that order.
 */
package com.braravia.fitsifu.jordanyeoh.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentMainBrowseBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.BrowseDataListener
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserTimerListUtil
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.UserTimerListViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.views.adapter.CustomFragmentPagerAdapter

class MainBrowseFragment : BaseFragment(), BrowseDataListener {

    private var TAG: String = "MainBrowseFragment"
    /**
     * Non-null only between onCreateView and onDestroyView, so every access goes through a safe
     * call.
     */
    private var binding: FragmentMainBrowseBinding? = null
    private var browseSavedFragment: BrowseSavedFragment? = null
    private var browsePresetsFragment: BrowsePresetsFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_browse, container, false)

        setupView()
        binding?.mainBrowseAdView?.let {
            baseActivity.showAdView(it)
        }
        return binding?.root
    }

    /**
     * The children are refreshed whether the upload or the fetch succeeds or fails, so the list is
     * redrawn from whatever data is stored locally.
     */
    override fun needDataRefresh() {
        UserTimerListUtil.uploadAllLocalTimeData(baseActivity, object : UserTimerListUtil.UploadAllLocalTimerDataCallback {
            override fun uploadSuccess() {
                // Fetch the server list after the local timers are uploaded; refresh either way
                baseActivity.addDisposable(
                    ApiClient.getUserTimerList()?.subscribe({ t: UserTimerListViewModel ->
                        UserTimerListUtil.saveUserTimerList(t)
                        refreshDataForFragments()
                    }) {
                        refreshDataForFragments()
                    }
                )
            }

            override fun uploadFailed() {
                refreshDataForFragments()
            }
        })
    }

    /**
     * Runs showAdView on the ad container again, then reloads the children through the same
     * visibility checks as a normal refresh.
     */
    fun refreshForSubscription() {
        binding?.mainBrowseAdView?.let {
            baseActivity.showAdView(it)
        }
        refreshDataForFragments()
    }

    fun refreshDataForFragments() {
        // A null child, such as after onDestroyView, makes the safe call give null, which is not
        // true, so the method returns without doing anything.
        if (browseSavedFragment?.isVisible != true)
            return

        if (browsePresetsFragment?.isVisible != true)
            return

        // Guest users reload only the saved tab, through its guest setup, and the presets tab is
        // left as it is.
        if (UserDataUtil.isGuestUser()) {
            browseSavedFragment?.setupGuestData()
        } else {
            browseSavedFragment?.setupData()
            browsePresetsFragment?.setupData()
        }
    }

    private fun setupView() {
        browseSavedFragment = BrowseSavedFragment()
        browsePresetsFragment = BrowsePresetsFragment()

        // The order of the fragments must match the order of the titles: index 0 is the saved tab
        // and index 1 the presets tab.
        val fragmentList: ArrayList<Fragment> = arrayListOf()
        val titleList: ArrayList<String> = arrayListOf()

        browseSavedFragment?.let {
            fragmentList.add(it)
        }
        browsePresetsFragment?.let {
            fragmentList.add(it)
        }

        titleList.add(getString(R.string.browse_timer_saved))
        titleList.add(getString(R.string.browse_timer_presets))

        val customFragmentPagerAdapter = CustomFragmentPagerAdapter(childFragmentManager, fragmentList, titleList)

        binding?.mainBrowseVp?.adapter = customFragmentPagerAdapter

        binding?.mainBrowseVp?.let {
            // A limit of 2 covers both pages, so neither child is torn down when the other tab is
            // selected.
            it.offscreenPageLimit = 2
            binding?.mainBrowseTl?.setupWithViewPager(it)
            it.addOnPageChangeListener(pageChangeListener)
        }

        binding?.mainBrowseAddFab?.setOnClickListener {
            // This origin string is not "is_from_home", so the sheet sends
            // UPDATE_TIMER_LIST_REQUEST for every timer type.
            SetTimerBottomSheetFragment.newInstance("is_from_browse").also {
                it.show(parentFragmentManager, it.tag)
            }
        }
    }

    /**
     * Held in a field so that onDestroyView can remove the same instance that setupView added.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

        override fun onPageSelected(position: Int) {
            // The add button is only shown on the first page
            if (position == 0)
                binding?.mainBrowseAddFab?.show()
            else binding?.mainBrowseAddFab?.hide()

        }

        override fun onPageScrollStateChanged(state: Int) {}

    }

    /**
     * The binding is cleared last, because destroying the ad view and removing the listener both
     * reach the views through it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        browseSavedFragment = null
        browsePresetsFragment = null
        binding?.mainBrowseAdView?.destroy()
        binding?.mainBrowseVp?.removeOnPageChangeListener(pageChangeListener)
        binding = null
    }
}
