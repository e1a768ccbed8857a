/*
 * Builds a settings screen that lists the selectable voice packs under male and female headers and
 * lets the user switch the active pack. setupView fills a flat list of SelectionItem entries, with
 * header and voice rows mixed in display order, and hands it to VoiceSelectionAdapter. On each
 * bind the adapter reads the saved preference and the user's free status to choose the row's icon
 * and click action. Choosing a pack saves it, reinitializes the SoundFxFactory singleton with it
 * and rebinds every row so the checkmark follows the new choice.
 */
package com.braravia.fitsifu.jordanyeoh.activity.settings;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.adapter.RecyclerViewBaseAdapter;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityVoiceSelectionBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewSettingsHeaderBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewVoiceSelectionItemBinding;
import com.braravia.fitsifu.jordanyeoh.utility.SoundFxFactory;
import com.braravia.fitsifu.jordanyeoh.utility.UserDataUtil;

import java.util.ArrayList;

public class VoiceSelectionActivity extends BaseActivity {
    private ActivityVoiceSelectionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_voice_selection);
        setContentView(binding.getRoot());

        // setupView reads the binding field, so it must run after the layout has been inflated and
        // assigned.
        setupView();
    }

    private void setupView() {
        setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> onBackPressed());
        setToolbarTitleTv(binding.toolbarCommon, getString(R.string.voice_selection_title));

        // Insertion order is display order: a header, its two voices, the second header, then its
        // two voices. Adapter positions index straight into this list.
        ArrayList<SelectionItem> itemList = new ArrayList<>();
        itemList.add(new SelectionItem(getString(R.string.voice_selection_male), SelectionItem.MODE_HEADER));
        itemList.add(new SelectionItem(SelectionItem.MODE_ITEM, SoundFxFactory.VoicePack.JUSTIN));
        itemList.add(new SelectionItem(SelectionItem.MODE_ITEM, SoundFxFactory.VoicePack.ADAM));
        itemList.add(new SelectionItem(getString(R.string.voice_selection_female), SelectionItem.MODE_HEADER));
        itemList.add(new SelectionItem(SelectionItem.MODE_ITEM, SoundFxFactory.VoicePack.SCARLET));
        itemList.add(new SelectionItem(SelectionItem.MODE_ITEM, SoundFxFactory.VoicePack.SHAE));

        VoiceSelectionAdapter adapter = new VoiceSelectionAdapter(itemList);
        binding.voiceSelectionRv.setLayoutManager(new LinearLayoutManager(this));
        binding.voiceSelectionRv.setAdapter(adapter);
    }

    /**
     * Holds no selection state of its own; checkmarks come from the stored preference each time a
     * row binds.
     */
    private class VoiceSelectionAdapter extends RecyclerViewBaseAdapter {
        private final ArrayList<SelectionItem> itemList;

        private VoiceSelectionAdapter(ArrayList<SelectionItem> itemList) {
            this.itemList = itemList;
        }

        @Override
        public void setBindViewHolder(MyViewHolder holder, int position) {
            // The binding's class, not the item's mode, decides which branch runs; it follows from
            // the layout that getLayoutIdForPosition returns.
            ViewDataBinding binding = holder.getBinding();
            SelectionItem item = itemList.get(position);

            if(binding instanceof ViewSettingsHeaderBinding) {
                ((ViewSettingsHeaderBinding) binding).settingsHeaderTitleTv.setText(item.title);
            }
            else if(binding instanceof ViewVoiceSelectionItemBinding) {
                ViewVoiceSelectionItemBinding detailBinding = (ViewVoiceSelectionItemBinding) binding;
                // This is read on every bind, so rows show the saved pack without the adapter
                // keeping track of it.
                SoundFxFactory.VoicePack curVoicePack = UserDataUtil.getVoicePackPref();
                SoundFxFactory.VoicePack voicePack = item.voicePack;

                // The checkmark takes priority over the premium badge. For example, a free user
                // with JUSTIN saved sees a check on JUSTIN and the premium icon on ADAM, SCARLET
                // and SHAE. A paid user sees no icon on unselected rows.
                if (curVoicePack == voicePack) {
                    detailBinding.voiceSelectionItemImg.setVisibility(View.VISIBLE);
                    detailBinding.voiceSelectionItemImg.setImageDrawable(ContextCompat.getDrawable(VoiceSelectionActivity.this, R.drawable.ic_check));
                } else if (UserDataUtil.isFreeUser()) {
                    detailBinding.voiceSelectionItemImg.setVisibility(View.VISIBLE);
                    detailBinding.voiceSelectionItemImg.setImageDrawable(ContextCompat.getDrawable(VoiceSelectionActivity.this, R.drawable.ic_premium));
                } else {
                    detailBinding.voiceSelectionItemImg.setVisibility(View.INVISIBLE);
                }

                detailBinding.voiceSelectionItemTitleTv.setText(item.title);

                // Free users may only pick JUSTIN. Any other voice row, even the one currently
                // saved, opens the paywall instead of selecting.
                if(UserDataUtil.isFreeUser() && voicePack != SoundFxFactory.VoicePack.JUSTIN) {
                    detailBinding.voiceSelectionItemLl.setOnClickListener(view -> presentActivity(PremiumPaywallActivity.class, null));
                }
                else {
                    detailBinding.voiceSelectionItemLl.setOnClickListener(view -> {
                        // Header entries carry a null pack, and this guard skips them.
                        if (item.voicePack != null) {
                            UserDataUtil.setVoicePackPref(item.voicePack);
                            // The chosen pack is loaded into the shared sound factory so that
                            // later playback uses it right away.
                            SoundFxFactory.getInstance().init(VoiceSelectionActivity.this, item.voicePack);
                            // A full rebind is needed so the old row loses its checkmark and the
                            // new row gains it.
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        @Override
        public int getLayoutIdForPosition(int position) {
            // Header entries get the settings header layout; any other mode falls through to the
            // voice item layout.
            return itemList.get(position).mode == SelectionItem.MODE_HEADER ? R.layout.view_settings_header : R.layout.view_voice_selection_item;
        }

        @Override
        public int getItemTotalCount() {
            return itemList.size();
        }
    }

    /**
     * One list entry: either a header with a title only, or a voice row whose title is derived
     * from its pack.
     */
    private class SelectionItem {
        public static final int MODE_HEADER = 1;
        public static final int MODE_ITEM = 2;

        public String title;
        public int mode;
        private final SoundFxFactory.VoicePack voicePack;

        SelectionItem(String title, int mode) {
            this.title = title;
            this.mode = mode;
            this.voicePack = null;
        }

        /**
         * The title is looked up from string resources per pack. A pack not covered by the switch
         * leaves title null.
         */
        SelectionItem(int mode, SoundFxFactory.VoicePack voicePack) {
            this.mode = mode;
            this.voicePack = voicePack;

            switch (voicePack) {
                case JUSTIN:
                    this.title = getString(R.string.voice_selection_justin);
                    break;

                case ADAM:
                    this.title = getString(R.string.voice_selection_adam);
                    break;

                case SCARLET:
                    this.title = getString(R.string.voice_selection_scarlet);
                    break;

                case SHAE:
                    this.title = getString(R.string.voice_selection_shae);
                    break;
            }
        }
    }
}
