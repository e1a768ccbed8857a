/*
 * Shows a settings screen that lists voice packs under male and female headers and lets the user
 * pick one. setupView builds a flat list of SelectionItem rows, and each row's mode decides its
 * layout. VoiceSelectionAdapter binds every row against the pack preference read from
 * UserDataUtil. Tapping a voice row selects the pack, opens the premium paywall, or, for guests,
 * expands the sliding guest panel that bottomGuestPanel fills in. After a selection the adapter
 * rebinds all rows, so the check icon follows the stored preference.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.settings

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityVoiceSelectionBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewSettingsHeaderBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewVoiceSelectionItemBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData
import com.braravia.fitsifu.jordanyeoh.helpers.utility.SoundFxFactory
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SignUpEmailActivity
import com.braravia.fitsifu.jordanyeoh.views.adapter.RecyclerViewBaseAdapter
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.util.regex.Pattern

class VoiceSelectionActivity : BaseActivity() {
    /**
     * Set in onCreate. Every later access uses safe calls, so setupView and bottomGuestPanel
     * quietly skip any view the binding lacks.
     */
    private var binding: ActivityVoiceSelectionBinding? = null
    /**
     * Assigned only inside bottomGuestPanel, just before its child views are looked up with
     * non-null assertions.
     */
    private var mPanel: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_voice_selection)
        setContentView(binding?.root)

        setupView()
    }

    /**
     * Row order matters: each mode 1 header is followed by the mode 2 packs it groups, and the
     * adapter shows them in list order without sorting.
     */
    private fun setupView() {
        binding?.toolbarCommon?.let { setToolbarLeftBtn(it, R.drawable.ic_back) { onBackPressed() } }
        binding?.toolbarCommon?.let { setToolbarTitleTv(it, getString(R.string.voice_selection_title)) }

        val itemList: ArrayList<SelectionItem> = ArrayList()
        itemList.add(SelectionItem(getString(R.string.voice_selection_male), 1))
        // The pack constructor derives the row title from the pack, so no string is passed here;
        // for example, SelectionItem(2, ADAM) gets the voice_selection_adam text.
        itemList.add(SelectionItem(2, ConstantData.VoicePack.JUSTIN))
        itemList.add(SelectionItem(2, ConstantData.VoicePack.ADAM))

        itemList.add(SelectionItem(getString(R.string.voice_selection_female), 1))
        itemList.add(SelectionItem(2, ConstantData.VoicePack.SCARLET))
        itemList.add(SelectionItem(2, ConstantData.VoicePack.SHAE))

        val adapter = VoiceSelectionAdapter(itemList)
        binding?.voiceSelectionRv?.layoutManager = LinearLayoutManager(this)
        binding?.voiceSelectionRv?.adapter = adapter
    }

    private inner class VoiceSelectionAdapter(private val itemList: ArrayList<SelectionItem>) :
        RecyclerViewBaseAdapter() {
        /**
         * Maps mode to layout: 1 gives the header layout, while 2 and any other value give the
         * voice row layout. setBindViewHolder then branches on the binding type these layouts
         * produce.
         */
        override fun getLayoutIdForPosition(position: Int): Int {
            val selectionItem: SelectionItem = itemList[position]
            return when (selectionItem.mode) {
                1 -> {
                    R.layout.view_settings_header
                }
                2 -> {
                    R.layout.view_voice_selection_item
                }
                else -> {
                    R.layout.view_voice_selection_item
                }
            }
        }

        override fun getItemTotalCount(): Int {
            return itemList.size
        }

        override fun setBindViewHolder(viewHolder: RecyclerViewBaseAdapter.MyViewHolder?, position: Int) {
            val binding = viewHolder?.binding
            val selectionItem: SelectionItem = itemList[position]

            // Header rows only receive their title and get no click listener.
            if (binding is ViewSettingsHeaderBinding) {
                binding.settingsHeaderTitleTv.text = selectionItem.title
            } else if (binding is ViewVoiceSelectionItemBinding) {
                // Icon priority: the stored pack shows a check. Otherwise free and guest users see
                // the premium badge on every other row, JUSTIN included, and any other user sees
                // nothing. INVISIBLE keeps the icon's space, so titles stay aligned.
                val voicePack = UserDataUtil.getVoicePackPref()
                if (voicePack == selectionItem.voicePack) {
                    binding.voiceSelectionItemImg.visibility = View.VISIBLE
                    binding.voiceSelectionItemImg.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@VoiceSelectionActivity, R.drawable.ic_check
                        )
                    )
                } else if (UserDataUtil.isFreeUser() || UserDataUtil.isGuestUser()) {
                    binding.voiceSelectionItemImg.visibility = View.VISIBLE
                    binding.voiceSelectionItemImg.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@VoiceSelectionActivity, R.drawable.ic_premium
                        )
                    )
                } else {
                    binding.voiceSelectionItemImg.visibility = View.INVISIBLE
                }

                binding.voiceSelectionItemTitleTv.text = selectionItem.title
                // The click listener is reassigned on every bind because row views are recycled
                // and would otherwise keep a previous row's action. A free user tapping any pack
                // but JUSTIN is sent to the paywall, while a JUSTIN tap falls through to the
                // checks below.
                if (UserDataUtil.isFreeUser() && selectionItem.voicePack != ConstantData.VoicePack.JUSTIN) {
                    binding.voiceSelectionItemLl.setOnClickListener {
                        presentActivity(
                            PremiumPaywallActivity::class.java,
                            null
                        )
                    }
                } else if (UserDataUtil.isGuestUser()) {
                    binding.voiceSelectionItemLl.setOnClickListener { bottomGuestPanel() }
                } else {
                    // Selecting stores the pack, reinitialises the SoundFxFactory instance with
                    // it, and calls notifyDataSetChanged so every row re-reads getVoicePackPref
                    // and the check moves. If getInstance() returns null, only the preference and
                    // icons change.
                    binding.voiceSelectionItemLl.setOnClickListener {
                        if (selectionItem.voicePack != null) {
                            UserDataUtil.setVoicePackPref(selectionItem.voicePack!!)
                            SoundFxFactory.Companion.getInstance()
                                ?.init(this@VoiceSelectionActivity, selectionItem.voicePack!!)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the user is a guest, so calling it for anyone else leaves the panel as
     * it was. Each call expands the panel and refills its image, button text, title and
     * description.
     */
    fun bottomGuestPanel() {
        if (UserDataUtil.isGuestUser()) {
            binding?.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            mPanel = binding?.bottompanelGuest

            val title = mPanel!!.findViewById<TextView>(R.id.title_free_user)
            val image = mPanel!!.findViewById<ImageView>(R.id.imgViewBtm)
            val description = mPanel!!.findViewById<TextView>(R.id.desc_free_user)
            val ok = mPanel!!.findViewById<TextView>(R.id.dialog_welcome_premium_got_it_tv)
            image.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.opt_in_custom_voice
                )
            )
            ok.text = getString(R.string.get_started_now)


            // Only the first occurrence of each phrase is coloured, since find() runs once per
            // matcher. If the string resource lacks the phrase, the text is shown without a colour
            // span.
            val titleFreeUser = getString(R.string.panel_title_voice)
            val descFreeUser = getString(R.string.panel_desc_voice)
            val spannableTitle = SpannableString(titleFreeUser)
            val spannableDesc = SpannableString(descFreeUser)
            // The title is searched for the sign-up phrase and coloured blue; the description is
            // searched for FREE and coloured white.
            val patternWhenYouSignup = Pattern.compile("WHEN YOU SIGN UP")
            val patternFree = Pattern.compile("FREE")
            val foregColorSpanBlue = ForegroundColorSpan(resources.getColor(R.color.appBlue))
            val foregColorSpanWhite = ForegroundColorSpan(resources.getColor(R.color.white))
            val matcherWhenYouSignup = patternWhenYouSignup.matcher(titleFreeUser)
            val matcherFree = patternFree.matcher(descFreeUser)
            if (matcherWhenYouSignup.find()) {
                spannableTitle.setSpan(
                    null,
                    matcherWhenYouSignup.start(),
                    matcherWhenYouSignup.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableTitle.setSpan(
                    foregColorSpanBlue,
                    matcherWhenYouSignup.start(),
                    matcherWhenYouSignup.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (matcherFree.find()) {
                spannableDesc.setSpan(
                    null,
                    matcherFree.start(),
                    matcherFree.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableDesc.setSpan(
                    foregColorSpanWhite,
                    matcherFree.start(),
                    matcherFree.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // The button opens SignUpEmailActivity with pushActivity, whereas the paywall in the
            // adapter is opened with presentActivity.
            ok.setOnClickListener {
                pushActivity(
                    SignUpEmailActivity::class.java,
                    null
                )
            }
            title.movementMethod = LinkMovementMethod.getInstance()
            // BufferType.SPANNABLE keeps the colour spans attached to the text set on each view.
            title.setText(spannableTitle, TextView.BufferType.SPANNABLE)
            description.movementMethod = LinkMovementMethod.getInstance()
            description.setText(spannableDesc, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Inner so that the pack constructor can call the activity's getString. Header rows use the
     * first constructor and carry a null pack. Voice rows use the second, which derives the title
     * from the pack and leaves it null when the pack is null.
     */
    private inner class SelectionItem {
        var title: String? = null
        /**
         * Read by getLayoutIdForPosition: 1 marks a header row and 2 a voice row.
         */
        var mode: Int
        /**
         * Compared with getVoicePackPref() to choose the check icon, and passed on when the row is
         * selected.
         */
        val voicePack: ConstantData.VoicePack?

        constructor(title: String, mode: Int) {
            this.title = title
            this.mode = mode
            this.voicePack = null
        }

        constructor(mode: Int, voicePack: ConstantData.VoicePack?) {
            this.mode = mode
            this.voicePack = voicePack

            when (this.voicePack) {
                ConstantData.VoicePack.JUSTIN -> {
                    this.title = getString(R.string.voice_selection_justin)
                }
                ConstantData.VoicePack.ADAM -> {
                    this.title = getString(R.string.voice_selection_adam)
                }
                ConstantData.VoicePack.SCARLET -> {
                    this.title = getString(R.string.voice_selection_scarlet)
                }
                ConstantData.VoicePack.SHAE -> {
                    this.title = getString(R.string.voice_selection_shae)
                }
                // A null pack leaves title null, so the row's title view is given null text.
                null -> {}
            }
        }
    }
}
