/*
 * Builds a welcome dialog that lists four premium features. Each feature is a title and
 * description pair read from string resources. Each pair is inflated into its own row view and
 * appended in order to the content container. The close icon and the "got it" button both just
 * dismiss the dialog.
 */
package com.braravia.fitsifu.jordanyeoh.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.databinding.DialogWelcomePremiumBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewPremiumPaywallDetailsItemBinding;

import java.util.ArrayList;
import java.util.Arrays;

public class WelcomePremiumDialog extends BaseDialog {
    private DialogWelcomePremiumBinding binding;

    public WelcomePremiumDialog(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_welcome_premium, null, false);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.dialogLoadingNormalBackground);
        }
        maximizeDialogSize();
        setupView();
    }

    private void setupView() {
        // Each inner list holds exactly the title at index 0 and the description at index 1, which
        // the loop below relies on.
        ArrayList<ArrayList<String>> contentList = new ArrayList<>();
        contentList.add(new ArrayList<>(Arrays.asList(context.getString(R.string.premium_paywall_content_1_title),
                context.getString(R.string.premium_paywall_content_1_desc))));
        contentList.add(new ArrayList<>(Arrays.asList(context.getString(R.string.premium_paywall_content_2_title),
                context.getString(R.string.premium_paywall_content_2_desc))));
        contentList.add(new ArrayList<>(Arrays.asList(context.getString(R.string.premium_paywall_content_3_title),
                context.getString(R.string.premium_paywall_content_3_desc))));
        contentList.add(new ArrayList<>(Arrays.asList(context.getString(R.string.premium_paywall_content_4_title),
                context.getString(R.string.premium_paywall_content_4_desc))));

        for (ArrayList<String> content : contentList) {
            // Inflated with no parent, so the row root's layout_ attributes are not applied.
            // addView then gives it the container's default layout params.
            ViewPremiumPaywallDetailsItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.view_premium_paywall_details_item, null, false);

            String itemTitle = content.get(0);
            String itemDesc = content.get(1);
            itemBinding.premiumPaywallDetailsTitleTv.setText(itemTitle);
            itemBinding.premiumPaywallDetailsDescTv.setText(itemDesc);
            // Rows are appended in list order, so the feature order on screen follows the order of
            // the add calls above.
            binding.dialogWelcomePremiumContentLl.addView(itemBinding.getRoot());
        }

        binding.dialogWelcomePremiumCloseImg.setOnClickListener(v -> WelcomePremiumDialog.this.dismiss());
        binding.dialogWelcomePremiumGotItTv.setOnClickListener(v -> WelcomePremiumDialog.this.dismiss());
    }

}
