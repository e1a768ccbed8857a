/*
 * Shows the user's saved timers in a swipe-to-refresh list with one header row, or an empty-state
 * layout when there are none. onCreateView checks guest status once and then runs either
 * setupGuestView and setupGuestData, or setupView and setupData. Each view setup builds the
 * adapter over an empty list and routes swipes to the BrowseDataListener found in onAttach. Each
 * data setup reads its list from UserTimerListUtil, switches between the list and the empty
 * layout, and hands the list to the adapter. onResume also asks the listener for a refresh, and
 * the public data setups can be run again at any later point.
 */
package com.braravia.fitsifu.jordanyeoh.views.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentBrowseSavedBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewBrowseTimerHeaderBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewBrowseTimerItemBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.BrowseDataListener
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DurationUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserTimerListUtil
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.BaseTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.GeneralTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.UserTimerListViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.user.UserProfileViewModel
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.PremiumPaywallActivity
import com.braravia.fitsifu.jordanyeoh.views.adapter.RecyclerViewBaseAdapter

import java.util.ArrayList
import java.util.Locale

import timber.log.Timber

class BrowseSavedFragment : BaseFragment() {

    /**
     * Cleared in onDestroyView, and every access goes through ?., so data setups that run after
     * the view is gone do nothing.
     */
    private var binding: FragmentBrowseSavedBinding? = null

    private var adapter: SavedItemListAdapter? = null

