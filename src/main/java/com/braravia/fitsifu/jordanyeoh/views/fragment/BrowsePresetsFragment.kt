/*
 * Shows preset timers in a swipe-to-refresh list, with bookmarked presets in their own section
 * ahead of all presets. onCreateView takes one of two paths. Guests get the stored preset list as
 * it is, with no bookmark section. Other users first get an empty adapter, which setupData then
 * fills by matching bookmarks to presets by id. Pull-to-refresh and every bookmark toggle ask the
 * BrowseDataListener for new data. The binding, listener and both lists are cleared when the view
 * or host goes away, so every access to them is null-safe.
 */
package com.braravia.fitsifu.jordanyeoh.views.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentBrowsePresetsBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewBrowseTimerHeaderBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewBrowseTimerItemBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.BrowseDataListener
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DurationUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserTimerListUtil
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.BaseTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicOverallTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.IntervalTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.home.HomePresetTimerActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity
import com.braravia.fitsifu.jordanyeoh.views.adapter.RecyclerViewBaseAdapter
import timber.log.Timber

class BrowsePresetsFragment: BaseFragment() {
    /**
     * Nulled in onDestroyView; callbacks that arrive afterwards find it null and do nothing.
     */
    private var binding: FragmentBrowsePresetsBinding? = null
    private var listener: BrowseDataListener? = null

