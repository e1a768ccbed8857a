package com.braravia.fitsifu.jordanyeoh.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.settings.PremiumPaywallActivity;
import com.braravia.fitsifu.jordanyeoh.adapter.DynamicTimerAdapter;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityHomeDynamicTimerBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicOverallTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicTimerItem;
import com.braravia.fitsifu.jordanyeoh.utility.AppUtil;
import com.braravia.fitsifu.jordanyeoh.utility.DurationUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserDataUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserTimerListUtil;
import com.braravia.fitsifu.jordanyeoh.widget.ConfigureDynamicTimerItemDialog;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Screen for building or editing a dynamic timer: a prep item held apart plus an ordered list of
 * work and rest intervals, saved through the API with a local fallback.
 */
public class HomeDynamicTimerActivity extends BaseActivity {
    // Basic utils
    private ActivityHomeDynamicTimerBinding binding;
    private DynamicTimerAdapter adapter;

    // Timer utils
    private DynamicTimerItem prepDynamicItem; // prep item
    private DynamicOverallTimerItem dynamicOverallTimerItem; // other items

    // Review check
    private boolean isFromHome = true;

    // Edit check
    private boolean isNewlyCreated = true;

    /* Lifecycle */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_dynamic_timer);
        setContentView(binding.getRoot());

        showAdView(binding.timerSettingsAdView);

        /* CHECK: from home(new), edit, from quick create */
        isFromHome = getIntentBoolean("set_timer_from_home_browse_params");

        String overallTimerString = getIntentString("set_dynamic_timer_params");
        // A missing extra, or one that does not parse into DynamicOverallTimerItem, both start a
        // new timer.
        if (StringUtils.isEmpty(overallTimerString)) { // from scratch
            createNewTimer();
        } else {
            DynamicOverallTimerItem overallTimerItem = AppUtil.fromJsonStringToObj(overallTimerString,
                    DynamicOverallTimerItem.class);
            if (overallTimerItem == null) { // from scratch
                createNewTimer();
            } else { // from edit or quick create
                dynamicOverallTimerItem = overallTimerItem;
                isNewlyCreated = false;
                /* POST-PROCESSING */
                // remove prep
                if (dynamicOverallTimerItem.getDynamicInterval().size() > 0) {
                    // On edit or quick create the first interval is taken to be the prep item. It
                    // is kept apart so the list and adapter hold only work and rest rows, and
                    // saveBtnClick puts it back at index 0.
                    prepDynamicItem = dynamicOverallTimerItem.getDynamicInterval().get(0);
                    dynamicOverallTimerItem.getDynamicInterval().remove(0);
                }
            }
        }

        setupView();

        // default name
        int dynamicTimerCount = UserTimerListUtil.getDynamicTimerCount();
        // The default name uses one more than the stored dynamic timer count. With 4 saved timers
        // it is built with 5.
        if (StringUtils.isEmpty(dynamicOverallTimerItem.getName())
                && (!isFromHome || binding.dynamicTimerSaveSwitch.isChecked())) {
            dynamicOverallTimerItem.setName(getString(R.string.dynamic_timer_save_text, dynamicTimerCount + 1));
        }

        binding.viewTimerSettingsNameSection.timerSettingsNameEt.setHint(getString(R.string.dynamic_timer_save_text,
                dynamicTimerCount + 1));
    }

    /* INIT METHODS */
    private void createNewTimer() {
        // Prep timer
        prepDynamicItem = new DynamicTimerItem();
        prepDynamicItem.setName(getString(R.string.dynamic_timer_prep));
        // The prep item here gets 3 seconds and type 1. Work items added below get 10 seconds and
        // type 2, rest items 5 seconds and type 3.
        prepDynamicItem.setDurationTime(3);
        prepDynamicItem.setIsType(1);

        // Overall
        dynamicOverallTimerItem = new DynamicOverallTimerItem();
        dynamicOverallTimerItem.setName("");
        // New timers start with a blank name and an empty interval list, so getWorkItemCount and
        // checkSaveButton never see a null list for them.
        dynamicOverallTimerItem.setIsPreset(0);
        dynamicOverallTimerItem.setDynamicInterval(new ArrayList<DynamicTimerItem>());
    }

    private void setupView() {
        // Toolbar
        setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> HomeDynamicTimerActivity.this.onBackPressed());
        setToolbarTitleTv(binding.toolbarCommon, getString(R.string.dynamic_timer_toolbar_title));

        // Prep: layout
        updatePrepItem();

        // RV: list
        DynamicTimerAdapter.DynamicTimerAdapterListener listener = () -> HomeDynamicTimerActivity.this.checkSaveButton();
        RecyclerView.LayoutManager dynamicTimerManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        adapter = new DynamicTimerAdapter(binding.dynamicTimerMainRv, dynamicOverallTimerItem.getDynamicInterval(),
                listener);
        binding.dynamicTimerMainRv.setLayoutManager(dynamicTimerManager);
        binding.dynamicTimerMainRv.setAdapter(adapter);

        // Prep: click
        binding.viewTimerSettingsItemPrep.timerSettingsItemLl.setOnClickListener(view ->
                showConfigureDialog(prepDynamicItem, prepDynamicItem -> {
                    HomeDynamicTimerActivity.this.prepDynamicItem = prepDynamicItem;
                    HomeDynamicTimerActivity.this.updatePrepItem();
                    HomeDynamicTimerActivity.this.checkSaveButton();
                }));

        // Add work/rest: click
        binding.dynamicTimerAddWorkLl.setOnClickListener(view -> {
            // New work items are numbered after the existing ones. With two work rows in the list,
            // the new one is labelled with 3.
            int workItemCount = getWorkItemCount() + 1;
            DynamicTimerItem tempWorkItem = new DynamicTimerItem();
            tempWorkItem.setName(getString(R.string.dynamic_timer_work_count, workItemCount));
            tempWorkItem.setDurationTime(10);
            tempWorkItem.setIsType(2);
            // Added items go to the end of the list. The adapter is refreshed with it and the save
            // state is checked again.
            showConfigureDialog(tempWorkItem, addedWorkItem -> {
                dynamicOverallTimerItem.getDynamicInterval().add(addedWorkItem);
                adapter.updateList(dynamicOverallTimerItem.getDynamicInterval());
                HomeDynamicTimerActivity.this.checkSaveButton();
            });
        });
        binding.dynamicTimerAddRestLl.setOnClickListener(view -> {
            DynamicTimerItem tempRestItem = new DynamicTimerItem();
            tempRestItem.setName(getString(R.string.dynamic_timer_rest));
            tempRestItem.setDurationTime(5);
            tempRestItem.setIsType(3);
            showConfigureDialog(tempRestItem, addedRestItem -> {
                dynamicOverallTimerItem.getDynamicInterval().add(addedRestItem);
                adapter.updateList(dynamicOverallTimerItem.getDynamicInterval());
                HomeDynamicTimerActivity.this.checkSaveButton();
            });
        });

        // click to save
        if (isFromHome) { // LAYOUT: VISIBLE | click save to save, count name with quantity
            int dynamicTimerCount = UserTimerListUtil.getDynamicTimerCount();
            binding.dynamicTimerSaveTextEt.setText(getString(R.string.dynamic_timer_save_text, dynamicTimerCount + 1));
            binding.dynamicTimerSaveTv.setOnClickListener(view -> saveBtnClick());
            binding.dynamicTimerSaveTextEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.dynamicTimerSaveTextEt.requestFocus();
                }
            });
            // With the switch on, the typed text becomes the name. With it off, the name is
            // cleared to an empty string.
            binding.dynamicTimerSaveSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    dynamicOverallTimerItem.setName(binding.dynamicTimerSaveTextEt.getText().toString());
                    binding.dynamicTimerSaveTextRl.setVisibility(View.VISIBLE);
                } else {
                    dynamicOverallTimerItem.setName("");
                    binding.dynamicTimerSaveTextRl.setVisibility(View.GONE);
                }
            });
            /* SCROLL DOWN */
            binding.dynamicTimerSaveTextEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        // post: scroll down
                        binding.dynamicTimerHomeLl.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.dynamicTimerHomeLl.fullScroll(View.FOCUS_DOWN);
                            }
                        }, 1000);
                    }
                }
            });
            binding.dynamicTimerSaveTextEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    dynamicOverallTimerItem.setName(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else { // LAYOUT: GONE | count name with quantity | click save to save or edit
            // TOOLBAR
            setToolbarRightTv(binding.toolbarCommon, getString(R.string.save_label), view -> saveBtnClick());
            // Text limit
            binding.viewTimerSettingsNameSection.timerSettingsNameLl.setVisibility(View.VISIBLE);
            binding.dynamicTimerMainSaveTextRl.setVisibility(View.GONE);
            binding.viewTimerSettingsNameSection.timerSettingsNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        // Clearing fires the text watcher with an empty name. checkSaveButton then
                        // writes the numbered default name into the model, while the field itself
                        // stays empty.
                        binding.viewTimerSettingsNameSection.timerSettingsNameEt.getText().clear();
                    }
                }
            });
            binding.viewTimerSettingsNameSection.timerSettingsNameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String tempString = charSequence.toString();
                    // Newlines are stripped so the name stays on one line. setText runs this
                    // watcher again with the cleaned text, which has no newline, so it does not
                    // loop.
                    if (tempString.contains("\n")) {
                        tempString = tempString.replace("\n", "");
                        binding.viewTimerSettingsNameSection.timerSettingsNameEt.setText(tempString);
                    }
                    int textCount = tempString.length();
                    dynamicOverallTimerItem.setName(tempString);
                    binding.viewTimerSettingsNameSection.timerSettingsNameLimitTv.setText(getString(R.string.set_timer_name_limit, textCount));
                    checkSaveButton();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Setting the text runs the watcher, which fills the character counter and the save
            // state for the loaded name.
            binding.viewTimerSettingsNameSection.timerSettingsNameEt.setText(dynamicOverallTimerItem.getName());
        }
        checkSaveButton();
    }

    /* REQUEST */
    private void saveBtnClick() {
        // Non-premium users are sent to the paywall and nothing is saved.
        if (UserDataUtil.isPremiumUser()) {
            // Add back prep item to the front of the list
            dynamicOverallTimerItem.getDynamicInterval().add(0, prepDynamicItem);

            if (isNewlyCreated) {
                // A new timer is posted only when isNeededToSave says so. Otherwise the screen
                // returns without a network call.
                if (dynamicOverallTimerItem.isNeededToSave()) { // NEED TO SAVE
                    loadingDialog.show();
                    addDisposable(ApiClient.postCreateDynamicTimer(dynamicOverallTimerItem)
                            .subscribe(userTimberList -> updateData(), throwable -> {
                                // If the create call fails, the timer is stored locally and the
                                // screen still returns, so the user never stays on a failed save.
                                UserTimerListUtil.createTimerItemLocally(dynamicOverallTimerItem);
                                loadingDialog.dismiss();
                                goBackToPrevious();
                            }));
                } else { // NO SAVE NEEDED
                    goBackToPrevious();
                }
            } else {
                loadingDialog.show();
                addDisposable(ApiClient.postUpdateDynamicTimer(dynamicOverallTimerItem)
                        .subscribe(userTimberList -> updateData(), throwable -> {
                            // If the update call fails, the local copy is edited instead and the
                            // screen still returns.
                            UserTimerListUtil.editTimerItemLocally(dynamicOverallTimerItem);
                            loadingDialog.dismiss();
                            goBackToPrevious();
                        }));
            }
        } else {
            presentActivity(PremiumPaywallActivity.class, null);
        }
    }

    private void updateData() {
        addDisposable(ApiClient.getUserTimerList().subscribe(userTimberList -> {
            loadingDialog.dismiss();
            UserTimerListUtil.saveUserTimerList(userTimberList);
            goBackToPrevious();
        }, throwable -> {
            // The dialog is dismissed and the screen returns even if the refetch fails. The local
            // list then keeps its previous contents.
            loadingDialog.dismiss();
            goBackToPrevious();
        }));
    }

    private void goBackToPrevious() {
        Intent intent = new Intent();
        // The caller gets the timer as JSON under "set_dynamic_timer_result", with the prep item
        // at index 0.
        intent.putExtra("set_dynamic_timer_result", AppUtil.fromObjToJsonString(dynamicOverallTimerItem));
        setResult(RESULT_OK, intent);
        // The result is set before onBackPressed so the caller receives it when the screen closes.
        HomeDynamicTimerActivity.this.onBackPressed();
    }

    /* HELPER */
    private void showConfigureDialog(DynamicTimerItem dynamicTimerItem, ConfigureDynamicTimerItemDialog.ConfigureDialogListener listener) {
        // The dialog gets the item and a listener. What it passes back is decided by the callers'
        // listeners.
        ConfigureDynamicTimerItemDialog configureDynamicTimerItemDialog = new ConfigureDynamicTimerItemDialog(this, dynamicTimerItem, listener);
        configureDynamicTimerItemDialog.show();
    }

    private void updatePrepItem() {
        String prepTime = DurationUtil.formatMinuteSecond(this, prepDynamicItem.getDurationTime());
        binding.viewTimerSettingsItemPrep.timerSettingsItemTitleTv.setText(prepDynamicItem.getName());
        binding.viewTimerSettingsItemPrep.timerSettingsItemDescTv.setText(prepTime);
        binding.viewTimerSettingsItemPrep.timerSettingsItemDescTv.setTextColor(ContextCompat.getColor(this, R.color.prepTimeText));
    }

    /**
     * The prep item is held outside the list, so it is never counted here.
     */
    private int getWorkItemCount() {
        ArrayList<DynamicTimerItem> dynamicTimerItems = dynamicOverallTimerItem.getDynamicInterval();
        int workItemCount = 0;
        for (DynamicTimerItem tempItem : dynamicTimerItems) {
            if (tempItem.isWorkItem()) {
                workItemCount += 1;
            }
        }
        return workItemCount;
    }

    private int getRestItemCount() {
        ArrayList<DynamicTimerItem> dynamicTimerItems = dynamicOverallTimerItem.getDynamicInterval();
        int restItemCount = 0;
        for (DynamicTimerItem tempItem : dynamicTimerItems) {
            if (tempItem.isRestItem()) {
                restItemCount += 1;
            }
        }
        return restItemCount;
    }

    private void checkSaveButton() {
        ArrayList<DynamicTimerItem> dynamicTimerItems = dynamicOverallTimerItem.getDynamicInterval();

        // must contain at least 2 items
        boolean canSave = dynamicTimerItems != null && dynamicTimerItems.size() >= 2;

        if (dynamicTimerItems != null) {
            // MUST contain 1 work and 1 rest interval
            int workTime = 0;
            int restTime = 0;
            // Only work and rest items are counted here. Any other type adds to neither total.
            for (DynamicTimerItem tempDynamicItem : dynamicTimerItems) {
                if (tempDynamicItem.isWorkItem()) {
                    workTime += 1;
                } else if (tempDynamicItem.isRestItem()) {
                    restTime += 1;
                }
            }

            canSave = workTime >= 1 && restTime >= 1;
        }

        if (isFromHome) {
            if (canSave) {
                // The start label shows the total of the list alone. The branch below adds the
                // prep duration to its total.
                String timeRead = DurationUtil.formatHourMinuteSecond(this, dynamicOverallTimerItem.getTotalDuration());
                binding.dynamicTimerSaveTv.setText(getString(R.string.dynamic_timer_start, timeRead));
                binding.dynamicTimerSaveTv.setVisibility(View.VISIBLE);
            } else {
                binding.dynamicTimerSaveTv.setVisibility(View.INVISIBLE);
            }
        } else {
            // Count: main
            String durationRead = DurationUtil.formatHourMinuteSecondDynamic(
                    HomeDynamicTimerActivity.this,
                    dynamicOverallTimerItem.getTotalDuration() + prepDynamicItem.getDurationTime());
            // The count shown is always 1, for this single timer.
            String countDesc = getString(R.string.set_timer_name_count, 1, durationRead);
            binding.viewTimerSettingsNameSection.timerSettingsNameCountTv.setText(countDesc);
            binding.viewTimerSettingsNameSection.timerSettingsNameCountLl.setVisibility(View.VISIBLE);

            boolean isTimerNameEmpty = !StringUtils.isEmpty(dynamicOverallTimerItem.getName());
            int dynamicTimerCount = UserTimerListUtil.getDynamicTimerCount();
            if (!isTimerNameEmpty) {
                dynamicOverallTimerItem.setName(getString(R.string.dynamic_timer_save_text, dynamicTimerCount + 1));
                setToolbarRightTvEnabled(binding.toolbarCommon, isTimerNameEmpty && canSave);
            } else {
                setToolbarRightTvEnabled(binding.toolbarCommon, isTimerNameEmpty && canSave);
            }
        }
    }
}
