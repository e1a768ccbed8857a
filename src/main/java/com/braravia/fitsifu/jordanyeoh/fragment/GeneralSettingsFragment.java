/*
 * Builds the general settings screen as one ListView of fixed rows: section dividers, sound and
 * vibration switches, navigation rows and a purchase row. onCreateView fills an ArrayAdapter with
 * SettingsItem entries, and each entry's mode picks which panel of the shared row layout getView
 * shows. onItemClick dispatches on adapter position, so the position constants must match the
 * order of settingsArray. The purchase row at position 5 is refreshed from IABControl's premium
 * state and price in onViewCreated, in onResume and through the Observer callback. That refresh
 * patches both the model title and the row view if it is attached. Switch changes are written to
 * AppPreferences by listeners that getView sets on each bind.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.AboutActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.DisclaimerActivity;
import com.braravia.fitsifu.jordanyeoh.activity.InYourFaceActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.PrivacyPolicyActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.VoiceSelectionActivity;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import com.braravia.fitsifu.jordanyeoh.tools.IABControl;
import com.braravia.fitsifu.jordanyeoh.tools.VersionUtil;
import com.rey.material.widget.Switch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves as the list's click listener and as an Observer, so a notification from an Observable it
 * is registered with re-runs the purchase row refresh.
 */
public class GeneralSettingsFragment extends Fragment implements ListView.OnItemClickListener, Observer {

    /**
     * Log tag used by the click logging inside the adapter's purchase row listeners.
     */
    private static final String TAG = GeneralSettingsFragment.class.getName();

    private PackageManager packageManager;
    private ListView generalSettingsListView;
    /**
     * Adapter positions of the rows, matching their index in settingsArray. Positions 0, 4 and 6
     * are dividers and have no constant. Position 5, UPGRADE, has no case in onItemClick because
     * the purchase row reacts through its own icon and button.
     */
    private static final int SOUNDS = 1;
    private static final int VIBRATION = 2;
    private static final int VOICE = 3;
    private static final int UPGRADE = 5;
    private static final int WR_REVIEW = 7;
    private static final int REPORT = 8;
    private static final int ABOUT = 9;
    private static final int PRI_POLICY = 10;
    private static final int DISCLAIMER = 11;

    /**
     * Takes no arguments. The premium state, price and switch values are all read when the view is
     * built.
     */
    public static GeneralSettingsFragment newInstance() {
        GeneralSettingsFragment fragment = new GeneralSettingsFragment();
        return fragment;
    }

