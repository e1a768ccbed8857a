/*
 * Onboarding step that lets the user pick one of four interval-timer presets and then asks in a
 * dialog whether to save it. Either answer posts the onboarding values read from the intent extras
 * (age, gender, fitness level, country code) and, on success, logs two analytics events and opens
 * the home screen with the back stack cleared. Saying yes also builds an IntervalTimerItem from
 * the preset, stores it on the application singleton and posts it in a separate request.
 * selectedItemPosition is the state shared between the tile listener and the dialog callback.
 */
package com.braravia.fitsifu.jordanyeoh.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.home.MainHomeActivity;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.api.ApiErrorEvent;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingCustomTimerBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.IntervalTimerItem;
import com.braravia.fitsifu.jordanyeoh.utility.DialogUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserTimerListUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

public class OnboardingCustomTimerActivity extends BaseActivity {

    private ActivityOnboardingCustomTimerBinding binding;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Holds the four preset tiles so that one listener can update the selected state of all of
     * them.
     */
    private ArrayList<LinearLayout> selectionItems;

    /**
     * Holds the tag of the chosen tile, 1 to 4, or -1 before any tap; the save path does nothing
     * unless it is positive.
     */
    private int selectedItemPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_custom_timer);
        setContentView(binding.getRoot());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setupView();
    }

    private void setupView() {
        setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> onBackPressed());

        // Marks as selected only the tile whose tag matches the tapped view, then shows continue
        // and records the tag. selectionItems is filled below the listener registrations, which
        // works because the listener reads it only when a tap arrives, after setupView has
        // finished.
        View.OnClickListener selectionListener = view -> {
            int pos = (int) view.getTag();
            for (LinearLayout layout : selectionItems) {
                int itemPos = (int) layout.getTag();
                layout.setSelected(itemPos == pos);
            }
            binding.onboardingCustomTimerContinueLl.setVisibility(View.VISIBLE);
            selectedItemPosition = pos;
        };

        // Each tag must be an Integer because the listener casts getTag() to int; a tile with no
        // tag would fail the unboxing.
        binding.onboardingCustomTimerOneLl.setTag(1);
        binding.onboardingCustomTimerOneLl.setOnClickListener(selectionListener);

        binding.onboardingCustomTimerTwoLl.setTag(2);
        binding.onboardingCustomTimerTwoLl.setOnClickListener(selectionListener);

        binding.onboardingCustomTimerThreeLl.setTag(3);
        binding.onboardingCustomTimerThreeLl.setOnClickListener(selectionListener);

        binding.onboardingCustomTimerFourLl.setTag(4);
        binding.onboardingCustomTimerFourLl.setOnClickListener(selectionListener);

        selectionItems = new ArrayList<>();
        selectionItems.add(binding.onboardingCustomTimerOneLl);
        selectionItems.add(binding.onboardingCustomTimerTwoLl);
        selectionItems.add(binding.onboardingCustomTimerThreeLl);
        selectionItems.add(binding.onboardingCustomTimerFourLl);

        // Continue is made visible by the selection listener, so the dialog is reached after a
        // tile has been tapped.
        binding.onboardingCustomTimerContinueLl.setOnClickListener(view -> saveInternalPresetDialog());
    }

    /**
     * The OK button stores the chosen preset and finishes onboarding; the dismiss button finishes
     * onboarding without creating a timer.
     */
    private void saveInternalPresetDialog() {
        DialogUtil.showTwoButtonDialogWithCallback(this,
                getString(R.string.main_home_save_preset_title),
                getString(R.string.main_home_save_preset_desc),
                R.color.appBlue,
                getString(R.string.main_home_save),
                getString(R.string.main_home_save_no),
                new DialogUtil.TwoButtonsDialogCallback() {
                    @Override
                    public void onOkClicked() {
                        // Maps the tile tag to prep, work, rest and rounds. Tile 1 gives 10, 20,
                        // 10 and 5 rounds; tile 2 raises rest to 20; tile 3 keeps tile 1's times
                        // with 6 rounds; tile 4 raises work to 30 with 6 rounds. Any other
                        // positive tag would leave all four values at 0.
                        if (selectedItemPosition > 0) {
                            int prepTime = 0;
                            int workTime = 0;
                            int restTime = 0;
                            int rounds = 0;
                            if (selectedItemPosition == 1) {
                                prepTime = 10;
                                workTime = 20;
                                restTime = 10;
                                rounds = 5;
                            } else if (selectedItemPosition == 2) {
                                prepTime = 10;
                                workTime = 20;
                                restTime = 20;
                                rounds = 5;
                            } else if (selectedItemPosition == 3) {
                                prepTime = 10;
                                workTime = 20;
                                restTime = 10;
                                rounds = 6;
                            } else if (selectedItemPosition == 4) {
                                prepTime = 10;
                                workTime = 30;
                                restTime = 10;
                                rounds = 6;
                            }

                            IntervalTimerItem item = new IntervalTimerItem();
                            item.setName("Interval Timer Preset");
                            item.setPrepTime(prepTime);
                            item.setWorkTime(workTime);
                            item.setRestTime(restTime);
                            item.setRounds(rounds);
                            // The timer is stored on the singleton before any network call, so it
                            // stays set even if both requests fail.
                            myApplication.getSingleton().setIntervalTimerItem(item);

                            Intent intent = getIntent();
                            // Both requests below are skipped entirely when the activity has no
                            // intent.
                            if (getIntent() != null) {
                                // Only the onboarding request's callbacks dismiss this loader; the
                                // timer request below never touches it.
                                loadingDialog.show();

                                String country_code = intent.getStringExtra("onboarding_country_params");
                                Log.i("dffgfd", country_code);

                                HashMap<String, Object> params = new HashMap<>();
                                // Each missing int extra defaults to 1, for all three of these
                                // fields.
                                params.put("birth_year", intent.getIntExtra("onboarding_age_params", 1));
                                params.put("gender", intent.getIntExtra("onboarding_gender_params", 1));
                                params.put("fitness_level", intent.getIntExtra("onboarding_fitness_level_params", 1));
                                params.put("country_code", country_code);

                                // The onboarding request and the timer request run independently,
                                // and only the onboarding request's success moves the user on, to
                                // MainHomeActivity with the back stack cleared. On error, the
                                // loader is dismissed and the shared error handler runs.
                                addDisposable(ApiClient.postUpdateUserOnboardingInfo(params).subscribe(updateUserInfoResponse -> {
                                            loadingDialog.dismiss();

                                            // Signup and Onboarding_Completion are logged as two
                                            // separate events, each with its own empty bundle.
                                            Bundle bundle = new Bundle();
                                            mFirebaseAnalytics.logEvent("Signup", bundle);

                                            Bundle bundle2 = new Bundle();
                                            mFirebaseAnalytics.logEvent("Onboarding_Completion", bundle2);

                                            pushActivityAndClearAll(MainHomeActivity.class, null);
                                        }, error -> {
                                            loadingDialog.dismiss();
                                            ApiErrorEvent.commonErrorHandling(OnboardingCustomTimerActivity.this, error);
                                        })
                                );

                                // Falls back to storing the timer locally when the upload fails
                                addDisposable(ApiClient.postCreateIntervalTimer(item)
                                        .subscribe(timerIntervalResponse ->
                                                        Log.i("llksdfdsf", String.valueOf(timerIntervalResponse)),
                                                error -> UserTimerListUtil.createTimerItemLocally(item)
                                        ));
                            }
                        }
                    }

                    @Override
                    public void onDismissClicked() {
                        // Sends the same onboarding upload as the OK path, with the same success
                        // and error handling, but creates and stores no timer.
                        Intent intent = getIntent();
                        if (getIntent() != null) {
                            loadingDialog.show();

                            String country_code = intent.getStringExtra("onboarding_country_params");
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("birth_year", intent.getIntExtra("onboarding_age_params", 1));
                            params.put("gender", intent.getIntExtra("onboarding_gender_params", 1));
                            params.put("fitness_level", intent.getIntExtra("onboarding_fitness_level_params", 1));
                            params.put("country_code", country_code);

                            addDisposable(ApiClient.postUpdateUserOnboardingInfo(params).subscribe(updateUserInfoResponse -> {
                                        loadingDialog.dismiss();

                                        Bundle bundle = new Bundle();
                                        mFirebaseAnalytics.logEvent("Signup", bundle);

                                        Bundle bundle2 = new Bundle();
                                        mFirebaseAnalytics.logEvent("Onboarding_Completion", bundle2);

                                        pushActivityAndClearAll(MainHomeActivity.class, null);
                                    }, error -> {
                                        loadingDialog.dismiss();
                                        ApiErrorEvent.commonErrorHandling(OnboardingCustomTimerActivity.this, error);
                                    })
                            );
                        }
                    }
                });
    }
}
