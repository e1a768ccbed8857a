/*
 * Builds a new interval-timer preset from a five-row list: name, prep, work, rest and rounds. The
 * rows sit at the positions given by the NAME to ROUNDS constants. Tapping a row opens a name
 * dialog, a time picker or an inline rounds slider. Dialog results come back through
 * onActivityResult, which updates both the field and the row text, then shows or hides a save bar
 * depending on whether every value is set. Saving serializes a String array to a private file
 * named after the timer, registers that name with AppPreferences, and finishes the activity with
 * RESULT_OK. When launched with a true savePreset extra, the fields are prefilled from onboarding
 * choices and saving may start at once, depending on premium status and the number of stored
 * presets.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.ListFragment;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.InYourFaceActivity;
import com.braravia.fitsifu.jordanyeoh.activity.NewPresetTimerActivity;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import com.braravia.fitsifu.jordanyeoh.tools.DateTime;
import com.braravia.fitsifu.jordanyeoh.tools.IABControl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * The fields hold the values that get saved, and the adapter's ListItem rows hold what is shown,
 * so every edit must update both.
 */
public class NewPresetTimerFragment extends ListFragment {
    private static final String TAG = NewPresetTimerFragment.class.getCanonicalName();

    /**
     * Passed to setTargetFragment so onActivityResult can tell a picker result from a name-dialog
     * result.
     */
    public static final int REQUEST_GET_TIME = 11;
    public static final int REQUEST_GET_NAME = 12;
    /**
     * Row text for times that have not been picked yet, while their fields are still zero.
     */
    private static final String EMPTY = "Not Set";

    private FacebookCallback<Sharer.Result> resultFacebookCallback;

    /**
     * Adapter row indices; they must match the array order in onCreateView because getItem lookups
     * and click positions both rely on them. PREP, WORK and REST also serve as picker modes that
     * come back in the "mode" extra.
     */
    public static final int NAME = 0;
    public static final int PREP = 1;
    public static final int WORK = 2;
    public static final int REST = 3;
    public static final int ROUNDS = 4;

    private ScrollView scrollView;
    /**
     * Extras of the hosting activity's launch intent; only the savePreset flag is read from them.
     */
    private Bundle savePresetBundle;

    /**
     * Values written by savePresetData. A zero in any time field or in rounds means "not set" and
     * blocks saving; rounds starts at 1.
     */
    private String timerName = null;
    private int prepTime = 0;
    private int workTime = 0;
    private int restTime = 0;
    private int rounds = 1;
    private boolean savePreset = false;

    /**
     * Mutable row model: content is changed in place, and a notifyDataSetChanged call then redraws
     * the list.
     */
    private class ListItem {
        public String title;
        public String content;