    /**
     * Creates the row models, wraps them in SettingsArrayAdapter and registers this fragment as
     * the item click listener. getActivity is non-null here because the fragment is attached
     * before its view is created.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.general_settings_fragment_layout, container, false);

        packageManager= getActivity().getPackageManager();

        generalSettingsListView = (ListView) rootView.findViewById(R.id.general_settings_list);

        // Toggle row titles such as "Timer Sounds" and "Vibration" also act as keys in getView's
        // title switch, so renaming one here without changing getView leaves its switch without a
        // listener.
        SettingsItem divider_general = new SettingsItem("General",null,SettingsItem.MODE_DIVIDER);
        SettingsItem soundToggle = new SettingsItem("Timer Sounds", null, SettingsItem.MODE_TOGGLE);
        SettingsItem vibrationToggle = new SettingsItem("Vibration", null, SettingsItem.MODE_TOGGLE);
        SettingsItem voiceSelection = new SettingsItem("Voice Selection", null, SettingsItem.MODE_NEXT);
        SettingsItem divider_upgrade = new SettingsItem("Purchase",null,SettingsItem.MODE_DIVIDER);


        // The price comes back empty while no price is known. Only a non-empty value is parsed.
        String proPrice = IABControl.getInstance(getContext()).getProUpgradePrice();
        // Example: a price string "Pro Upgrade (USD 1.99)" keeps the text between the first "("
        // and the first ")", which is "USD 1.99", and then drops the whitespace to give "USD1.99".
        // Parsing relies on the string holding "(" before ")".
        if (!proPrice.equals("")) {
            proPrice = proPrice.substring(proPrice.indexOf("(") + 1, proPrice.indexOf(")")).replaceAll("\\s", "");  // Keep only the part in the brackets
        }

        // The title depends on premium state, and additionalInfo is the parsed price or "". It is
        // never null, and getView calls equals on it directly.
        SettingsItem upgrade = new SettingsItem(
                getString(IABControl.getInstance(getActivity()).isPremium() ? R.string.settings_paid_user : R.string.settings_purchase_title),
                ! proPrice.equals("") ? proPrice : "",
                SettingsItem.MODE_INFO_BUTTON);
        // Divider that opens the Info section. onItemClick has no case for its position 6.
        SettingsItem info = new SettingsItem(
                "Info", null, SettingsItem.MODE_DIVIDER);
        SettingsItem writeAReview = new SettingsItem("Write A Review", null, SettingsItem.MODE_NEXT);
        SettingsItem reportIssue = new SettingsItem("Report An Issue", null, SettingsItem.MODE_NEXT);
        SettingsItem about = new SettingsItem("About",null,SettingsItem.MODE_NEXT);
        SettingsItem privacyPolicy = new SettingsItem("Privacy Policy", null, SettingsItem.MODE_NEXT);
        SettingsItem disclaimer = new SettingsItem("Disclaimer",null,SettingsItem.MODE_NEXT);

        // Array order fixes each row's adapter position. SOUNDS through DISCLAIMER and the
        // hard-coded 5 in updateUpgradeListItem all depend on this order.
        SettingsItem[] settingsArray = {
                divider_general,
                soundToggle,
                vibrationToggle,
                voiceSelection,
                divider_upgrade,
                upgrade,
                info,
                writeAReview,
                reportIssue,
                about,
                privacyPolicy,
                disclaimer
        };

        // The array is copied into an ArrayList so the adapter is backed by a resizable list
        // rather than the fixed-size Arrays.asList view.
        final ArrayList<SettingsItem> arrayList = new ArrayList<SettingsItem>(Arrays.asList(settingsArray));
        final SettingsArrayAdapter settingsAdapter = new SettingsArrayAdapter(getActivity(), R.layout.general_settings_list_item_new, arrayList);
        // Automatic notifyDataSetChanged only follows adapter calls such as add or remove.
        // Assigning a SettingsItem field directly does not redraw anything, which is why the
        // refresh code also edits the attached row view.
        settingsAdapter.setNotifyOnChange(true);
        generalSettingsListView.setAdapter(settingsAdapter);
        generalSettingsListView.setOnItemClickListener(this);

        return rootView;
    }

    /**
     * Re-syncs the purchase row on every return to the screen, so a purchase completed or a price
     * fetched in another activity shows up.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUpgradeListItem();
    }

    /**
     * Unregisters the network state receiver that updateUpgradeListItem may enable while offline.
     * Each pause therefore ends any listening started in the preceding resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((BaseActivity) getActivity()).disableNetworkStateReceiver();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ignores the Observable and its payload and simply re-derives the row from IABControl.
        updateUpgradeListItem();    // Observer callback
    }

    /**
     * Syncs the purchase row, position 5, with IABControl. It sets the model title and adjusts the
     * attached row view. A premium user gets the paid title with the icon and button hidden.
     * Otherwise the row shows the purchase title, the info icon and a price button.
     */
    public void updateUpgradeListItem() {
        View itemView;

        // Premium branch: the paid title replaces the purchase title, and the info icon and price
        // button are removed from layout.
        if (IABControl.getInstance(getContext()).isPremium()) {
            ((SettingsItem) generalSettingsListView.getItemAtPosition(5)).title = getString(R.string.settings_paid_user);
            // getChildAt counts the rows currently attached to the ListView rather than adapter
            // positions. It returns null before layout, and it points at adapter position 5 only
            // while the first visible row is position 0.
            itemView = generalSettingsListView.getChildAt(5);
            if (itemView != null) {
                itemView.findViewById(R.id.imageView_info).setVisibility(View.GONE);
                itemView.findViewById(R.id.button_info).setVisibility(View.GONE);
            }
        } else {
            // Uses the same parenthesis-and-whitespace parse as onCreateView; for example, "Pro
            // Upgrade (USD 1.99)" gives "USD1.99". It yields null rather than "" when no price is
            // available, and null then means the button gets no listener.
            String purchasePrice =
                    ! IABControl.getInstance(getActivity()).getProUpgradePrice().equals("") ?
                            IABControl.getInstance(getContext()).getProUpgradePrice().substring(
                                    IABControl.getInstance(getContext()).getProUpgradePrice().indexOf("(")+1,IABControl.getInstance(getContext()).getProUpgradePrice().indexOf(")")).replaceAll("\\s", "") :
                            null;

            // The no-connection dialog and the network receiver are started only when a price is
            // known but the device is offline. The receiver is disabled again in onPause.
            if (purchasePrice != null) {    // price retrieved from IABControl
                if (!((BaseActivity) getActivity()).isConnected()) {
                    ((BaseActivity) getActivity()).createAlertDialog(getString(R.string.msg_no_internet_connection));
                    ((BaseActivity) getActivity()).enableNetworkStateReceiver();
                }
            }

            ((SettingsItem) generalSettingsListView.getItemAtPosition(5)).title = getString(R.string.settings_purchase_title);
            // The view is only rewired while row 5 is attached. Otherwise getView applies the same
            // state when the row is next bound.
            itemView = generalSettingsListView.getChildAt(5);
            if (itemView != null) {

                (itemView.findViewById(R.id.imageView_info)).setVisibility(View.VISIBLE);
                (itemView.findViewById(R.id.imageView_info)).setOnClickListener(
                        !IABControl.getInstance(getContext()).isPremium() ?
                        new View.OnClickListener() {

                            // Opens the pro version info screen with the settings tracker category
                            // as an extra, sliding up over a fade-out.
                            @Override
                            public void onClick(View v) {
                                ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_settings),"View Pro Version Info");

                                Intent intent = new Intent(getActivity(), InYourFaceActivity.class);
                                intent.putExtra("tracker_category",getString(R.string.tracker_category_settings));
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.enter_slide_up, R.anim.fade_out);
                            }
                        } :
                        null);

