/*
 * Lets the user build a new muscle timer or edit an existing one by choosing from five expandable
 * option lists: training type, muscle, exercise, rep range and sets. onCreate decides whether the
 * timer is new or restored from JSON, and setupData fills the option lists before setupView wires
 * them into rows. Every listener writes into the one shared muscleTimerItem and then re-runs
 * checkSaveButton. Saving goes through the API for pro or premium users and falls back to local
 * storage when a request fails. The finished item goes back to the caller as JSON in the activity
 * result.
 */
package com.braravia.fitsifu.jordanyeoh.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.settings.PremiumPaywallActivity;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityHomeMuscleTimerBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewSubTimerSettingsItemBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewTimerSettingsItemBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.MuscleExercise;
import com.braravia.fitsifu.jordanyeoh.model.general.MuscleTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.UserTimerList;
import com.braravia.fitsifu.jordanyeoh.utility.AppUtil;
import com.braravia.fitsifu.jordanyeoh.utility.MuscleExerciseFactory;
import com.braravia.fitsifu.jordanyeoh.utility.UserDataUtil;
import com.braravia.fitsifu.jordanyeoh.utility.UserTimerListUtil;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class HomeMuscleTimerActivity extends BaseActivity {

    private ActivityHomeMuscleTimerBinding binding;

    /**
     * Chooses between the two save UIs: the inline save switch and button when true, or the
     * toolbar Save button and name section when false.
     */
    private boolean isFromHome = true;
    /**
     * Cleared only when a timer was restored from the intent; decides between create and update in
     * saveBtnClick and how setupView fills the rows.
     */
    private boolean isNewlyCreated = true;

    /**
     * The five expandable containers; openExpandLayout iterates them so that at most one list is
     * open at a time.
     */
    private ArrayList<LinearLayout> timerSettingLayouts;
    private ArrayList<String> trainingTypeList;
    private ArrayList<String> muscleTypeList;
    private ArrayList<String> exerciseTypeList;
    private ArrayList<String> repRangeList;
    private ArrayList<String> setsList;

    /**
     * Every selection id is 1-based, because a row at list index i stores i + 1, so an id of 0
     * means the user has not picked that option yet.
     */
    private MuscleTimerItem muscleTimerItem;
    /**
     * Parallel by index to exerciseTypeList; the exercise rows use the same index for the display
     * name and the tooltip or video data.
     */
    private ArrayList<MuscleExercise> muscleExerciseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_muscle_timer);
        setContentView(binding.getRoot());

        showAdView(binding.timerSettingsAdView);

        // Both extras are read before setup; a missing or empty timer string means a fresh timer.
        isFromHome = getIntentBoolean("set_timer_from_home_browse_params");
        String strTimerItem = getIntentString("set_muscle_timer_params");
        if (StringUtils.isEmpty(strTimerItem)) {
            createNewTimer();
        } else {
            // A string that fails to parse into a MuscleTimerItem is handled like an absent one,
            // so the screen still starts with a blank timer.
            MuscleTimerItem retryItem = AppUtil.fromJsonStringToObj(strTimerItem, MuscleTimerItem.class);
            if (retryItem == null) {
                createNewTimer();
            } else {
                muscleTimerItem = retryItem;
                isNewlyCreated = false;
            }
        }

        setupData();
        setupView();

        // The default name uses the next ordinal; for example, with 3 muscle timers already saved
        // the hint is formatted with 4.
        int nextIdx = UserTimerListUtil.getMuscleTimerCount() + 1;
        binding.viewTimerSettingsNameSection.timerSettingsNameEt.setHint(getString(R.string.muscle_timer_save_text, nextIdx));
    }

    //=== Configuration ===
    private void createNewTimer() {
        // Zeros here are the "not picked" marker that the 1-based selection ids rely on.
        muscleTimerItem = new MuscleTimerItem();
        muscleTimerItem.setName("");
        muscleTimerItem.setTrainingTypeId(0);
        muscleTimerItem.setMuscleId(0);
        muscleTimerItem.setExerciseId(0);
        muscleTimerItem.setRepRangeId(0);
        muscleTimerItem.setSets(0);
    }

    //=== Setup ===
    private void setupData() {
        // Only these five layouts are toggled by openExpandLayout; a layout missing from this list
        // would never be collapsed.
        timerSettingLayouts = new ArrayList<>();
        timerSettingLayouts.add(binding.muscleTimerExpandTraining);
        timerSettingLayouts.add(binding.muscleTimerExpandMuscle);
        timerSettingLayouts.add(binding.muscleTimerExpandExercise);
        timerSettingLayouts.add(binding.muscleTimerExpandRep);
        timerSettingLayouts.add(binding.muscleTimerExpandSets);

        trainingTypeList = new ArrayList<>();
        trainingTypeList.add(getString(R.string.muscle_timer_training_hypertrophy));
        trainingTypeList.add(getString(R.string.muscle_timer_training_exhaust));

        muscleTypeList = new ArrayList<>();
        muscleTypeList.add(getString(R.string.muscle_timer_muscle_type_chest));
        muscleTypeList.add(getString(R.string.muscle_timer_muscle_type_back));
        muscleTypeList.add(getString(R.string.muscle_timer_muscle_type_shoulder));
        muscleTypeList.add(getString(R.string.muscle_timer_muscle_type_biceps));
        muscleTypeList.add(getString(R.string.muscle_timer_muscle_type_triceps));
        muscleTypeList.add(getString(R.string.muscle_timer_muscle_type_lower_body));
        muscleTypeList.add(getString(R.string.muscle_timer_muscle_type_abs));

        repRangeList = new ArrayList<>();
        repRangeList.add(getString(R.string.muscle_timer_rep_light));
        repRangeList.add(getString(R.string.muscle_timer_rep_moderate));
        repRangeList.add(getString(R.string.muscle_timer_rep_heavy));
        repRangeList.add(getString(R.string.muscle_timer_rep_very_heavy));

        setsList = new ArrayList<>();
        // Row index i stores sets i + 1, so the row labelled "3" sits at index 2 and sets the
        // count to 3.
        setsList.add(String.valueOf(1));
        setsList.add(String.valueOf(2));
        setsList.add(String.valueOf(3));
        setsList.add(String.valueOf(4));
        setsList.add(String.valueOf(5));
        setsList.add(String.valueOf(6));
        setsList.add(String.valueOf(7));
        setsList.add(String.valueOf(8));
        setsList.add(String.valueOf(9));
        setsList.add(String.valueOf(10));
    }

    private void setupView() {
        setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> onBackPressed());
        setToolbarTitleTv(binding.toolbarCommon, getString(R.string.muscle_timer_toolbar_title));

        binding.muscleTimerMoreInfo.setOnClickListener(view -> pushActivity(MuscleGuideActivity.class, null));

        // A new timer hides the exercise row until a muscle is chosen, because the exercise list
        // depends on the muscle.
        if (isNewlyCreated) {
            binding.viewTimerSettingsItemExercise.timerSettingsItemLl.setVisibility(View.GONE);

            binding.viewTimerSettingsItemTraining.timerSettingsItemDescTv.setText(getString(R.string.not_set_label));
            binding.viewTimerSettingsItemMuscle.timerSettingsItemDescTv.setText(getString(R.string.not_set_label));
            binding.viewTimerSettingsItemExercise.timerSettingsItemDescTv.setText(getString(R.string.not_set_label));
            binding.viewTimerSettingsItemRep.timerSettingsItemDescTv.setText(getString(R.string.not_set_label));
            binding.viewTimerSettingsItemSets.timerSettingsItemDescTv.setText(getString(R.string.not_set_label));
        } else {
            binding.viewTimerSettingsItemTraining.timerSettingsItemDescTv.setText(muscleTimerItem.getTrainingTypeTitle(this));
            binding.viewTimerSettingsItemMuscle.timerSettingsItemDescTv.setText(muscleTimerItem.getMuscleTitle(this));
            binding.viewTimerSettingsItemRep.timerSettingsItemDescTv.setText(muscleTimerItem.getRepRangeTitle(this));
            binding.viewTimerSettingsItemSets.timerSettingsItemDescTv.setText(String.valueOf(muscleTimerItem.getSets()));

            // The exercise list is rebuilt from the saved muscle title so that the stored exercise
            // id and the row indexes refer to the same list.
            String muscleType = muscleTimerItem.getMuscleTitle(this);
            muscleExerciseList = MuscleExerciseFactory.getMuscleExerciseList(this, muscleType);
            exerciseTypeList = MuscleExerciseFactory.getMuscleExerciseNameList(muscleExerciseList);

            // Abs has no exercise choice, so the exercise row stays hidden; setupExerciseListView
            // stores the matching id of 1 for that case.
            if (!muscleType.equals(getString(R.string.muscle_timer_muscle_type_abs))) {
                binding.viewTimerSettingsItemExercise.timerSettingsItemLl.setVisibility(View.VISIBLE);
                binding.viewTimerSettingsItemExercise.timerSettingsItemDescTv.setText(muscleTimerItem.getExerciseTitle(this));
                setupExpandedView(binding.viewTimerSettingsItemExercise, binding.muscleTimerExpandExercise, exerciseTypeList);
            } else {
                binding.viewTimerSettingsItemExercise.timerSettingsItemLl.setVisibility(View.GONE);
            }
        }

        // Touching the name row only hides the soft keyboard; returning true consumes the touch so
        // it goes no further.
        binding.viewTimerSettingsNameSection.timerSettingsNameLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View focusedView = HomeMuscleTimerActivity.this.getCurrentFocus();
                if (focusedView != null) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                return true;
            }
        });

        binding.viewTimerSettingsNameSection.timerSettingsNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus wipes the field; in the toolbar flow this fires the text watcher
                // with an empty string, which empties the name and lets checkSaveButton handle the
                // empty case.
                if (b) {
                    binding.viewTimerSettingsNameSection.timerSettingsNameEt.getText().clear();
                }
            }
        });

        binding.viewTimerSettingsItemTraining.timerSettingsItemTitleTv.setText(getString(R.string.muscle_timer_training_type));
        binding.viewTimerSettingsItemMuscle.timerSettingsItemTitleTv.setText(getString(R.string.muscle_timer_muscle));
        binding.viewTimerSettingsItemExercise.timerSettingsItemTitleTv.setText(getString(R.string.muscle_timer_exercise));
        binding.viewTimerSettingsItemRep.timerSettingsItemTitleTv.setText(getString(R.string.muscle_timer_rep_range));
        binding.viewTimerSettingsItemSets.timerSettingsItemTitleTv.setText(getString(R.string.muscle_timer_sets));

        // These four lists never change after setup; the exercise list is wired separately because
        // it depends on the chosen muscle.
        setupExpandedView(binding.viewTimerSettingsItemTraining, binding.muscleTimerExpandTraining, trainingTypeList);
        setupExpandedView(binding.viewTimerSettingsItemMuscle, binding.muscleTimerExpandMuscle, muscleTypeList);
        setupExpandedView(binding.viewTimerSettingsItemRep, binding.muscleTimerExpandRep, repRangeList);
        setupExpandedView(binding.viewTimerSettingsItemSets, binding.muscleTimerExpandSets, setsList);

        // Home flow: the name comes from the inline save field, and saving is offered through
        // muscleTimerSaveTv rather than the toolbar.
        if (isFromHome) {
            int nextIdx = UserTimerListUtil.getMuscleTimerCount() + 1;
            binding.muscleTimerSaveTextEt.setText(getString(R.string.muscle_timer_save_text, nextIdx));
            binding.muscleTimerSaveTv.setOnClickListener(view -> saveBtnClick());
            // Turning the switch on copies the current field text into the name, and turning it
            // off blanks the name, so the name is set only while the switch is on.
            binding.muscleTimerSaveSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    muscleTimerItem.setName(binding.muscleTimerSaveTextEt.getText().toString());
                    binding.muscleTimerSaveTextRl.setVisibility(View.VISIBLE);
                } else {
                    muscleTimerItem.setName("");
                    binding.muscleTimerSaveTextRl.setVisibility(View.GONE);
                }
            });

            binding.muscleTimerSaveTextEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        // The scroll to the bottom is posted 100 ms later instead of running
                        // inside the focus callback, bringing the save field into view.
                        binding.muscleTimerScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.muscleTimerScrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        }, 100L);
                    }
                }
            });
            binding.muscleTimerSaveTextEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every edit overwrites the name, even while the switch is off.
                    muscleTimerItem.setName(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {
            // Non-home flow: the toolbar Save button is enabled by checkSaveButton only when the
            // data is complete and a name is present.
            setToolbarRightTv(binding.toolbarCommon, getString(R.string.save_label), view -> saveBtnClick());
            binding.viewTimerSettingsNameSection.timerSettingsNameLl.setVisibility(View.VISIBLE);
            binding.muscleTimerMainSaveTextRl.setVisibility(View.GONE);

            binding.viewTimerSettingsNameSection.timerSettingsNameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String inputStr = charSequence.toString();

                    // Newlines are stripped and written back; setText re-enters this watcher with
                    // the cleaned text, and the outer call goes on with the cleaned string too.
                    if (inputStr.contains("\n")) {
                        inputStr = inputStr.replace("\n", "");
                        binding.viewTimerSettingsNameSection.timerSettingsNameEt.setText(inputStr);
                    }

                    int textLength = inputStr.length();
                    muscleTimerItem.setName(inputStr);

                    // The counter shows the current length, for example 12 for a 12-character
                    // name.
                    binding.viewTimerSettingsNameSection.timerSettingsNameLimitTv.setText(getString(R.string.set_timer_name_limit, textLength));
                    checkSaveButton();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Loading the stored name through setText fires the watcher above, which syncs the
            // model and updates the counter and the save state.
            binding.viewTimerSettingsNameSection.timerSettingsNameEt.setText(muscleTimerItem.getName());
        }

        // Sets the initial save state for both flows once all rows and listeners are in place.
        checkSaveButton();
    }

    //=== Internet ===
    private void saveBtnClick() {
        // Users who are neither pro nor premium are sent to the paywall, and nothing is saved.
        if (UserDataUtil.isProUser() || UserDataUtil.isPremiumUser()) {
            if (isNewlyCreated) {
                // When isNeededToSave is false a new timer is returned to the caller with no
                // network call at all.
                if (muscleTimerItem.isNeededToSave()) {
                    loadingDialog.show();
                    // On success the full timer list is refreshed; on failure the item is created
                    // locally, so the user still leaves with a saved timer.
                    addDisposable(ApiClient.postCreateMuscleTimer(muscleTimerItem).subscribe(result -> {
                        updateData();
                    }, error -> {
                        loadingDialog.dismiss();
                        UserTimerListUtil.createTimerItemLocally(muscleTimerItem);
                        goBackToPrevious();
                    }));
                } else {
                    goBackToPrevious();
                }
            } else {
                loadingDialog.show();
                // Existing timers are always sent as updates; a failure falls back to a local edit
                // before returning.
                addDisposable(ApiClient.postUpdateMuscleTimer(muscleTimerItem).subscribe(result -> {
                    updateData();
                }, error -> {
                    loadingDialog.dismiss();
                    UserTimerListUtil.editTimerItemLocally(muscleTimerItem);
                    goBackToPrevious();
                }));
            }
        } else {
            presentActivity(PremiumPaywallActivity.class, null);
        }
    }

    private void updateData() {
        // Fetches the whole timer list and caches it; whether or not this fetch succeeds, the
        // dialog is dismissed and the screen closes.
        addDisposable(ApiClient.getUserTimerList().subscribe(result -> {
            loadingDialog.dismiss();

            UserTimerList userTimerList = result;
            UserTimerListUtil.saveUserTimerList(userTimerList);

            goBackToPrevious();
        }, error -> {
            loadingDialog.dismiss();

            goBackToPrevious();
        }));
    }

    private void goBackToPrevious() {
        Intent returnIntent = new Intent();
        // The item is serialized with its current fields, including any default name that
        // checkSaveButton filled in.
        returnIntent.putExtra("set_muscle_timer_result", AppUtil.fromObjToJsonString(muscleTimerItem));
        setResult(Activity.RESULT_OK, returnIntent);

        // Closing through onBackPressed delivers the OK result set just above.
        onBackPressed();
    }

    //=== Make into arrays ===
    private void setupExerciseListView(String muscleType) {
        // Called each time a muscle is picked; both exercise fields are replaced before the rows
        // are rebuilt from them.
        muscleExerciseList = MuscleExerciseFactory.getMuscleExerciseList(this, muscleType);
        exerciseTypeList = MuscleExerciseFactory.getMuscleExerciseNameList(muscleExerciseList);

        if (!muscleType.equals(getString(R.string.muscle_timer_muscle_type_abs))) {
            binding.viewTimerSettingsItemExercise.timerSettingsItemLl.setVisibility(View.VISIBLE);
            binding.viewTimerSettingsItemExercise.timerSettingsItemDescTv.setText(getString(R.string.not_set_label));

            setupExpandedView(binding.viewTimerSettingsItemExercise, binding.muscleTimerExpandExercise, exerciseTypeList);
            // Any earlier exercise belonged to the previous muscle, so the id is reset to 0 and
            // the user must pick again.
            muscleTimerItem.setExerciseId(0);
        } else {
            binding.viewTimerSettingsItemExercise.timerSettingsItemLl.setVisibility(View.GONE);
            muscleTimerItem.setExerciseId(1); // 0 -> User didn't pick, 1 -> Abs don't need to pick
        }
    }

    //=== Setup expanded view ===
    private void setupExpandedView(ViewTimerSettingsItemBinding targetBinding, LinearLayout targetLayout, ArrayList<String> targetList) {
        // Tapping a header first hides the keyboard, then collapses its list if it is open or
        // opens it and closes the others.
        targetBinding.timerSettingsItemLl.setOnClickListener(view -> {
            if (getCurrentFocus() != null) {
                hideKeyboard(getCurrentFocus());
            }

            if (targetLayout.getVisibility() == View.VISIBLE) {
                openExpandLayout(null);
            } else {
                openExpandLayout(targetLayout);
            }
        });

        // Old rows are removed first, because this method runs again for the exercise list on
        // every muscle change and would otherwise stack duplicates.
        targetLayout.removeAllViews();

        for (int i = 0; i < targetList.size(); i++) {
            String currentElement = targetList.get(i);

            ViewSubTimerSettingsItemBinding subBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_sub_timer_settings_item, null, false);
            subBinding.subTimerSettingsTitleTv.setText(currentElement);
            // The row index is kept as the tag and read back in the click handler to pick the list
            // entry and the id.
            subBinding.subTimerSettingsOverallLl.setTag(i);

            // Only exercise rows get the tooltip and video icons; muscleExerciseList is read with
            // the same index i.
            if (targetLayout == binding.muscleTimerExpandExercise) {
                MuscleExercise element = muscleExerciseList.get(i);
                final String tooltipText = element.getTooltip().toUpperCase();

                // A tooltip equal to the dash text counts as none, so the icon stays hidden; the
                // compare is made after upper-casing the tooltip.
                if (!tooltipText.equals(getString(R.string.dash_text))) {
                    subBinding.subTimerSettingsTooltipImg.setVisibility(View.VISIBLE);
                    subBinding.subTimerSettingsTooltipImg.setOnTouchListener(new View.OnTouchListener() {
                        // Each row holds its own tooltip, built on first touch and dropped after
                        // dismissal so that the next touch builds a new one.
                        SimpleTooltip simpleTooltip;

                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (simpleTooltip == null) {
                                simpleTooltip = new SimpleTooltip.Builder(HomeMuscleTimerActivity.this)
                                        .anchorView(view)
                                        .text(tooltipText)
                                        .textColor(ContextCompat.getColor(HomeMuscleTimerActivity.this, R.color.white))
                                        .margin(R.dimen.tooltip_margin)
                                        .showArrow(false)
                                        .gravity(Gravity.START)
                                        .animated(false)
                                        .transparentOverlay(true)
                                        .build();
                            }

                            // The tooltip shows while the finger is down; ACTION_DOWN is consumed
                            // so that the matching up or cancel reaches this listener.
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    simpleTooltip.show();
                                    return true;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    // After dismissing, control falls through to default and
                                    // returns false, so other listeners can still see the up
                                    // event.
                                    if (simpleTooltip.isShowing()) {
                                        simpleTooltip.dismiss();
                                        simpleTooltip = null;
                                    }
                                default:
                                    // Return true if your callback has already consumed the event
                                    // or false if you want other event listeners to have a chance...
                                    return false;
                            }
                        }
                    });
                }

                subBinding.subTimerSettingsVideoImg.setVisibility(View.VISIBLE);
                subBinding.subTimerSettingsVideoImg.setOnClickListener(view -> {
                    // Opens the exercise's video URL with whatever app handles ACTION_VIEW for it.
                    Uri uriVideo = Uri.parse(element.getVideoUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uriVideo);
                    startActivity(intent);
                });
            }

            // The target layout is matched by reference to decide which field of the item this row
            // sets.
            subBinding.subTimerSettingsOverallLl.setOnClickListener(view -> {
                int tag = (int) view.getTag();

                if (targetLayout == binding.muscleTimerExpandTraining) {
                    String selectedTraining = trainingTypeList.get(tag);
                    binding.viewTimerSettingsItemTraining.timerSettingsItemDescTv.setText(selectedTraining);
                    // Row index to id is tag + 1; for example the second training row, tag 1,
                    // stores training type 2.
                    muscleTimerItem.setTrainingTypeId(tag + 1);
                } else if (targetLayout == binding.muscleTimerExpandMuscle) {
                    String selectedMuscle = muscleTypeList.get(tag);
                    binding.viewTimerSettingsItemMuscle.timerSettingsItemDescTv.setText(selectedMuscle);
                    muscleTimerItem.setMuscleId(tag + 1);

                    // Changing the muscle rebuilds the exercise list and resets the exercise
                    // choice, or sets it to 1 for abs.
                    setupExerciseListView(selectedMuscle);
                } else if (targetLayout == binding.muscleTimerExpandExercise) {
                    String selectedExercise = exerciseTypeList.get(tag);
                    binding.viewTimerSettingsItemExercise.timerSettingsItemDescTv.setText(selectedExercise);
                    muscleTimerItem.setExerciseId(tag + 1);
                } else if (targetLayout == binding.muscleTimerExpandRep) {
                    String selectedRep = repRangeList.get(tag);
                    binding.viewTimerSettingsItemRep.timerSettingsItemDescTv.setText(selectedRep);
                    muscleTimerItem.setRepRangeId(tag + 1);
                } else if (targetLayout == binding.muscleTimerExpandSets) {
                    String selectedSet = setsList.get(tag);
                    binding.viewTimerSettingsItemSets.timerSettingsItemDescTv.setText(selectedSet);
                    muscleTimerItem.setSets(tag + 1);
                }

                // Any pick closes every list and re-checks whether saving is allowed.
                openExpandLayout(null);
                checkSaveButton();
            });

            targetLayout.addView(subBinding.getRoot());
        }
    }

    //=== Others ===
    private void openExpandLayout(LinearLayout targetLayout) {
        // A null target closes every list; otherwise only the target is left visible.
        if (targetLayout != null) {
            for (LinearLayout temp : timerSettingLayouts) {
                if (temp == targetLayout) {
                    temp.setVisibility(View.VISIBLE);
                } else {
                    temp.setVisibility(View.GONE);
                }
            }
        } else {
            for (LinearLayout temp : timerSettingLayouts) {
                temp.setVisibility(View.GONE);
            }
        }
    }

    private void checkSaveButton() {
        // In the home flow only complete data is needed to show the save text; the other flow also
        // needs a name.
        boolean isAvailable = muscleTimerItem.isCompleteData();

        if (isFromHome) {
            binding.muscleTimerSaveTv.setVisibility(isAvailable ? View.VISIBLE : View.INVISIBLE);
        } else {
            boolean isNameAncAvailable = true;
            // An empty name disables Save, but the model still gets the default "next ordinal"
            // name, while the name field's text is left unchanged.
            if (StringUtils.isEmpty(muscleTimerItem.getName())) {
                isNameAncAvailable = false;
                int nextIdx = UserTimerListUtil.getMuscleTimerCount() + 1;
                muscleTimerItem.setName(getString(R.string.muscle_timer_save_text, nextIdx));
            } else {
                isNameAncAvailable = true;
            }

            isAvailable = isNameAncAvailable && isAvailable;
            setToolbarRightTvEnabled(binding.toolbarCommon, isAvailable);
        }
    }
}
