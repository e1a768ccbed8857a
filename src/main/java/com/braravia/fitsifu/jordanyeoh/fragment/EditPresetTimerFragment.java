/*
 * Shows an editable list of one interval-timer preset and saves it to app-private storage. The
 * preset's fields (name, prep, work and rest times, exercise count) arrive as extras on the host
 * activity's intent, are held in static fields, and are shown as five list rows. Tapping a row
 * opens a time picker, a name dialog or an inline slider; their results update the fields and the
 * matching row. A save bar slides in only while every field is filled and non-zero. Saving writes
 * the preset as a serialized String array, records its name in app preferences, and returns the
 * final values to the calling activity.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.ListFragment;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.tools.AdsFactory;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import com.braravia.fitsifu.jordanyeoh.tools.DateTime;
import com.braravia.fitsifu.jordanyeoh.tools.IABControl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * A list fragment whose rows are edited in place; each row index is also the mode code passed to
 * the picker dialog and used to find the row again when the result comes back.
 */
public class EditPresetTimerFragment extends ListFragment{
    /**
     * Row indices; they must match the order of the data array built in onCreateView, because
     * results are written back with getItem(mode) and getItem(ROUNDS).
     */
    public static final int NAME = 0;
    public static final int PREP = 1;
    public static final int WORK = 2;
    public static final int REST = 3;
    public static final int ROUNDS = 4;

    /**
     * Static, so the values are shared by every instance and outlive the fragment; onCreateView
     * overwrites all of them from the intent, so the initializers 10 and 1 are replaced by the
     * extras or by the default 0.
     */
    public static String presetName;
    public static int prepTime = 10;
    /**
     * Times are held in seconds and multiplied by 1000 before formatting, e.g. 45 becomes 45000
     * ms.
     */
    public static int workTime;
    public static int restTime;
    public static int rounds = 1;

    /**
     * Row index of the preset in the caller's list, read from the intent (-1 if absent) and echoed
     * back unchanged in the result intent.
     */
    public static int position;
    /**
     * Name under which the preset is currently stored; set on the first rename so later renames
     * still point at the stored file, and cleared after the old file is deleted on save.
     */
    private String oldPresetName = null;

