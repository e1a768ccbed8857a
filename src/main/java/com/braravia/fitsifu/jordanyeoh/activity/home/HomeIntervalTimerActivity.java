/*
 * Lets the user set up an interval timer's prep, work and rest durations, round count and name,
 * starting either from defaults or from a JSON-encoded item passed in the intent. onCreate picks
 * new or existing, then setupView renders the values and wires one picker dialog per setting. Each
 * picker callback updates the shared intervalTimerItem, raises that setting's selected flag and
 * calls checkSaveButton. The isFromHome flag switches between a bottom start button with an
 * optional name switch and a toolbar Save with a name field. saveBtnClick posts a create or
 * update, refreshes or caches locally, and goBackToPrevious returns the item as JSON.
 */
package com.braravia.fitsifu.jordanyeoh.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.settings.PremiumPaywallActivity;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityHomeIntervalTimerBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.IntervalTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.UserTimerList;
import com.braravia.fitsifu.jordanyeoh.utility.AppUtil;
import com.braravia.fitsifu.jordanyeoh.utility.DurationUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserDataUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserTimerListUtil;
import com.braravia.fitsifu.jordanyeoh.widget.SelectDurationDialog;
import com.braravia.fitsifu.jordanyeoh.widget.SelectRoundDialog;

import org.apache.commons.lang3.StringUtils;

public class HomeIntervalTimerActivity extends BaseActivity {

    /**
     * Assigned in onCreate before setupView runs; every later method reads views through it.
     */
    private ActivityHomeIntervalTimerBinding binding;

    /**
     * Overwritten in onCreate from the intent; chooses which save controls and name section
     * setupView shows and which branch checkSaveButton takes.
     */
    private boolean isFromHome = true;
    /**
     * Cleared only when a timer was parsed from the intent; saveBtnClick uses it to choose between
     * create and update.
     */
    private boolean isNewlyCreated = true;
    private IntervalTimerItem intervalTimerItem;

