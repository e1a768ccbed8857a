/*
 * Full-screen welcome dialog for premium. It fills a content container with four rows, each
 * showing a title and description taken from string resources, and closes from either the close
 * icon or the got-it button.
 */
package com.braravia.fitsifu.jordanyeoh.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.databinding.DialogWelcomePremiumOnboardingBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewPremiumPaywallDetailsItemBinding;

import java.util.ArrayList;
import java.util.Arrays;

public class OnBoardingPremiumDialog extends BaseDialog {
    private DialogWelcomePremiumOnboardingBinding binding;

    public OnBoardingPremiumDialog(Context context) {
        super(context);
        binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.dialog_welcome_premium_onboarding,
                        null, false);
        setContentView(binding.getRoot());
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawableResource(R.color.dialogLoadingNormalBackground);
        }
        maximizeDialogSize();
        // setupView reads the inherited context field, which BaseDialog's constructor has already
        // set.
        setupView();
    }

    private void setupView() {
        // Each inner list holds exactly two strings, the title at index 0 and the description at
        // index 1, and the loop below reads them by those positions.
        ArrayList<ArrayList<String>> array = new ArrayList<>();

        ArrayList<String> contents1 = new ArrayList<>(Arrays.asList(
                context.getString(R.string.premium_paywall_content_1_title),
                context.getString(R.string.premium_paywall_content_1_desc)
        ));

        ArrayList<String> contents2 = new ArrayList<>(Arrays.asList(
                context.getString(R.string.premium_paywall_content_2_title),
                context.getString(R.string.premium_paywall_content_2_desc)
        ));

        ArrayList<String> contents3 = new ArrayList<>(Arrays.asList(
                context.getString(R.string.premium_paywall_content_3_title),
                context.getString(R.string.premium_paywall_content_3_desc)
        ));

        ArrayList<String> contents4 = new ArrayList<>(Arrays.asList(
                context.getString(R.string.premium_paywall_content_4_title),
                context.getString(R.string.premium_paywall_content_4_desc)
        ));

        array.add(contents1);
        array.add(contents2);
        array.add(contents3);
        array.add(contents4);

        for (ArrayList<String> contents : array) {
            // Inflating with a null parent ignores the item root's own width and height
            // attributes, so the container's default layout params apply once addView attaches it.
            ViewPremiumPaywallDetailsItemBinding subBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.view_premium_paywall_details_item, null, false);
            String title = contents.get(0);
            String desc = contents.get(1);

            subBinding.premiumPaywallDetailsTitleTv.setText(title);
            subBinding.premiumPaywallDetailsDescTv.setText(desc);

            // Rows are appended in list order, so the features appear in the order contents1 to
            // contents4.
            binding.dialogWelcomePremiumContentLl.addView(subBinding.getRoot());
        }

        // Both buttons only dismiss and report no result. Because BaseDialog disables cancelling,
        // they are the dialog's own ways to close.
        binding.dialogWelcomePremiumCloseImg.setOnClickListener(view -> {
            this.dismiss();
        });

        binding.dialogWelcomePremiumGotItTv.setOnClickListener(view -> {
            this.dismiss();
        });
    }
}