    private var adapter: PresetItemListAdapter? = null
    /**
     * Holds every preset, including the bookmarked ones, so a bookmarked preset shows in both
     * sections.
     */
    private var presetItemList: ArrayList<BaseTimerViewModel>? = null
    /**
     * Holds the same objects that are in presetItemList, not copies, so a flag change on one shows
     * in both sections.
     */
    private var bookmarkedPresetItemList: ArrayList<BaseTimerViewModel>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_browse_presets, container, false)

        if (UserDataUtil.isGuestUser()) {
            setupViewGuest()
        } else {
            setupView()
            // Runs after setupView so that adapter exists; refreshData is reached through
            // adapter?., so without an adapter the new data would never be shown.
            setupData()
        }

        return binding?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement BrowseDataListener throws ClassCastException here,
            // and the parent fragment is tried instead.
            listener = context as BrowseDataListener
        } catch (e: Exception) {
            try {
                // The nullable cast accepts a missing parent; if both casts fail, listener stays
                // null and refresh requests are silently skipped.
                listener = parentFragment as BrowseDataListener?
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        adapter = null
        presetItemList = null
        bookmarkedPresetItemList = null
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    /**
     * Guest path: no bookmark matching is done, so the bookmark list stays empty and only the
     * new-presets header is shown.
     */
    private fun setupViewGuest() {
        binding?.browsePresetSrl?.isRefreshing = false

        presetItemList = ArrayList()
        bookmarkedPresetItemList = ArrayList()
        // If there is no stored list or it has no presets, the empty list made above is kept.
        UserTimerListUtil.getUserTimerList()?.presets?.let { list ->
            presetItemList = list
        }

        // presetItemList was just assigned a non-null value, so this block always runs.
        presetItemList?.let { list ->
            adapter = PresetItemListAdapter(baseActivity, list, bookmarkedPresetItemList!!)
            binding?.browsePresetRv?.layoutManager = LinearLayoutManager(context)
            binding?.browsePresetRv?.adapter = adapter
            // The spinner is cleared right after the request is sent, not when new data arrives.
            binding?.browsePresetSrl?.setOnRefreshListener {
                listener?.let {
                    it.needDataRefresh()
                    binding?.browsePresetSrl?.isRefreshing = false
                }
            }
        }
    }

    private fun setupView() {
        presetItemList = ArrayList()
        bookmarkedPresetItemList = ArrayList()

        // With both lists empty the adapter counts one row, so only the new-presets header shows
        // until setupData runs.
        adapter = PresetItemListAdapter(baseActivity, presetItemList, bookmarkedPresetItemList!!)
        binding?.browsePresetRv?.layoutManager = LinearLayoutManager(context)
        binding?.browsePresetRv?.adapter = adapter
        binding?.browsePresetSrl?.setOnRefreshListener {
            listener?.let {
                it.needDataRefresh()
                binding?.browsePresetSrl?.isRefreshing = false
            }
        }
    }

    /**
     * Public, so it can be run again; each call rebuilds both lists from UserTimerListUtil.
     */
    fun setupData() {
        binding?.browsePresetSrl?.isRefreshing = false

        val userTimerList = UserTimerListUtil.getUserTimerList()

        presetItemList = ArrayList()
        bookmarkedPresetItemList = ArrayList()
        // The adapter is refreshed only when presets exist; otherwise it keeps the lists it
        // already had.
        userTimerList?.let { data ->
            data.presets?.let {
                val bookmarks = data.user_bookmark_presets
                presetItemList = data.presets
                // Needs user_bookmark_presets to be non-null whenever presets is. Each bookmark is
                // checked against every preset, so bookmark order sets section order, and a
                // repeated timer_id adds the same preset twice.
                bookmarks!!.forEach { bItem ->
                    presetItemList!!.forEach { pItem ->
                        if (pItem.id == bItem.timer_id) {
                            // Only ever set to true here; presets without a bookmark keep the flag
                            // they came with.
                            pItem.is_bookmarked = true
                            bookmarkedPresetItemList?.add(pItem)
                        }
                    }
                }

                adapter?.refreshData(presetItemList, bookmarkedPresetItemList!!)
            }
        }
    }

    /**
     * Rows are laid out as [header][bookmarks][header][presets] when bookmarks exist, and as
     * [header][presets] when none do.
     */
    private inner class PresetItemListAdapter(
        private val baseActivity: BaseActivity?,
        private var itemTimerList: ArrayList<BaseTimerViewModel>?,
        private var itemBookmarkList: ArrayList<BaseTimerViewModel>
    ): RecyclerViewBaseAdapter() {

        // Headers sit at position 0 and, when there are bookmarks, right after the bookmarked items
        override fun getLayoutIdForPosition(position: Int): Int {
            return if (itemBookmarkList.isNotEmpty()) {
                // Example: with 2 bookmarks, the headers sit at positions 0 and 3, and positions
                // 1, 2 and 4 onward are items.
                if (position != 0 && position != (itemBookmarkList.size + 1)) {
                    R.layout.view_browse_timer_item
                } else {
                    R.layout.view_browse_timer_header
                }
            } else {
                if (position != 0) {
                    R.layout.view_browse_timer_item
                } else {
                    R.layout.view_browse_timer_header
                }
            }
        }

        override fun getItemTotalCount(): Int {
            return if (itemBookmarkList.isNotEmpty()) {
                // Adds two header rows. Example: 5 presets and 2 bookmarks give 5 + 2 + 2 = 9
                // rows.
                itemTimerList!!.size + itemBookmarkList.size + 2
            } else {
                itemTimerList!!.size + 1
            }
        }

        override fun setBindViewHolder(viewHolder: MyViewHolder?, position: Int) {
            val dataBinding = viewHolder?.binding
            val hasBookmark = itemBookmarkList.size > 0

            if (dataBinding is ViewBrowseTimerHeaderBinding) {
                // The first header becomes the bookmark title only when bookmarks exist; the
                // header after the bookmarks, or the only header, gets the new-presets title.
                val headerTitle = if (position == 0 && hasBookmark) {
                    baseActivity?.getString(R.string.bookmarked_label)
                } else {
                    baseActivity?.getString(R.string.new_presets_label)
                }

                dataBinding.browseTimerHeaderTitleTv.text = headerTitle

            } else if (dataBinding is ViewBrowseTimerItemBinding) {
                val timerItem = if (hasBookmark) {
                    // Subtracts the one or two headers above the row. Example: with 2 bookmarks,
                    // positions 1 and 2 map to bookmarks 0 and 1, and position 4 maps to preset 4
                    // - 4 = 0.
                    if (position <= itemBookmarkList.size) {
                        itemBookmarkList[position - 1]
                    } else {
                        itemTimerList!![position - (itemBookmarkList.size + 2)]
                    }
                } else {
                    itemTimerList!![position - 1]
                }
                var isBookmarking = true
                var itemTitle = ""
                val durationIcon: Int
                val settingsIcon: Int
                // The cast follows the isInterval flag, so the flag must match the object's real
                // type or the cast throws.
                val timeTotal = if (timerItem.isInterval) {
                    val intervalItem = timerItem as IntervalTimerViewModel
                    itemTitle = intervalItem.name.toString()
                    durationIcon = R.drawable.ic_interval_small
                    DurationUtil.formatHourMinuteSecondDynamic(baseActivity!!, intervalItem.totalDuration)
                } else {
                    val dynamicItem = timerItem as DynamicOverallTimerViewModel
                    itemTitle = dynamicItem.name.toString()
                    durationIcon = R.drawable.ic_dynamic_small
                    DurationUtil.formatHourMinuteSecondDynamic(baseActivity!!, dynamicItem.totalDuration)
                }
                // Free, pro and guest users see a premium icon with no click action. Other users
                // see the bookmark icon only on bookmarked items, so the toggle can only remove a
                // bookmark.
                if (UserDataUtil.isFreeUser() || UserDataUtil.isProUser() || UserDataUtil.isGuestUser()) {
                    settingsIcon = R.drawable.ic_premium
                    isBookmarking = false
                } else {
                    if (timerItem.is_bookmarked) {
                        settingsIcon = R.drawable.ic_bookmark_selected
                    } else {
                        settingsIcon = 0
                        isBookmarking = false
                    }
                }

                dataBinding.browseTimerTitleTv.text = itemTitle
                dataBinding.browseTimerIconImg.setImageDrawable(ContextCompat.getDrawable(baseActivity!!, durationIcon))
                dataBinding.browseTimerDurationTv.text = timeTotal

                if (settingsIcon == 0) {
                    // INVISIBLE keeps the icon's space, so rows stay aligned.
                    dataBinding.browseTimerSettingsImg.visibility = View.INVISIBLE
                } else {
                    dataBinding.browseTimerSettingsImg.visibility = View.VISIBLE
                    dataBinding.browseTimerSettingsImg.setImageDrawable(ContextCompat.getDrawable(baseActivity!!, settingsIcon))
                    if (isBookmarking) {
                        dataBinding.browseTimerSettingsImg.setOnClickListener {
                            if (timerItem is IntervalTimerViewModel) {
                                bookmarkIntervalTimer(timerItem)
                            } else {
                                bookmarkDynamicTimer(timerItem as DynamicOverallTimerViewModel)
                            }
                        }
                    } else {
                        // Rows are recycled, so a click handler left from an earlier item has to
                        // be cleared.
                        dataBinding.browseTimerSettingsImg.setOnClickListener(null)
                    }
                }

                // A guest gets the bottom panel, and only when the host is MainHomeActivity. Other
                // users open HomePresetTimerActivity with the timer as JSON, and the request code
                // is chosen by timer type.
                dataBinding.browseTimerLl.setOnClickListener {
                    if (UserDataUtil.isGuestUser()) {
                        if (baseActivity is MainHomeActivity) {
                            baseActivity.bottomGuestPanel()
                        }
                    } else {
                        val editRequestCode = if (timerItem.isInterval) {
                            ConstantData.USE_INTERVAL_PRESET_TIMER_REQUEST
                        } else {
                            ConstantData.USE_DYNAMIC_PRESET_TIMER_REQUEST
                        }
                        val intent = Intent()
                        intent.putExtra("set_preset_timer_params", UserTimerListUtil.fromObjToJsonStrSpecial(timerItem))
                        baseActivity?.pushActivityForResult(HomePresetTimerActivity::class.java, intent, editRequestCode)
                    }

                }
            }
        }

        /**
         * Replaces both list references and redraws the whole list, since the row count and header
         * positions can both change.
         */
        fun refreshData(itemTimerList: ArrayList<BaseTimerViewModel>?, itemBookmarks: ArrayList<BaseTimerViewModel>) {
            this.itemTimerList = itemTimerList
            this.itemBookmarkList = itemBookmarks

            notifyDataSetChanged()
        }

        /**
         * Asks the listener for new data; it does nothing while no listener is attached.
         */
        private fun refreshDataFromMain() {
            listener?.let {
                it.needDataRefresh()
            }
        }

        /**
         * Sets the spinner and flips the flag before the request is sent. Success and error both
         * ask for new data, and the spinner stays on until setupData or the swipe handler clears
         * it.
         */
        private fun bookmarkIntervalTimer(intervalTimerItem: IntervalTimerViewModel) {
            binding?.browsePresetSrl?.isRefreshing = true
            intervalTimerItem.is_bookmarked = !intervalTimerItem.is_bookmarked
            baseActivity?.addDisposable(
                ApiClient.postBookmarkIntervalTimer(intervalTimerItem)?.subscribe(
                    { refreshDataFromMain() },
                    { refreshDataFromMain() }
                )
            )
        }

        /**
         * Same steps as bookmarkIntervalTimer, sent through the dynamic-timer endpoint.
         */
        private fun bookmarkDynamicTimer(dynamicOverallTimerItem: DynamicOverallTimerViewModel) {
            binding?.browsePresetSrl?.isRefreshing = true
            dynamicOverallTimerItem.is_bookmarked = !dynamicOverallTimerItem.is_bookmarked
            baseActivity?.addDisposable(
                ApiClient.postBookmarkDynamicTimer(dynamicOverallTimerItem)?.subscribe(
                    { refreshDataFromMain() },
                    { refreshDataFromMain() }
                )
            )
        }
    }
}
