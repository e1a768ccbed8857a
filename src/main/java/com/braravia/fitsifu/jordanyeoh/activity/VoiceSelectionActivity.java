/*
 * Shows a list of voice packs under Male and Female headers, marks the saved pack and lets the
 * user switch packs. Entries live in one list that backs both the adapter and the click handling,
 * so list indexes are also the ListView positions used for checking and unchecking rows. A premium
 * user's tap moves the selection, logs a tracker event, saves the pack to AppPreferences and
 * reinitialises SoundFxFactory with it. For other users every voice except JUSTIN shows a lock,
 * and tapping one opens InYourFaceActivity. The saved pack is marked only after the adapter is
 * attached.
 */
package com.braravia.fitsifu.jordanyeoh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import com.braravia.fitsifu.jordanyeoh.tools.IABControl;
import com.braravia.fitsifu.jordanyeoh.tools.SoundFxFactory;

import java.util.ArrayList;
import java.util.Iterator;

public class VoiceSelectionActivity extends BaseActivity {
    private static final String TAG = "com.braravia.fitsifu.jordanyeoh.activity.VoiceSelectionActivity";

    /**
     * Six entries, built in onCreate: a divider and two voices per gender, in display order.
     */
    private ArrayList<SettingsItem> list;
    private ListView voiceListView;
    /**
     * Index into list of the selected voice row, or -1 while none is selected.
     */
    private int selectedItemPosition = -1;

    /**
     * Caches a row's child views in its tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        private TextView separatorTitle;
        private TextView titleText;
        private ImageView selectionIndicator;
        private ImageView lockIcon;
    }

    /**
     * One row of the list: a section header (MODE_DIVIDER, no voice pack) or a selectable voice
     * (MODE_BUTTON, with its pack).
     */
    private class SettingsItem {
        static final int MODE_DIVIDER = 0;
        static final int MODE_BUTTON = 2;

        public String title;
        public int mode;
        /**
         * Read by getView to show the tick and white text; it has to be kept in step with the
         * ListView's checked state.
         */
        private boolean selected = false;
        private SoundFxFactory.VoicePack voicePack;

        SettingsItem(String title, int mode, SoundFxFactory.VoicePack voicePack) {
            this.title = title;
            this.mode = mode;
            this.voicePack = voicePack;
        }

