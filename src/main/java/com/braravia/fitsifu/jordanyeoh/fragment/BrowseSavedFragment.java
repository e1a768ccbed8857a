/*
 * Lists the user's saved timers from the cached user timer list under a single header, or shows an
 * empty-state layout when there are none. The fragment asks its BrowseDataListener for a refresh
 * on each resume and on pull-to-refresh, and setupData then loads the saved list into the inner
 * adapter. Each row unwraps a GeneralTimerItem into its interval, dynamic or muscle timer for
 * display and locks some rows behind the paywall by user type. Taps go either to the home
 * activity's timer selection or to an edit/remove bottom sheet.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.home.MainHomeActivity;
import com.braravia.fitsifu.jordanyeoh.activity.settings.PremiumPaywallActivity;
import com.braravia.fitsifu.jordanyeoh.adapter.RecyclerViewBaseAdapter;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentBrowseSavedBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewBrowseTimerHeaderBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewBrowseTimerItemBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.BaseTimer;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicOverallTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.GeneralTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.IntervalTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.MuscleTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.UserTimerList;
import com.braravia.fitsifu.jordanyeoh.utility.BrowseDataListener;
import com.braravia.fitsifu.jordanyeoh.utility.DurationUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserDataUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserTimerListUtil;

import java.util.ArrayList;

import timber.log.Timber;

public class BrowseSavedFragment extends BaseFragment {

    private FragmentBrowseSavedBinding binding;

    private SavedItemListAdapter adapter;

    private ArrayList<GeneralTimerItem> savedItemList;

    private BrowseDataListener listener;

    public static BrowseSavedFragment newInstance() {
        return new BrowseSavedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_browse_saved, container, false);
        setupView();
        setupData();
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that is not a BrowseDataListener falls through to the parent fragment, and
            // a failure there only logs, leaving the listener null.
            listener = (BrowseDataListener) context;
        } catch (Exception e) {
            try {
                listener = (BrowseDataListener) getParentFragment();
            } catch (Exception ex) {
                Timber.e(ex);
            }
        }
    }

    private void setupView() {
        // An empty starting list gives the adapter one row, the header, until setupData runs.
        savedItemList = new ArrayList<>();

        adapter = new SavedItemListAdapter(getBaseActivity(), savedItemList);

        binding.browseSavedRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.browseSavedRv.setAdapter(adapter);
        binding.browseSavedSrl.setOnRefreshListener(() -> {
            if (listener != null) {
                listener.needDataRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        // Requests fresh data every time the fragment resumes, not only when the user pulls to
        // refresh.
        super.onResume();
        if (listener != null) {
            listener.needDataRefresh();
        }
    }

    public void setupData() {
        // Stops the pull-to-refresh spinner whether or not any data is found.
        binding.browseSavedSrl.setRefreshing(false);

        UserTimerList userTimerList = UserTimerListUtil.getUserTimerList();

        savedItemList = new ArrayList<>();

        if (userTimerList != null) {
            savedItemList = userTimerList.getSaved();
            // A null or empty saved list, or no cached list at all, leads to the empty-state
            // layout; in those cases the adapter is not refreshed and keeps its previous rows
            // behind the hidden list.
            if (savedItemList != null && savedItemList.size() > 0) {
                binding.browseSavedRv.setVisibility(View.VISIBLE);
                binding.browseSavedNoItemLl.setVisibility(View.INVISIBLE);
                adapter.refreshData(savedItemList);
            } else {
                binding.browseSavedRv.setVisibility(View.INVISIBLE);
                binding.browseSavedNoItemLl.setVisibility(View.VISIBLE);
            }
        } else {
            binding.browseSavedRv.setVisibility(View.INVISIBLE);
            binding.browseSavedNoItemLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Position 0 is the header and position n maps to itemList index n - 1, so three saved timers
     * give four rows.
     */
    private class SavedItemListAdapter extends RecyclerViewBaseAdapter {
        private ArrayList<GeneralTimerItem> itemList;

        private final BaseActivity baseActivity;

        private SavedItemListAdapter(BaseActivity entry, ArrayList<GeneralTimerItem> itemList) {
            baseActivity = entry;
            this.itemList = itemList;
        }

        @Override
        public void setBindViewHolder(MyViewHolder holder, int position) {
            if (holder.getBinding() instanceof ViewBrowseTimerHeaderBinding) {
                ViewBrowseTimerHeaderBinding rowBinding = ((ViewBrowseTimerHeaderBinding) holder.getBinding());

                rowBinding.browseTimerHeaderTitleTv.setText(baseActivity.getString(R.string.recent_label));
            } else if (holder.getBinding() instanceof ViewBrowseTimerItemBinding) {
                ViewBrowseTimerItemBinding rowBinding = ((ViewBrowseTimerItemBinding) holder.getBinding());

                // Offset by one for the header row at position 0.
                GeneralTimerItem baseTimer = itemList.get(position - 1);

                String timerName;
                String timerDuration;
                int timerImage;

                if (baseTimer.isIntervalTimerType()) {
                    IntervalTimerItem intervalTimer = baseTimer.getIntervalTimer();
                    timerName = intervalTimer.getName();
                    timerImage = R.drawable.ic_interval_small;
                    timerDuration = DurationUtil.formatHourMinuteSecondDynamic(baseActivity, intervalTimer.getTotalDuration());
                } else if (baseTimer.isDynamicTimerType()) {
                    DynamicOverallTimerItem dynamicTimer = baseTimer.getDynamicTimer();
                    timerName = dynamicTimer.getName();
                    timerImage = R.drawable.ic_dynamic_small;
                    timerDuration = DurationUtil.formatHourMinuteSecondDynamic(baseActivity, dynamicTimer.getTotalDuration());
                } else {
                    // Any item that is neither interval nor dynamic is read as a muscle timer, and
                    // its shown duration comes from getFullTotalRestDuration, which takes the
                    // activity as context.
                    MuscleTimerItem muscleTimer = baseTimer.getMuscleTimer();
                    timerName = muscleTimer.getName();
                    timerImage = R.drawable.ic_muscle_small;
                    timerDuration = DurationUtil.formatHourMinuteSecondDynamic(baseActivity, muscleTimer.getFullTotalRestDuration(baseActivity));
                }

                // Upper-cases the first character of the name and keeps the rest as is, so
                // "tabata" becomes "Tabata".
                String capitalizeTimerName = String.valueOf(timerName.charAt(0)).toUpperCase() +
                        timerName.substring(1, timerName.length());

                rowBinding.browseTimerTitleTv.setText(capitalizeTimerName);
                rowBinding.browseTimerIconImg.setImageDrawable(ContextCompat.getDrawable(baseActivity, timerImage));
                rowBinding.browseTimerDurationTv.setText(timerDuration);

                // The test below is by row, not by timer kind: with type 1, a dynamic or muscle
                // timer is locked unless it sits at position 1, the first row; with type 2, every
                // dynamic timer is locked. For example, with type 1, a muscle timer at position 1
                // and a dynamic timer at position 2, only the second is locked.
                int userType = UserDataUtil.getUserProfile().getUserType();

                // Free users (type 1) get only the first dynamic/muscle timer; pro users (type 2) get no dynamic timers
                if (((baseTimer.isDynamicTimerType() || baseTimer.isMuscleTimerType()) && userType == 1 && position != 1) || (baseTimer.isDynamicTimerType() && userType == 2)) {
                    BaseActivity baseActivity = getBaseActivity();

                    // A locked row shows the premium icon, and both the icon and the whole row
                    // open PremiumPaywallActivity instead of the timer.
                    rowBinding.browseTimerSettingsImg.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.ic_premium));
                    rowBinding.browseTimerSettingsImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseActivity.presentActivity(PremiumPaywallActivity.class, null);
                        }
                    });
                    rowBinding.browseTimerLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseActivity.presentActivity(PremiumPaywallActivity.class, null);
                        }
                    });
                } else {
                    // Unlocked rows replace both listeners, which also clears paywall listeners
                    // left on a recycled view.
                    rowBinding.browseTimerSettingsImg.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.ic_ellipsis_v));
                    rowBinding.browseTimerLl.setOnClickListener(v -> onItemClicked(baseTimer));
                    rowBinding.browseTimerSettingsImg.setOnClickListener(v -> onSettingImgClicked(baseTimer));
                }

                // Item positions run from 1 to size, so only the last item hides its separator;
                // with three items, position 3 hides it.
                if (position != itemList.size()) {
                    rowBinding.browseTimerLineView.setVisibility(View.VISIBLE);
                } else {
                    rowBinding.browseTimerLineView.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public int getLayoutIdForPosition(int position) {
            if (position == 0) {
                return R.layout.view_browse_timer_header;
            } else {
                return R.layout.view_browse_timer_item;
            }
        }

        @Override
        public int getItemTotalCount() {
            // One header plus one row per saved timer; the header is counted even when the list is
            // empty.
            return itemList.size() + 1;
        }

        /**
         * Takes the new list reference as is and redraws all rows.
         */
        public void refreshData(ArrayList<GeneralTimerItem> newItemList) {
            itemList = newItemList;
            notifyDataSetChanged();
        }

        /**
         * Does nothing unless the host is MainHomeActivity; otherwise it unwraps the concrete
         * timer by type, stores it in the application singleton as the current selection, marks it
         * as not a preset, and then passes the wrapper to selectAndSetUserTimerData.
         */
        private void onItemClicked(GeneralTimerItem generalTimer) {
            BaseActivity baseActivity = getBaseActivity();

            UserDataUtil.getUserProfile().getUserType();

            if (baseActivity instanceof MainHomeActivity) {
                BaseTimer baseTimer;
                if (generalTimer.isIntervalTimerType()) {
                    baseTimer = generalTimer.getIntervalTimer();
                } else if (generalTimer.isDynamicTimerType()) {
                    baseTimer = generalTimer.getDynamicTimer();
                } else {
                    baseTimer = generalTimer.getMuscleTimer();
                }
                baseActivity.myApplication.getSingleton().setCurrentSelectedTimer(baseTimer);
                baseActivity.myApplication.getSingleton().setIsCurrentSelectedPreset(false);

                ((MainHomeActivity) baseActivity).selectAndSetUserTimerData(generalTimer);
            }
        }

        /**
         * Opens the edit/remove sheet for this saved timer through the parent fragment manager.
         */
        private void onSettingImgClicked(GeneralTimerItem generalTimer) {
            EditRemoveTimerBottomSheetFragment editRemoveTimerBottomSheetFragment = EditRemoveTimerBottomSheetFragment.newInstance(generalTimer);
            editRemoveTimerBottomSheetFragment.show(getParentFragmentManager(), editRemoveTimerBottomSheetFragment.getTag());
        }
    }
}
