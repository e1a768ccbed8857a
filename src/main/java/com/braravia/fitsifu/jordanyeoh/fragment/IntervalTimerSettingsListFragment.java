/*
 * Collects the prep, work and rest durations (in seconds) and a round count for an interval timer,
 * then hands them back to the hosting activity. Tapping one of the first three rows opens a
 * PickerFragment whose target is this fragment; its result comes back through onActivityResult,
 * which stores the value in a field and rewrites that row's text. Tapping the fourth row toggles a
 * DiscreteSeekBar that writes rounds as it moves and updates the row when the finger lifts. After
 * either path, a save bar slides in while all four values are non-zero and slides out otherwise;
 * its button finishes the activity with the values as extras.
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

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.tools.AdsFactory;
import com.braravia.fitsifu.jordanyeoh.tools.DateTime;
import com.braravia.fitsifu.jordanyeoh.tools.IABControl;

import java.util.ArrayList;
import java.util.Arrays;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class IntervalTimerSettingsListFragment extends ListFragment {
    private static final String TAG = IntervalTimerSettingsListFragment.class.getCanonicalName();

    /**
     * Passed to setTargetFragment so onActivityResult can recognise picker results; results with
     * any other request code skip the row update.
     */
    public static final int REQUEST_GET_TIME = 11;

    /**
     * These values are both list positions and picker modes: onListItemClick switches on the row
     * position and onActivityResult uses the returned mode as the row index, so the row order in
     * onCreateView must match them.
     */
    public static final int PREP = 0;
    public static final int WORK = 1;
    public static final int REST = 2;

    private static final String EMPTY = "Not Set";

    /**
     * Durations are seconds and zero means not set, which keeps the save bar hidden; rounds starts
     * at 1, so it already passes the save check.
     */
    private int prepTime = 0;
    private int workTime = 0;
    private int restTime = 0;
    private int rounds = 1;

    /**
     * Rows are mutated in place: content is overwritten and the adapter is then told to redraw.
     */
    private class ListItem {
        public String title;
        public String content;

        public ListItem (String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    /**
     * Stored as the row's tag so a recycled row reuses its TextViews instead of looking them up
     * again.
     */
    private static class ViewHolder {
        TextView titleText;
        TextView contentText;
    }

    private class CustomArrayAdapter extends ArrayAdapter<ListItem> {
        Context context;
        int layoutResourceId;

        public CustomArrayAdapter(Context context, int layoutResourceId,
                                  ArrayList<ListItem> data) {
            super(context, layoutResourceId, data);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder = null;

            // The cast requires the adapter's context to be an Activity, which holds because
            // onCreateView builds it with getActivity().
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();

            ListItem item = getItem(position);

            // A row is inflated only when the ListView has no recycled view to offer.
            if (row == null) {

                row = inflater.inflate(layoutResourceId, parent, false);

                holder = new ViewHolder();
                holder.titleText = (TextView)row.findViewById(R.id.list_item_title);
                holder.contentText = (TextView)row.findViewById(R.id.list_item_content);

                row.setTag(holder);

            } else {
                holder = (ViewHolder)row.getTag();
            }

            holder.titleText.setText(item.title);
            holder.contentText.setText(item.content);

            return row;
        }
    }


    public IntervalTimerSettingsListFragment () {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.timer_settings_fragment, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
                // Called after finish so the closing activity fades in its successor and slides
                // out to the right.
                getActivity().overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
            }
        });

        // The fourth row sits at position 3, which matches no constant and so reaches the default
        // branch in onListItemClick.
        ListItem[] items = {
                new ListItem( "Prep Time", EMPTY),
                new ListItem( "Work Time", EMPTY),
                new ListItem( "Rest Time",  EMPTY),
                new ListItem( "Exercises", rounds + ""),
        };

        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList the adapter
        // can resize.
        ArrayList<ListItem> itemList = new ArrayList<>(Arrays.asList(items));

        CustomArrayAdapter listAdapter = new CustomArrayAdapter(getActivity(), R.layout.timer_settings_list_item, itemList);
        listAdapter.setNotifyOnChange(true);
        this.setListAdapter(listAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Premium users get the banner stopped, everyone else gets it started in the
        // banner_mopubview slot.
        if(!IABControl.getInstance(getContext()).isPremium())
            AdsFactory.startBottomAdView((View) getView().findViewById(R.id.banner_mopubview), (BaseActivity) getActivity());
        else
            AdsFactory.stopAdView((View) getView().findViewById(R.id.banner_mopubview));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is stopped on every pause, and onResume decides again whether to restart it.
        AdsFactory.stopAdView((View) getView().findViewById(R.id.banner_mopubview));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Each tap builds a new picker seeded with the row's current seconds and with its mode, so
        // the result says which row to update.
        PickerFragment pickerFragment = new PickerFragment();
        switch (position) {
            case PREP:
                pickerFragment.setCurrentTime(prepTime);
                pickerFragment.setMode(position);
                pickerFragment.setTargetFragment(this, REQUEST_GET_TIME);
                pickerFragment.show(getFragmentManager(), "picker");
                break;
            case WORK:
                pickerFragment.setCurrentTime(workTime);
                pickerFragment.setMode(position);
                pickerFragment.setTargetFragment(this, REQUEST_GET_TIME);
                pickerFragment.show(getFragmentManager(), "picker");
                break;
            case REST:
                pickerFragment.setCurrentTime(restTime);
                pickerFragment.setMode(position);
                pickerFragment.setTargetFragment(this, REQUEST_GET_TIME);
                pickerFragment.show(getFragmentManager(), "picker");
                break;
            default:
                startSliderBar(v);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("CHECK", "RESULT " + requestCode);
        // Cancelled results are ignored entirely, including the save bar check.
        if (resultCode == Activity.RESULT_OK) {
            Log.e("CHECK", "TIME " + prepTime);
            CustomArrayAdapter listAdapter = null;
            switch (requestCode) {
                case REQUEST_GET_TIME:
                    listAdapter = (CustomArrayAdapter) getListAdapter();
                    // A missing mode extra gives -1, which matches no case, so no field changes,
                    // though the adapter is still notified.
                    int mode = data.getIntExtra("mode", -1);
                    Log.e("CHECK", "MODE " + mode);
                    switch (mode) {
                        case PREP:
                            // The picker's time is in seconds; for example 90 becomes 90000 ms
                            // before being formatted by DateTime.milisecondsToMinutes for the row.
                            prepTime = data.getIntExtra("time", -1);
                            listAdapter.getItem(mode).content = DateTime.milisecondsToMinutes(prepTime * 1000);
                            break;
                        case WORK:
                            workTime = data.getIntExtra("time", -1);
                            listAdapter.getItem(mode).content = DateTime.milisecondsToMinutes(workTime * 1000);
                            break;
                        case REST:
                            restTime = data.getIntExtra("time", -1);
                            listAdapter.getItem(mode).content = DateTime.milisecondsToMinutes(restTime * 1000);
                            break;
                    }
                    listAdapter.notifyDataSetChanged();
                    break;
            }
            // The same four-way check runs after the slider closes, so the save bar tracks
            // whichever value changed last.
            if(prepTime != 0 && workTime != 0 && restTime != 0 && rounds != 0) {
                startSaveButtonBar();
            } else {
                hideSaveButtonBar();
            }
        }

    }

    /**
     * Acts as a toggle: an invisible container gets a fresh slider, a visible one is emptied and
     * hidden.
     */
    private void startSliderBar (View view) {
        final FrameLayout sliderContainer = (FrameLayout) getView().findViewById(R.id.rounds_slider_container);

        if (sliderContainer.getVisibility() == View.INVISIBLE) {
            final DiscreteSeekBar slider = (DiscreteSeekBar) LayoutInflater.from(getActivity()).inflate(R.layout.seek_bar_layout, null);
            // The slider runs up to 20 and starts at the current round count.
            slider.setMax(20);
            slider.setProgress(rounds);
            // Sized to the container's current laid-out width and height.
            slider.setLayoutParams(new ViewGroup.LayoutParams(sliderContainer.getWidth(), sliderContainer.getHeight()));
            slider.setThumbColor(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));

            slider.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    // rounds changes on every move, while row 3's text is only refreshed on
                    // ACTION_UP.
                    rounds = value;
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                }
            });

            slider.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // On finger release the row text is updated, the slider removed, and the save
                    // bar shown or hidden again.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        ((ListItem)((CustomArrayAdapter)getListAdapter()).getItem(3)).content = "" + rounds;
                        ((CustomArrayAdapter)getListAdapter()).notifyDataSetChanged();
                        sliderContainer.removeAllViews();
                        sliderContainer.setVisibility(View.INVISIBLE);
                        if(prepTime != 0 && workTime != 0 && restTime != 0 && rounds != 0) {
                            startSaveButtonBar();
                        } else {
                            hideSaveButtonBar();
                        }
                    }
                    // Returning false leaves the touch to the seek bar's own handling, so dragging
                    // still works.
                    return false;
                }
            });

            sliderContainer.addView(slider);
            sliderContainer.setVisibility(View.VISIBLE);
        } else {
            sliderContainer.removeAllViews();
            sliderContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void hideSaveButtonBar() {
        FrameLayout buttonBarContainer = (FrameLayout) getView().findViewById(R.id.save_button_container);
        // Only acts when a bar is present; the child is removed right after its slide-out
        // animation is started.
        if(buttonBarContainer.getChildCount() > 0) {
            Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
            buttonBarContainer.getChildAt(0).startAnimation(slideDown);
            buttonBarContainer.removeAllViews();
        }
    }

    private void startSaveButtonBar() {
        final FrameLayout buttonBarContainer = (FrameLayout) getView().findViewById(R.id.save_button_container);
        // The empty-container guard stops repeated calls from stacking duplicate bars or rebinding
        // the button.
        if(buttonBarContainer.getChildCount() == 0) {
            View buttonBar = LayoutInflater.from(getActivity()).inflate(R.layout.button_bar_layout, null, false);
            Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_anim);
            buttonBar.startAnimation(slideUp);
            buttonBarContainer.addView(buttonBar);

            // The save button is looked up from the whole fragment view after the bar is added,
            // since it lives inside the inflated bar.
            getView().findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The values are checked again at click time before anything is returned.
                    if(prepTime != 0 && workTime != 0 && restTime != 0 && rounds != 0) {
                        // Extras use the keys prep_time, rest_time, work_time and rounds, with
                        // durations in seconds.
                        Intent result = new Intent("", null);
                        result.putExtra("prep_time", prepTime);
                        result.putExtra("rest_time", restTime);
                        result.putExtra("work_time", workTime);
                        result.putExtra("rounds", rounds);
                        getActivity().setResult(Activity.RESULT_OK, result);
                        getActivity().finish();
                    }
                }
            });
        }
    }
}