        public ListItem(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    /**
     * Row views cached as the row's tag, so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView titleText;
        TextView contentText;
    }

    /**
     * The context must be an Activity, because getView casts it to get a layout inflater.
     */
    private class CustomArrayAdapter extends ArrayAdapter<ListItem> {
        Context context;
        int layoutResourceId;

        public CustomArrayAdapter(Context context, int layoutResourceId, ArrayList<ListItem> items) {
            super(context, layoutResourceId, items);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder holder = null;

            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            ListItem item = getItem(position);

            // With no recycled view, inflate a row and tag it with a new holder; otherwise reuse
            // the holder that an earlier inflation attached to convertView.
            if (convertView == null) {
                view = inflater.inflate(layoutResourceId, parent, false);

                holder = new ViewHolder();
                holder.titleText = (TextView) view.findViewById(R.id.list_item_title);
                holder.contentText = (TextView) view.findViewById(R.id.list_item_content);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            holder.titleText.setText(item.title);
            holder.contentText.setText(item.content);

            return view;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_preset_timer_fragment, container, false);

        // The name starts from a string resource, so it is non-null before any dialog returns.
        timerName = getString(R.string.default_preset_timer_name);
        // This order defines positions NAME through ROUNDS, and reordering it breaks every
        // getItem(constant) lookup. The rounds row starts at "1" from the field default.
        ListItem[] listItems = new ListItem[]{
                new ListItem("Timer Name", timerName),
                new ListItem("Prep Time", EMPTY),
                new ListItem("Work Time", EMPTY),
                new ListItem("Rest Time", EMPTY),
                new ListItem("Exercises", "" + rounds),
        };
        ArrayList<ListItem> itemList = new ArrayList<>(Arrays.asList(listItems));

        CustomArrayAdapter adapter = new CustomArrayAdapter(getActivity(), R.layout.timer_settings_list_item, itemList);
        // This only covers adapter calls such as add or remove. In-place edits to ListItem.content
        // still need the explicit notifyDataSetChanged calls used elsewhere.
        adapter.setNotifyOnChange(true);
        setListAdapter(adapter);

        // Kept so startSaveButtonBar can scroll to the bottom after adding the bar.
        scrollView = (ScrollView) view.findViewById(R.id.timer_settings_scrollview);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On a successful share this records two tracker events and then saves. Cancel and error
        // only log, leaving the screen unchanged.
        resultFacebookCallback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.v(TAG, "Share success " + result.getPostId());
                ((BaseActivity)getActivity()).TrackerEvent(getString(R.string.tracker_category_add_preset), "Share to Facebook");
                ((BaseActivity)getActivity()).IntercomTrackEvent("share_on_facebook", "response", "Yes");
                savePresetData();
            }

            @Override
            public void onCancel() {
                Log.v(TAG, "Share cancelled");
                Log.d("D", "Share test");
            }

            @Override
            public void onError(FacebookException error) {
                Log.v(TAG, "Share error");
            }
        };

        // onViewCreated runs after onCreateView, so the adapter the prefill below edits already
        // exists.
        savePresetBundle = getActivity().getIntent().getExtras();

        Log.d("D", "test6");
        if (savePresetBundle != null) {
            savePreset = savePresetBundle.getBoolean("savePreset");
            if (savePreset){
                // prefill for saving value from onboarding to preset
                timerName = AppPreferences.getInstance().GetOnboardTimerName(getActivity());
                // Each onboarding index maps to fixed values. For example, index 3 gives prep 10,
                // work 30, rest 10 and rounds 6; any unlisted index falls back to the same values
                // as index 0.
                switch (AppPreferences.getInstance().GetOnboardTimerIndex(getActivity())){
                    case 0:
                        prepTime = 10; workTime = 20; restTime = 20; rounds = 5;
                        break;
                    case 1:
                        prepTime = 10; workTime = 20; restTime = 10; rounds = 5;
                        break;
                    case 2:
                        prepTime = 10; workTime = 20; restTime = 10; rounds = 6;
                        break;
                    case 3:
                        prepTime = 10; workTime = 30; restTime = 10; rounds = 6;
                        break;
                    default:
                        prepTime = 10; workTime = 20; restTime = 20; rounds = 5;
                        break;

                }
                // The rows are rewritten in place, then one notifyDataSetChanged redraws them
                // together.
                CustomArrayAdapter adapter = ((CustomArrayAdapter) getListAdapter());

                ((ListItem) adapter.getItem(PREP)).content = DateTime.milisecondsToMinutes(prepTime * 1000);
                ((ListItem) adapter.getItem(WORK)).content = DateTime.milisecondsToMinutes(workTime * 1000);
                ((ListItem) adapter.getItem(REST)).content = DateTime.milisecondsToMinutes(restTime * 1000);
                ((ListItem) adapter.getItem(NAME)).content = timerName;
                ((ListItem) adapter.getItem(ROUNDS)).content = ""+rounds;
                adapter.notifyDataSetChanged();
                // All four numbers are non-zero here, so the save bar is shown straight away.
                startSaveButtonBar();
                // This uses the same branching as the save button. A non-premium user with no
                // stored presets saves at once; with exactly one stored preset, InYourFaceActivity
                // opens instead; with two or more, nothing happens. Premium users always save. A
                // null name list counts as zero presets.
                if (!IABControl.getInstance(getContext()).isPremium()){
                    NewPresetTimerActivity activity = (NewPresetTimerActivity) getActivity();
                    int num_of_presets = 0;
                    if (AppPreferences.getInstance().GetPresetTimerNames(getActivity()) != null)
                        num_of_presets = AppPreferences.getInstance().GetPresetTimerNames(getActivity()).size();
                    if (num_of_presets <= 0){
                        savePresetData();
                    }
                    else if (num_of_presets == 1){
                        Intent intent = new Intent(activity, InYourFaceActivity.class);
                        intent.putExtra("tracker_category", getString(R.string.tracker_category_add_preset));
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter_slide_up, R.anim.fade_out);
                    }
                }
                else {
                    ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_add_preset), "Save Interval Timer Preset");
                    savePresetData();
                }
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The name row opens a text dialog, and the rounds row toggles the inline slider without
        // opening any dialog. The three time rows open a picker preset to that row's current
        // value.
        if (position == NAME) {
            ((BaseActivity)getActivity()).TrackerEvent(getString(R.string.tracker_category_add_preset), "Edit Interval Timer - Name");
            StringDialogFragment frag = new StringDialogFragment();
            frag.setTargetFragment(this, REQUEST_GET_NAME);
            frag.show(getFragmentManager(), "edit");
        } else if (position == ROUNDS) {
            ((BaseActivity)getActivity()).TrackerEvent(getString(R.string.tracker_category_add_preset), "Edit Interval Timer - Rounds");
            startSliderBar();
            return;
        } else {
            PickerFragment frag = new PickerFragment();
            switch (position) {
                case PREP:
                    frag.setCurrentTime(prepTime);
                    break;
                case WORK:
                    frag.setCurrentTime(workTime);
                    break;
                case REST:
                    frag.setCurrentTime(restTime);
                    break;
            }

            // The row position doubles as the picker mode, which comes back in the result's "mode"
            // extra.
            frag.setMode(position);
            frag.setTargetFragment(this, REQUEST_GET_TIME);
            frag.show(getFragmentManager(), "picker");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK leave every field, row and the save bar untouched.
        if (resultCode == Activity.RESULT_OK) {
            CustomArrayAdapter adapter = (CustomArrayAdapter) getListAdapter();

            switch (requestCode) {
                case REQUEST_GET_TIME:
                    // The mode selects which field and row to update. Each stored value is
                    // multiplied by 1000 before DateTime.milisecondsToMinutes formats it; for
                    // example, time 20 is passed as 20000.
                    int mode = data.getIntExtra("mode", -1);

                    switch (mode) {
                        case PREP:
                            prepTime = data.getIntExtra("time", -1);
                            ((ListItem) adapter.getItem(mode)).content = DateTime.milisecondsToMinutes(prepTime * 1000);
                            break;
                        case WORK:
                            workTime = data.getIntExtra("time", -1);
                            ((ListItem) adapter.getItem(mode)).content = DateTime.milisecondsToMinutes(workTime * 1000);
                            break;
                        case REST:
                            restTime = data.getIntExtra("time", -1);
                            ((ListItem) adapter.getItem(mode)).content = DateTime.milisecondsToMinutes(restTime * 1000);
                            break;
                    }

                    adapter.notifyDataSetChanged();

                    break;
                case REQUEST_GET_NAME:
                    String name = data.getStringExtra("args_name");
                    // An empty name is rejected with a toast, and the previous name and row text
                    // stay as they were.
                    if (!name.isEmpty()) {
                        timerName = name;
                        ((ListItem) adapter.getItem(0)).content = timerName;
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), "Timer name cannot be left empty.", Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }

            // The save bar shows only when the name is non-empty and all four numbers are
            // non-zero. For example, prep 10, work 20 and rest 0 hide it.
            if (timerName != null && !timerName.isEmpty()
                    && prepTime != 0 && workTime != 0 && restTime != 0 && rounds != 0) {
                startSaveButtonBar();
            } else {
                hideSaveButtonBar();
            }
        }
    }

