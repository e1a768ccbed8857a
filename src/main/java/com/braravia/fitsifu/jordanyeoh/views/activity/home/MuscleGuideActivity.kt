/*
 * Shows a static guide screen with two expandable sections, one for intensity and rep ranges and
 * one for rounds and sets. onCreate binds the layout, then setupData fills two lists of
 * MuscleGuideViewModel from string resources. setupView then reads those lists and inflates one
 * item view per entry into each section's LinearLayout. The lists are the only state the two steps
 * share, so setupData must run first.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityMuscleGuideBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewGuideExpandItemBinding
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.muscle.MuscleGuideViewModel
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity

class MuscleGuideActivity: BaseActivity() {
    /**
     * Held as nullable; every use goes through a safe call, so nothing touches it before onCreate
     * assigns it.
     */
    private var binding: ActivityMuscleGuideBinding? = null
    /**
     * Filled by setupData with four entries whose exhaust and hypertrophy fields are empty
     * strings.
     */
    private var intensityRepRangeList: ArrayList<MuscleGuideViewModel>? = null
    /**
     * Filled by setupData with three entries, each carrying all four strings, including the
     * exhaust and hypertrophy text.
     */
    private var roundsSetsList: ArrayList<MuscleGuideViewModel>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_muscle_guide)
        setContentView(binding?.root)
        // Order matters because setupView passes these lists to setupExpandItems; a list that was
        // still null would make forEach skip it and leave that section empty.
        setupData()
        setupView()
    }

    private fun setupData() {
        intensityRepRangeList = ArrayList()
        // Intensity entries pass empty strings for the exhaust and hypertrophy arguments and run
        // from light to very heavy, in the order they will appear.
        intensityRepRangeList?.add(MuscleGuideViewModel(getString(R.string.guide_intensity_light_title), getString(R.string.guide_intensity_light_content), "", ""))
        intensityRepRangeList?.add(MuscleGuideViewModel(getString(R.string.guide_intensity_moderate_title), getString(R.string.guide_intensity_moderate_content), "", ""))
        intensityRepRangeList?.add(MuscleGuideViewModel(getString(R.string.guide_intensity_heavy_title), getString(R.string.guide_intensity_heavy_content), "", ""))
        intensityRepRangeList?.add(MuscleGuideViewModel(getString(R.string.guide_intensity_very_heavy_title), getString(R.string.guide_intensity_very_heavy_content), "", ""))
        roundsSetsList = ArrayList()
        // Rounds and sets entries take all four values from resources and are listed as beginner,
        // intermediate and advance.
        roundsSetsList?.add(MuscleGuideViewModel(getString(R.string.guide_rounds_sets_beginner_title), getString(R.string.guide_rounds_sets_beginner_content), getString(R.string.guide_rounds_sets_beginner_content_exhaust), getString(R.string.guide_rounds_sets_beginner_content_hypertrophy)))
        roundsSetsList?.add(MuscleGuideViewModel(getString(R.string.guide_rounds_sets_intermediate_title), getString(R.string.guide_rounds_sets_intermediate_content), getString(R.string.guide_rounds_sets_intermediate_content_exhaust), getString(R.string.guide_rounds_sets_intermediate_content_hypertrophy)))
        roundsSetsList?.add(MuscleGuideViewModel(getString(R.string.guide_rounds_sets_advance_title), getString(R.string.guide_rounds_sets_advance_content), getString(R.string.guide_rounds_sets_advance_content_exhaust), getString(R.string.guide_rounds_sets_advance_content_hypertrophy)))
    }

    //Hook up to XML view via binding
    private fun setupView() {
        //Toolbar setup
        binding?.toolbarCommon?.let { setToolbarLeftBtn(it, R.drawable.ic_back) {
                onBackPressed()
            }
        }
        binding?.toolbarCommon?.let { setToolbarTitleTv(it, getString(R.string.guide_title)) }

        //Setup expandable layout
        binding?.guideIntensityExpandLl?.let { setupExpandItems(it, intensityRepRangeList) }
        binding?.guideRoundsSetsExpandLl?.let { setupExpandItems(it, roundsSetsList) }
        // Both sections are made visible only after their items have been added.
        binding?.guideIntensityExpandLl?.visibility = View.VISIBLE
        binding?.guideRoundsSetsExpandLl?.visibility = View.VISIBLE
    }

    /**
     * Inflates one view_guide_expand_item per list entry, in list order, and appends it to
     * mainLayout; a null or empty list adds nothing, and calling this again on the same layout
     * would append a second copy of every item.
     */
    private fun setupExpandItems(mainLayout: LinearLayout, itemList: ArrayList<MuscleGuideViewModel>?) {
        itemList?.forEach {
            // Inflated with no parent and attachToParent false, so the root is attached only by
            // the addView call at the end of the loop.
            val layoutBinding: ViewGuideExpandItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_guide_expand_item, null, false)
            layoutBinding.guideExpandTitleTv.text = it.itemTitle
            layoutBinding.guideExpandDescTv.text = it.itemDesc

            //Rounds/sets items also show the exhaust and hypertrophy section
            if (it.isRoundsSets) {
                // Visibility of the extra section is set only here; for other entries it keeps
                // whatever the item layout declares.
                layoutBinding.guideExpandExtraLl.visibility = View.VISIBLE
                layoutBinding.guideExpandExhaustTv.text = it.itemExhaust
                layoutBinding.guideExpandHypertrophyTv.text = it.itemHypertrophy
            }
            mainLayout.addView(layoutBinding.root)
        }
    }
}
