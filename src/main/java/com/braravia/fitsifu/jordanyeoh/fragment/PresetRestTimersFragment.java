/*
 * Lists saved rest-timer presets and lets the user load, edit or delete one of them. onResume
 * reads the preset names from AppPreferences and deserializes the file of the same name for each
 * into a six-element String array. Each array is turned into a WorkOut through WorkoutFactory and
 * shown by CustomArrayAdapter. Tapping a row stores selectedItemPosition, highlights the row and
 * slides in a two-button bar. Load sends the preset's fields back to the host activity and
 * finishes it; delete asks for confirmation, then removes the name, the file and the row. The edit
 * button opens EditPresetTimerActivity, and onActivityResult replaces that row with the returned
 * values.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.ListFragment;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.EditPresetTimerActivity;
import com.braravia.fitsifu.jordanyeoh.data.WorkOut;
import com.braravia.fitsifu.jordanyeoh.data.WorkoutFactory;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import com.braravia.fitsifu.jordanyeoh.tools.AppUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashSet;

public class PresetRestTimersFragment extends ListFragment {
    /**
     * Request code passed to startActivityForResult by the edit button and matched in
     * onActivityResult.
     */
    public static final int REQUEST_EDIT_PRESET = 13;
    private static final String TAG = PresetRestTimersFragment.class.getName();
    /**
     * Adapter index of the highlighted row, or -1 when none is selected. The load and delete
     * handlers read it, and a successful delete resets it to -1.
     */
    private int selectedItemPosition = -1;


    public PresetRestTimersFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.preset_timers_fragment, container, false);

        TextView emptyMuscleText = view.findViewById(R.id.empty_preset_text);
        emptyMuscleText.setText(getString(R.string.empty_muscle_preset));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w(TAG, "onResume");

        // Load rest timer presets
        HashSet<String> presetRestTimerNames = (HashSet<String>) AppPreferences.getInstance().GetPresetRestTimerNames(getActivity());
        // Collects only the presets whose files read and parse; any that fail are left out of the
        // list.
        ArrayList<WorkOut> presets = new ArrayList<>();

        if (presetRestTimerNames != null && !presetRestTimerNames.isEmpty()) {

            for (String presetName : presetRestTimerNames) {

                Log.w(TAG, "onResume " + presetName);
                FileInputStream fis = null;

                try {
                    // Opens the file named by the preset in the app's private files directory, the
                    // same directory the delete handler reaches through getFilesDir.
                    fis = getActivity().openFileInput(presetName);
                    ObjectInputStream ois = new ObjectInputStream(fis);

                    // The file must hold a serialized String array, in the order name, training,
                    // muscle, resistance, exercise, rounds.
                    String[] presetData = (String[]) ois.readObject();
                    ois.close();

                    // Arrays of any other length are dropped without a log entry. For the muscle,
                    // underscores become spaces, the text passes through AppUtil.toCamelCase, and
                    // spaces go back to underscores to form the enum constant name. For the
                    // resistance, spaces become underscores. A text that matches no constant makes
                    // valueOf throw IllegalArgumentException, and a non-numeric rounds field makes
                    // parseInt throw NumberFormatException. Neither is caught by the clauses
                    // below.
                    if (presetData.length == 6) {
                        Log.w(TAG, "resistance " + presetData[3]);
                        presets.add(WorkoutFactory.generateRestWorkout(presetData[0],
                                RestTimerSettingsListFragment.Training.getEnum(presetData[1]),
                                RestTimerSettingsListFragment.MuscleType.valueOf(AppUtil.toCamelCase(presetData[2].replace('_', ' ')).replace(' ', '_')),
                                RestTimerSettingsListFragment.Resistance.valueOf(presetData[3].replace(' ', '_')),
                                presetData[4],
                                Integer.parseInt(presetData[5]),
                                getContext()));
                    }
                } catch (IOException e) {
                    // A read failure is only printed, so the loop goes on to the next preset name.
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether the read succeeded or threw, so the underlying stream is closed
                    // in every case.
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // The empty state is hidden whenever at least one name is stored, even if none of the
            // files produced a row.
            getView().findViewById(R.id.empty_state_layout).setVisibility(View.INVISIBLE);

        } else {
            getView().findViewById(R.id.empty_state_layout).setVisibility(View.VISIBLE);
        }

        // A fresh adapter replaces the previous one on each resume, so the list matches the stored
        // presets each time the fragment returns.
        ArrayAdapter<WorkOut> adapter = new CustomArrayAdapter(getActivity(), R.layout.preset_rest_list_item, presets);
        // With this set, the adapter's remove and insert calls refresh the ListView by themselves.
        adapter.setNotifyOnChange(true);
        setListAdapter(adapter);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // Reset prev. selected item
        if (selectedItemPosition != -1) {
            // getChildAt takes an on-screen index, so the first visible position is subtracted
            // from the adapter position. For example, stored row 7 with row 5 at the top is child
            // 2. The result is null when that row has scrolled out of view, and then nothing is
            // reset.
            View prevSelectedView = l.getChildAt(selectedItemPosition - l.getFirstVisiblePosition());
            if (prevSelectedView != null)
                prevSelectedView.setBackgroundColor(getResources().getColor(R.color.colorListItem));
        }

        // Log select tracking event
        ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_preset_list), "Select Rest Timer Preset");

        selectedItemPosition = position;

        // Highlight selected item
        v.setBackgroundColor(getResources().getColor(R.color.colorListItemChecked));

        // Show the load/delete button bar if not shown yet
        startSaveButtonBar();

        super.onListItemClick(l, v, position, id);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("CHECK", "RESULT " + requestCode);
        // Only RESULT_OK is handled; a cancelled edit leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            CustomArrayAdapter adapter = (CustomArrayAdapter) getListAdapter();

            switch (requestCode) {

                case REQUEST_EDIT_PRESET:
                    // This is the row index the edit button sent, echoed back by the edit screen.
                    int position = data.getIntExtra("position", -1);
                    // The extras use the same keys the edit intent set. The enums come back as
                    // Serializable and are cast, and rounds falls back to 1 when absent.
                    WorkOut editResult = WorkoutFactory.generateRestWorkout(data.getStringExtra("preset_name"),
                            (RestTimerSettingsListFragment.Training) data.getSerializableExtra("training_type"),
                            (RestTimerSettingsListFragment.MuscleType) data.getSerializableExtra("muscle"),
                            (RestTimerSettingsListFragment.Resistance) data.getSerializableExtra("resistance"),
                            data.getStringExtra("exercise"),
                            data.getIntExtra("rounds", 1),
                            getContext());

                    // Removing and then inserting at the same index replaces the row in place and
                    // keeps the order. For example, editing row 2 of 4 leaves 3 rows, and the new
                    // item then goes back to index 2.
                    adapter.remove(adapter.getItem(position));
                    adapter.insert(editResult, position);
                    break;
            }
        }
    }

    /**
     * Builds a custom yes/no dialog from dialog_layout. The context argument is used only to
     * resolve the delete button's text color.
     */
    public void showDeleteDialog(Context context) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout);

        TextView titleText = dialog.findViewById(R.id.dialog_title_text);
        TextView messageText = dialog.findViewById(R.id.dialog_message_text);
        TextView actionText = dialog.findViewById(R.id.dialog_positive_button_text);
        TextView cancelText = dialog.findViewById(R.id.dialog_negative_button_text);

        titleText.setText(getString(R.string.delete_title));
        messageText.setText(getString(R.string.delete_message));
        actionText.setText(getString(R.string.delete_button));
        actionText.setTextColor(ContextCompat.getColor(context, R.color.colorRestProgressBarGradientEnd));
        cancelText.setText(getString(R.string.delete_cancel));

        RelativeLayout deleteBtn = dialog.findViewById(R.id.dialog_positive_button);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomArrayAdapter adapter = (CustomArrayAdapter) getListAdapter();

                // Delete selected file
                if (selectedItemPosition != -1 && selectedItemPosition < adapter.getCount()) {

                    // Log delete tracking event
                    ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_preset_list), "Delete Interval Timer Preset");

                    WorkOut item = adapter.getItem(selectedItemPosition);
                    if (item != null) {
                        // Dropping the name from preferences stops onResume from looking for this
                        // file again. The file itself is then deleted from the same directory
                        // openFileInput reads.
                        AppPreferences.getInstance().RemovePresetRestTimerName(getActivity(), item.getName());
                        File dir = getActivity().getFilesDir();
                        File file = new File(dir, item.getName());
                        boolean deleted = file.delete();
                        Log.e("CHECK", "File deleted " + deleted);
                        adapter.remove(adapter.getItem(selectedItemPosition));
                        adapter.notifyDataSetChanged();
                        // Clearing the selection makes load and delete do nothing until another
                        // row is tapped.
                        selectedItemPosition = -1;
                    }
                }

                // Show empty state if no preset
                if (adapter.isEmpty()) {
                    getView().findViewById(R.id.empty_state_layout).setVisibility(View.VISIBLE);
                    ((FrameLayout)getView().findViewById(R.id.save_button_container)).removeAllViews();
                }

                dialog.dismiss();
            }
        });

        RelativeLayout cancelBtn = dialog.findViewById(R.id.dialog_negative_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The child-count check inflates the bar and wires its listeners only once, so repeated row
     * taps never stack a second bar or restart the slide-up animation.
     */
    private void startSaveButtonBar() {
        FrameLayout saveFrame = getView().findViewById(R.id.save_button_container);

        if (saveFrame.getChildCount() == 0) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.two_button_bar_layout, null, false);
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_anim));
            saveFrame.addView(view);

            // The buttons are looked up from the fragment root, which works only after the bar has
            // been added to the container above.
            getView().findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (selectedItemPosition != -1) {

                        // Log load tracking event
                        ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_preset_list), "Load Interval Timer Preset");

                        CustomArrayAdapter adapter = (CustomArrayAdapter) getListAdapter();
                        WorkOut item = adapter.getItem(selectedItemPosition);
                        if (item != null) {
                            // The intent carries no action and serves only to hold the preset's
                            // fields as the activity result.
                            Intent intent = new Intent("", null);
                            intent.putExtra("fragment_number", 1);
                            intent.putExtra("training_type", item.getTraining());
                            intent.putExtra("muscle", item.getMuscleType());
                            intent.putExtra("resistance", item.getResistance());
                            intent.putExtra("exercise", item.getRestExerciseName());
                            intent.putExtra("rounds", item.getTotalRounds());


                            // The result is set before finish so the calling activity receives
                            // these extras.
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }
                }
            });

            getView().findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog(getActivity());
                }
            });
        }
    }

    /**
     * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    private static class ViewHolder {
        private ImageView editButton;
        private TextView titleText;
        private TextView contentText;
        private TextView subContentText;
    }

    /**
     * Binds each WorkOut to a preset_rest_list_item row and attaches the edit launcher to that
     * row.
     */
    private class CustomArrayAdapter extends ArrayAdapter<WorkOut> {

        Context context;
        int layoutResourceId;

        CustomArrayAdapter(Context context, int layoutResourceId, ArrayList<WorkOut> items) {
            super(context, layoutResourceId, items);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder viewHolder = null;
            // The context is cast to Activity; onResume constructs the adapter with getActivity().
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();

            if (view == null) {
                view = inflater.inflate(layoutResourceId, parent, false);

                // UI
                viewHolder = new ViewHolder();
                viewHolder.titleText = view.findViewById(R.id.list_item_title);
                viewHolder.contentText = view.findViewById(R.id.list_item_content);
                viewHolder.editButton = view.findViewById(R.id.edit_button);
                viewHolder.subContentText = view.findViewById(R.id.list_item_sub_content);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final WorkOut item = getItem(position);
            if (item != null) {
                // The listener is replaced on every bind, so a recycled row always captures its
                // current item and position.
                viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Log edit tracking event
                        ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_preset_list), "Edit Interval Timer Preset");

                        Intent intent = new Intent(getContext(), EditPresetTimerActivity.class);
                        intent.putExtra("page", 1);
                        // The position is sent so onActivityResult can replace the same row once
                        // the edit returns.
                        intent.putExtra("position", position);
                        intent.putExtra("preset_name", item.getName());
                        intent.putExtra("training_type", item.getTraining());
                        intent.putExtra("muscle", item.getMuscleType());
                        intent.putExtra("resistance", item.getResistance());
                        intent.putExtra("exercise", item.getRestExerciseName());
                        intent.putExtra("rounds", item.getTotalRounds());
                        startActivityForResult(intent, REQUEST_EDIT_PRESET);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
                    }
                });

                viewHolder.titleText.setText(item.getName());

                // Shows the muscle enum's constant name with underscores turned into spaces.
                viewHolder.contentText.setText(item.getMuscleType().name().replace("_", " "));

                String exerciseName = item.getRestExerciseName();
                // A non-empty exercise name is appended after a dash. An empty one clears the
                // text, so a recycled row does not keep the previous item's exercise.
                if (!exerciseName.isEmpty()) {
                    viewHolder.subContentText.setText(" - " + exerciseName);
                } else {
                    viewHolder.subContentText.setText("");
                }
            }

            return view;
        }
    }
}