    /**
     * Request codes handed to the dialogs through setTargetFragment; onActivityResult switches on
     * their literal values 11 and 12.
     */
    public static final int REQUEST_GET_TIME = 11;
    public static final int REQUEST_GET_NAME = 12;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timer_settings_fragment, container, false);

        TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.edit_preset_timer_title);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        // Back navigation finishes without calling setResult, so edits are discarded unless saved
        // first.
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                        getActivity().overridePendingTransition( android.R.anim.fade_in, R.anim.slide_out_right );
                    }
                });

        // Listview
        Intent intent = getActivity().getIntent();
        // Missing int extras default to 0, which keeps the save bar hidden until a value is
        // chosen.
        position = intent.getIntExtra("position", -1);
        presetName = intent.getStringExtra("preset_name");
        prepTime = intent.getIntExtra("prep_time", 0);
        workTime = intent.getIntExtra("work_time", 0);
        restTime = intent.getIntExtra("rest_time", 0);
        rounds = intent.getIntExtra("rounds", 0);

        // Built in the order NAME, PREP, WORK, REST, ROUNDS so each index equals its constant.
        ListItem[] data = {new ListItem("Timer Name", presetName),
                new ListItem("Prep Time", DateTime.milisecondsToMinutes(prepTime * 1000)),
                new ListItem("Work Time", DateTime.milisecondsToMinutes(workTime * 1000)),
                new ListItem("Rest Time", DateTime.milisecondsToMinutes(restTime * 1000)),
                new ListItem("Exercises", ""+rounds)};

        ArrayList<ListItem> listData = new ArrayList<>(Arrays.asList(data));
        CustomArrayAdapter adapter = new CustomArrayAdapter(getActivity(), R.layout.timer_settings_list_item, listData);
        // Row text is changed by mutating ListItem objects directly, so notifyDataSetChanged is
        // still called explicitly after each change.
        adapter.setNotifyOnChange(true);
        setListAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the bottom banner ad for non-premium users and stops it for premium ones;
        // rechecked on every resume so a purchase takes effect on return.
        if (!IABControl.getInstance(getContext()).isPremium()) {
            //MoPub
            AdsFactory.startBottomAdView((View) getView().findViewById(R.id.banner_mopubview), (BaseActivity) getActivity());
        } else {
            //stop the adview
            AdsFactory.stopAdView((View) getView().findViewById(R.id.banner_mopubview));
        }
    }

    /**
     * The position parameter here is the clicked row and shadows the static field of the same
     * name.
     */
    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        super.onListItemClick(list, view, position, id);

        // Created up front but only shown for the three time rows; the picker receives the current
        // seconds and the row index as its mode so the result can be routed back.
        PickerFragment f = new PickerFragment();
        switch (position) {
            case PREP:
                f.setCurrentTime(prepTime);
                f.setMode(position);
                f.setTargetFragment(this, REQUEST_GET_TIME);
                f.show(getFragmentManager(), "picker");
                break;
            case WORK:
                f.setCurrentTime(workTime);
                f.setMode(position);
                f.setTargetFragment(this, REQUEST_GET_TIME);
                f.show(getFragmentManager(), "picker");
                break;
            case REST:
                f.setCurrentTime(restTime);
                f.setMode(position);
                f.setTargetFragment(this, REQUEST_GET_TIME);
                f.show(getFragmentManager(), "picker");
                break;
            case NAME:
                StringDialogFragment sf = new StringDialogFragment();
                sf.setTargetFragment(this, REQUEST_GET_NAME);
                sf.show(getFragmentManager(), "edit");
                break;
            // ROUNDS and any other index fall through to the inline slider instead of a dialog.
            case ROUNDS:
            default:
                startSliderBar();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("CHECK", "RESULT " + requestCode);

        // Cancelled dialogs change nothing, and the save-bar check below is also skipped.
        if (resultCode == Activity.RESULT_OK) {
            CustomArrayAdapter adapter = (CustomArrayAdapter)getListAdapter();

            switch (requestCode) {
                case 11:
                    // Mode is the row index set in onListItemClick; -1 matches no case, so no
                    // field changes but the adapter is still refreshed.
                    int mode = data.getIntExtra("mode", -1);
                    Log.e("CHECK", "MODE " + mode);
                    switch (mode) {
                        case PREP:
                            // The "time" extra defaults to -1 if absent; since -1 is non-zero it
                            // would count as filled in the save check.
                            prepTime = data.getIntExtra("time", -1);
                            ListItem item = (ListItem)adapter.getItem(mode);
                            item.content = DateTime.milisecondsToMinutes(prepTime * 1000);
                            break;
                        case WORK:
                            workTime = data.getIntExtra("time", -1);
                            ListItem item1 = (ListItem)adapter.getItem(mode);
                            item1.content = DateTime.milisecondsToMinutes(workTime * 1000);
                            break;
                        case REST:
                            restTime = data.getIntExtra("time", -1);
                            ListItem item2 = (ListItem)adapter.getItem(mode);
                            item2.content = DateTime.milisecondsToMinutes(restTime * 1000);
                            break;
                    }

                    adapter.notifyDataSetChanged();
                    break;
                case 12:
                    String args = data.getStringExtra("args_name");

                    // An empty name is rejected with a toast, leaving the previous name in place.
                    if (!args.isEmpty()) {
                        // keep the name of the stored file, even after several renames
                        if (oldPresetName == null) {
                            oldPresetName = presetName;
                        }
                        presetName = args;

                        ListItem item = (ListItem)adapter.getItem(0);
                        item.content = presetName;

                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), "Timer name cannot be left empty.", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }

            // Save is offered only when the name is non-empty and all four numbers are non-zero;
            // otherwise any visible save bar is removed.
            if (presetName == null || presetName.isEmpty() || prepTime == 0 || workTime == 0 || restTime == 0 || rounds == 0) {
                hideSaveButtonBar();
            } else {
                startSaveButtonBar();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        //stop the adview
        AdsFactory.stopAdView((View) getView().findViewById(R.id.banner_mopubview));
    }

    /**
     * Caches a row's two text views in the row's tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView titleText;
        TextView contentText;
    }

    /**
     * Mutable row model; content is the formatted value shown under the title.
     */
    private class ListItem {
        public String title;
        public String content;

        public ListItem(String t, String c) {
            title = t;
            content = c;
        }
    }

    private class CustomArrayAdapter extends ArrayAdapter<ListItem> {
        Context context;
        int layoutResourceId;


        public CustomArrayAdapter(Context context, int layoutResourceId, ArrayList<ListItem> data) {
            super(context, layoutResourceId, data);

            this.context = context;
            this.layoutResourceId = layoutResourceId;
        }

        /**
         * Reuses convertView when given, otherwise inflates a new row and attaches a holder; the
         * context is cast to Activity to get its inflater.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            ListItem item = getItem(position);
            ViewHolder holder;

            if (rowView == null) {
                rowView = inflater.inflate(layoutResourceId, parent, false);
                holder = new ViewHolder();
                holder.titleText = (TextView)rowView.findViewById(R.id.list_item_title);
                holder.contentText = (TextView)rowView.findViewById(R.id.list_item_content);

                rowView.setTag(holder);
            } else {
                holder = (ViewHolder)rowView.getTag();
            }

            holder.titleText.setText(item.title);
            holder.contentText.setText(item.content);

            return rowView;
        }
    }

    /**
     * Toggles the exercise slider: when the container is invisible it adds a fresh seek bar and
     * shows it, otherwise it clears and hides it.
     */
    private void startSliderBar() {
        final FrameLayout frame = (FrameLayout)getView().findViewById(R.id.rounds_slider_container);

        if (frame.getVisibility() == View.INVISIBLE) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            final DiscreteSeekBar dsb = (DiscreteSeekBar)inflater.inflate(R.layout.seek_bar_layout, null);
            // Exercise count ranges 0 to 20 and the bar starts at the current value; a value of 0
            // keeps the save bar hidden.
            dsb.setMax(20);
            dsb.setProgress(rounds);
            // Sized to the container's current measured size, so it fills the frame reserved in
            // the layout.
            dsb.setLayoutParams(new ViewGroup.LayoutParams(frame.getWidth(), frame.getHeight()));
            dsb.setThumbColor(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));

            dsb.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    // Updates the static count live while dragging; the row text is refreshed only
                    // when the finger lifts.
                    rounds = value;
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                }
            });
            // On finger lift the chosen count is written into the row, the slider is removed, and
            // the save bar is re-evaluated with the same rule as onActivityResult.
            dsb.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ListItem item = (ListItem)((CustomArrayAdapter)getListAdapter()).getItem(ROUNDS);
                        item.content = ""+rounds;
                        ((CustomArrayAdapter)getListAdapter()).notifyDataSetChanged();

                        frame.removeAllViews();
                        frame.setVisibility(View.INVISIBLE);

                        if (presetName == null || presetName.isEmpty() || prepTime == 0 || workTime == 0 || restTime == 0 || rounds == 0) {
                            hideSaveButtonBar();
                        } else {
                            startSaveButtonBar();
                        }
                    }

                    // Returning false leaves the touch unconsumed, so the seek bar still handles
                    // the drag itself.
                    return false;
                }
            });

            frame.addView(dsb);
            frame.setVisibility(View.VISIBLE);
        } else {
            frame.removeAllViews();
            frame.setVisibility(View.INVISIBLE);

        }
    }

    private void hideSaveButtonBar() {
        FrameLayout frame = (FrameLayout)getView().findViewById(R.id.save_button_container);

        // Does nothing if no bar is shown; otherwise plays the slide-down animation on the bar and
        // removes it.
        if (frame.getChildCount() > 0) {
            Animation dropout = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
            frame.getChildAt(0).startAnimation(dropout);
            frame.removeAllViews();
        }
    }

    private void startSaveButtonBar() {
        FrameLayout frame = (FrameLayout)getView().findViewById(R.id.save_button_container);

        // The empty-container check stops repeated calls from stacking bars and click listeners.
        if (frame.getChildCount() == 0) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View layout = inflater.inflate(R.layout.button_bar_layout, null, false);
            Animation slideup = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_anim);

            layout.startAnimation(slideup);
            frame.addView(layout);

            // Looked up after addView because the save button lives inside the layout just
            // inflated.
            View saveView = getView().findViewById(R.id.save_button);
            saveView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Validity is checked again at click time, since the fields may have changed
                    // after the bar appeared.
                    if (presetName != null && !presetName.isEmpty() && prepTime != 0 && workTime != 0 && restTime != 0 && rounds != 0) {
                        FileOutputStream fos;
                        ObjectOutputStream out;
                        try {
                            // remove the previous file (also when the name was not changed)
                            if (oldPresetName == null) oldPresetName = presetName;
                            if (oldPresetName != null) {
                                // remove from shared preference
                                AppPreferences.getInstance().RemovePresetTimerName(getActivity(), oldPresetName);

                                // remove from internal storage
                                File fileDirectory = getActivity().getFilesDir();
                                // The stored file is named after the preset inside the app's files
                                // directory; the delete result is only logged.
                                File f = new File(fileDirectory, oldPresetName);
                                Log.e("CHECK", "File deleted " + f.delete());
                                oldPresetName = null;
                            }

                            // check to see if a file with the same name already exists
                            // if so, append the current preset name with the iterator
                            int iterator = AppPreferences.getInstance().FindSameTimerNames(getActivity(), presetName);
                            if (iterator > 0) {
                                presetName += ("_" + (iterator+1));
                            }

                            fos = getActivity().openFileOutput(presetName, Context.MODE_PRIVATE);
                            out = new ObjectOutputStream(fos);
                            // Stored fields in fixed order: name, prep, work, rest, rounds, all as
                            // strings.
                            String[] preset = {presetName, String.valueOf(prepTime), String.valueOf(workTime), String.valueOf(restTime), String.valueOf(rounds)};
                            out.writeObject(preset);
                            out.close();

                            // update shared preference with new set of preset timer names
                            AppPreferences.getInstance().AddPresetTimerName(getActivity(), presetName);

                        } catch (FileNotFoundException ex) {
                            // Write failures keep the screen open so the user can save again.
                            ex.printStackTrace();
                            Toast.makeText(getContext(), "Timer could not be saved.", Toast.LENGTH_SHORT).show();
                            // Returns before the result is set, so the screen stays open.
                            return;
                        } catch (IOException | IllegalArgumentException ex) {
                            ex.printStackTrace();
                            Toast.makeText(getContext(), "Timer could not be saved.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        FileInputStream fis;
                        ObjectInputStream in;
                        // Reads back every preset listed in preferences and logs each stored
                        // field; a failure on one file is printed and the loop moves on.
                        HashSet<String> data = (HashSet<String>) AppPreferences.getInstance().GetPresetTimerNames(getActivity());
                        for (String s : data) {
                            try {
                                fis = getActivity().openFileInput(s);

                                in = new ObjectInputStream(fis);
                                String[] newdata = (String[]) in.readObject();
                                in.close();

                                for (String oo : newdata) {
                                    Log.e("CHECK ", "newdata " + oo);
                                }

                            } catch (IOException ex) {
                                ex.printStackTrace();
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        // Set result
                        Intent intent = new Intent("", null);
                        intent.putExtra("position", position);
                        intent.putExtra("preset_name", presetName);
                        intent.putExtra("prep_time", prepTime);
                        intent.putExtra("rest_time", restTime);
                        intent.putExtra("work_time", workTime);
                        intent.putExtra("rounds", rounds);

                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            });
        }
    }
}