    /**
     * Only one of these two lists is filled, depending on the guest check in onCreateView, and
     * whichever is filled is the list the adapter reads.
     */
    private var savedItemList: ArrayList<GeneralTimerViewModel>? = null
    private var savedItemListGuest: ArrayList<GeneralTimerViewModel>? = null
    private var listener: BrowseDataListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_browse_saved,
            container,
            false
        )

        // Guest status is read only here for choosing the data source; the adapter checks it again
        // on every bind.
        if (UserDataUtil.isGuestUser()) {
            setupGuestView()
            setupGuestData()
        } else {
            setupView()
            setupData()
        }

        return binding?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host context does not implement BrowseDataListener, the cast throws and the
            // parent fragment is tried next.
            listener = context as BrowseDataListener
        } catch (e: Exception) {
            try {
                // A null parent gives a null listener through the nullable cast, while a parent
                // that does not implement the interface throws; that error is logged and listener
                // stays null, so refresh requests are then dropped.
                listener = parentFragment as BrowseDataListener?
            } catch (e1: Exception) {
                Timber.e(e1)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
        savedItemList = null
        savedItemListGuest = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun setupGuestData() {
        // Stops the swipe spinner before the list is read again.
        binding?.browseSavedSrl?.isRefreshing = false

        val fetchedList: ArrayList<GeneralTimerViewModel>? = UserTimerListUtil.getUserTimerTempLocalListGuest()
        savedItemListGuest = ArrayList()
        // The field ends up as the fetched list itself, which may be null, not as the new empty
        // list.
        savedItemListGuest = fetchedList

        // INVISIBLE keeps the list's layout space. The adapter is not refreshed on this path, so
        // it keeps its last items out of sight.
        if (fetchedList == null || fetchedList.size <= 0) {
            binding?.browseSavedRv?.visibility = View.INVISIBLE
            binding?.browseSavedNoItemLl?.visibility = View.VISIBLE
        } else {
            binding?.browseSavedRv?.visibility = View.VISIBLE
            binding?.browseSavedNoItemLl?.visibility = View.INVISIBLE
            // fetchedList is non-null in this branch and the field points to the same list, so the
            // !! does not throw here.
            adapter?.refreshData(savedItemListGuest!!)
        }
    }

    private fun setupGuestView() {
        savedItemListGuest = ArrayList()
        // baseActivity comes from BaseFragment. With an empty list the adapter shows only the
        // header row until refreshData runs.
        adapter = SavedItemListAdapter(baseActivity, savedItemListGuest!!)
        binding?.browseSavedRv?.layoutManager = LinearLayoutManager(context)
        binding?.browseSavedRv?.adapter = adapter
        // A swipe only asks the listener for a refresh; the spinner stays until a data setup sets
        // isRefreshing back to false.
        binding?.browseSavedSrl?.setOnRefreshListener {
            listener?.let { listener ->
                listener.needDataRefresh()
            }
        }
    }

    private fun setupView() {
        savedItemList = ArrayList()
        adapter = SavedItemListAdapter(baseActivity, savedItemList!!)
        binding?.browseSavedRv?.layoutManager = LinearLayoutManager(context)
        binding?.browseSavedRv?.adapter = adapter
        binding?.browseSavedSrl?.setOnRefreshListener {
            listener?.let { listener ->
                listener.needDataRefresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the first one, asks the host for fresh data.
        listener?.let { listener ->
            listener.needDataRefresh()
        }
    }

    fun setupData() {
        binding?.browseSavedSrl?.isRefreshing = false

        val fetchedListWrapper: UserTimerListViewModel? =
            UserTimerListUtil.getUserTimerList()

        savedItemList = ArrayList()
        // A null wrapper and an empty or null saved list both lead to the empty-state layout.
        if (fetchedListWrapper != null) {
            val fetchedList: ArrayList<GeneralTimerViewModel>? = fetchedListWrapper.saved
            savedItemList = fetchedList

            if (fetchedList == null || fetchedList.size <= 0) {
                binding?.browseSavedRv?.visibility = View.INVISIBLE
                binding?.browseSavedNoItemLl?.visibility = View.VISIBLE
                binding?.browseSavedSrl?.isRefreshing = false
            } else {
                binding?.browseSavedRv?.visibility = View.VISIBLE
                binding?.browseSavedNoItemLl?.visibility = View.INVISIBLE
                adapter?.refreshData(savedItemList!!)
            }
        } else {
            binding?.browseSavedRv?.visibility = View.INVISIBLE
            binding?.browseSavedNoItemLl?.visibility = View.VISIBLE
            binding?.browseSavedSrl?.isRefreshing = false
        }
    }

    /**
     * Holds a reference to the list it was last given. Row 0 is the header and every later row
     * maps to itemList index position - 1.
     */
    private inner class SavedItemListAdapter(
        private val baseActivity: BaseActivity,
        private var itemList: ArrayList<GeneralTimerViewModel>
    ) : RecyclerViewBaseAdapter() {

        override fun getItemTotalCount(): Int {
            // The extra row is the header. For example, 3 timers give 4 rows, and positions 1 to 3
            // show indexes 0 to 2.
            return itemList.size + 1
        }

        override fun getLayoutIdForPosition(position: Int): Int {
            if (position == 0) {
                return R.layout.view_browse_timer_header
            }

            return R.layout.view_browse_timer_item
        }

        override fun setBindViewHolder(viewHolder: MyViewHolder?, position: Int) {
            viewHolder?.binding?.let { viewBinding ->

                if (viewBinding is ViewBrowseTimerHeaderBinding) {
                    viewBinding.browseTimerHeaderTitleTv.text = baseActivity.getString(R.string.recent_label)

                } else if (viewBinding is ViewBrowseTimerItemBinding) {
                    // Takes away the header's slot to get the index into itemList.
                    val correctPosition: Int = position - 1

                    val item: GeneralTimerViewModel = this.itemList.get(correctPosition)
                    var timerTitle = ""
                    var icon = 0
                    var timerDuration = ""

                    // Any item that is neither interval nor dynamic is treated as a muscle timer.
                    // The muscle duration comes from getFullTotalRestDuration rather than
                    // totalDuration.
                    if (item.isIntervalTimerType()) {
                        val timerObject = item.interval_timer
                        val totalDuration: Int? = timerObject?.totalDuration
                        timerTitle = timerObject?.name.toString()
                        icon = R.drawable.ic_interval_small
                        // When the timer or its duration is null, let returns null and toString()
                        // turns it into the text "null". The name works the same way.
                        timerDuration = totalDuration?.let { DurationUtil.formatHourMinuteSecondDynamic(baseActivity, it) }.toString()
                    } else if (item.isDynamicTimerType()) {
                        val timerObject = item.dynamic_timer
                        val totalDuration: Int? = timerObject?.totalDuration
                        timerTitle = timerObject?.name.toString()
                        icon = R.drawable.ic_dynamic_small
                        timerDuration = totalDuration?.let { DurationUtil.formatHourMinuteSecondDynamic(baseActivity, it) }.toString()
                    } else {
                        val timerObject = item.muscle_timer
                        val totalDuration: Int? = timerObject?.getFullTotalRestDuration(baseActivity)
                        timerTitle = timerObject?.name.toString()
                        icon = R.drawable.ic_muscle_small
                        timerDuration = totalDuration?.let { DurationUtil.formatHourMinuteSecondDynamic(baseActivity, it) }.toString()
                    }


                    if (UserDataUtil.isGuestUser()) {
                        // Guest rows always take the interval timer's name, whatever the item's
                        // type is.
                        viewBinding.browseTimerTitleTv.text = item.interval_timer?.name
                    } else {
                        // Upper-cases only the first character with the default locale, so "leg
                        // day" becomes "Leg day". This needs a non-empty title, since
                        // timerTitle[0] throws on an empty string.
                        val timerTitleCapitalize = timerTitle[0].toString().uppercase(Locale.getDefault()) + timerTitle.substring(1, timerTitle.length)
                        viewBinding.browseTimerTitleTv.text = timerTitleCapitalize
                    }

                    viewBinding.browseTimerIconImg.setImageDrawable(ContextCompat.getDrawable(baseActivity, icon))
                    viewBinding.browseTimerDurationTv.text = timerDuration

                    if (UserDataUtil.isGuestUser()) {
                        // Guest rows never get the premium lock and always open the item or the
                        // settings sheet.
                        viewBinding.browseTimerSettingsImg.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.ic_ellipsis_v))
                        viewBinding.browseTimerLl.setOnClickListener { onItemClicked(item) }
                        viewBinding.browseTimerSettingsImg.setOnClickListener { onSettingImgClicked(item) }
                    } else {
                        val userProfile: UserProfileViewModel? =
                            UserDataUtil.getUserProfile()
                        // userType is null when there is no profile, and then nothing is locked.
                        // For example, a type 1 user with [muscle, dynamic, interval] can open
                        // index 0 and index 2, while index 1 is locked. A type 2 user sees every
                        // dynamic timer locked, at any index, but muscle timers open.
                        val userType = userProfile?.user_type
                        // Premium-only timers show a premium badge and open the paywall
                        if (((item.isDynamicTimerType() || item.isMuscleTimerType())
                                    && userType != null && userType == 1 && correctPosition != 0)
                            || (item.isDynamicTimerType() && userType != null && userType == 2)
                        ) {
                            viewBinding.browseTimerSettingsImg.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.ic_premium))
                            // The settings icon and the whole row both open the paywall with no
                            // extras, so a locked item can't be selected or edited from here.
                            viewBinding.browseTimerSettingsImg.setOnClickListener {
                                baseActivity.presentActivity(
                                    PremiumPaywallActivity::class.java,
                                    null
                                )
                            }
                            viewBinding.browseTimerLl.setOnClickListener {
                                baseActivity.presentActivity(
                                    PremiumPaywallActivity::class.java,
                                    null
                                )
                            }
                        } else {
                            viewBinding.browseTimerSettingsImg.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.ic_ellipsis_v))
                            viewBinding.browseTimerLl.setOnClickListener { onItemClicked(item) }
                            viewBinding.browseTimerSettingsImg.setOnClickListener { onSettingImgClicked(item) }
                        }
                        // Thanks to the header offset, the last item sits at position
                        // itemList.size, so with 3 items the divider is hidden on position 3. Only
                        // signed-in rows set this.
                        viewBinding.browseTimerLineView.visibility = if (position == itemList.size) View.INVISIBLE else View.VISIBLE
                    }
                }
            }
        }

        fun refreshData(itemList: ArrayList<GeneralTimerViewModel>) {
            // Swaps the reference without copying it. notifyDataSetChanged rebinds every row,
            // header included.
            this.itemList = itemList
            notifyDataSetChanged()
        }

        private fun onItemClicked(generalTimerItem: GeneralTimerViewModel) {
            // Clicks do nothing unless the host activity is a MainHomeActivity.
            if (baseActivity is MainHomeActivity) {
                // Picks the typed timer by the same interval, dynamic, else muscle order that is
                // used for binding.
                val timerObject: BaseTimerViewModel? = if (generalTimerItem.isIntervalTimerType()) {
                    generalTimerItem.interval_timer
                } else if (generalTimerItem.isDynamicTimerType()) {
                    generalTimerItem.dynamic_timer
                } else {
                    generalTimerItem.muscle_timer
                }

                // The shared selection is only set when the application and its singleton are both
                // non-null. selectAndSetUserTimerData runs either way.
                baseActivity.myApplication?.singleton?.let { singleton ->
                    singleton.currentSelectedTimer = timerObject
                }

                baseActivity.selectAndSetUserTimerData(generalTimerItem)
            }
        }

        private fun onSettingImgClicked(generalTimerItem: GeneralTimerViewModel) {
            val bsDialog = EditRemoveTimerBottomSheetFragment.newInstance(generalTimerItem)
            // Uses the outer fragment's parentFragmentManager, since the inner adapter can reach
            // the fragment's members.
            bsDialog.show(parentFragmentManager, bsDialog.tag)
        }
    }
}