        public void setSelected(boolean isSelected) {
            this.selected = isSelected;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_selection_activity_layout);
        initializeToolbar("Voice Selection");
        setupBackButtonArrow();
        list = new ArrayList<>();
        list.add(new SettingsItem("Male", SettingsItem.MODE_DIVIDER, null));
        list.add(new SettingsItem(SoundFxFactory.VoicePack.JUSTIN.getValue(), SettingsItem.MODE_BUTTON, SoundFxFactory.VoicePack.JUSTIN));
        list.add(new SettingsItem(SoundFxFactory.VoicePack.ADAM.getValue(), SettingsItem.MODE_BUTTON, SoundFxFactory.VoicePack.ADAM));
        list.add(new SettingsItem("Female", SettingsItem.MODE_DIVIDER, null));
        list.add(new SettingsItem(SoundFxFactory.VoicePack.SCARLET.getValue(), SettingsItem.MODE_BUTTON, SoundFxFactory.VoicePack.SCARLET));
        list.add(new SettingsItem(SoundFxFactory.VoicePack.SHAE.getValue(), SettingsItem.MODE_BUTTON, SoundFxFactory.VoicePack.SHAE));
        VoiceListArrayAdapter voiceListArrayAdapter = new VoiceListArrayAdapter(this, R.layout.voice_list_item, list);
        voiceListView = (ListView) findViewById(R.id.voice_list_view);
        voiceListView.setAdapter(voiceListArrayAdapter);
        voiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SettingsItem item;
                // Dividers carry a null voicePack, so taps on header rows do nothing.
                if (((SettingsItem) ((VoiceListArrayAdapter) voiceListView.getAdapter()).getItem(position)).voicePack != null) {
                    if (IABControl.getInstance(VoiceSelectionActivity.this).isPremium()) {
                        // Clears the old row's checked state and selected flag before moving the
                        // selection, so only one row shows the tick.
                        if (selectedItemPosition != -1) {
                            voiceListView.setItemChecked(selectedItemPosition, false);
                            ((VoiceListArrayAdapter) voiceListView.getAdapter()).getItem(selectedItemPosition).setSelected(false);
                            ((VoiceListArrayAdapter) voiceListView.getAdapter()).notifyDataSetChanged();
                        }

                        selectedItemPosition = position;
                        item = ((VoiceListArrayAdapter) voiceListView.getAdapter()).getItem(selectedItemPosition);
                        if (item != null) {
                            // Maps each pack's title to the label sent with the voice tracker
                            // category.
                            if (item.title.equals(SoundFxFactory.VoicePack.JUSTIN.getValue()))
                                TrackerEvent(getString(R.string.tracker_category_voice), "English US Male 1");
                            else if (item.title.equals(SoundFxFactory.VoicePack.ADAM.getValue()))
                                TrackerEvent(getString(R.string.tracker_category_voice), "English UK Male 1");
                            else if (item.title.equals(SoundFxFactory.VoicePack.SCARLET.getValue()))
                                TrackerEvent(getString(R.string.tracker_category_voice), "English US Female 1");
                            else if (item.title.equals(SoundFxFactory.VoicePack.SHAE.getValue()))
                                TrackerEvent(getString(R.string.tracker_category_voice), "English UK Female 1");
                        }
                        // Updates both the ListView checked state and the item flag, then
                        // refreshes the rows so getView redraws the tick and text colour.
                        voiceListView.setItemChecked(selectedItemPosition, true);
                        ((VoiceListArrayAdapter) voiceListView.getAdapter()).getItem(selectedItemPosition).setSelected(true);
                        ((VoiceListArrayAdapter) voiceListView.getAdapter()).notifyDataSetChanged();
                        //Initialise the new voice pack
                        SoundFxFactory.VoicePack selectedVoicePack = ((SettingsItem) ((VoiceListArrayAdapter) voiceListView.getAdapter()).getItem(selectedItemPosition)).voicePack;
                        AppPreferences.getInstance();
                        // The choice is saved before SoundFxFactory is reloaded, and the
                        // application context is used so the sounds do not hold onto this
                        // activity.
                        AppPreferences.setVoicePackPreferences(VoiceSelectionActivity.this, selectedVoicePack);
                        SoundFxFactory.init(getApplicationContext(), selectedVoicePack);

                    } else {
                        item = ((VoiceListArrayAdapter) voiceListView.getAdapter()).getItem(position);
                        if (item != null) {
                            // JUSTIN is the free voice, so a non-premium tap on it does nothing,
                            // not even select it; any other voice sends the user to
                            // InYourFaceActivity with the voice tracker category.
                            if (!item.title.equals(SoundFxFactory.VoicePack.JUSTIN.getValue())) {
                                Intent insta = new Intent(VoiceSelectionActivity.this, InYourFaceActivity.class);
                                insta.putExtra("tracker_category", getString(R.string.tracker_category_voice));
                                startActivity(insta);
                                overridePendingTransition(R.anim.enter_slide_up, R.anim.fade_out);
                            }
                        }
                    }
                }
            }
        });
        // Must run after setAdapter, because it reads and refreshes rows through the adapter.
        loadVoicePackPreference();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to IABControl's billing handler; a false return means it was not a
        // billing result.
        if (!IABControl.getInstance(VoiceSelectionActivity.this).handleBillingResult(requestCode, resultCode, data)) {
            // not handled by in-app billing
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Finds the saved pack's index with a linear scan, where loopCount counts the items stepped
     * past. For a saved ADAM the scan passes Male (0) and JUSTIN (1) and stops at ADAM with
     * loopCount 2, which is ADAM's index.
     */
    private void loadVoicePackPreference() {
        //Mark selected Voice Pack
        AppPreferences.getInstance();
        SoundFxFactory.VoicePack selectedVoicePack = AppPreferences.GetVoicePackPreferences(VoiceSelectionActivity.this);
        int loopCount = 0;
        Iterator<SettingsItem> iterator = list.iterator();
        // The first item is checked before the loop; if it already matches, loopCount stays 0.
        SettingsItem selectedItem = iterator.next();
        while (iterator.hasNext() && selectedItem.voicePack != selectedVoicePack) {
            selectedItem = iterator.next();
            loopCount++;
        }
        // If the loop ran out without a match, this test fails and nothing is marked, so
        // selectedItemPosition stays -1.
        if (selectedItem.voicePack == selectedVoicePack) {
            selectedItemPosition = loopCount;
            voiceListView.setItemChecked(selectedItemPosition, true);
            ((VoiceListArrayAdapter) voiceListView.getAdapter()).getItem(selectedItemPosition).setSelected(true);
            ((VoiceListArrayAdapter) voiceListView.getAdapter()).notifyDataSetChanged();
        }
    }

    private class VoiceListArrayAdapter extends ArrayAdapter<SettingsItem> {
        Context context;
        int layoutResourceId;

        VoiceListArrayAdapter(Context context, int layoutResourceId, ArrayList<SettingsItem> list) {
            super(context, layoutResourceId, list);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder = null;
            // The cast works because onCreate builds the adapter with the activity as its context.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // A fresh row is inflated and its holder attached; a recycled row reuses the holder
            // stored in its tag.
            if (row == null) {
                row = inflater.inflate(this.layoutResourceId, parent, false);
                holder = new ViewHolder();
                holder.separatorTitle = (TextView) row.findViewById(R.id.separator);
                holder.titleText = (TextView) row.findViewById(R.id.title_text);
                holder.selectionIndicator = (ImageView) row.findViewById(R.id.selection_indicator);
                holder.lockIcon = (ImageView) row.findViewById(R.id.locked_indicator);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            SettingsItem settingItem = this.getItem(position);
            if (settingItem != null) {
                // Each case sets both the header and title views, since a recycled row may still
                // hold the other mode's visibility.
                switch (settingItem.mode) {
                    case SettingsItem.MODE_DIVIDER:
                        holder.separatorTitle.setVisibility(View.VISIBLE);
                        holder.separatorTitle.setText(settingItem.title);
                        holder.titleText.setVisibility(View.GONE);
                        break;
                    case SettingsItem.MODE_BUTTON:
                        holder.titleText.setVisibility(View.VISIBLE);
                        holder.titleText.setText(settingItem.title);
                        holder.separatorTitle.setVisibility(View.GONE);
                        break;
                }

                // Selected rows show the indicator and white title; INVISIBLE keeps the
                // indicator's space so titles stay aligned.
                if (settingItem.selected) {
                    holder.selectionIndicator.setVisibility(View.VISIBLE);
                    holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
                } else {
                    holder.selectionIndicator.setVisibility(View.INVISIBLE);
                    holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.colorNegative));
                }


                // The lock appears only for non-premium users on voice rows other than JUSTIN;
                // headers and premium users never see it.
                if (IABControl.getInstance(getContext()).isPremium()) {
                    holder.lockIcon.setVisibility(View.GONE);
                } else if (settingItem.voicePack != null && !settingItem.title.equals(SoundFxFactory.VoicePack.JUSTIN.getValue())) {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.GONE);
                }

            }

            return row;
        }

    }

}
