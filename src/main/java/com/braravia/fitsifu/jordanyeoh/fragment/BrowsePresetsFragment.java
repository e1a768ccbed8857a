/*
 * Shows the preset timers from the cached user timer list in a pull-to-refresh list, with
 * bookmarked presets gathered into their own section above the rest. Refresh gestures and bookmark
 * taps do not reload data directly. They ask the BrowseDataListener, taken in onAttach from the
 * host activity or the parent fragment, for a refresh, and setupData then rebuilds both lists and
 * hands them to the inner adapter. The adapter maps each row position onto a header, a bookmarked
 * entry or a preset entry, and a row tap opens the preset timer screen for a result.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.home.HomePresetTimerActivity;
import com.braravia.fitsifu.jordanyeoh.adapter.RecyclerViewBaseAdapter;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.databinding.FragmentBrowsePresetsBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewBrowseTimerHeaderBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewBrowseTimerItemBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.BaseTimer;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicOverallTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.IntervalTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.UserBookmarkPresetItem;
import com.braravia.fitsifu.jordanyeoh.model.general.UserTimerList;
import com.braravia.fitsifu.jordanyeoh.utility.BrowseDataListener;
import com.braravia.fitsifu.jordanyeoh.utility.DurationUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserDataUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserTimerListUtil;

import java.util.ArrayList;

import timber.log.Timber;

public class BrowsePresetsFragment extends BaseFragment {
    private FragmentBrowsePresetsBinding binding;

    private PresetItemListAdapter adapter;

    /**
     * Stays null when neither the host context nor the parent fragment implements
     * BrowseDataListener; each use checks for null, so refresh requests are then dropped.
     */
    private BrowseDataListener listener;

    /**
     * The bookmarked list holds the same timer objects as presetItemList, so a bookmarked preset
     * is shown twice: once in the bookmarked section and again among all presets.
     */
    private ArrayList<BaseTimer> presetItemList;
    private ArrayList<BaseTimer> bookmarkedPresetItemList;

    public static BrowsePresetsFragment newInstance() {
        return new BrowsePresetsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // setupView must run before setupData, since setupData calls into the adapter that
        // setupView creates.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_browse_presets, container, false);
        setupView();
        setupData();
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that does not implement the interface throws ClassCastException, which
            // falls through to trying the parent fragment; a null parent casts without error and
            // leaves the listener null.
            listener = (BrowseDataListener) context;
        } catch (Exception e) {
            try {
                listener = (BrowseDataListener) getParentFragment();
            } catch (Exception ee) {
                Timber.e(ee);
            }
        }
    }

    private void setupView() {
        // Starts the adapter on empty lists, so until setupData supplies data it reports one row:
        // the single header.
        presetItemList = new ArrayList<>();
        bookmarkedPresetItemList = new ArrayList<>();

        adapter = new PresetItemListAdapter(getBaseActivity(), presetItemList, bookmarkedPresetItemList);

        binding.browsePresetRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.browsePresetRv.setAdapter(adapter);

        // Pulling to refresh only asks the listener; the spinner is cleared later, when setupData
        // runs.
        binding.browsePresetSrl.setOnRefreshListener(() -> {
            if (listener != null) {
                listener.needDataRefresh();
            }
        });
    }

    public void setupData() {
        // Clears the spinner left on by a pull-to-refresh or by a bookmark tap.
        binding.browsePresetSrl.setRefreshing(false);

        UserTimerList userTimerList = UserTimerListUtil.getUserTimerList();

        presetItemList = new ArrayList<>();
        bookmarkedPresetItemList = new ArrayList<>();

        // When no cached list exists, the adapter is not refreshed and keeps the lists it already
        // shows.
        if (userTimerList != null) {
            ArrayList<UserBookmarkPresetItem> userBookmarkPresetList = userTimerList.getUserBookmarkPresets();
            presetItemList = userTimerList.getPresets();
            // Matches each bookmark record to presets by id and marks the matches bookmarked;
            // since the outer loop walks the bookmark records, the bookmarked section follows
            // their order, not the preset order.
            for (UserBookmarkPresetItem presetBookmarkItem : userBookmarkPresetList) {
                for (BaseTimer presetItem : presetItemList) {
                    if (presetItem.getId() == presetBookmarkItem.getTimerId()) {
                        presetItem.setIsBookmarked(true);
                        bookmarkedPresetItemList.add(presetItem);
                    }
                }
            }
            adapter.refreshData(presetItemList, bookmarkedPresetItemList);
        }
    }

    /**
     * Row layout with b bookmarked and p presets: when b > 0, position 0 is the bookmarked header,
     * 1..b are bookmarks, b+1 is the presets header and b+2..b+p+1 are presets; when b is 0,
     * position 0 is the presets header and 1..p are presets.
     */
    private class PresetItemListAdapter extends RecyclerViewBaseAdapter {
        private ArrayList<BaseTimer> itemTimerList;
        private ArrayList<BaseTimer> itemBookmarkList;

        private final BaseActivity baseActivity;

        public PresetItemListAdapter(BaseActivity entry, ArrayList<BaseTimer> itemTimerList, ArrayList<BaseTimer> itemBookmarkList) {
            baseActivity = entry;
            this.itemTimerList = itemTimerList;
            this.itemBookmarkList = itemBookmarkList;
        }

        @Override
        public void setBindViewHolder(MyViewHolder holder, int position) {
            ViewDataBinding dataBinding = holder.getBinding();

            boolean hasBookmarked = itemBookmarkList.size() > 0;

            if (dataBinding instanceof ViewBrowseTimerHeaderBinding) {
                ViewBrowseTimerHeaderBinding rowBinding = ((ViewBrowseTimerHeaderBinding) dataBinding);

                String title;
                // Only the header at position 0 with bookmarks present gets the bookmarked label;
                // the header at b+1, or at 0 when there are no bookmarks, gets the new-presets
                // label.
                if (position == 0 && hasBookmarked) {
                    title = baseActivity.getString(R.string.bookmarked_label);
                } else {
                    title = baseActivity.getString(R.string.new_presets_label);
                }
                rowBinding.browseTimerHeaderTitleTv.setText(title);
            } else if (dataBinding instanceof ViewBrowseTimerItemBinding) {
                ViewBrowseTimerItemBinding rowBinding = ((ViewBrowseTimerItemBinding) dataBinding);

                BaseTimer baseTimer;
                if (hasBookmarked) {
                    // Example with b = 2 and p = 3: position 2 reads bookmark index 1, and
                    // position 5 reads preset index 5 - (2 + 2) = 1; position 3 is the second
                    // header and never reaches this branch.
                    if (position <= itemBookmarkList.size()) {
                        baseTimer = itemBookmarkList.get(position - 1);
                    } else {
                        baseTimer = itemTimerList.get(position - (2 + itemBookmarkList.size()));
                    }
                } else {
                    baseTimer = itemTimerList.get(position - 1);
                }

                String timerName;
                String timerDuration;
                int timerImage;

                // Any timer that is not an interval timer is cast to DynamicOverallTimerItem, so
                // the preset list is expected to hold only those two kinds.
                if (baseTimer.isInterval()) {
                    IntervalTimerItem intervalTimer = (IntervalTimerItem) baseTimer;
                    timerName = intervalTimer.getName();
                    timerImage = R.drawable.ic_interval_small;
                    timerDuration = DurationUtil.formatHourMinuteSecondDynamic(baseActivity, intervalTimer.getTotalDuration());
                } else {
                    DynamicOverallTimerItem dynamicTimer = (DynamicOverallTimerItem) baseTimer;
                    timerName = dynamicTimer.getName();
                    timerImage = R.drawable.ic_dynamic_small;
                    timerDuration = DurationUtil.formatHourMinuteSecondDynamic(baseActivity, dynamicTimer.getTotalDuration());
                }

                // User Bookmarking Settings
                int bookmarkImage;
                boolean enableBookmarking = false;
                // Free and pro users see the premium icon with no toggle action; other users get a
                // working toggle, showing the selected icon when bookmarked and no icon otherwise.
                if (UserDataUtil.isFreeUser() || UserDataUtil.isProUser()) {
                    bookmarkImage = R.drawable.ic_premium;
                } else {
                    if (baseTimer.getIsBookmarked()) {
                        bookmarkImage = R.drawable.ic_bookmark_selected;
                    } else {
                        bookmarkImage = 0;
                    }
                    enableBookmarking = true;
                }

                rowBinding.browseTimerTitleTv.setText(timerName);
                rowBinding.browseTimerIconImg.setImageDrawable(ContextCompat.getDrawable(baseActivity, timerImage));
                rowBinding.browseTimerDurationTv.setText(timerDuration);

                // A zero image id means there is nothing to show, so the icon is hidden but keeps
                // its space in the row.
                if (bookmarkImage == 0) {
                    rowBinding.browseTimerSettingsImg.setVisibility(View.INVISIBLE);
                } else {
                    rowBinding.browseTimerSettingsImg.setVisibility(View.VISIBLE);
                    rowBinding.browseTimerSettingsImg.setImageDrawable(ContextCompat.getDrawable(baseActivity, bookmarkImage));
                    if (enableBookmarking) {
                        BaseTimer finalBaseTimer = baseTimer;

                        rowBinding.browseTimerSettingsImg.setOnClickListener(v -> {
                            if (finalBaseTimer instanceof IntervalTimerItem) {
                                bookmarkIntervalTimer((IntervalTimerItem) finalBaseTimer);
                            } else {
                                bookmarkDynamicTimer((DynamicOverallTimerItem) finalBaseTimer);
                            }
                        });
                    } else {
                        // Clears any toggle listener left on a recycled row view, so the premium
                        // icon does nothing when tapped.
                        rowBinding.browseTimerSettingsImg.setOnClickListener(null);
                    }
                }

                BaseTimer finalBaseTimer = baseTimer;
                rowBinding.browseTimerLl.setOnClickListener(v -> {
                    // The request code depends only on the timer kind: 3001 for an interval timer,
                    // 3002 otherwise.
                    int activityCode;
                    if (finalBaseTimer.isInterval()) {
                        activityCode = 3001;
                    } else {
                        activityCode = 3002;
                    }
                    Intent intent = new Intent();
                    // The timer reaches HomePresetTimerActivity as a JSON string built by
                    // fromObjToJsonStrSpecial under this extra key.
                    intent.putExtra("set_preset_timer_params", UserTimerListUtil.fromObjToJsonStrSpecial(finalBaseTimer));
                    baseActivity.pushActivityForResult(HomePresetTimerActivity.class, intent, activityCode);
                });
            }
        }

        @Override
        public int getLayoutIdForPosition(int position) {
            boolean hasBookmarked = itemBookmarkList.size() > 0;

            if (hasBookmarked) {
                if (position == 0 || position == itemBookmarkList.size() + 1) {
                    return R.layout.view_browse_timer_header;
                } else {
                    return R.layout.view_browse_timer_item;
                }
            } else {
                if (position == 0) {
                    return R.layout.view_browse_timer_header;
                } else {
                    return R.layout.view_browse_timer_item;
                }
            }
        }

        @Override
        public int getItemTotalCount() {
            // Two header rows when there are bookmarks, one otherwise; for example b = 2 and p = 3
            // give 7 rows, while b = 0 and p = 3 give 4.
            boolean hasBookmarked = itemBookmarkList.size() > 0;
            if (hasBookmarked) {
                return itemTimerList.size() + itemBookmarkList.size() + 2;
            } else {
                return itemTimerList.size() + 1;
            }
        }

        /**
         * Swaps in the new list references and redraws every row; the lists are kept as passed,
         * not copied.
         */
        public void refreshData(ArrayList<BaseTimer> newItemTimerList, ArrayList<BaseTimer> newItemBookmarkList) {
            itemTimerList = newItemTimerList;
            itemBookmarkList = newItemBookmarkList;
            notifyDataSetChanged();
        }

        private void refreshDataFromMain() {
            if (listener != null) {
                listener.needDataRefresh();
            }
        }

        /**
         * Flips the flag on the timer object at once, shows the spinner, then posts the change;
         * success and failure both ask for a refresh, so the list is reloaded either way and
         * setupData clears the spinner.
         */
        private void bookmarkIntervalTimer(IntervalTimerItem intervalTimer) {
            // On Refreshing
            binding.browsePresetSrl.setRefreshing(true);

            intervalTimer.setIsBookmarked(!intervalTimer.getIsBookmarked());

            // The subscription is handed to the host activity through addDisposable rather than
            // kept by the adapter.
            baseActivity.addDisposable(
                    ApiClient.postBookmarkIntervalTimer(intervalTimer)
                            .subscribe(success -> refreshDataFromMain(), error -> refreshDataFromMain())
            );
        }

        /**
         * Same flow as bookmarkIntervalTimer, posting through the dynamic-timer call instead.
         */
        private void bookmarkDynamicTimer(DynamicOverallTimerItem dynamicTimer) {
            // On Refreshing
            binding.browsePresetSrl.setRefreshing(true);

            dynamicTimer.setIsBookmarked(!dynamicTimer.getIsBookmarked());

            baseActivity.addDisposable(
                    ApiClient.postBookmarkDynamicTimer(dynamicTimer)
                            .subscribe(success -> refreshDataFromMain(), error -> refreshDataFromMain())
            );
        }
    }
}
