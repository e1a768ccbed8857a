/*
 * Onboarding step where the user taps one of three fitness-level tiles and continues to the user
 * details screen. A shared click listener marks the tapped tile as selected, shows continue and
 * stores the tile's tag in selectedItemPosition. Continue then adds that level to the incoming
 * intent and forwards it.
 */
package com.braravia.fitsifu.jordanyeoh.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityOnboardingFitnessLevelBinding;

import java.util.ArrayList;

public class OnboardingFitnessLevelActivity extends BaseActivity {

    private ActivityOnboardingFitnessLevelBinding binding;

    /**
     * Holds the tag of the chosen tile, 1 to 3, or -1 until a tile is tapped; continue ignores
     * clicks while it is not positive.
     */
    private int selectedItemPosition = -1;
    private ArrayList<LinearLayout> selectionItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_fitness_level);
        setContentView(binding.getRoot());

        setupView();
    }

    private void setupView() {
        setToolbarLeftBtn(binding.toolbarCommon, R.drawable.ic_back, view -> onBackPressed());

        // Compares each tile's tag with the tapped one so that exactly one tile is selected; it
        // reads selectionItems only on a tap, after setupView has filled it.
        View.OnClickListener selectionListener = view -> {
            int pos = (int) view.getTag();
            for (LinearLayout layout: selectionItems) {
                int itemPos = (int) layout.getTag();
                layout.setSelected(itemPos == pos);
            }
            binding.onboardingFitnessLevelContinueLl.setVisibility(View.VISIBLE);
            selectedItemPosition = pos;
        };

        // The listener casts each tag to int, so every tile needs an Integer tag; the tag is also
        // the level value that gets sent on.
        binding.onboardingFitnessLevelOneLl.setTag(1);
        binding.onboardingFitnessLevelOneLl.setOnClickListener(selectionListener);

        binding.onboardingFitnessLevelTwoLl.setTag(2);
        binding.onboardingFitnessLevelTwoLl.setOnClickListener(selectionListener);

        binding.onboardingFitnessLevelThreeLl.setTag(3);
        binding.onboardingFitnessLevelThreeLl.setOnClickListener(selectionListener);

        selectionItems = new ArrayList<>();
        selectionItems.add(binding.onboardingFitnessLevelOneLl);
        selectionItems.add(binding.onboardingFitnessLevelTwoLl);
        selectionItems.add(binding.onboardingFitnessLevelThreeLl);

        binding.onboardingFitnessLevelContinueLl.setOnClickListener(view -> {
            // The level sent on is the tile's tag, so tapping the second tile sends 2.
            if (selectedItemPosition > 0) {
                Intent intent = getIntent();
                // The sign-up name value is read before the null check and is put back under the
                // same key on the same intent, next to the new fitness level.
                String signUpEmail = getIntentString("sign_up_name_params");
                if (getIntent() != null) {
                    intent.putExtra("onboarding_fitness_level_params", selectedItemPosition);
                    intent.putExtra("sign_up_name_params", signUpEmail);
                    pushActivity(UserDetailsActivity.class, intent);
                }
            }
        });
    }
}
