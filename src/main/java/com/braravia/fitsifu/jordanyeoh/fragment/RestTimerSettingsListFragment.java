/*
 * Builds the rest-timer preset screen as an expandable list with rows for training type, muscle,
 * resistance and sets, and records each choice in the fragment's string and int fields. Picking a
 * muscle asks RestFactory for that muscle's exercises. If there is more than one, an Exercise row
 * is inserted at index 2, which pushes resistance and sets down one place. If there is only one,
 * that exercise is chosen automatically. The sets row opens a DiscreteSeekBar slider instead of
 * child items. Once every choice is set, a save bar slides up; saving either opens
 * InYourFaceActivity for non-premium users or returns the preset to the host activity as a result
 * intent.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MuscleGuideActivity;
import com.braravia.fitsifu.jordanyeoh.activity.InYourFaceActivity;
import com.braravia.fitsifu.jordanyeoh.adapter.RestSettingsAdapter;
import com.braravia.fitsifu.jordanyeoh.data.Exercise;
import com.braravia.fitsifu.jordanyeoh.data.RestFactory;
import com.braravia.fitsifu.jordanyeoh.tools.AdsFactory;
import com.braravia.fitsifu.jordanyeoh.tools.IABControl;

import java.util.ArrayList;
import java.util.HashMap;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Fragment that handles preset setup for user when trying to load the rest timer.
 */
public class RestTimerSettingsListFragment extends Fragment {
    private static final String TAG = RestTimerSettingsListFragment.class.getCanonicalName();

    private static final String EMPTY = "Not Set"; // Placeholder content for a setting that has not been chosen yet
    /**
     * Four base rows plus the optional exercise row; addExerciseList compares the group count with
     * this to tell whether the exercise row is currently present.
     */
    private static int MAX_ROWS = 5; // Number of rows when the exercise row is shown

    // These objects point to the final position of the object through all changes
    private final int TRAIN_TYPE = 0;
    private final int MUSCLE = 1;
    private final int EXERCISE = 2;
    /**
     * Index of the resistance row: 2 without the exercise row and 3 with it; addExerciseList
     * shifts it by one whenever it inserts or removes that row.
     */
    private int resistancePosition = 2;
    /**
     * Index of the sets row, 3 or 4, used by the slider to write the chosen count back into the
     * right row.
     */
    private int roundsPosition = 3;

    // These objects hold on to the user's progress as they configure their preset
    private RestSettingsAdapter adapter;
    private String trainingType = EMPTY;
    private String muscle = EMPTY;
    private String resistance = EMPTY;
    private String exercise = EMPTY;
    /**
     * Starting value for the slider and the sets row; the save bar needs it to be non-zero.
     */
    private int rounds = 1;