    /**
     * The four flags gate the save controls in checkSaveButton. An existing timer starts with all
     * four true. A new timer gets only prep set in setupView, so work, rest and rounds must each
     * be picked once.
     */
    private boolean isPrepSelected = false;
    private boolean isWorkSelected = false;
    private boolean isRestSelected = false;
    private boolean isRoundSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_interval_timer);
        setContentView(binding.getRoot());
        showAdView(binding.timerSettingsAdView);

        isFromHome = getIntentBoolean("set_timer_from_home_browse_params");
        String timerItemStr = getIntentString("set_interval_timer_params");
        // An absent or empty extra, or JSON that parses to null below, both fall back to the
        // default timer.
        if (StringUtils.isEmpty(timerItemStr)) {
            createNewTimer();
        } else {
            IntervalTimerItem temp = AppUtil.fromJsonStringToObj(timerItemStr, IntervalTimerItem.class);
            if (temp == null) {
                createNewTimer();
            } else {
                intervalTimerItem = temp;
                isNewlyCreated = false;
                isPrepSelected = true;
                isWorkSelected = true;
                isRestSelected = true;
                isRoundSelected = true;
            }
        }
        setupView();

        // Hint numbers the next timer after those already stored, e.g. with 2 saved interval
        // timers the hint uses 3.
        int timerCount = UserTimerListUtil.getIntervalTimerCount() + 1;
        binding.viewTimerSettingsNameSection.timerSettingsNameEt.setHint(getString(R.string.interval_timer_save_text, timerCount));
    }

    /**
     * Defaults are prep 3, work 10, rest 5 and one round with an empty name. Only prep is
     * displayed at first, but the other defaults still seed the picker dialogs.
     */
    private void createNewTimer() {
        intervalTimerItem = new IntervalTimerItem();
        intervalTimerItem.setName("");
        intervalTimerItem.setPrepTime(3);
        intervalTimerItem.setWorkTime(10);
        intervalTimerItem.setRestTime(5);
        intervalTimerItem.setRounds(1);
    }

    private void setupView() {
        setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> onBackPressed());
        setToolbarTitleTv(binding.toolbarCommon, getString(R.string.interval_timer_toolbar_title));

        // A new timer shows its prep default and labels the other three as not set, even though
        // the item already holds values for them.
        if (isNewlyCreated) {
            isPrepSelected = true;
            String temp = DurationUtil.formatMinuteSecond(this, intervalTimerItem.getPrepTime());
            setItemTextAndColor(binding.viewTimerSettingsItemPrep.timerSettingsItemDescTv, temp, R.color.prepTimeText);
            temp = getString(R.string.not_set_label);
            setItemTextAndColor(binding.viewTimerSettingsItemWork.timerSettingsItemDescTv, temp, R.color.darkWhite);
            setItemTextAndColor(binding.viewTimerSettingsItemRest.timerSettingsItemDescTv, temp, R.color.darkWhite);
            setItemTextAndColor(binding.viewTimerSettingsItemRounds.timerSettingsItemDescTv, temp, R.color.darkWhite);
        } else {
            String temp = DurationUtil.formatMinuteSecond(this, intervalTimerItem.getPrepTime());
            setItemTextAndColor(binding.viewTimerSettingsItemPrep.timerSettingsItemDescTv, temp, R.color.prepTimeText);
            temp = DurationUtil.formatMinuteSecond(this, intervalTimerItem.getWorkTime());
            setItemTextAndColor(binding.viewTimerSettingsItemWork.timerSettingsItemDescTv, temp, R.color.workTimeText);
            temp = DurationUtil.formatMinuteSecond(this, intervalTimerItem.getRestTime());
            setItemTextAndColor(binding.viewTimerSettingsItemRest.timerSettingsItemDescTv, temp, R.color.restTimeText);
            temp = String.valueOf(intervalTimerItem.getRounds());
            setItemTextAndColor(binding.viewTimerSettingsItemRounds.timerSettingsItemDescTv, temp, R.color.darkWhite);
        }

        binding.viewTimerSettingsItemPrep.timerSettingsItemTitleTv.setText(getString(R.string.interval_timer_prep_time));
        binding.viewTimerSettingsItemWork.timerSettingsItemTitleTv.setText(getString(R.string.interval_timer_work_time));
        binding.viewTimerSettingsItemRest.timerSettingsItemTitleTv.setText(getString(R.string.interval_timer_rest_time));
        binding.viewTimerSettingsItemRounds.timerSettingsItemTitleTv.setText(getString(R.string.interval_timer_rounds));

        // Each row opens its picker on the item's current value. Only prep passes true as the
        // dialog's final argument. The callback stores the choice, marks it selected, recolors the
        // row and re-evaluates the save controls.
        binding.viewTimerSettingsItemPrep.timerSettingsItemLl.setOnClickListener(
                view -> new SelectDurationDialog(this, (time) -> {
                    isPrepSelected = true;
                    intervalTimerItem.setPrepTime(time);
                    String temp = DurationUtil.formatMinuteSecond(this, intervalTimerItem.getPrepTime());
                    setItemTextAndColor(binding.viewTimerSettingsItemPrep.timerSettingsItemDescTv, temp, R.color.prepTimeText);
                    checkSaveButton();
                }, getString(R.string.interval_timer_prep_time), intervalTimerItem.getPrepTime(), true).show()
        );
        binding.viewTimerSettingsItemWork.timerSettingsItemLl.setOnClickListener(
                view -> new SelectDurationDialog(this, (time) -> {
                    isWorkSelected = true;
                    intervalTimerItem.setWorkTime(time);
                    String temp = DurationUtil.formatMinuteSecond(this, intervalTimerItem.getWorkTime());
                    setItemTextAndColor(binding.viewTimerSettingsItemWork.timerSettingsItemDescTv, temp, R.color.workTimeText);
                    checkSaveButton();
                }, getString(R.string.interval_timer_work_time), intervalTimerItem.getWorkTime(),false).show()
        );
        binding.viewTimerSettingsItemRest.timerSettingsItemLl.setOnClickListener(
                view -> new SelectDurationDialog(this, (time) -> {
                    isRestSelected = true;
                    intervalTimerItem.setRestTime(time);
                    String temp = DurationUtil.formatMinuteSecond(this, intervalTimerItem.getRestTime());
                    setItemTextAndColor(binding.viewTimerSettingsItemRest.timerSettingsItemDescTv, temp, R.color.restTimeText);
                    checkSaveButton();
                }, getString(R.string.interval_timer_rest_time), intervalTimerItem.getRestTime(), false ).show()
        );
        // Rounds uses a separate round picker and is always shown in darkWhite, unlike the colored
        // durations.
        binding.viewTimerSettingsItemRounds.timerSettingsItemLl.setOnClickListener(
                view -> new SelectRoundDialog(this, (round) -> {
                    isRoundSelected = true;
                    intervalTimerItem.setRounds(round);
                    String temp = String.valueOf(intervalTimerItem.getRounds());
                    setItemTextAndColor(binding.viewTimerSettingsItemRounds.timerSettingsItemDescTv, temp, R.color.darkWhite);
                    checkSaveButton();
                }, getString(R.string.interval_timer_rounds), intervalTimerItem.getRounds()).show()
        );

        // Home mode hides the name section and shows the bottom save area, prefilled with the next
        // default timer name.
        if (isFromHome) {
            int timerCount = UserTimerListUtil.getIntervalTimerCount() + 1;
            binding.viewTimerSettingsNameSection.timerSettingsNameLl.setVisibility(View.GONE);
            binding.intervalTimerMainSaveTextRl.setVisibility(View.VISIBLE);
            binding.intervalTimerSaveTextEt.setText(getString(R.string.interval_timer_save_text, timerCount));

            // Also labelled by checkSaveButton with the total duration; it stays invisible until
            // all four settings are chosen.
            binding.intervalTimerSaveTv.setOnClickListener((view) -> saveBtnClick());
            binding.intervalTimerSaveTextEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Runs only when the field gains focus, not when it loses it.
                    if (b) {
                        // Scroll to the bottom once the keyboard has had time to appear
                        binding.intervalTimerMainSv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.intervalTimerMainSv.fullScroll(View.FOCUS_DOWN);
                            }
                        }, 1000);
                    }
                }
            });
            // Turning the switch on copies the field's current text into the name. Turning it off
            // blanks the name and hides the field.
            binding.intervalTimerSaveSwitch.setOnCheckedChangeListener((button, state) -> {
                if (state) {
                    intervalTimerItem.setName(binding.intervalTimerSaveTextEt.getText().toString());
                    binding.intervalTimerSaveTextRl.setVisibility(View.VISIBLE);
                } else {
                    intervalTimerItem.setName("");
                    binding.intervalTimerSaveTextRl.setVisibility(View.GONE);
                }
            });
            // Every edit is written straight into the item's name, with no length or newline
            // handling here.
            binding.intervalTimerSaveTextEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    intervalTimerItem.setName(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {
            // Non-home mode puts Save in the toolbar and shows the name section with its character
            // counter.
            setToolbarRightTv(binding.toolbarCommon, getString(R.string.save_label), (view) -> saveBtnClick());
            binding.viewTimerSettingsNameSection.timerSettingsNameLl.setVisibility(View.VISIBLE);
            binding.intervalTimerMainSaveTextRl.setVisibility(View.GONE);
            binding.viewTimerSettingsNameSection.timerSettingsNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        // Gaining focus wipes the field. That fires onTextChanged with empty text,
                        // so checkSaveButton writes the default name back into the item.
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
                    String temp = charSequence.toString();
                    int tempLength = temp.length();
                    // Strips newlines entered through the keyboard, e.g. "Leg\nDay" becomes
                    // "LegDay" with length 6. setText re-enters this listener with the cleaned
                    // text; that pass finds no newline, so it does not loop.
                    if (temp.contains("\n")) {
                        temp = temp.replace("\n","");
                        tempLength = temp.length();
                        binding.viewTimerSettingsNameSection.timerSettingsNameEt.setText(temp);
                    }
                    intervalTimerItem.setName(temp);
                    // The counter shows the cleaned length, not the raw length that included
                    // newlines.
                    binding.viewTimerSettingsNameSection.timerSettingsNameLimitTv.setText(getString(R.string.set_timer_name_limit, tempLength));
                    checkSaveButton();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // Must follow addTextChangedListener so this initial setText also fills the name,
            // counter and save state. An empty name here leads checkSaveButton to substitute the
            // default.
            binding.viewTimerSettingsNameSection.timerSettingsNameEt.setText(intervalTimerItem.getName());
        }
        // Sets the initial state of whichever save control the chosen mode displays.
        checkSaveButton();
    }

    /**
     * New timers are created and existing ones updated. Both network paths show the loading dialog
     * and end in goBackToPrevious, whether the call succeeds or fails.
     */
    private void saveBtnClick() {
        if (isNewlyCreated) {
            // When the item reports it need not be saved, no API call is made but the item is
            // still returned to the caller.
            if (intervalTimerItem.isNeededToSave()) {
                UserTimerList userTimerList = UserTimerListUtil.getUserTimerList();
                // Free users past the saved timer limit are sent to the paywall
                if (UserDataUtil.isFreeUser()
                        && userTimerList != null
                        && userTimerList.getSaved().size() > 1) {
                    presentActivity(PremiumPaywallActivity.class, null);
                } else {
                    loadingDialog.show();
                    addDisposable(ApiClient.postCreateIntervalTimer(intervalTimerItem).subscribe(
                            result -> updateData(),
                            throwable -> {
                                // On a failed create the timer is added only to the local list
                                // before returning.
                                UserTimerListUtil.createTimerItemLocally(intervalTimerItem);
                                loadingDialog.dismiss();
                                goBackToPrevious();
                            }
                    ));
                }
            } else {
                goBackToPrevious();
            }
        } else {
            // Updates skip the free-user limit check and always go to the API.
            loadingDialog.show();
            addDisposable(ApiClient.postUpdateIntervalTimer(intervalTimerItem).subscribe(
                    result -> updateData(),
                    throwable -> {
                        // On a failed update the local copy is edited instead, so the list still
                        // reflects the change.
                        UserTimerListUtil.editTimerItemLocally(intervalTimerItem);
                        loadingDialog.dismiss();
                        goBackToPrevious();
                    }
            ));
        }
    }

    /**
     * After a successful create or update, refetches the whole timer list and caches it. If that
     * fetch fails the cached list is left as it was. Either way the loading dialog is dismissed
     * and the screen returns.
     */
    private void updateData() {
        addDisposable(ApiClient.getUserTimerList().subscribe(
                result -> {
                    loadingDialog.dismiss();
                    UserTimerListUtil.saveUserTimerList(result);
                    goBackToPrevious();
                },
                throwable  -> {
                    loadingDialog.dismiss();
                    goBackToPrevious();
                }
        ));
    }

    private void goBackToPrevious() {
        Intent intent = new Intent();
        // The caller reads the final item, including any default name filled in, from this JSON
        // extra.
        intent.putExtra("set_interval_timer_result", AppUtil.fromObjToJsonString(intervalTimerItem));
        setResult(RESULT_OK, intent);
        // The result is set first so the caller receives RESULT_OK when the screen is left via
        // onBackPressed.
        onBackPressed();
    }

    private void setItemTextAndColor(TextView textView, String text, int colorId) {
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(this, colorId));
    }

    /**
     * Home mode needs all four settings chosen before the start button appears. The other mode
     * refreshes the summary line and enables toolbar Save only with a name and all four settings.
     */
    private void checkSaveButton() {
        if (isFromHome) {
            if (isPrepSelected && isWorkSelected && isRestSelected && isRoundSelected) {
                // Example: prep 3, work 10, rest 5 and 2 rounds give whatever total
                // getTotalDuration computes, formatted into the start label.
                String time = DurationUtil.formatHourMinuteSecond(this, intervalTimerItem.getTotalDuration());
                binding.intervalTimerSaveTv.setText(getString(R.string.interval_timer_start, time));
                binding.intervalTimerSaveTv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                binding.intervalTimerSaveTv.setVisibility(View.INVISIBLE);
            }
        } else {
            // Same next-number rule as the name hint, used only if the name is empty below.
            int timerCount = UserTimerListUtil.getIntervalTimerCount() + 1;
            String totalTime = DurationUtil.formatHourMinuteSecondDynamic(this, intervalTimerItem.getTotalDuration());
            // The summary always passes a count of 1 together with the formatted total duration.
            String detail = getString(R.string.set_timer_name_count, 1, totalTime);
            binding.viewTimerSettingsNameSection.timerSettingsNameCountTv.setText(detail);
            binding.viewTimerSettingsNameSection.timerSettingsNameCountLl.setVisibility(View.VISIBLE);

            boolean isNameNotEmpty = !StringUtils.isEmpty(intervalTimerItem.getName());
            // An empty name is replaced in the item by the default numbered name. enableSave still
            // uses the value read before that replacement, so Save is disabled on this call; the
            // field itself is not updated.
            if (!isNameNotEmpty) {
                intervalTimerItem.setName(getString(R.string.interval_timer_save_text, timerCount));
                boolean enableSave = isNameNotEmpty && isPrepSelected && isWorkSelected && isRestSelected && isRoundSelected;
                setToolbarRightTvEnabled(binding.toolbarCommon, enableSave);
            } else {
                boolean enableSave = isNameNotEmpty && isPrepSelected && isWorkSelected && isRestSelected && isRoundSelected;
                setToolbarRightTvEnabled(binding.toolbarCommon, enableSave);
            }
        }
    }
}