                // The price button shows the parsed price when known, or "Upgrade" with no click
                // listener, so it does nothing until a price arrives.
                Button buttonInfo = (Button) itemView.findViewById(R.id.button_info);
                buttonInfo.setText(purchasePrice != null ? purchasePrice : "Upgrade");
                buttonInfo.setOnClickListener(purchasePrice != null ?
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // Premium state is checked again at click time because the
                                // listener can outlive a purchase completed after it was set.
                                if (!IABControl.getInstance(getContext()).isPremium()) {
                                    ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_settings), "Purchase Pro Version (Intent)");
                                    // The purchase flow only starts when online. Offline it shows
                                    // the no-connection dialog and does not enable the network
                                    // receiver.
                                    if (((BaseActivity) getActivity()).isConnected()) {
                                        IABControl.getInstance(getContext()).startPurchaseFlow(getActivity());
                                    }
                                    else {
                                        ((BaseActivity) getActivity()).createAlertDialog(getString(R.string.msg_no_internet_connection));
                                    }
                                }
                            }
                        } : null);

            } // else itemView is not created yet; the adapter sets it up when the row is inflated.
        }

    }

    /**
     * Runs right after onCreateView, so the adapter is already set and getItemAtPosition(UPGRADE)
     * returns the upgrade item. For premium users it applies the paid title.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (IABControl.getInstance(getContext()).isPremium()) {

            ((SettingsItem) generalSettingsListView.getItemAtPosition(UPGRADE)).title = getString(R.string.settings_paid_user);
            // The list usually has no laid-out children yet at this point, so itemView is often
            // null, and getView's premium branch hides the controls when the row is first bound.
            final View itemView = generalSettingsListView.getChildAt(UPGRADE);
            if (itemView != null) {
                itemView.findViewById(R.id.imageView_info).setVisibility(View.GONE);
                itemView.findViewById(R.id.button_info).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles taps by adapter position. Taps on dividers and on the purchase row match no case and
     * do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {
        Switch switchButton;
        Intent intent;

        switch(position) {
            case(SOUNDS):
                // Flipping the switch from the row tap goes through the switch's checked-change
                // listener set in getView, which records the tracker event and stores the
                // preference. The null check covers rows whose layout lacks the switch.
                switchButton = (Switch) itemView.findViewById(R.id.settings_switch);
                if (switchButton != null) {    // Mode TOGGLE
                    switchButton.setChecked(! switchButton.isChecked());
                }
                break;

            case(VIBRATION):
                switchButton = (Switch) itemView.findViewById(R.id.settings_switch);
                if (switchButton != null) {    // Mode TOGGLE
                    switchButton.setChecked(! switchButton.isChecked());
                }
                break;

            // The voice, about, privacy policy and disclaimer cases each record a tracker event,
            // start their activity and slide it in from the right over a fade-out.
            case(VOICE):
                ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_settings),"Voice Selection");
                intent = new Intent(getContext(), VoiceSelectionActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,android.R.anim.fade_out);
                break;

            case(WR_REVIEW):
                ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_settings),"Write a Review");
                // Opens the review URL from string resources with ACTION_VIEW, letting the system
                // pick a handler.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.write_review_url))));
                break;

            case(ABOUT):
                ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_settings),"About");
                intent = new Intent(getContext(), AboutActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,android.R.anim.fade_out);
                break;

            case(REPORT):
                ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_settings),"Report An Issue");
                // Builds a support email prefilled with purchase status, app version, SDK level
                // and device maker and model. ACTION_SENDTO with a mailto URI limits the handlers
                // to email apps.
                Intent textIntent = new Intent(Intent.ACTION_SENDTO);
                String v;
                String purchaseStatus = IABControl.getInstance(getContext()).isPremium() ? "Pro Version" : "None";
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                try {
                    // If the package lookup throws NameNotFoundException, v stays null and the
                    // body shows "App version: null".
                    v = "Version " + VersionUtil.getVersionName(getContext()) + " Build " + VersionUtil.getVersionCode(getContext());
                } catch (PackageManager.NameNotFoundException e) {
                    v = null;
                    e.printStackTrace();
                }
                String emailBody =
                        "Tell us about the issue you're facing here.\n\n**DO NOT DELETE BELOW THIS LINE**\n" +
                        "Purchase(s): " + purchaseStatus + "\n" +
                        "App version: " + v + "\n" +
                        "Android version: " + Build.VERSION.SDK_INT + "\n" +
                        "Device type: " + manufacturer + " " + model;

                // Uri.encode escapes the address, the empty subject and the multi-line body, so
                // newlines and spaces survive inside the mailto query.
                textIntent.setData(Uri.parse("mailto:" + Uri.encode("support@app.example") +
                        "?subject=" + Uri.encode("") +
                        "&body=" + Uri.encode(emailBody)));
                // Wrapping the intent in a chooser shows the picker titled "Send Email" every time
                // instead of using a default app.
                startActivity(Intent.createChooser(textIntent, "Send Email"));
                break;

            case(PRI_POLICY):
                ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_settings),"Privacy Policy");
                intent = new Intent(getContext(), PrivacyPolicyActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,android.R.anim.fade_out);
                break;

            case(DISCLAIMER):
                ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_settings),"Disclaimer");
                intent = new Intent(getContext(), DisclaimerActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,android.R.anim.fade_out);
                break;
        }

    }

    /**
     * Adapter for all modes on one row layout. Every row holds every panel, and getView shows only
     * the one for the item's mode.
     */
    private class SettingsArrayAdapter extends ArrayAdapter<SettingsItem> {
        Context context;
        int layoutResourceId;

        /**
         * The context is kept because getView casts it to Activity to get a LayoutInflater and to
         * run transitions. It must therefore be an Activity.
         */
        SettingsArrayAdapter(Context context, int layoutId, ArrayList<SettingsItem> listItems) {
            super(context, layoutId, listItems);
            this.context = context;
            this.layoutResourceId = layoutId;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A view is inflated and its holder built only when there is no recycled view. A
            // recycled view brings back its holder through its tag, which avoids repeated
            // findViewById calls.
            View row = convertView;
            ViewHolder holder;

            if (row == null) {
                LayoutInflater inflater = ((Activity)context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ViewHolder();

                holder.dividerPanel = (LinearLayout) row.findViewById(R.id.panel_section_title);
                holder.togglePanel = (LinearLayout) row.findViewById(R.id.panel_section_content_toggle);
                holder.nextPanel = (LinearLayout) row.findViewById(R.id.panel_section_content_next);
                holder.infoButtonPanel = (LinearLayout) row.findViewById(R.id.panel_section_content_info_button);
                holder.logoButtonPanel = (LinearLayout) row.findViewById(R.id.panel_section_content_logo_button);

                holder.dividerTitle = (TextView) row.findViewById(R.id.textView_section_title);
                holder.toggleTitle = (TextView) row.findViewById(R.id.textView_section_content_toggle_title);
                holder.nextTitle = (TextView) row.findViewById(R.id.textView_section_content_next_title);
                holder.infoButtonTitle = (TextView) row.findViewById(R.id.textView_section_content_info_button_title);
                holder.logoButtonTitle = (TextView) row.findViewById(R.id.textView_section_content_logo_button_title);

                holder.infoIcon = (ImageView) row.findViewById(R.id.imageView_info);

                holder.switchButton = (Switch) row.findViewById(R.id.settings_switch);
                holder.infoButton = (Button) row.findViewById(R.id.button_info);
                holder.logoButton = (Button) row.findViewById(R.id.button_logo);

                holder.extraSpacing = row.findViewById(R.id.view_extra_spacing);

                // Storing the holder as the tag is what lets the else branch find it when ListView
                // passes this view back as convertView.
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            // A null item leaves the row exactly as it was last bound.
            final SettingsItem item = getItem(position);

            if (item != null) {
                // Each mode sets the visibility of every panel it uses, because a recycled row may
                // still show panels from the mode it was last bound to.
                switch(item.mode) {
                    case(SettingsItem.MODE_TOGGLE):
                        holder.dividerPanel.setVisibility(View.GONE);
                        holder.togglePanel.setVisibility(View.VISIBLE);
                        holder.nextPanel.setVisibility(View.GONE);
                        holder.infoButtonPanel.setVisibility(View.GONE);
                        holder.logoButtonPanel.setVisibility(View.GONE);

                        holder.toggleTitle.setText(item.title);

                        // The title picks which preference the shared switch controls. The
                        // listener is replaced on each bind, so a recycled switch stops writing to
                        // the preference of the row it showed before.
                        switch(item.title) {
                            case("Timer Sounds"):
                                holder.switchButton.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(Switch switchButton, boolean isChecked) {
                                        if (item.title.equals("Timer Sounds")) {
                                            ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_settings),isChecked ? "Timer Sounds (On)" : "Timer Sounds (Off)");
                                            AppPreferences.getInstance().setSoundPreferences(getActivity(), isChecked);
                                        }
                                    }
                                });
                                // The switch is set from the stored preference after the new
                                // listener is attached, so the shown state follows AppPreferences
                                // on every bind.
                                holder.switchButton.setChecked(AppPreferences.getInstance().GetSoundPreferences(getActivity()));
                                break;

                            case("Vibration"):
                                holder.switchButton.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(Switch switchButton, boolean isChecked) {
                                        if (item.title.equals("Vibration")) {
                                            ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_settings),isChecked ? "Vibration (On)" : "Vibration (Off)");
                                            AppPreferences.getInstance().setVibrationPreferences(getActivity(), isChecked);
                                        }
                                    }
                                });
                                holder.switchButton.setChecked(AppPreferences.getInstance().GetVibrationPreferences(getActivity()));
                                break;

                            case("Screen Rotation"):
                                holder.switchButton.setChecked(AppPreferences.getInstance().GetRotationPreferences(getActivity()));
                                holder.switchButton.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(Switch switchButton, boolean isChecked) {
                                        AppPreferences.getInstance().setRotationPreferences(getActivity(), isChecked);
                                    }
                                });
                                break;
                        }

                        // Toggle rows never get the extra spacing.
                        holder.extraSpacing.setVisibility(View.GONE);
                        break;

                    case(SettingsItem.MODE_NEXT):
                        holder.dividerPanel.setVisibility(View.GONE);
                        holder.togglePanel.setVisibility(View.GONE);
                        holder.nextPanel.setVisibility(View.VISIBLE);
                        holder.infoButtonPanel.setVisibility(View.GONE);
                        holder.logoButtonPanel.setVisibility(View.GONE);

                        holder.nextTitle.setText(item.title);
                        // Extra spacing appears only under "Voice Selection", the last row of the
                        // General section, before the Purchase divider.
                        holder.extraSpacing.setVisibility(item.title.equals("Voice Selection") ? View.VISIBLE : View.GONE);
                        break;

                    // The purchase row. It hides the divider, toggle and next panels, while its
                    // own panel, icon and button depend on premium state.
                    case(SettingsItem.MODE_INFO_BUTTON):
                        holder.dividerPanel.setVisibility(View.GONE);
                        holder.togglePanel.setVisibility(View.GONE);
                        holder.nextPanel.setVisibility(View.GONE);
                        holder.infoButtonTitle.setText(item.title);

                        // Premium users get the whole info-button panel hidden, so the row shows
                        // nothing beyond its own container.
                        if (IABControl.getInstance(getContext()).isPremium()) {
                            holder.infoButtonPanel.setVisibility(View.GONE);
                            holder.infoIcon.setVisibility(View.GONE);
                            holder.infoButton.setVisibility(View.GONE);

                        } else {
                            holder.infoButtonPanel.setVisibility(View.VISIBLE);
                            holder.infoIcon.setVisibility(View.VISIBLE);
                            // The premium check inside this call repeats the enclosing else
                            // condition, so at bind time it always installs the listener.
                            holder.infoIcon.setOnClickListener(
                                    !IABControl.getInstance(getContext()).isPremium() ?
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Log.d(TAG, "onClick: infoIcon");
                                                    ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_settings), "View Pro Version Info");
                                                    Intent intent = new Intent(context, InYourFaceActivity.class);
                                                    intent.putExtra("tracker_category", getString(R.string.tracker_category_settings));
                                                    startActivity(intent);
                                                    ((Activity) context).overridePendingTransition(R.anim.enter_slide_up, R.anim.fade_out);
                                                }
                                            } : null
                            );
                            // The button text is the price carried in additionalInfo, or "Upgrade"
                            // when that is empty. A click listener is attached only when a price
                            // is present.
                            holder.infoButton.setText(!item.additionalInfo.equals("") && item.additionalInfo != null ? item.additionalInfo : "Upgrade");
                            holder.infoButton.setOnClickListener(!item.additionalInfo.equals("") && item.additionalInfo != null ?
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            Log.d(TAG, "onClick: infoButton");
                                            // Same runtime guards as the refreshed button in
                                            // updateUpgradeListItem: it skips premium users and
                                            // starts the purchase flow only while connected.
                                            if (!IABControl.getInstance(getContext()).isPremium()) {
                                                ((BaseActivity) getActivity()).TrackerEvent(getString(R.string.tracker_category_settings), "Purchase Pro Version (Intent)");
                                                if (((BaseActivity) getActivity()).isConnected()) {
                                                    IABControl.getInstance(getContext()).startPurchaseFlow(getActivity());
                                                }
                                                else {
                                                    ((BaseActivity) getActivity()).createAlertDialog(getString(R.string.msg_no_internet_connection));
                                                }
                                            }
                                        }
                                    } : null);
                        }
                        // No row uses the logo panel, so it is hidden here like in the other
                        // modes.
                        holder.logoButtonPanel.setVisibility(View.GONE);
                        holder.extraSpacing.setVisibility(View.GONE);

                        break;

                    // Divider rows show their title. The "Purchase" header is hidden for premium
                    // users, which matches the hidden purchase controls below it.
                    case(SettingsItem.MODE_DIVIDER):
                        holder.dividerTitle.setText(item.title);
                        holder.dividerPanel.setVisibility(
                                item.title.equals("Purchase") && IABControl.getInstance(getActivity()).isPremium() ?
                                        View.GONE : View.VISIBLE);
                        holder.togglePanel.setVisibility(View.GONE);
                        holder.nextPanel.setVisibility(View.GONE);
                        holder.infoButtonPanel.setVisibility(View.GONE);
                        holder.logoButtonPanel.setVisibility(View.GONE);
                        holder.extraSpacing.setVisibility(View.GONE);
                        break;
                }

            }


            return row;
        }
    }

    /**
     * Row model read by the adapter. mode selects the panel, title is the visible text and also
     * the key for toggle behaviour, and additionalInfo carries the purchase price text.
     */
    private class SettingsItem {
        static final int MODE_DIVIDER = 0;
        static final int MODE_TOGGLE = 1;
        static final int MODE_INFO_BUTTON = 2;
        /**
         * No entry in settingsArray uses MODE_LOGO_BUTTON, and getView has no case for it.
         */
        static final int MODE_LOGO_BUTTON = 3;
        static final int MODE_NEXT = 4;

        public int mode;
        /**
         * title is changed in place by the purchase row refresh code. additionalInfo is null for
         * every row except the purchase row, where it holds a price or "".
         */
        String title, additionalInfo;

        SettingsItem(String title, String additionalInfo, int mode) {
            this.title = title;
            this.additionalInfo = additionalInfo;
            this.mode = mode;
        }
    }

    /**
     * Caches the child views of one inflated row so getView can rebind recycled rows without
     * searching the view tree.
     */
    private static class ViewHolder {
        private View extraSpacing;
        private TextView dividerTitle, toggleTitle, nextTitle, infoButtonTitle, logoButtonTitle;
        private LinearLayout dividerPanel, togglePanel, nextPanel, infoButtonPanel, logoButtonPanel;
        private Switch switchButton;
        private Button infoButton, logoButton;
        private ImageView infoIcon;
    }
}
