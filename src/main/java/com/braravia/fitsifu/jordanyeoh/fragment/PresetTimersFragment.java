/*
 * Lists saved interval-timer presets and lets the user load one into the host activity, edit it in
 * EditPresetTimerActivity, or delete it. Each preset is read from a private file, and
 * AppPreferences supplies the set of file names. onResume rebuilds the list from disk each time
 * the fragment resumes. Tapping a row stores its index in selectedItemPosition and slides in a
 * two-button bar, and the save and delete handlers both read that index. Edits come back through
 * onActivityResult, which replaces the row at the position that was sent out with the edit
 * request.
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
import android.view.animation.Animation;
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
import com.braravia.fitsifu.jordanyeoh.data.Interval;
import com.braravia.fitsifu.jordanyeoh.data.WorkOut;
import com.braravia.fitsifu.jordanyeoh.data.WorkoutFactory;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import com.braravia.fitsifu.jordanyeoh.tools.DateTime;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashSet;

public class PresetTimersFragment extends ListFragment {
	public static int prepTime = 10, workTime, restTime, rounds = 1;
	public static String timerName;
	private View selectedView;
	/**
	 * Set to -1 when no row is selected; the save and delete handlers check for -1 before indexing
	 * the adapter.
	 */
	private int selectedItemPosition = -1;
	
	/**
	 * Passed to startActivityForResult by each row's edit button and matched again in
	 * onActivityResult.
	 */
	public static final int REQUEST_EDIT_PRESET = 13;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.preset_timers_fragment, container,
				false);
		
		((TextView) view.findViewById(R.id.empty_preset_text))
				.setText(getString(R.string.empty_interval_preset));
		RelativeLayout parentLayout = (RelativeLayout) view.findViewById(R.id.panel_parent);
		// A tap on the panel background hides the button bar only while it is showing and clears
		// the last tapped row's highlight, but it leaves selectedItemPosition as it was.
		parentLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FrameLayout buttonContainer = (FrameLayout) view.findViewById(R.id.save_button_container);
				if(buttonContainer.getChildCount() > 0) {
					buttonContainer.removeAllViews();
					if(selectedView != null)
						selectedView.setBackgroundColor(getResources().getColor(R.color.colorItemBackground));	
				}
			}
		});
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		AppPreferences.getInstance();
		// Each name in this set is also the name of a file in the app's private storage, opened
		// below with openFileInput.
		HashSet<String> presetNames = (HashSet<String>) AppPreferences.GetPresetTimerNames(getActivity()); 
		ArrayList<WorkOut> workoutList = new ArrayList<WorkOut>();
		
		if(presetNames != null && !presetNames.isEmpty()) {
			for(String name : presetNames) {
				// try-with-resources closes the stream even when deserialization throws; only
				// IOException and ClassNotFoundException are caught, and either one skips this
				// file and moves to the next name.
				try (FileInputStream fis = getActivity().openFileInput(name)) {
					ObjectInputStream is = new ObjectInputStream(fis);
					// Each file holds a serialized String array of name, prep, work, rest and
					// rounds, with the numbers stored as decimal text. For example,
					// {"Tabata","10","20","10","8"} becomes generateWorkout("Tabata", 10, 20, 10,
					// 8). Arrays of any other length are skipped without notice.
					String[] workout = (String[])is.readObject();
					is.close();
					if(workout.length == 5) {
						// The name stored inside the file, not the file name, becomes the
						// workout's display name.
						name = workout[0]; 
						String prep = workout[1], work = workout[2], rest = workout[3], round = workout[4];
						workoutList.add(WorkoutFactory.generateWorkout(name, Integer.parseInt(prep), Integer.parseInt(work), Integer.parseInt(rest), Integer.parseInt(round)));
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} 
			}
			// Visibility depends on whether the name set is empty, not on how many files actually
			// loaded.
			getView().findViewById(R.id.empty_state_layout).setVisibility(View.GONE);
		}else{
			getView().findViewById(R.id.empty_state_layout).setVisibility(View.VISIBLE);
		}
		
		// A new adapter is built on each resume, so presets added or changed while the fragment
		// was paused appear here.
		CustomArrayAdapter adapter = new CustomArrayAdapter(getActivity(),R.layout.preset_list_item, workoutList);
		adapter.setNotifyOnChange(true);
		setListAdapter(adapter);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if(selectedItemPosition != -1){
			// getChildAt counts only visible rows, so the absolute position is shifted by the
			// first visible one. With a selection at 12 and row 10 first on screen, this gives
			// child 2. If the row has scrolled away, the result is null and no colour is reset.
			View view = l.getChildAt(selectedItemPosition - l.getFirstVisiblePosition());
			if (view != null)
				view.setBackgroundColor(getResources().getColor(
						R.color.colorListItem));
		}
		((BaseActivity)getActivity()).TrackerEvent(getString(R.string.tracker_category_preset_list), "Select Interval Timer Preset");
		selectedItemPosition = position;
		selectedView = v;
		selectedView.setBackgroundColor(getResources().getColor(
				R.color.colorListItemChecked));
		
		// The bar is inflated only on the first selection; later taps find the container already
		// filled.
		startSaveButtonBar();
		super.onListItemClick(l, v, position, id);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("CHECK", "RESULT " + requestCode);
		if(resultCode == Activity.RESULT_OK) {
			CustomArrayAdapter adapter = (CustomArrayAdapter)getListAdapter();
			if(requestCode == REQUEST_EDIT_PRESET) {
				// Echoes the position the edit button sent. The timing extras fall back to 1 if
				// they are missing.
				int position = data.getIntExtra("position", -1);
				String name = data.getStringExtra("preset_name");
				int prep = data.getIntExtra("prep_time", 1);
				int work = data.getIntExtra("work_time", 1);
				int rest = data.getIntExtra("rest_time", 1);
				int round = data.getIntExtra("rounds", 1);
				
				// Removing and then inserting at the same index keeps the edited preset in its
				// place in the list.
				adapter.remove(adapter.getItem(position));
				
				adapter.insert(WorkoutFactory.generateWorkout(name, prep, work, rest, round), position);
				adapter.notifyDataSetChanged();
			}
			
		}
	}

	/**
	 * Binds each WorkOut to a row showing its name and total duration. The context is cast to
	 * Activity to get an inflater, so it must be an Activity.
	 */
	private class CustomArrayAdapter extends ArrayAdapter<WorkOut> {
		Context context;
		int layoutResourceId;

		public CustomArrayAdapter(Context context, int layoutResourceId,
				ArrayList<WorkOut> data) {
			super(context, layoutResourceId, data);
			this.context = context;
			this.layoutResourceId = layoutResourceId;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Log.e("CHECK ", "getview ");
			LayoutInflater layoutInflater = ((Activity) context)
					.getLayoutInflater();
			final WorkOut item = getItem(position);
			ViewHolder viewHolder = null;
			// New rows are inflated once and their child views cached in a ViewHolder tag;
			// recycled rows reuse that tag.
			if (convertView == null) {
				convertView = layoutInflater.inflate(layoutResourceId, parent,
						false);
				viewHolder = new ViewHolder();
				viewHolder.titleText = (TextView) convertView
						.findViewById(R.id.list_item_title);
				viewHolder.contentText = (TextView) convertView
						.findViewById(R.id.list_item_content);
				viewHolder.editButton = (ImageView) convertView
						.findViewById(R.id.edit_button);

				convertView.setTag(viewHolder);
			} else
				viewHolder = (ViewHolder) convertView.getTag();

			// The listener is set again on every bind because a recycled row may have shown
			// another position. It captures this call's position and item.
			viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((BaseActivity)getActivity()).TrackerEvent(getString(R.string.tracker_category_preset_list), "Edit Interval Timer Preset");
					Intent editPresetIntent = new Intent(getContext(), EditPresetTimerActivity.class);
					editPresetIntent.putExtra("page", 0);
					editPresetIntent.putExtra("position", position);
					editPresetIntent.putExtra("preset_name", item.getName());
					editPresetIntent.putExtra("prep_time", item.getIntervalTime(Interval.Mode.PREP));
					editPresetIntent.putExtra("work_time", item.getIntervalTime(Interval.Mode.WORK));
					editPresetIntent.putExtra("rest_time", item.getIntervalTime(Interval.Mode.REST));
					editPresetIntent.putExtra("rounds", item.getTotalRounds());
					startActivityForResult(editPresetIntent, REQUEST_EDIT_PRESET);
					getActivity().overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
				}
			});

			viewHolder.titleText.setText(item.getName());
			// Seconds are multiplied by 1000L so the product is a long, which avoids int overflow
			// before conversion to text.
			viewHolder.contentText.setText(DateTime
					.milisecondsToMinutes(item.getTotalDurationInSeconds() * 1000L));
			return convertView;
		}
	}

	private static class ViewHolder {
		TextView titleText;
		TextView contentText;
		ImageView editButton;
	}

	/**
	 * Adds the save/delete bar with a slide-up animation and wires its buttons, all of which act
	 * on selectedItemPosition.
	 */
	private void startSaveButtonBar() {
		FrameLayout buttonContainer = (FrameLayout) getView().findViewById(R.id.save_button_container);
		if(buttonContainer.getChildCount() == 0) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.two_button_bar_layout, null, false);
			Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_anim);
			view.startAnimation(anim);	
			buttonContainer.addView(view);
			// The lookup through the fragment's root view finds the save button only because the
			// bar was just added to the container.
			getView().findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
						
				@Override
				public void onClick(View v) {
					if(selectedItemPosition != -1) {
						((BaseActivity)getActivity()).TrackerEvent(getString(R.string.tracker_category_preset_list), "Load Interval Timer Preset");
						WorkOut workout = ((CustomArrayAdapter)getListAdapter()).getItem(selectedItemPosition);
						// Carries the selected preset's timings and fragment_number 0 back to the
						// host activity, which receives them once finish runs.
						Intent intent = new Intent("", null);
						intent.putExtra("fragment_number", 0);
						intent.putExtra("prep_time", workout.getIntervalTime(Interval.Mode.PREP));
						intent.putExtra("work_time", workout.getIntervalTime(Interval.Mode.WORK));
						intent.putExtra("rest_time", workout.getIntervalTime(Interval.Mode.REST));
						intent.putExtra("rounds", workout.getTotalRounds());
						getActivity().setResult(Activity.RESULT_OK, intent);
						getActivity().finish();
					}
				}
			});
			
			getView().findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showDeleteDialog(getActivity());
				}
			});
		}
	}
	
	/**
	 * Shows a custom confirmation dialog. On confirm, the selected preset is removed from the
	 * stored name set, from disk and from the adapter.
	 */
	public void showDeleteDialog(final Context context) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout);

        TextView titleText = (TextView) dialog.findViewById(R.id.dialog_title_text);
        TextView contentText = (TextView) dialog.findViewById(R.id.dialog_message_text);
        TextView yesText = (TextView) dialog.findViewById(R.id.dialog_positive_button_text);
        TextView noText = (TextView) dialog.findViewById(R.id.dialog_negative_button_text);
        titleText.setText(getString(R.string.delete_title));
        contentText.setText(getString(R.string.delete_message));
        yesText.setText(getString(R.string.delete_button));
        yesText.setTextColor(ContextCompat.getColor(context, R.color.colorRestProgressBarGradientEnd));
        noText.setText(getString(R.string.delete_cancel));

        RelativeLayout yesButton = (RelativeLayout) dialog.findViewById(R.id.dialog_positive_button);
        yesButton.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
                CustomArrayAdapter adapter = (CustomArrayAdapter)getListAdapter();
                // The bounds check stops a stale index from reaching getItem after rows have been
                // removed.
                if(selectedItemPosition != -1 && selectedItemPosition < adapter.getCount()) {
                	((BaseActivity)getActivity()).TrackerEvent(getString(R.string.tracker_category_preset_list), "Delete Interval Timer Preset");
                	WorkOut preset = adapter.getItem(selectedItemPosition);
                	AppPreferences.getInstance();
                	// Both the name-set entry and the file are found by the preset's stored name,
                	// so they match only when the file was saved under that same name.
                	AppPreferences.RemovePresetTimerName(getActivity(), preset.getName());
                	File file = getActivity().getFilesDir();
                	file = new File(file, preset.getName());
                	Boolean deleted = file.delete();
                	Log.e("CHECK", "File deleted " + deleted);
                	adapter.remove(adapter.getItem(selectedItemPosition));
                	// Resetting the selection makes save and delete do nothing until the user
                	// picks another row.
                	selectedItemPosition = -1;
    				adapter.notifyDataSetChanged();
    			}
			
				// This check runs even when nothing was deleted; once the list is empty, the
				// empty-state layout returns and the button bar is removed.
				if(adapter.isEmpty()) {
					getView().findViewById(R.id.empty_state_layout).setVisibility(View.VISIBLE);
					FrameLayout buttonContainer = (FrameLayout) getView().findViewById(R.id.save_button_container);
					buttonContainer.removeAllViews();
				}
                dialog.dismiss();

            }
        });

        RelativeLayout noButton = (RelativeLayout) dialog.findViewById(R.id.dialog_negative_button);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
