/*
 * Shows one preset timer passed in as JSON through the intent extra "set_preset_timer_params",
 * lets the user toggle its bookmark, and lets premium users pick it as the current timer. onCreate
 * parses the extra, and only if that yields a timer does setupView build rows for either the
 * interval form or the dynamic form and wire the bookmark and use buttons. The bookmark handlers
 * flip the flag locally, post it, then reload the user timer list through updateData, which closes
 * the loading dialog they opened. Results reach the caller through the activity result: a bookmark
 * flag on back press, or the chosen timer's JSON on use.
 */
package com.braravia.fitsifu.jordanyeoh.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.settings.PremiumPaywallActivity;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityHomePresetTimerBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewPresetTimerItemBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.BaseTimer;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicOverallTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.IntervalTimerItem;
import com.braravia.fitsifu.jordanyeoh.utility.AppUtil;
import com.braravia.fitsifu.jordanyeoh.utility.DurationUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserDataUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserTimerListUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class HomePresetTimerActivity extends BaseActivity {

    ActivityHomePresetTimerBinding binding;

    private BaseTimer baseTimer;
    /**
     * Overwritten from the parsed timer before setupView runs; it decides which concrete type
     * baseTimer is cast to.
     */
    private boolean isInterval = true;
    /**
     * Set by either bookmark handler on any tap, even when a second tap restores the original
     * state; onBackPressed reads it to decide whether to report a result.
     */
    private boolean isBookmarkPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_preset_timer);
        setContentView(binding.getRoot());

        String fromJsonStr = getIntentString("set_preset_timer_params");
        // If the extra is missing or empty, or parsing returns null, setupView never runs, so the
        // layout keeps its defaults and neither button gets a click listener.
        if (!StringUtils.isEmpty(fromJsonStr)) {
            baseTimer = UserTimerListUtil.fromJsonStrToObjSpecial(fromJsonStr);
            if (baseTimer != null) {
                isInterval = baseTimer.isInterval();
                setupView();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A result is set only after a bookmark tap; otherwise the activity finishes with whatever
        // result was set before, which by Android default is RESULT_CANCELED.
        if(isBookmarkPressed) {
            Intent intent = new Intent();
            intent.putExtra("set_preset_timer_bookmark_result", true);
            setResult(RESULT_OK, intent);
        }

        super.onBackPressed();
    }

    private void setupView() {
        // The toolbar back button goes through onBackPressed so it reports the bookmark result the
        // same way the system back button does.
        setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, (view) -> {
            onBackPressed();
        });

        if (isInterval) {
            setToolbarTitleTv(binding.toolbarCommon, getString(R.string.interval_timer_toolbar_title));

            // The cast relies on isInterval matching the concrete class; a mismatch throws
            // ClassCastException here.
            IntervalTimerItem intervalTimerItem = (IntervalTimerItem) baseTimer;

            String name = intervalTimerItem.getName();
            int bookmarkIcon = intervalTimerItem.getIsBookmarked() ? R.drawable.ic_bookmark_selected : R.drawable.ic_bookmark;
            String duration = DurationUtil.formatHourMinuteSecondDynamic(this, intervalTimerItem.getTotalDuration());

            String prepTime = DurationUtil.formatMinuteSecond(this, intervalTimerItem.getPrepTime());
            String workTime = DurationUtil.formatMinuteSecond(this, intervalTimerItem.getWorkTime());
            String restTime = DurationUtil.formatMinuteSecond(this, intervalTimerItem.getRestTime());
            String rounds = String.valueOf(intervalTimerItem.getRounds());

            binding.presetTimerTitleTv.setText(name);
            binding.presetTimerBookmarkImg.setImageDrawable(ContextCompat.getDrawable(this, bookmarkIcon));
            // An interval timer is always shown as a count of 1 alongside its formatted total
            // duration.
            binding.presetTimerCountTv.setText(getString(R.string.set_timer_name_count, 1, duration));
            binding.presetTimerBookmarkImg.setOnClickListener((view) -> {
                bookmarkIntervalTimer(intervalTimerItem);
            });
            binding.presetTimerUseTv.setOnClickListener((view) -> {
                useIntervalTimer(intervalTimerItem);
            });

            // Each row is inflated detached (null parent, not attached) and then appended, so rows
            // appear in the order prep, work, rest, rounds; the rounds row shows a plain number
            // rather than a formatted time.
            ViewPresetTimerItemBinding prepTimerItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_preset_timer_item, null, false);
            prepTimerItemBinding.presetTimerItemTitleTv.setText(getString(R.string.timer_prep));
            prepTimerItemBinding.presetTimerItemDurationTv.setText(prepTime);
            prepTimerItemBinding.presetTimerItemDurationTv.setTextColor(ContextCompat.getColor(this, R.color.prepTimeText));
            binding.presetTimerItemsLl.addView(prepTimerItemBinding.getRoot());

            ViewPresetTimerItemBinding workTimerItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_preset_timer_item, null, false);
            workTimerItemBinding.presetTimerItemTitleTv.setText(getString(R.string.timer_work));
            workTimerItemBinding.presetTimerItemDurationTv.setText(workTime);
            workTimerItemBinding.presetTimerItemDurationTv.setTextColor(ContextCompat.getColor(this, R.color.workTimeText));
            binding.presetTimerItemsLl.addView(workTimerItemBinding.getRoot());

            ViewPresetTimerItemBinding restTimerItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_preset_timer_item, null, false);
            restTimerItemBinding.presetTimerItemTitleTv.setText(getString(R.string.timer_rest));
            restTimerItemBinding.presetTimerItemDurationTv.setText(restTime);
            restTimerItemBinding.presetTimerItemDurationTv.setTextColor(ContextCompat.getColor(this, R.color.restTimeText));
            binding.presetTimerItemsLl.addView(restTimerItemBinding.getRoot());

            ViewPresetTimerItemBinding roundTimerItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_preset_timer_item, null, false);
            roundTimerItemBinding.presetTimerItemTitleTv.setText(getString(R.string.timer_rounds));
            roundTimerItemBinding.presetTimerItemDurationTv.setText(rounds);
            roundTimerItemBinding.presetTimerItemDurationTv.setTextColor(ContextCompat.getColor(this, R.color.roundsText));
            binding.presetTimerItemsLl.addView(roundTimerItemBinding.getRoot());
        } else {
            setToolbarTitleTv(binding.toolbarCommon, getString(R.string.dynamic_timer_toolbar_title));

            DynamicOverallTimerItem dynamicOverallTimerItem = (DynamicOverallTimerItem) baseTimer;
            ArrayList<DynamicTimerItem> dynamicTimerList = dynamicOverallTimerItem.getDynamicInterval();

            String name = dynamicOverallTimerItem.getName();
            int bookmarkIcon = dynamicOverallTimerItem.getIsBookmarked() ? R.drawable.ic_bookmark_selected : R.drawable.ic_bookmark;
            String duration = DurationUtil.formatHourMinuteSecondDynamic(this, dynamicOverallTimerItem.getTotalDuration());

            binding.presetTimerTitleTv.setText(name);
            binding.presetTimerBookmarkImg.setImageDrawable(ContextCompat.getDrawable(this, bookmarkIcon));
            // The count passed is the list size minus one, so a list of five items shows 4; an
            // empty list would pass -1, and a null list throws before reaching here.
            binding.presetTimerCountTv.setText(getString(R.string.set_timer_name_count, dynamicTimerList.size() - 1, duration));
            binding.presetTimerBookmarkImg.setOnClickListener((view) -> {
                bookmarkDynamicTimer(dynamicOverallTimerItem);
            });
            binding.presetTimerUseTv.setOnClickListener((view) -> {
                useDynamicTimer(dynamicOverallTimerItem);
            });

            // One row per item in list order, with the item's own name as the title instead of a
            // fixed label.
            for(DynamicTimerItem dynamicTimerItem : dynamicTimerList) {
                String itemTitle = dynamicTimerItem.getName();
                String itemDuration = DurationUtil.formatMinuteSecond(this, dynamicTimerItem.getDurationTime());

                // darkWhite is kept for items that are none of prep, work or rest; the checks run
                // in that order, so the first matching kind sets the colour.
                int color = R.color.darkWhite;
                if(dynamicTimerItem.isPrepItem()) {
                    color = R.color.prepTimeText;
                } else if(dynamicTimerItem.isWorkItem()) {
                    color = R.color.workTimeText;
                } else if(dynamicTimerItem.isRestItem()) {
                    color = R.color.restTimeText;
                }

                ViewPresetTimerItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_preset_timer_item, null, false);
                itemBinding.presetTimerItemTitleTv.setText(itemTitle);
                itemBinding.presetTimerItemDurationTv.setText(itemDuration);
                itemBinding.presetTimerItemDurationTv.setTextColor(ContextCompat.getColor(this, color));
                binding.presetTimerItemsLl.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Fetches the user's timer list and stores it through UserTimerListUtil; the loading dialog is
     * dismissed on success and on error, and on error the stored list is left untouched.
     */
    private void updateData() {
        addDisposable(
                ApiClient.getUserTimerList().subscribe(userTimerList -> {
                    loadingDialog.dismiss();
                    UserTimerListUtil.saveUserTimerList(userTimerList);
                }, error -> {
                    loadingDialog.dismiss();
                })
        );
    }

    private void bookmarkIntervalTimer(IntervalTimerItem intervalTimerItem) {
        loadingDialog.show();
        isBookmarkPressed = true;
        // The flag is flipped on the shared item and the icon updated before the request, so the
        // screen changes at once; it is not reverted if the request fails, since both outcomes
        // just call updateData.
        intervalTimerItem.setIsBookmarked(!intervalTimerItem.getIsBookmarked());
        int bookmarkIcon = intervalTimerItem.getIsBookmarked() ? R.drawable.ic_bookmark_selected : R.drawable.ic_bookmark;
        binding.presetTimerBookmarkImg.setImageDrawable(ContextCompat.getDrawable(this, bookmarkIcon));
        addDisposable(
                ApiClient.postBookmarkIntervalTimer(intervalTimerItem).subscribe(response -> {
                    updateData();
                }, error -> {
                    updateData();
                })
        );
    }

    /**
     * Same sequence as bookmarkIntervalTimer, posting through the dynamic-timer endpoint instead.
     */
    private void bookmarkDynamicTimer(DynamicOverallTimerItem dynamicOverallTimerItem) {
        loadingDialog.show();
        isBookmarkPressed = true;
        dynamicOverallTimerItem.setIsBookmarked(!dynamicOverallTimerItem.getIsBookmarked());
        int bookmarkIcon = dynamicOverallTimerItem.getIsBookmarked() ? R.drawable.ic_bookmark_selected : R.drawable.ic_bookmark;
        binding.presetTimerBookmarkImg.setImageDrawable(ContextCompat.getDrawable(this, bookmarkIcon));
        addDisposable(
                ApiClient.postBookmarkDynamicTimer(dynamicOverallTimerItem).subscribe(response -> {
                    updateData();
                }, error -> {
                    updateData();
                })
        );
    }

    /**
     * Non-premium users are sent to the paywall and this screen stays open. Premium users have
     * baseTimer stored in the app singleton and marked as a preset, and the timer's JSON is
     * returned with the bookmark flag forced to false.
     */
    private void useIntervalTimer(IntervalTimerItem intervalTimerItem) {
        if (UserDataUtil.isPremiumUser()) {
            myApplication.getSingleton().setCurrentSelectedTimer(baseTimer);
            myApplication.getSingleton().setIsCurrentSelectedPreset(true);
            Intent intent = new Intent();
            intent.putExtra("set_preset_timer_bookmark_result", false);
            intent.putExtra("set_preset_timer_use_result", AppUtil.fromObjToJsonString(intervalTimerItem));
            setResult(RESULT_OK, intent);
            // Calls the superclass directly, skipping this class's override, which could otherwise
            // replace this result with a bookmark-only intent when a bookmark had been tapped.
            super.onBackPressed();
        } else {
            presentActivity(PremiumPaywallActivity.class, null);
        }
    }

    /**
     * Mirrors useIntervalTimer for a dynamic timer, serialising the DynamicOverallTimerItem as the
     * returned JSON.
     */
    private void useDynamicTimer(DynamicOverallTimerItem dynamicOverallTimerItem) {
        if (UserDataUtil.isPremiumUser()) {
            myApplication.getSingleton().setCurrentSelectedTimer(baseTimer);
            myApplication.getSingleton().setIsCurrentSelectedPreset(true);
            Intent intent = new Intent();
            intent.putExtra("set_preset_timer_bookmark_result", false);
            intent.putExtra("set_preset_timer_use_result", AppUtil.fromObjToJsonString(dynamicOverallTimerItem));
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        } else {
            presentActivity(PremiumPaywallActivity.class, null);
        }
    }
}