    /**
     * Toggles the rounds slider. If the container is invisible, this builds a seek bar sized to
     * the container, with a maximum of 20, starting at the current rounds. Otherwise it clears and
     * hides the container.
     */
    private void startSliderBar() {
        final FrameLayout sliderContainer = (FrameLayout) getView().findViewById(R.id.rounds_slider_container);
        if (sliderContainer.getVisibility() == View.INVISIBLE) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            final DiscreteSeekBar seekBar = (DiscreteSeekBar) inflater.inflate(R.layout.seek_bar_layout, null);
            seekBar.setMax(20);
            seekBar.setProgress(rounds);
            seekBar.setLayoutParams(new ViewGroup.LayoutParams(sliderContainer.getWidth(), sliderContainer.getHeight()));
            seekBar.setThumbColor(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));

            seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    // The field changes on every step and the row text when tracking stops, but
                    // the list redraws only on touch-up in the touch listener below.
                    rounds = value;
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                    ((ListItem) ((CustomArrayAdapter) getListAdapter()).getItem(ROUNDS)).content = "" + rounds;
                }
            });

            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On finger lift the slider is removed and hidden, so each further change
                    // needs another tap on the rounds row. Returning false lets the seek bar still
                    // process the touch itself.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            ((CustomArrayAdapter) getListAdapter()).notifyDataSetChanged();
                            sliderContainer.removeAllViews();
                            sliderContainer.setVisibility(View.INVISIBLE);

                            // Only the four numbers are checked here; the name is not re-checked.
                            if (prepTime != 0 && workTime != 0 && restTime != 0 && rounds != 0) {
                                startSaveButtonBar();
                            } else
                                hideSaveButtonBar();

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
     * Does nothing when no bar is present; otherwise it starts the slide-out animation on the bar
     * and then removes the bar from the container.
     */
    private void hideSaveButtonBar() {
        FrameLayout buttonBarContainer = (FrameLayout) getView().findViewById(R.id.save_button_container);
        if (buttonBarContainer.getChildCount() > 0) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);

            View view = buttonBarContainer.getChildAt(0);

            view.startAnimation(animation);
            buttonBarContainer.removeAllViews();
        }
    }

    /**
     * The bar is added only when the container is empty, so repeated calls do not stack bars or
     * click listeners. After adding it, this wires the save button and scrolls to the bottom.
     */
    private void startSaveButtonBar() {
        FrameLayout buttonBarContainer = (FrameLayout) getView().findViewById(R.id.save_button_container);
        if (buttonBarContainer.getChildCount() == 0) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_anim);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View buttonBar = inflater.inflate(R.layout.button_bar_layout, null, false);

            buttonBar.startAnimation(animation);
            buttonBarContainer.addView(buttonBar);

            // The button is found through getView after addView, so it must sit inside the
            // inflated bar layout.
            getView().findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!IABControl.getInstance(getContext()).isPremium()){
                        NewPresetTimerActivity activity = (NewPresetTimerActivity) getActivity();
                        int num_of_presets = 0;
                        if (AppPreferences.getInstance().GetPresetTimerNames(getActivity()) != null)
                            num_of_presets = AppPreferences.getInstance().GetPresetTimerNames(getActivity()).size();
                        if (num_of_presets <= 0){
                            savePresetData();
                        }
                        else if (num_of_presets == 1){
                            Intent intent = new Intent(activity, InYourFaceActivity.class);
                            intent.putExtra("tracker_category", getString(R.string.tracker_category_add_preset));
                            startActivity(intent);
                            activity.overridePendingTransition(R.anim.enter_slide_up, R.anim.fade_out);
                        }
                    }
                    else {
                        ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_add_preset), "Save Interval Timer Preset");
                        savePresetData();
                    }
                }
            });
            // Scrolls so the newly added bar at the bottom is in view.
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }


    /**
     * Saves only when the name is non-null and all four numbers are non-zero; otherwise it returns
     * without feedback. A successful save finishes the hosting activity.
     */
    private void savePresetData() {

        Log.d("E", "test");
        if (timerName != null && prepTime != 0 && workTime != 0 && restTime != 0 && rounds != 0) {
            try {
                // Duplicate names get a suffix: if FindSameTimerNames returns 2 for "HIIT", the
                // file and the stored name become "HIIT_3". The suffixed name also replaces
                // timerName.
                int num_of_same_names = AppPreferences.getInstance().FindSameTimerNames(getActivity(), timerName);
                if (num_of_same_names > 0)
                    timerName = timerName + "_" + (num_of_same_names + 1);
                // The file takes the timer's name in app-private storage. openFileOutput throws
                // IllegalArgumentException for a name containing a path separator, which the
                // second catch handles.
                FileOutputStream fos = getActivity().openFileOutput(timerName, Context.MODE_PRIVATE);
                try {
                    ObjectOutputStream os = new ObjectOutputStream(fos);
                    // Record layout is name, prep, work, rest, rounds, all as strings. Whatever
                    // reads the file must deserialize a String[] in this order.
                    String[] data = {timerName, String.valueOf(prepTime), String.valueOf(workTime),
                            String.valueOf(restTime), String.valueOf(rounds)};
                    os.writeObject(data);
                    os.close();
                } finally {
                    // The finally block closes the file stream even when serialization throws.
                    fos.close();
                }

                // The name is registered only after the file write has completed without an
                // exception.
                AppPreferences.getInstance().AddPresetTimerName(getActivity(), timerName);

                ((BaseActivity)getActivity()).TrackerEvent(getString(R.string.tracker_category_add_preset), "Save Interval Timer Preset");
                ((BaseActivity)getActivity()).IntercomTrackEvent("interval_timer_presets", "count", "1");
            } catch (FileNotFoundException e) {
                // On failure, no name is registered and the activity stays open, so the user can
                // try again.
                e.printStackTrace();
                Toast.makeText(getContext(), "Could not save the preset.", Toast.LENGTH_SHORT).show();
                return;
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Could not save the preset.", Toast.LENGTH_SHORT).show();
                return;
            }

            // This result and finish() only run when writing succeeded, because the catch blocks
            // return early.
            Intent intent = new Intent("", null);
            // The caller receives RESULT_OK with a "page" extra of 0 just before this activity
            // finishes.
            intent.putExtra("page", 0);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
