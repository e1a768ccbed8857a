/*
 * Lets the user edit an existing rest-timer preset, starting from values the hosting activity
 * passes in its intent. onCreateView reads those values into fields. onViewCreated builds an
 * expandable list of rows (name, training type, muscle, an optional exercise row, resistance,
 * sets) and wires listeners that write each choice into both the fields and the row contents. The
 * name comes from a dialog whose result arrives in onActivityResult, and the set count comes from
 * a slider. After each change the save bar is shown only while training type, muscle, resistance
 * and exercise all differ from "--". Saving serializes the preset to a private file named after
 * it, updates the stored name list, and finishes the activity with the new values as its result.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.adapter.RestSettingsAdapter;
import com.braravia.fitsifu.jordanyeoh.data.Exercise;
import com.braravia.fitsifu.jordanyeoh.data.RestFactory;
import com.braravia.fitsifu.jordanyeoh.tools.AdsFactory;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import com.braravia.fitsifu.jordanyeoh.tools.IABControl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class EditPresetRestTimerFragment extends Fragment {

    /**
     * Request code handed to the name dialog through setTargetFragment; onActivityResult only acts
     * on results that carry it.
     */
    public static final int REQUEST_GET_NAME = 12;

    /**
     * Placed in exercise after the muscle changes to one with several exercises. It differs from
     * "--", so it does not hide the save bar by itself, and the save click then relies on
     * findExerciseInMuscle to accept or refuse it.
     */
    private static final String EMPTY = "Not Set";
    /**
     * Group indices of the rows. EXERCISE is where addExerciseList inserts the optional exercise
     * row, so that index names the exercise row only while the row exists.
     */
    private static final int NAME = 0;
    private static final int TRAIN_TYPE = 1;
    private static final int MUSCLE = 2;
    private static final int EXERCISE = 3;
    /**
     * Row count with the exercise row present (five fixed rows plus one); addExerciseList compares
     * the group count with it to tell whether the row is already inserted.
     */
    private static int MAX_ROWS = 6;

    private RestSettingsAdapter adapter;
    private int position;

    /**
     * Indices of the resistance and sets rows: 3 and 4 without the exercise row, 4 and 5 with it.
     * addExerciseList shifts both together.
     */
    private int resistancePosition = 3;
    private int roundsPosition = 4;

    /**
     * "--" marks a value as unset; the save bar logic and the save click both test these fields
     * against it.
     */
    private String presetName = "--";
    private String trainingType = "--";
    private String muscle = "--";
    private String resistance = "--";
    private String exercise = "--";
    /**
     * Preset name before the first rename on this screen. While it is non-null, saving removes
     * that name from the stored list and deletes its file before the new file is written.
     */
    private String oldPresetName;

    private int rounds = 1;
    /**
     * Index of the group currently expanded, or -1 when none is; the expand listener uses it to
     * keep at most one group open.
     */
    private int expandedGroupPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.rest_timer_settings_fragment, container, false);

        // Toolbar
        Toolbar toolbar = (Toolbar) root.findViewById(R.id.tool_bar);

        TextView toolbarTitle = (TextView) root.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.edit_preset_timer_title);

        // Back navigation closes the activity with a fade-in and slide-out-right transition and
        // sets no result here.
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                getActivity().overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
            }
        });

        // The enum extras are turned into display text. Muscle Lower_Body becomes "Lower Body",
        // matching the child strings built in onViewCreated, and resistance is shown through
        // getValue. A missing rounds extra gives 0, which the save click refuses.
        Intent intent = getActivity().getIntent();
        position = intent.getIntExtra("position", -1);
        presetName = intent.getStringExtra("preset_name");
        trainingType = intent.getSerializableExtra("training_type").toString();
        muscle = intent.getSerializableExtra("muscle").toString().replace('_', ' ');
        resistance = ((RestTimerSettingsListFragment.Resistance) intent.getSerializableExtra("resistance")).getValue();
        exercise = intent.getStringExtra("exercise");
        rounds = intent.getIntExtra("rounds", 0);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The guide button belongs to the activity layout and is hidden while this screen is
        // shown.
        ImageButton tutorialButton = (ImageButton) getActivity().findViewById(R.id.guide_button);
        tutorialButton.setVisibility(View.GONE);

        ArrayList<RestSettingsAdapter.ListItem> groupList = new ArrayList<>();
        HashMap<String, ArrayList<String>> childList = new HashMap<>();

        adapter = new RestSettingsAdapter(getActivity(), groupList, childList, MUSCLE);

        RestSettingsAdapter.ListItem name = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_name), presetName);
        RestSettingsAdapter.ListItem type = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_training_type), trainingType);
        RestSettingsAdapter.ListItem muscleGroup = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_muscle), muscle);
        adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_exercise), exercise);
        RestSettingsAdapter.ListItem resistanceItem = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_resistance), resistance);
        RestSettingsAdapter.ListItem setsItem = adapter.instantiateNewListItem(getString(R.string.rest_timer_settings_sets), rounds + "");

        ArrayList<String> typeChild = new ArrayList<>();
        typeChild.add(RestTimerSettingsListFragment.Training.BODYBUILDING.toString());
        typeChild.add(RestTimerSettingsListFragment.Training.FATLOSS.toString());

        ArrayList<String> muscleChild = new ArrayList<>();
        muscleChild.add(RestTimerSettingsListFragment.MuscleType.Chest.name());
        muscleChild.add(RestTimerSettingsListFragment.MuscleType.Back.name());
        muscleChild.add(RestTimerSettingsListFragment.MuscleType.Shoulder.name());
        muscleChild.add(RestTimerSettingsListFragment.MuscleType.Biceps.name());
        muscleChild.add(RestTimerSettingsListFragment.MuscleType.Triceps.name());
        muscleChild.add(RestTimerSettingsListFragment.MuscleType.Lower_Body.name().replace('_', ' '));
        muscleChild.add(RestTimerSettingsListFragment.MuscleType.Abs.name());

        ArrayList<String> resistanceChild = new ArrayList<>();
        resistanceChild.add(RestTimerSettingsListFragment.Resistance.LIGHT.getValue());
        resistanceChild.add(RestTimerSettingsListFragment.Resistance.MODERATE.getValue());
        resistanceChild.add(RestTimerSettingsListFragment.Resistance.HEAVY.getValue());

        // Row order fixes the index constants: name 0, type 1, muscle 2, resistance 3, sets 4.
        // When addExerciseList adds an exercise row, it goes in at 3.
        groupList.add(name);
        groupList.add(type);
        groupList.add(muscleGroup);
        groupList.add(resistanceItem);
        groupList.add(setsItem);

        // Children are keyed by row title. The name and sets rows get none and are handled on
        // expand instead, and the exercise row's children are supplied by addExerciseList.
        childList.put(type.title, typeChild);
        childList.put(muscleGroup.title, muscleChild);
        childList.put(resistanceItem.title, resistanceChild);

        final ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);

        // Runs after the five rows exist, so the exercise row lands between muscle and resistance.
        // For a preset whose muscle has only one exercise, it instead sets exercise to that
        // exercise's name.
        addExerciseList();

        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                // The previous group is collapsed first so only one stays open. Its collapse
                // listener resets expandedGroupPosition to -1, and the assignment below then
                // records the new group.
                if(expandedGroupPosition != -1) {

                    if(listView.isGroupExpanded(expandedGroupPosition)){
                        listView.collapseGroup(expandedGroupPosition);
                    }
                }

                expandedGroupPosition = groupPosition;

                RestSettingsAdapter.ListItem item = (RestSettingsAdapter.ListItem) adapter.getGroup(groupPosition);
                // The sets and name rows have no children, so expanding them only opens the slider
                // or the name dialog, and they collapse at once. The type, muscle, exercise and
                // resistance rows stay expanded to show their choices.
                if(item.title.equals(getString(R.string.rest_timer_settings_sets))){

                    startSliderBar();
                    listView.collapseGroup(groupPosition);
                }
                else if(!item.title.equals(getString(R.string.rest_timer_settings_resistance))){

                    if(groupPosition == 0) {
                        startStringDialog();
                        listView.collapseGroup(groupPosition);
                    }
                }

            }
        });

        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

                // Clears the child highlight that onChildClick sets.
                int checkedPosition = listView.getCheckedItemPosition();
                listView.setItemChecked(checkedPosition, false);

                expandedGroupPosition = -1;
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Converts the child's packed position into its flat list index, which
                // setItemChecked needs to highlight the chosen child.
                int index = parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));

                parent.setItemChecked(index, true);

                RestSettingsAdapter.ListItem item;

                // Cases dispatch on fixed indices. Resistance is handled after the switch by title
                // instead, because it sits at 3 or 4 depending on whether the exercise row exists.
                switch(groupPosition){

                    case TRAIN_TYPE:

                        trainingType = (String) adapter.getChild(groupPosition, childPosition);

                        item = (RestSettingsAdapter.ListItem) adapter.getGroup(groupPosition);
                        item.content = trainingType;

                        break;

                    case MUSCLE:

                        muscle = (String) adapter.getChild(groupPosition, childPosition);

                        item = (RestSettingsAdapter.ListItem) adapter.getGroup(groupPosition);
                        item.content = muscle;

                        // addExerciseList must run before index 3 is inspected. If the new muscle
                        // has one exercise, the row is removed and exercise is auto-filled, so
                        // index 3 then holds resistance and the title check skips the reset. If it
                        // has several, the row stays and exercise becomes "Not Set", forcing a new
                        // pick.
                        addExerciseList();

                        item = (RestSettingsAdapter.ListItem) adapter.getGroup(EXERCISE);
                        if(item.title.equals(getString(R.string.rest_timer_settings_exercise))) {

                            exercise = EMPTY;

                            item.content = exercise;
                        }

                        break;

                    case EXERCISE:

                        item = (RestSettingsAdapter.ListItem) adapter.getGroup(groupPosition);
                        // Without an Exercise row this index holds the resistance row, handled below.
                        if(!item.title.equals(getString(R.string.rest_timer_settings_resistance))) {
                            exercise = (String) adapter.getChild(groupPosition, childPosition);
                            item.content = exercise;
                        }

                        break;
                }

                // The group is looked up by title here, so a resistance pick is caught whether
                // that row sits at index 3 or 4.
                item = (RestSettingsAdapter.ListItem) adapter.getGroup(groupPosition);
                if(item.title.equals(getString(R.string.rest_timer_settings_resistance))) {

                    resistance = (String) adapter.getChild(groupPosition, childPosition);

                    item = (RestSettingsAdapter.ListItem) adapter.getGroup(groupPosition);
                    item.content = resistance;
                }

                // Collapsing after each pick also runs the collapse listener, which unchecks the
                // highlighted child and resets expandedGroupPosition.
                parent.collapseGroup(groupPosition);

                // Rounds is not tested here; the save click checks it separately.
                if(!trainingType.equals("--") &&
                        !muscle.equals("--") &&
                        !resistance.equals("--") &&
                        !exercise.equals("--")){
                    startSaveButtonBar();
                }
                else{
                    hideSaveButtonBar();
                }

                // Returning false reports the click as not consumed.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner runs only for non-premium users and is stopped for premium ones. onPause
        // stops it every time, so it never runs while the screen is paused.
        if(!IABControl.getInstance(getContext()).isPremium()) {
            AdsFactory.startBottomAdView((View) getView().findViewById(R.id.banner_mopubview), (BaseActivity) getActivity());

        }else{
            AdsFactory.stopAdView((View) getView().findViewById(R.id.banner_mopubview));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        Log.e("CHECK", "RESULT " + requestCode);

        if(resultCode == Activity.RESULT_OK) {
            switch(requestCode){

                case REQUEST_GET_NAME:
                    final String name = intent.getStringExtra("args_name");

                    // An empty name is rejected with a toast, and the preset keeps its current
                    // name.
                    if(!name.isEmpty()){
                        // Only the first rename records the old name. After renaming A to B to C,
                        // saving deletes the file for A; B was never written to a file.
                        if(oldPresetName == null) {
                            oldPresetName = presetName;
                        }

                        presetName = name;

                        RestSettingsAdapter.ListItem item = (RestSettingsAdapter.ListItem) adapter.getGroup(NAME);
                        item.content = presetName;

                        // Row objects are changed in place, so the list needs this refresh to show
                        // the new name.
                        adapter.notifyDataSetChanged();

                        if(!trainingType.equals("--") &&
                                !muscle.equals("--") &&
                                !resistance.equals("--") &&
                                !exercise.equals("--")){
                            startSaveButtonBar();
                        }
                        else{
                            hideSaveButtonBar();
                        }
                    }
                    else{
                        Toast.makeText(getContext(), "Timer name cannot be left empty.", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        AdsFactory.stopAdView((View) getView().findViewById(R.id.banner_mopubview));
    }

    private void addExerciseList(){

        // Does nothing while the muscle is unset. The display text is mapped back to the enum name
        // ("Lower Body" becomes Lower_Body); valueOf throws for text that matches no constant.
        if(!muscle.equals("--")){

            ArrayList<Exercise> exerciseArray = null;

            RestTimerSettingsListFragment.MuscleType type = RestTimerSettingsListFragment.MuscleType.valueOf(muscle.replace(' ', '_'));
            switch(type){
                case Abs:
                    exerciseArray = RestFactory.generateAbsMuscleArray(getContext());
                    break;
                case Biceps:
                    exerciseArray = RestFactory.generateBicepMuscleArray(getContext());
                    break;
                case Chest:
                    exerciseArray = RestFactory.generateChestMuscleArray(getContext());
                    break;
                case Lower_Body:
                    exerciseArray = RestFactory.generateLowerBodyMuscleArray(getContext());
                    break;
                case Back:
                    exerciseArray = RestFactory.generateBackMuscleArray(getContext());
                    break;
                case Shoulder:
                    exerciseArray = RestFactory.generateShoulderMuscleArray(getContext());
                    break;
                case Triceps:
                    exerciseArray = RestFactory.generateTricepsMuscleArray(getContext());
                    break;
            }

            // With more than one exercise, the exercise row is needed. It is inserted at EXERCISE
            // only when the group count is below MAX_ROWS, meaning it is not already there, and
            // both tracked indices move down by one. Its child list is replaced each time, so it
            // always lists the current muscle's exercises.
            if(exerciseArray.size() > 1){
                RestSettingsAdapter.ListItem item = adapter.instantiateNewListItem("Exercise", exercise);

                if(adapter.getGroupList().size() < MAX_ROWS) {
                    adapter.getGroupList().add(EXERCISE, item);

                    resistancePosition += 1;
                    roundsPosition += 1;
                }

                HashMap<String, ArrayList<String>> childrenList = adapter.getChildList();

                if(childrenList.containsKey(item.title)){
                    childrenList.remove(item.title);
                }

                childrenList.put(item.title, RestFactory.getExerciseNames(exerciseArray));

                adapter.notifyDataSetChanged();
            }
            else{

                // With a single exercise, the row is removed if present and that exercise's name
                // is used directly. Reading element 0 requires the factory list to hold at least
                // one exercise.
                if(adapter.getGroupList().size() == MAX_ROWS){
                    adapter.getGroupList().remove(EXERCISE);

                    resistancePosition -= 1;
                    roundsPosition -= 1;
                }

                exercise = exerciseArray.get(0).getName();
            }
        }
    }

    private void startStringDialog(){

        StringDialogFragment fragment = new StringDialogFragment();
        // The target fragment and request code route the dialog's result back to onActivityResult
        // in this fragment.
        fragment.setTargetFragment(this, REQUEST_GET_NAME);
        fragment.show(getFragmentManager(), "edit");
    }

    private void startSliderBar(){

        // Works as a toggle. An invisible container means no slider is open, so one is built;
        // otherwise the open slider is removed. Since expanding the sets row calls this, tapping
        // that row again closes the slider.
        final FrameLayout seekBarContainer = (FrameLayout) getView().findViewById(R.id.rounds_slider_container);

        if(seekBarContainer.getVisibility() == View.INVISIBLE) {

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            DiscreteSeekBar seekBar = (DiscreteSeekBar) inflater.inflate(R.layout.seek_bar_layout, null);

            // The slider starts at the current rounds value. Each move updates rounds, but the row
            // text is written only when the finger lifts.
            seekBar.setProgress(rounds);

            // The slider takes the container's current measured width and height.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(seekBarContainer.getWidth(), seekBarContainer.getHeight());
            seekBar.setLayoutParams(params);

            seekBar.setThumbColor(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));

            seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                    rounds = value;
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                }
            });

            // On ACTION_UP the value is copied into the sets row found through roundsPosition (4
            // or 5), the slider is removed, and the save bar is refreshed. Returning false leaves
            // the event to the seek bar, so dragging still works.
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    int action = event.getAction();
                    switch (action){

                        case MotionEvent.ACTION_UP:

                            RestSettingsAdapter.ListItem item = (RestSettingsAdapter.ListItem) adapter.getGroup(roundsPosition);
                            item.content = rounds + "";

                            adapter.notifyDataSetChanged();

                            seekBarContainer.removeAllViews();
                            seekBarContainer.setVisibility(View.INVISIBLE);

                            if(!trainingType.equals("--") &&
                                    !muscle.equals("--") &&
                                    !resistance.equals("--") &&
                                    !exercise.equals("--")){
                                startSaveButtonBar();
                            }
                            else{
                                hideSaveButtonBar();
                            }
                            break;
                    }

                    return false;
                }
            });

            seekBarContainer.addView(seekBar);

            seekBarContainer.setVisibility(View.VISIBLE);
        }
        else{

            seekBarContainer.removeAllViews();
            seekBarContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void hideSaveButtonBar() {

        final FrameLayout buttonContainer = (FrameLayout) getView().findViewById(R.id.save_button_container);
        // Acts only while the bar is present; the view is removed right after its slide-out
        // animation starts.
        if(buttonContainer.getChildCount() > 0) {

            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
            buttonContainer.getChildAt(0).startAnimation(animation);
            buttonContainer.removeAllViews();
        }
    }

    private void startSaveButtonBar() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        final FrameLayout buttonContainer = (FrameLayout) getView().findViewById(R.id.save_button_container);
        // Builds the bar only once. Later calls while it is shown do nothing, so the click
        // listener is attached a single time.
        if(buttonContainer.getChildCount() == 0) {

            View view = inflater.inflate(R.layout.button_bar_layout, null, false);

            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_anim);
            view.startAnimation(animation);

            buttonContainer.addView(view);

            // The save button is looked up from the fragment root after the bar has been added to
            // the container.
            View button = getView().findViewById(R.id.save_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Besides the four fields, saving requires a non-zero rounds value; otherwise
                    // the click does nothing.
                    if(!trainingType.equals("--") &&
                                !muscle.equals("--") &&
                                !resistance.equals("--") &&
                                !exercise.equals("--") &&
                                rounds != 0){

                        // The exercise must belong to the chosen muscle, otherwise a toast asks
                        // for a new pick and nothing is saved.
                        boolean checkExercise = RestFactory.findExerciseInMuscle(exercise, RestTimerSettingsListFragment.MuscleType.valueOf(muscle.replace(' ', '_')), getContext());
                        if(checkExercise) {

                            // For a renamed preset, the old name's list entry and file are removed
                            // before the new file is written.
                            if(oldPresetName != null){
                                AppPreferences.getInstance().RemovePresetRestTimerName(getActivity(), oldPresetName);

                                File path = getActivity().getFilesDir();
                                File file = new File(path, oldPresetName);

                                boolean delete = file.delete();

                                Log.e("CHECK", "File deleted " + delete);

                                oldPresetName = null;
                            }

                            try {

                                // A positive match count n turns the name into name_(n+1): with n
                                // = 1, "Legs" is saved as "Legs_2".
                                int existingName = AppPreferences.getInstance().FindSameTimerNames(getActivity(), presetName);
                                if(existingName > 0){
                                    presetName = presetName + "_" + (existingName + 1);
                                }

                                // The file holds six strings: name, training type, muscle and
                                // resistance as enum text, exercise and rounds. MuscleType.valueOf
                                // throws IllegalArgumentException for unknown text, which the
                                // handler below catches.
                                FileOutputStream fos = getActivity().openFileOutput(presetName, Context.MODE_PRIVATE);
                                ObjectOutputStream os = new ObjectOutputStream(fos);
                                os.writeObject(new String[]{presetName,
                                        String.valueOf(RestTimerSettingsListFragment.Training.getEnum(trainingType)),
                                        String.valueOf(RestTimerSettingsListFragment.MuscleType.valueOf(muscle.replace(' ', '_'))),
                                        String.valueOf(RestTimerSettingsListFragment.Resistance.getEnum(resistance)),
                                        String.valueOf(exercise),
                                        String.valueOf(rounds)});
                                os.close();

                                // The name is added to the stored list only after the file has
                                // been written and closed.
                                AppPreferences.getInstance().AddPresetRestTimerName(getActivity(), presetName);

                            } catch (FileNotFoundException e) {

                                // On failure a toast is shown and the method returns, so the
                                // activity stays open.
                                e.printStackTrace();
                                Toast.makeText(getContext(), "Timer could not be saved.", Toast.LENGTH_SHORT).show();
                                return;

                            } catch (IOException | IllegalArgumentException e) {

                                e.printStackTrace();
                                Toast.makeText(getContext(), "Timer could not be saved.", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The result carries the incoming position so the caller can identify
                            // the edited entry, together with the possibly suffixed name and the
                            // enum values.
                            Intent dataIntent = new Intent("", null);
                            dataIntent.putExtra("position", position);
                            dataIntent.putExtra("preset_name", presetName);
                            dataIntent.putExtra("training_type", RestTimerSettingsListFragment.Training.getEnum(trainingType));
                            dataIntent.putExtra("muscle", RestTimerSettingsListFragment.MuscleType.valueOf(muscle.replace(' ', '_')));
                            dataIntent.putExtra("resistance", RestTimerSettingsListFragment.Resistance.getEnum(resistance));
                            dataIntent.putExtra("exercise", exercise);
                            dataIntent.putExtra("rounds", rounds);

                            // Setting the result before finish makes it reach the activity that
                            // started this screen.
                            getActivity().setResult(Activity.RESULT_OK, dataIntent);
                            getActivity().finish();
                        }
                        else{
                            Toast.makeText(getActivity(), "Please reselect exercise.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }
}
