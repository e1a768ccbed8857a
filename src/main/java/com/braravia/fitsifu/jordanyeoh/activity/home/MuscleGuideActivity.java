/*
 * Builds a read-only guide screen of text rows taken from string resources. onCreate inflates the
 * layout. setupData then fills two GuideItem lists: four intensity items and three rounds-and-sets
 * items. setupView turns each list into row views inside its own LinearLayout. The two lists are
 * fields shared by both setup steps, so the data has to exist before the views are built.
 */
package com.braravia.fitsifu.jordanyeoh.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityMuscleGuideBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewGuideExpandItemBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.GuideItem;

import java.util.ArrayList;

public class MuscleGuideActivity extends BaseActivity {

    private ActivityMuscleGuideBinding binding;

    /**
     * Both lists stay null until setupData fills them, and setupView only reads them after that.
     */
    private ArrayList<GuideItem> intensityRepRangeList;
    private ArrayList<GuideItem> roundsSetsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_muscle_guide);
        setContentView(binding.getRoot());
        // setupData must run first, because setupView hands both lists to setupExpandItems, and
        // calling size() on a null list there would throw.
        setupData();
        setupView();
    }

    private void setupData() {
        intensityRepRangeList = new ArrayList<>();
        // Each intensity item carries only a title and a description; its two trailing texts are
        // empty strings.
        intensityRepRangeList.add(new GuideItem(getString(R.string.guide_intensity_light_title),
                getString(R.string.guide_intensity_light_content), "", ""));
        intensityRepRangeList.add(new GuideItem(getString(R.string.guide_intensity_moderate_title),
                getString(R.string.guide_intensity_moderate_content), "", ""));
        intensityRepRangeList.add(new GuideItem(getString(R.string.guide_intensity_heavy_title),
                getString(R.string.guide_intensity_heavy_content), "", ""));
        intensityRepRangeList.add(new GuideItem(getString(R.string.guide_intensity_very_heavy_title),
                getString(R.string.guide_intensity_very_heavy_content), "", ""));

        roundsSetsList = new ArrayList<>();
        // Each rounds-and-sets item carries four texts: the title, the description, and the
        // exhaust and hypertrophy texts that setupExpandItems places in the row's extra section.
        roundsSetsList.add(new GuideItem(getString(R.string.guide_rounds_sets_beginner_title),
                getString(R.string.guide_rounds_sets_beginner_content),
                getString(R.string.guide_rounds_sets_beginner_content_exhaust),
                getString(R.string.guide_rounds_sets_beginner_content_hypertrophy)));
        roundsSetsList.add(new GuideItem(getString(R.string.guide_rounds_sets_intermediate_title),
                getString(R.string.guide_rounds_sets_intermediate_content),
                getString(R.string.guide_rounds_sets_intermediate_content_exhaust),
                getString(R.string.guide_rounds_sets_intermediate_content_hypertrophy)));
        roundsSetsList.add(new GuideItem(getString(R.string.guide_rounds_sets_advance_title),
                getString(R.string.guide_rounds_sets_advance_content),
                getString(R.string.guide_rounds_sets_advance_content_exhaust),
                getString(R.string.guide_rounds_sets_advance_content_hypertrophy)));
    }

    private void setupView() {
        setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> onBackPressed());
        setToolbarTitleTv(binding.toolbarCommon, getString(R.string.guide_title));

        // Rows are appended in list order, so the screen shows them in the order setupData added
        // them, for example light, moderate, heavy, very heavy.
        setupExpandItems(binding.guideIntensityExpandLl, intensityRepRangeList);
        setupExpandItems(binding.guideRoundsSetsExpandLl, roundsSetsList);

        // The two containers are made visible only after their rows have been added.
        binding.guideIntensityExpandLl.setVisibility(View.VISIBLE);
        binding.guideRoundsSetsExpandLl.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates one row per item and appends it to layout; it only adds views, so calling it twice
     * on the same layout would show every row twice.
     */
    private void setupExpandItems(LinearLayout layout, ArrayList<GuideItem> items) {
        for (int i = 0; i < items.size(); i++) {
            GuideItem item = items.get(i);

            // The row is inflated with no parent and is not attached here; addView below attaches
            // it, and the row then takes the LinearLayout's default layout params.
            ViewGuideExpandItemBinding expandBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                    R.layout.view_guide_expand_item, null, false);
            expandBinding.guideExpandTitleTv.setText(item.getItemTitle());
            expandBinding.guideExpandDescTv.setText(item.getItemDesc());
            // The extra section keeps its state from the layout file unless isRoundsSets reports
            // true; in that case it is shown and given the exhaust and hypertrophy texts.
            if (item.isRoundsSets()) {
                expandBinding.guideExpandExtraLl.setVisibility(View.VISIBLE);
                expandBinding.guideExpandExhaustTv.setText(item.getItemExhaust());
                expandBinding.guideExpandHypertrophyTv.setText(item.getItemHypertrophy());
            }
            layout.addView(expandBinding.getRoot());
        }
    }
}
