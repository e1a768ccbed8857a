/*
 * Lets the user build a rest timer preset from an expandable settings list and save it to an
 * app-private file. onViewCreated fills the adapter with five rows (name, training type, muscle,
 * resistance, sets) and child choices for the middle three, then wires expand, collapse and
 * child-click listeners that write each choice into both a fragment field and the row content.
 * Picking a muscle may insert or remove an exercise row at index 3, which shifts the sets row, so
 * roundsPosition is kept in step. Each edit re-checks whether all fields are set and shows or
 * hides a save bar; the name comes back from a dialog through onActivityResult, and rounds from a
 * slider.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.InYourFaceActivity;
import com.braravia.fitsifu.jordanyeoh.adapter.RestSettingsAdapter;
import com.braravia.fitsifu.jordanyeoh.data.Exercise;
import com.braravia.fitsifu.jordanyeoh.data.RestFactory;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import com.braravia.fitsifu.jordanyeoh.tools.IABControl;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class NewRestPresetTimerFragment extends Fragment {

    private static final String TAG = NewRestPresetTimerFragment.class.getName();

    /**
     * Placeholder shown in unset rows and also the marker every validity check compares against,
     * so a value equal to this text counts as unset.
     */
    private static final String EMPTY = "Not Set";
    /**
     * Five fixed rows plus the optional exercise row: addExerciseList reads a size below this as
     * the exercise row being absent and a size equal to it as present.
     */
    private static int MAX_ROWS = 6;
    /**
     * Group indices. NAME, TRAIN_TYPE and MUSCLE never move; EXERCISE is index 3 only while the
     * exercise row exists, otherwise index 3 holds resistance.
     */
    private static final int NAME = 0, TRAIN_TYPE = 1, MUSCLE = 2, EXERCISE = 3;

    private RestSettingsAdapter adapter;
    private ScrollView scrollView;
    /**
     * Row indices tracked as the exercise row comes and goes; onViewCreated overwrites these
     * starting values. roundsPosition is where the slider writes the count: 4 without the exercise
     * row, 5 with it.
     */
    private int resistancePosition = 3, roundsPosition = 4;

    /**
     * Current selections, each starting at EMPTY; timerName is filled from a string resource in
     * onViewCreated before any row is built from it.
     */
    private String trainingType = EMPTY, muscle = EMPTY,
            resistance = EMPTY, exercise = EMPTY, timerName = null;

    /**
     * rounds starts at 1 and follows the slider live, and a value of 0 blocks saving;
     * expandedGroupPosition is -1 while no group is open.
     */
    private int rounds = 1, expandedGroupPosition = -1;

    /**
     * Request code the name dialog answers with through this fragment's onActivityResult.
     */
    public static final int REQUEST_GET_NAME = 12;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_rest_preset_timer_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set timer default name
        timerName = getString(R.string.default_rest_preset_timer_name);

        final ArrayList<RestSettingsAdapter.ListItem> groupList = new ArrayList<>();
        HashMap<String, ArrayList<String>> childList = new HashMap<>();

        adapter = new RestSettingsAdapter(getActivity(), groupList, childList, 2);

        // Create list items
        RestSettingsAdapter.ListItem name_Item, train_type_Item, muscle_Item,
                resistance_Item, sets_Item;

        name_Item = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_name),
                timerName);
        train_type_Item = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_training_type),
                trainingType);
        muscle_Item = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_muscle),
                muscle);
        resistance_Item = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_resistance),
                resistance);
        // The rounds row shows text, so the int is turned into a String by concatenation.
        sets_Item = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_sets), ""+rounds);

        // Insertion order fixes the indices NAME, TRAIN_TYPE and MUSCLE and the starting sets
        // position 4 rely on.
        groupList.add(name_Item);
        groupList.add(train_type_Item);
        groupList.add(muscle_Item);
        groupList.add(resistance_Item);
        groupList.add(sets_Item);

        // Add child items
        ArrayList<String> trainingTypeList = new ArrayList<>();
        trainingTypeList.add(RestTimerSettingsListFragment.Training.BODYBUILDING.toString());
        trainingTypeList.add(RestTimerSettingsListFragment.Training.FATLOSS.toString());

        ArrayList<String> muscleList = new ArrayList<>();
        muscleList.add(RestTimerSettingsListFragment.MuscleType.Chest.name());
        muscleList.add(RestTimerSettingsListFragment.MuscleType.Back.name());
        muscleList.add(RestTimerSettingsListFragment.MuscleType.Shoulder.name());
        muscleList.add(RestTimerSettingsListFragment.MuscleType.Biceps.name());
        muscleList.add(RestTimerSettingsListFragment.MuscleType.Triceps.name());
        // Enum names cannot hold spaces, so Lower_Body is shown as "Lower Body"; addExerciseList
        // and the save path turn the space back into an underscore before valueOf.
        muscleList.add(RestTimerSettingsListFragment.MuscleType.Lower_Body.name().replace('_', ' '));
        muscleList.add(RestTimerSettingsListFragment.MuscleType.Abs.name());

        ArrayList<String> resistanceList = new ArrayList<>();
        // Resistance rows show getValue text rather than the enum name; the save path maps the
        // chosen text back with Resistance.getEnum.
        resistanceList.add(RestTimerSettingsListFragment.Resistance.LIGHT.getValue());
        resistanceList.add(RestTimerSettingsListFragment.Resistance.MODERATE.getValue());
        resistanceList.add(RestTimerSettingsListFragment.Resistance.HEAVY.getValue());

        // Children are keyed by row title; name and sets get no child entry here, and the exercise
        // row gets one later from addExerciseList.
        childList.put(train_type_Item.title, trainingTypeList);
        childList.put(muscle_Item.title, muscleList);
        childList.put(resistance_Item.title, resistanceList);

        scrollView = (ScrollView) view.findViewById(R.id.timer_settings_scrollview);
        resistancePosition = 2;
        // The sets row sits at index 4 until an exercise row is inserted.
        roundsPosition = 4;

        final ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);

        // Keeps at most one group open: expanding a group first collapses the previous one, whose
        // collapse listener resets expandedGroupPosition before it is set to the new position.
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if(expandedGroupPosition != -1) {
                    if (listView.isGroupExpanded(expandedGroupPosition)) {
                        listView.collapseGroup(expandedGroupPosition);
                    }
                }
                expandedGroupPosition = groupPosition;
                RestSettingsAdapter.ListItem item = (RestSettingsAdapter.ListItem)
                        adapter.getGroup(groupPosition);
                // Sets and name rows act like buttons: they open the slider or the name dialog and
                // are collapsed at once, which runs the collapse listener and resets
                // expandedGroupPosition to -1.
                if(item.title.equals(getString(R.string.rest_timer_settings_sets))) {
                    ((BaseActivity)getActivity()).TrackerEvent(
                            getString(R.string.tracker_category_add_preset),
                            "Edit Rest Timer - Rounds");
                    startSliderBar();
                    listView.collapseGroup(groupPosition);
                } else if(!item.title.equals(
                        getString(R.string.rest_timer_settings_resistance))) {
                    // Popup Name dialog if clicked item is Name
                    if (groupPosition == 0) {
                        ((BaseActivity)getActivity()).TrackerEvent(
                                getString(R.string.tracker_category_add_preset),
                                "Edit Rest Timer - Name");
                        startStringDialog();
                        listView.collapseGroup(groupPosition);
                    }
                }
            }
        });

        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Clears the check mark set by a child click so no choice stays highlighted once
                // its group closes.
                int index = listView.getCheckedItemPosition();
                listView.setItemChecked(index, false);
                expandedGroupPosition = -1;
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Converts the group and child pair into the flat list position setItemChecked
                // expects, so the tapped choice is highlighted.
                int index = parent.getFlatListPosition(
                        ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
                parent.setItemChecked(index, true);

                RestSettingsAdapter.ListItem item = (RestSettingsAdapter.ListItem)
                        adapter.getGroup(groupPosition);

                // Resistance is matched by title rather than index because it sits at 3 or 4
                // depending on the exercise row; this also keeps a resistance tap at index 3 out
                // of case EXERCISE.
                if(item.title.equals(getString(R.string.rest_timer_settings_resistance))) {
                    ((BaseActivity)getActivity()).TrackerEvent(
                            getString(R.string.tracker_category_add_preset),
                            "Edit Rest Timer - Resistance");

                    // Each choice is stored twice: in the field used for validation and saving,
                    // and in the row content the list displays.
                    resistance = (String) adapter.getChild(groupPosition, childPosition);
                    ((RestSettingsAdapter.ListItem)adapter.getGroup(groupPosition))
                            .content = resistance;
                } else {
                    switch (groupPosition) {
                        case TRAIN_TYPE:
                            ((BaseActivity)getActivity()).TrackerEvent(
                                    getString(R.string.tracker_category_add_preset),
                                    "Edit Rest Timer - Train Type");
                            trainingType = (String) adapter.getChild(groupPosition, childPosition);
                            ((RestSettingsAdapter.ListItem)adapter.getGroup(groupPosition))
                                    .content = trainingType;

                            break;
                        case MUSCLE:
                            ((BaseActivity)getActivity()).TrackerEvent(
                                    getString(R.string.tracker_category_add_preset),
                                    "Edit Rest Timer - Muscle");
                            muscle = (String) adapter.getChild(groupPosition, childPosition);
                            ((RestSettingsAdapter.ListItem)adapter.getGroup(groupPosition))
                                    .content = muscle;

                            // Add exercise list once muscle is selected
                            addExerciseList();

                            // On change of muscle, reset the selected exercise
                            RestSettingsAdapter.ListItem exerciseItem = (RestSettingsAdapter.ListItem)
                                    adapter.getGroup(EXERCISE);
                            // The row at EXERCISE carries the exercise title only when
                            // addExerciseList inserted or kept an exercise row; the old choice is
                            // then cleared so it must be picked again. For a one-exercise muscle
                            // index 3 is resistance, and the exercise set by addExerciseList is
                            // kept.
                            if(exerciseItem.title.equals(getString(R.string.rest_timer_settings_exercise))) {
                                exercise = EMPTY;
                                ((RestSettingsAdapter.ListItem)adapter.getGroup(EXERCISE))
                                        .content = exercise;
                            }
                            break;
                        case EXERCISE:
                            ((BaseActivity)getActivity()).TrackerEvent(
                                    getString(R.string.tracker_category_add_preset),
                                    "Edit Rest Timer - Exercise");
                            exercise = (String) adapter.getChild(groupPosition, childPosition);
                            ((RestSettingsAdapter.ListItem)adapter.getGroup(groupPosition))
                                    .content = exercise;
                            break;
                    }
                }

                // Closing the group after a choice also runs the collapse listener, which clears
                // the highlight set above.
                parent.collapseGroup(groupPosition);

                // Save is offered only when every field differs from EMPTY and rounds is not 0;
                // the same test guards the slider and the save click.
                if (!timerName.equals(EMPTY) && !trainingType.equals(EMPTY) &&
                        !muscle.equals(EMPTY) && !resistance.equals(EMPTY) &&
                        !exercise.equals(EMPTY) && !(rounds == 0)) {
                    startSaveButtonBar();
                } else {
                    hideSaveButtonBar();
                }

                // Returns false so the click is not reported as consumed.
                return false;
            }
        });
    }

    /**
     * Shows the name dialog with this fragment as its target, so the answer arrives in
     * onActivityResult under REQUEST_GET_NAME.
     */
    private void startStringDialog() {
        StringDialogFragment fragment = new StringDialogFragment();
        fragment.setTargetFragment(this, REQUEST_GET_NAME);
        fragment.show(getFragmentManager(), "edit");
    }

    /**
     * Rebuilds the exercise row for the chosen muscle. A muscle with several exercises gets a row
     * at index EXERCISE, inserted only if absent, with its choices replaced by that muscle's
     * exercise names; a muscle with one exercise has the row removed if present and that exercise
     * chosen directly, so the row count drops from 6 to 5 and roundsPosition from 5 to 4.
     */
    private void addExerciseList() {
        ArrayList<Exercise> exerciseList;
        // Nothing happens while no muscle is chosen.
        if(!muscle.equals(EMPTY)) {
            exerciseList = null;

            // Turns the displayed muscle back into its enum name, e.g. "Lower Body" into
            // Lower_Body.
            switch (RestTimerSettingsListFragment.MuscleType.valueOf(muscle.replace(' ', '_'))) {
                case Chest:
                    exerciseList = RestFactory.generateChestMuscleArray(getContext());
                    break;
                case Back:
                    exerciseList = RestFactory.generateBackMuscleArray(getContext());
                    break;
                case Shoulder:
                    exerciseList = RestFactory.generateShoulderMuscleArray(getContext());
                    break;
                case Biceps:
                    exerciseList = RestFactory.generateBicepMuscleArray(getContext());
                    break;
                case Triceps:
                    exerciseList = RestFactory.generateTricepsMuscleArray(getContext());
                    break;
                case Lower_Body:
                    exerciseList = RestFactory.generateLowerBodyMuscleArray(getContext());
                    break;
                case Abs:
                    exerciseList = RestFactory.generateAbsMuscleArray(getContext());
                    break;
            }
            // Add exercise to muscle if muscle has more than 1 exercise
            if(exerciseList.size() > 1) {
                // Add the exercise section
                RestSettingsAdapter.ListItem
                        Exercise_Item = adapter.instantiateNewListItem("Exercise", exercise);
                // Add item only if list is not full
                if(adapter.getGroupList().size() < MAX_ROWS) {
                    adapter.getGroupList().add(EXERCISE, Exercise_Item);
                    // Inserting at index 3 pushes resistance and sets down one place, so both
                    // tracked positions move with them.
                    resistancePosition++;
                    roundsPosition++;
                }
                HashMap<String, ArrayList<String>> childList = adapter.getChildList();
                // If item exist, remove and recreate child list
                if(childList.containsKey(Exercise_Item.title)) {
                    childList.remove(Exercise_Item.title);
                }
                // The exercise choices are replaced on every muscle change, even when the row
                // already exists.
                childList.put(Exercise_Item.title, RestFactory.getExerciseNames(exerciseList));
                // Redraws the list so an inserted row or its new choices appear.
                adapter.notifyDataSetChanged();
            } else {
                // Remove row should its size is MAX_ROWS
                if(adapter.getGroupList().size() == MAX_ROWS) {
                    // Removal moves resistance and sets back up one place, so both tracked
                    // positions drop by one.
                    adapter.getGroupList().remove(EXERCISE);
                    resistancePosition--;
                    roundsPosition--;
                }
                // If its just 1 item, exercise is that item
                exercise = exerciseList.get(0).getName();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("CHECK", "RESULT "+requestCode);
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GET_NAME:
                    // The dialog returns the entered name under the args_name extra.
                    String name = data.getStringExtra("args_name");
                    // Check whether name is not empty
                    if(!name.isEmpty()) {
                        // An accepted name updates the field and the name row, then the list is
                        // redrawn; an empty name leaves the previous one in place.
                        timerName = name;
                        ((RestSettingsAdapter.ListItem) adapter.getGroup(NAME)).content = timerName;
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), "Timer name cannot be left empty."
                                , Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Toggles the rounds slider: a hidden container gets a fresh seek bar sized to it and seeded
     * with rounds, while a visible one is emptied and hidden, so a second tap on the sets row
     * closes it.
     */
    private void startSliderBar() {
        final FrameLayout sliderContainer = (FrameLayout) getView().findViewById(R.id.rounds_slider_container);
        if(sliderContainer.getVisibility() == View.INVISIBLE) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated without a parent, so layout params are set explicitly from the container's
            // current size.
            final DiscreteSeekBar seekBar = (DiscreteSeekBar) inflater.inflate(R.layout.seek_bar_layout, null);
            seekBar.setProgress(rounds);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(sliderContainer.getWidth(), sliderContainer.getHeight());
            seekBar.setLayoutParams(params);
            seekBar.setThumbColor(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
            seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {
                    Log.w(TAG, "onProgressChanged "+i);
                    // Each step updates rounds at once, so the value the save check reads follows
                    // the thumb.
                    rounds = i;
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                    ((RestSettingsAdapter.ListItem) adapter.getGroup(roundsPosition)).content = rounds+"";
                    if(!timerName.equals(EMPTY) && !trainingType.equals(EMPTY) &&
                            !muscle.equals(EMPTY) && !resistance.equals(EMPTY) &&
                            !exercise.equals(EMPTY) && !(rounds == 0)) {
                        startSaveButtonBar();
                    } else {
                        hideSaveButtonBar();
                    }
                }
            });
            // On finger lift the list is redrawn and the slider removed, so each drag is one edit;
            // returning false lets the seek bar still handle the touch itself.
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            // Notify list on data change
                            adapter.notifyDataSetChanged();
                            // Remove and hide seekbar on touch finish.
                            sliderContainer.removeAllViews();
                            sliderContainer.setVisibility(View.INVISIBLE);
                            break;
                    }
                    return false;
                }
            });
            sliderContainer.addView(seekBar);
            sliderContainer.setVisibility(View.VISIBLE);
        } else {
            sliderContainer.removeAllViews();
            sliderContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Acts only while a save bar is present; the slide-out is started on the button before the
     * container drops it.
     */
    private void hideSaveButtonBar() {
        FrameLayout buttonContainer = (FrameLayout) getView().findViewById(R.id.save_button_container);
        if(buttonContainer.getChildCount() > 0) {
            Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
            View saveButton = buttonContainer.getChildAt(0);
            saveButton.startAnimation(slideOut);
            buttonContainer.removeAllViews();
        }
    }

    /**
     * Adds the save bar once: if the container already has a child, nothing is inflated and no
     * listener is attached again.
     */
    private void startSaveButtonBar() {
        // Save button visibility
        FrameLayout buttonContainer = (FrameLayout) getView().findViewById(R.id.save_button_container);
        if(buttonContainer.getChildCount() == 0) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.button_bar_layout, null, false);
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_anim));
            buttonContainer.addView(view);

            // The button is found through the fragment's whole view after the bar has been added
            // to it.
            getView().findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users without premium are sent to InYourFaceActivity with the tracker
                    // category instead of saving.
                    if(!IABControl.getInstance(getContext()).isPremium()) {
                        Intent intent =
                                new Intent(getActivity(), InYourFaceActivity.class);
                        intent.putExtra("tracker_category",
                                getString(R.string.tracker_category_add_preset));
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter_slide_up, R.anim.fade_out);
                    } else {
                        if (!timerName.equals(EMPTY) && !trainingType.equals(EMPTY) &&
                                !muscle.equals(EMPTY) && !resistance.equals(EMPTY) &&
                                !exercise.equals(EMPTY) && !(rounds == 0)) {
                            // The chosen exercise must still belong to the chosen muscle;
                            // otherwise the user is asked to pick it again and nothing is written.
                            if (RestFactory.findExerciseInMuscle(exercise,
                                    RestTimerSettingsListFragment.MuscleType.valueOf(muscle.replace(' ', '_')),
                                    getContext())) {
                                FileOutputStream fos = null;
                                try {
                                    AppPreferences prefs = AppPreferences.getInstance();
                                    // Duplicate names get a numeric suffix: with count 1 for "Leg
                                    // Day" the file and entry become "Leg Day_2". The suffix is
                                    // added to the field itself.
                                    int count = prefs.FindSameTimerNames(getActivity(), timerName);
                                    if(count > 0) {
                                        timerName += "_" + (count+1);
                                    }
                                    ObjectOutputStream oos;
                                    // The timer name is the file name in app-private storage; a
                                    // name holding a path separator makes openFileOutput throw
                                    // IllegalArgumentException, caught below.
                                    fos = getActivity().openFileOutput(timerName, Context.MODE_PRIVATE);
                                    oos = new ObjectOutputStream(fos);
                                    // Writes six strings in a fixed order that is the file format:
                                    // name, training type, muscle, resistance, exercise, rounds.
                                    // Training type, muscle and resistance are first mapped from
                                    // display text to enum constants and then to strings.
                                    oos.writeObject(new String[]{timerName,
                                            String.valueOf(RestTimerSettingsListFragment.Training.getEnum(trainingType)),
                                            String.valueOf(RestTimerSettingsListFragment.MuscleType.valueOf(muscle.replace(' ', '_'))),
                                            String.valueOf(RestTimerSettingsListFragment.Resistance.getEnum(resistance)),
                                            String.valueOf(exercise),
                                            String.valueOf(rounds)});
                                    oos.close();
                                    prefs = AppPreferences.getInstance();
                                    // The name is registered in preferences only after the file
                                    // has been written and closed.
                                    prefs.AddPresetRestTimerName(getActivity(), timerName);

                                    // Tracker
                                    ((BaseActivity)getActivity()).TrackerEvent(
                                            getString(R.string.tracker_category_add_preset),
                                            "Save Rest Timer Preset");
                                    ((BaseActivity)getActivity()).IntercomTrackEvent("rest_timer_presets",
                                            "count", "1");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), "Could not save timer preset.",
                                            Toast.LENGTH_SHORT).show();
                                    // Each failure shows a message and returns, leaving the
                                    // activity open so the user can try again.
                                    return;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), "Could not save timer preset.",
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), "Timer name cannot contain \"/\".",
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                } finally {
                                    // Closes the file stream in finally so it is released when
                                    // writing fails; FileOutputStream.close may be called again
                                    // after oos.close without effect.
                                    if (fos != null) {
                                        try {
                                            fos.close();
                                        } catch (IOException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                                // On success the host activity finishes with RESULT_OK and a page
                                // extra of 1 for its caller.
                                Intent intent = new Intent("", null);
                                intent.putExtra("page", 1);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            } else {
                                Toast.makeText(getActivity(), "Please reselect exercise.",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
            // Scroll down to show button
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