    /**
     * Group currently open in the list, or -1 when none is open.
     */
    private int expandedGroupPosition = -1;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public RestTimerSettingsListFragment() {};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rest_timer_settings_fragment, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back arrow closes the whole host activity, with a fade-in and slide-right
                // transition.
                getActivity().finish();
                getActivity().overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Guide button setup
        ImageButton guideButton = (ImageButton) getActivity().findViewById(R.id.guide_button);
        // The guide button belongs to the host activity's layout rather than this fragment's, so
        // it is looked up through getActivity().
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MuscleGuideActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
            }
        });

        ArrayList<RestSettingsAdapter.ListItem> groupItems = new ArrayList<>();
        final HashMap<String, ArrayList<String>> childItems = new HashMap<>();

        // groupItems and childItems are filled in below, after the adapter is built; rows show in
        // the order they are added.
        adapter = new RestSettingsAdapter(getActivity(), groupItems, childItems, 1);

        // Each row starts with the current field value as its content, which is "Not Set" for the
        // three text settings and "1" for sets.
        final RestSettingsAdapter.ListItem trainingTypeRow = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_training_type), trainingType);
        final RestSettingsAdapter.ListItem muscleRow = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_muscle), muscle);
        final RestSettingsAdapter.ListItem resistanceRow = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_resistance), resistance);
        final RestSettingsAdapter.ListItem setsRow = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_sets), "" + rounds);

        groupItems.add(trainingTypeRow);
        groupItems.add(muscleRow);
        groupItems.add(resistanceRow);
        groupItems.add(setsRow);
        ArrayList<String> trainingTypeOptions = new ArrayList<>();
        // The options are the enums' display text (Training.toString returns its value), and
        // Training.getEnum maps the chosen text back when saving.
        trainingTypeOptions.add(Training.BODYBUILDING.toString());
        trainingTypeOptions.add(Training.FATLOSS.toString());
        ArrayList<String> muscleOptions = new ArrayList<>();
        muscleOptions.add(MuscleType.Chest.name());
        muscleOptions.add(MuscleType.Back.name());
        muscleOptions.add(MuscleType.Shoulder.name());
        muscleOptions.add(MuscleType.Biceps.name());
        muscleOptions.add(MuscleType.Triceps.name());
        // Lower_Body is shown as "Lower Body"; addExerciseList and the save handler swap the space
        // back to an underscore before calling valueOf.
        muscleOptions.add(MuscleType.Lower_Body.name().replace('_', ' '));
        muscleOptions.add(MuscleType.Abs.name());
        ArrayList<String> resistanceOptions = new ArrayList<>();
        resistanceOptions.add(Resistance.LIGHT.getValue());
        resistanceOptions.add(Resistance.MODERATE.getValue());
        resistanceOptions.add(Resistance.HEAVY.getValue());

        // Children are keyed by row title, so a row's title is the key that finds its options.
        childItems.put(trainingTypeRow.title, trainingTypeOptions);
        childItems.put(muscleRow.title, muscleOptions);
        childItems.put(resistanceRow.title, resistanceOptions);
        // Skip setsRow because it doesn't need to expand its children - display a slider instead

        resistancePosition = 2;
        // Positions start from the layout without the exercise row.
        roundsPosition = 3;

        final ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses the previously open group so only one group is open at a time; the
                // isGroupExpanded check covers a group that was already closed by other means.
                if (expandedGroupPosition != -1) {
                    if (listView.isGroupExpanded(expandedGroupPosition)) {
                        listView.collapseGroup(expandedGroupPosition);
                    }
                }

                expandedGroupPosition = groupPosition;

                // Handle slider bar separately
                if (((RestSettingsAdapter.ListItem) adapter.getGroup(groupPosition)).title.equals(getString(R.string.rest_timer_settings_sets))) {
                    // The sets row has no child list, so it toggles the slider and is collapsed at
                    // once; that collapse runs the collapse listener, which sets
                    // expandedGroupPosition back to -1.
                    startSliderBar();
                    listView.collapseGroup(groupPosition);
                }
            }
        });

        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Clears the checked highlight left by a child click when its group closes.
                listView.setItemChecked(listView.getCheckedItemPosition(), false);
                expandedGroupPosition = -1;
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Converts the group/child pair into a flat list position so the chosen child is
                // shown as checked.
                parent.setItemChecked(parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition)), true);

                // The resistance row moves when the exercise row is added, so it is matched by title
                if (((RestSettingsAdapter.ListItem) adapter.getGroup(groupPosition)).title.equals(getString(R.string.rest_timer_settings_resistance))) {
                    // For example, with the exercise row present resistance sits at index 3, which
                    // no case of the switch below handles; without that row it sits at index 2 and
                    // would fall into the EXERCISE case.
                    resistance = (String) adapter.getChild(groupPosition, childPosition);
                    ((RestSettingsAdapter.ListItem) adapter.getGroup(groupPosition)).content = resistance;
                } else {
                    switch (groupPosition) {
                        case TRAIN_TYPE:
                            trainingType = (String) adapter.getChild(groupPosition, childPosition);
                            ((RestSettingsAdapter.ListItem) adapter.getGroup(groupPosition)).content = trainingType;
                            break;
                        case MUSCLE:
                            muscle = (String) adapter.getChild(groupPosition, childPosition);
                            ((RestSettingsAdapter.ListItem) adapter.getGroup(groupPosition)).content = muscle;
                            // addExerciseList may insert, refresh or remove the exercise row, so
                            // the check below reads index 2 only after that has happened.
                            addExerciseList();
                            // If index 2 is still the exercise row, the earlier exercise may not
                            // belong to the new muscle, so it is cleared. When the muscle has a
                            // single exercise, the row has been removed and exercise has already
                            // been set, so index 2 is resistance and nothing is cleared.
                            if (((RestSettingsAdapter.ListItem) adapter.getGroup(EXERCISE)).title.equals(getString(R.string.rest_timer_settings_exercise))) {
                                exercise = EMPTY;
                                ((RestSettingsAdapter.ListItem) adapter.getGroup(EXERCISE)).content = exercise;
                            }
                            break;
                        case EXERCISE:
                            // Reached only when the exercise row is present, since otherwise index
                            // 2 is caught by the resistance title check above.
                            exercise = (String) adapter.getChild(groupPosition, childPosition);
                            ((RestSettingsAdapter.ListItem) adapter.getGroup(groupPosition)).content = exercise;
                            break;
                    }
                }

                // Closes the group once a choice is made, which also clears the checked item
                // through the collapse listener.
                parent.collapseGroup(groupPosition);

                // The same completeness test runs here, on slider release and on save, so the bar
                // appears or hides after every change.
                if (!trainingType.equals(EMPTY) && !muscle.equals(EMPTY) && !resistance.equals(EMPTY) && !exercise.equals(EMPTY) && rounds != 0) {
                    startSaveButtonBar();
                } else {
                    hideSaveButtonBar();
                }

                // Returning false leaves the click unconsumed so the list's default handling still
                // runs.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        IABControl mIab = IABControl.getInstance(getContext());
        // Non-premium users get the bottom banner ad; premium users have it stopped.
        if(!mIab.isPremium()) {
            AdsFactory.startBottomAdView((View) getView().findViewById(R.id.banner_mopubview), (BaseActivity) getActivity());
        }
        else {
            AdsFactory.stopAdView((View) getView().findViewById(R.id.banner_mopubview));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is stopped whenever the fragment leaves the foreground and is restarted in
        // onResume if still needed.
        AdsFactory.stopAdView((View) getView().findViewById(R.id.banner_mopubview));
    }

    /**
     * Adds or refreshes the exercise row for the selected muscle
     */
    private void addExerciseList() {
        // Does nothing while no muscle is selected.
        if(!muscle.equals(EMPTY)) {

            ArrayList<Exercise> exerciseList = null;
            // Turns the display name back into a constant, for example "Lower Body" becomes
            // "Lower_Body" and then MuscleType.Lower_Body.
            MuscleType chestMuscle = MuscleType.valueOf(muscle.replace(' ', '_'));

            switch(chestMuscle) {
                case Abs:
                    exerciseList = RestFactory.generateAbsMuscleArray(getContext());
                    break;
                case Biceps:
                    exerciseList = RestFactory.generateBicepMuscleArray(getContext());
                    break;
                case Chest:
                    exerciseList = RestFactory.generateChestMuscleArray(getContext());
                    break;
                case Lower_Body:
                    exerciseList = RestFactory.generateLowerBodyMuscleArray(getContext());
                    break;
                case Back:
                    exerciseList = RestFactory.generateBackMuscleArray(getContext());
                    break;
                case Shoulder:
                    exerciseList = RestFactory.generateShoulderMuscleArray(getContext());
                    break;
                case Triceps:
                    exerciseList = RestFactory.generateTricepsMuscleArray(getContext());
                    break;
            }

            // With more than one exercise, the user must pick one from an Exercise row.
            if (exerciseList.size() > 1) {
                RestSettingsAdapter.ListItem name = adapter.instantiateNewListItem("Exercise", exercise);
                // Fewer than MAX_ROWS groups means the row is not present yet, so it is inserted
                // at index 2 and the two later positions shift by one. If the row already exists,
                // the new item is used only for its title as the child-list key.
                if (adapter.getGroupList().size() < MAX_ROWS) {
                    adapter.getGroupList().add(EXERCISE, name);
                    resistancePosition++;
                    roundsPosition++;
                }

                final HashMap<String, ArrayList<String>> childList = adapter.getChildList();

                // Remove the old info and put in the new data
                if (childList.containsKey(name.title))
                    childList.remove(name.title);
                // Replaces the options under the "Exercise" key with the new muscle's exercise
                // names.
                childList.put(name.title, RestFactory.getExerciseNames(exerciseList));
                adapter.notifyDataSetChanged();
            }
            else {
                // With a single exercise there is nothing to pick, so an existing exercise row is
                // removed and the positions shift back.
                if (adapter.getGroupList().size() == MAX_ROWS) {
                    adapter.getGroupList().remove(EXERCISE);
                    resistancePosition--;
                    roundsPosition--;
                }
                // The only exercise is chosen automatically, so the completeness test can pass
                // without an exercise row.
                exercise = exerciseList.get(0).getName();
            }
        }
    }

    /**
     * This handles the adding of the slider bar for sets
     */
    private void startSliderBar() {

        final FrameLayout sliderContainer = (FrameLayout) getView().findViewById(R.id.rounds_slider_container);
        // Acts as a toggle: an invisible container means no slider is shown, so one is built;
        // otherwise the open slider is removed.
        if (sliderContainer.getVisibility() == View.INVISIBLE) {
            final DiscreteSeekBar bar = (DiscreteSeekBar) LayoutInflater.from(getActivity()).inflate(R.layout.seek_bar_layout, null);
            bar.setProgress(rounds);
            // The bar takes the container's current width and height so it fills the slot exactly.
            bar.setLayoutParams(new ViewGroup.LayoutParams(
                    sliderContainer.getWidth(),
                    sliderContainer.getHeight()));
            bar.setThumbColor(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
            bar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    // rounds follows the slider live, but the row text and save bar are updated
                    // only when the finger lifts.
                    rounds = value;
                }
                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                }
            });
            bar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On release, writes the count into the row at roundsPosition, removes the
                    // slider and re-runs the completeness test.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((RestSettingsAdapter.ListItem) adapter.getGroup(roundsPosition)).content = "" + rounds;
                        adapter.notifyDataSetChanged();
                        sliderContainer.removeAllViews();
                        sliderContainer.setVisibility(View.INVISIBLE);
                        if (!trainingType.equals(EMPTY) && !muscle.equals(EMPTY) && !resistance.equals(EMPTY) && !exercise.equals(EMPTY) && rounds != 0) {
                            startSaveButtonBar();
                        } else {
                            hideSaveButtonBar();
                        }
                    }
                    // Returning false lets the seek bar keep handling the touch itself.
                    return false;
                }
            });
            sliderContainer.addView(bar);
            sliderContainer.setVisibility(View.VISIBLE);
        }
        else {
            // Tapping the sets row again closes the slider without rewriting the row text.
            sliderContainer.removeAllViews();
            sliderContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hide the Save Button Bar
     */
    private void hideSaveButtonBar() {
        FrameLayout buttonContainer = (FrameLayout) getView().findViewById(R.id.save_button_container);
        // Acts only when the bar is present; it starts the slide-out animation on the bar and then
        // removes it from the container.
        if (buttonContainer.getChildCount() > 0) {
            Animation animation;
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
            buttonContainer.getChildAt(0).startAnimation(animation);
            buttonContainer.removeAllViews();
        }
    }

    /**
     * Start the Save Button Bar
     */
    private void startSaveButtonBar() {
        final FrameLayout buttonContainer = (FrameLayout) getView().findViewById(R.id.save_button_container);
        // Inflates the bar only when the container is empty, so repeated calls never stack a
        // second bar.
        if (buttonContainer.getChildCount() == 0) {
            View button = LayoutInflater.from(getActivity()).inflate(R.layout.button_bar_layout, null, false);
            Animation animation;
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_anim);
            button.startAnimation(animation);
            buttonContainer.addView(button);
            // save_button is inside the bar just inflated, so it can be found only after addView.
            getView().findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IABControl mIab = IABControl.getInstance(getContext());
                    // Non-premium users are sent to InYourFaceActivity, tagged with the rest-timer
                    // tracker category, and no preset is returned.
                    if(!mIab.isPremium()) {
                        Intent intent = new Intent(getActivity(), InYourFaceActivity.class);
                        intent.putExtra("tracker_category", getString(R.string.tracker_category_rest_timer));
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter_slide_up, R.anim.fade_out); // Enter slide up animation
                    }
                    else {
                        // Saving needs the chosen exercise to belong to the chosen muscle, checked
                        // through RestFactory, and the same completeness test; if the exercise is
                        // not found, a toast asks the user to reselect.
                        boolean completeness_status = false; // To check whether the exercise selected is valid

                        // Check to see whether the exercise exists
                        if (RestFactory.findExerciseInMuscle(exercise, MuscleType.valueOf(muscle.replace(' ', '_')), getContext())) {

                            if (!trainingType.equals(EMPTY) && !muscle.equals(EMPTY) && !resistance.equals(EMPTY) && !exercise.equals(EMPTY) && rounds != 0) {
                                completeness_status = true;
                            }

                            if (completeness_status) {
                                Intent intent = new Intent("", null);
                                // The display strings are turned back into enums; getEnum and
                                // valueOf throw IllegalArgumentException on text they do not
                                // recognise.
                                intent.putExtra("training_type", Training.getEnum(trainingType));
                                intent.putExtra("muscle", MuscleType.valueOf(muscle.replace(' ', '_')));
                                intent.putExtra("resistance", Resistance.getEnum(resistance));
                                intent.putExtra("exercise", exercise);
                                intent.putExtra("rounds", rounds);

                                // Hands the preset back to whoever started the host activity, then
                                // closes it.
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }
                        }
                        else {
                            Toast.makeText(getActivity(), "Please reselect exercise.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Training goals the user can choose from
     */
    public enum Training {
        /**
         * Each constant carries the text shown in the training-type row.
         */
        BODYBUILDING("Hypertrophy - Size & Strength"), FATLOSS("Exhaust - Lean Muscle & Calorie Burn");

        private String value;

        Training(String i) {
            this.value = i;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Returns the display text, so the options list and getEnum work with the same
            // strings.
            return getValue();
        }

        /**
         * Matches display text case-insensitively, for example "hypertrophy - size & strength"
         * returns BODYBUILDING; unknown text throws IllegalArgumentException.
         */
        public static Training getEnum(String value) {
            for(Training v : values())
                if(v.getValue().equalsIgnoreCase(value))
                    return v;
            throw new IllegalArgumentException();
        }
    }
    
    /**
     * Dictionary data type that stores all the workout muscles you can focus on
     * Ex. Abs, Biceps, etc.
     */
    public enum MuscleType {Abs, Biceps, Chest, Lower_Body, Back, Shoulder, Triceps}

    /**
     * Resistance levels, described by their rep ranges
     */
    public enum Resistance {
        /**
         * Each constant's value is the rep-range text shown in the resistance row.
         */
        LIGHT("15-20 Reps to Fatigue/Failure"), MODERATE("10-15 Reps to Fatigue/Failure"), HEAVY("6-10 Reps to Fatigue/Failure");

        private String value;

        Resistance(String i) {
            this.value = i;
        }

        public String getValue() {
            return value;
        }

        /**
         * Case-insensitive reverse lookup from the displayed rep-range text; unknown text throws
         * IllegalArgumentException.
         */
        public static Resistance getEnum(String value) {
            for(Resistance v : values())
                if(v.getValue().equalsIgnoreCase(value))
                    return v;
            throw new IllegalArgumentException();
        }
    }

}
