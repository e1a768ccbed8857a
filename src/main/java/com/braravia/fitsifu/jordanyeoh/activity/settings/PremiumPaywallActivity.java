/*
 * Presents a paywall for the one-month premium subscription. It shows feature descriptions, a
 * legal note whose two link texts open in a browser, and a proceed label with the bolded price
 * that starts the billing flow. onCreate registers the purchase-result dialogs, builds the views,
 * then validates the receipt behind the loading dialog. On either validation result, a user who is
 * already premium gets a dialog that closes the screen. The shared StoreClientHelper supplies the
 * price and the purchase, and its listener is cleared in onDestroy.
 */
package com.braravia.fitsifu.jordanyeoh.activity.settings;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityPremiumPaywallBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewPremiumPaywallDetailsItemBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.SubscriptionPlanItem;
import com.braravia.fitsifu.jordanyeoh.utility.DialogUtil;
import com.braravia.fitsifu.jordanyeoh.utility.StoreClientHelper;
import com.braravia.fitsifu.jordanyeoh.utility.UserDataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PremiumPaywallActivity extends BaseActivity {
    private ActivityPremiumPaywallBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_premium_paywall);
        setContentView(this.binding.getRoot());

        setActivityPresentType(ActivityPresentType.PRESENT);

        setupView();

        // On purchase success, a dialog's button leaves the screen; on failure, a dialog is shown
        // and the paywall stays open for another try.
        setupAfterPurchaseListener(new BaseActivity.ValidateReceiptCallback() {
            @Override
            public void onValidateSuccess() {
                DialogUtil.showOneButtonDialogWithCallback(PremiumPaywallActivity.this, getString(R.string.subscribe_success_title), getString(R.string.subscribe_success_desc), getString(R.string.ok), () -> onBackPressed());
            }

            @Override
            public void onValidateFailed() {
                DialogUtil.showOneButtonDialog(PremiumPaywallActivity.this, getString(R.string.subscribe_failed_title), getString(R.string.subscribe_failed_desc), getString(R.string.ok));
            }
        });

        loadingDialog.show();

        // Both outcomes dismiss the loader and apply the same premium check, because premium
        // status is read from UserDataUtil even when validation fails. Non-premium users stay on
        // the paywall.
        normalValidateReceipt(new ValidateReceiptCallback() {
            @Override
            public void onValidateSuccess() {
                loadingDialog.dismiss();

                if (UserDataUtil.isPremiumUser()) {
                    DialogUtil.showOneButtonDialogWithCallback(PremiumPaywallActivity.this, getString(R.string.subscribe_existing_title), getString(R.string.subscribe_existing_desc), getString(R.string.ok), () -> onBackPressed());
                }
            }

            @Override
            public void onValidateFailed() {
                loadingDialog.dismiss();

                if (UserDataUtil.isPremiumUser()) {
                    DialogUtil.showOneButtonDialogWithCallback(PremiumPaywallActivity.this, getString(R.string.subscribe_existing_title), getString(R.string.subscribe_existing_desc), getString(R.string.ok), () -> onBackPressed());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Passes null as the shared helper's purchases-updated listener, detaching this screen
        // before it is destroyed.
        StoreClientHelper.getInstance().setPurchasesUpdatedListener(null);

        super.onDestroy();
    }

    private void setupView() {
        this.binding.premiumPaywallCloseImg.setOnClickListener(v -> onBackPressed());

        // Each link string is both the text searched for in the description and the address opened
        // on tap. The description must contain it verbatim for the span to be applied.
        String importantInfoDescStr = getString(R.string.premium_payment_important_info_desc);
        String tauLinkStr = getString(R.string.tau_link);
        String ppLinkStr = getString(R.string.pp_link);

        Spannable spannable = new SpannableString(importantInfoDescStr);
        // Only the first match of each link text is made clickable; a text that is not found
        // leaves that part of the description plain.
        Pattern highLightText1 = Pattern.compile(tauLinkStr);
        Pattern highLightText2 = Pattern.compile(ppLinkStr);
        Matcher matcher1 = highLightText1.matcher(importantInfoDescStr);
        Matcher matcher2 = highLightText2.matcher(importantInfoDescStr);
        if (matcher1.find())
            spannable.setSpan(setClickableSpan(true, tauLinkStr), matcher1.start(), matcher1.end(), 33);
        if (matcher2.find())
            spannable.setSpan(setClickableSpan(true, ppLinkStr), matcher2.start(), matcher2.end(), 33);

        // LinkMovementMethod routes taps on the text view to its ClickableSpan objects; without it
        // the links render but do not respond.
        this.binding.premiumPaywallImportantInfoDescTv.setMovementMethod(LinkMovementMethod.getInstance());
        this.binding.premiumPaywallImportantInfoDescTv.setText(spannable, TextView.BufferType.SPANNABLE);

        // Each inner list holds a title at index 0 and a description at index 1, read in that
        // order by the loop below.
        ArrayList<ArrayList<String>> contentList = new ArrayList<>();
        contentList.add(new ArrayList<String>(Arrays.asList(getString(R.string.premium_paywall_content_1_title), getString(R.string.premium_paywall_content_1_desc))));
        contentList.add(new ArrayList<String>(Arrays.asList(getString(R.string.premium_paywall_content_2_title), getString(R.string.premium_paywall_content_2_desc))));
        contentList.add(new ArrayList<String>(Arrays.asList(getString(R.string.premium_paywall_content_3_title), getString(R.string.premium_paywall_content_3_desc))));
        contentList.add(new ArrayList<String>(Arrays.asList(getString(R.string.premium_paywall_content_4_title), getString(R.string.premium_paywall_content_4_desc))));

        // Each details row is inflated without a parent and appended to premiumPaywallContentLl in
        // list order.
        for (ArrayList<String> contentGroup : contentList) {
            ViewPremiumPaywallDetailsItemBinding premiumPaywallDetailsItemBinding = DataBindingUtil.inflate(LayoutInflater.from(PremiumPaywallActivity.this), R.layout.view_premium_paywall_details_item, null, false);
            String titleStr = contentGroup.get(0);
            String descStr = contentGroup.get(1);
            premiumPaywallDetailsItemBinding.premiumPaywallDetailsTitleTv.setText(titleStr);
            premiumPaywallDetailsItemBinding.premiumPaywallDetailsDescTv.setText(descStr);
            this.binding.premiumPaywallContentLl.addView(premiumPaywallDetailsItemBinding.getRoot());
        }

        // Empty when the one-month product has not been loaded; the label is then built with an
        // empty price, and the bold span covers no characters.
        String specificMonthlyPrice = "";
        SubscriptionPlanItem specificPlanItem = StoreClientHelper.getInstance().getSpecificSubscriptionItem("com.braravia.fitsifutimer.sub_premium_1_month");
        if (specificPlanItem != null) {
            specificMonthlyPrice = specificPlanItem.getFormattedPrice();
        }
        String labelStr = getString(R.string.subscribe_premium_for, specificMonthlyPrice);
        Spannable spannable2 = new SpannableString(labelStr);
        // Quoting keeps characters such as "$" or "." in the formatted price literal, so the bold
        // span lands on the price text itself.
        Pattern highLightText = Pattern.compile(Pattern.quote(specificMonthlyPrice));
        Matcher matcher = highLightText.matcher(labelStr);
        if (matcher.find()) {
            spannable2.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        this.binding.premiumPaywallProceedTv.setText(spannable2, TextView.BufferType.SPANNABLE);
        this.binding.premiumPaywallProceedTv.setOnClickListener(v -> startPurchase());
    }

    /**
     * Returns a span that opens link with an ACTION_VIEW intent when isClickable is true, and
     * always draws in appBlue with an underline. Both callers pass true.
     */
    private ClickableSpan setClickableSpan(boolean isClickable, String link) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (isClickable) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(browserIntent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(PremiumPaywallActivity.this, R.color.appBlue));
                ds.setUnderlineText(true);
            }
        };
    }

    /**
     * Looks up the product again when tapped; if it is not loaded, the tap does nothing and no
     * message is shown.
     */
    private void startPurchase() {
        SubscriptionPlanItem specificPlanItem = StoreClientHelper.getInstance().getSpecificSubscriptionItem("com.braravia.fitsifutimer.sub_premium_1_month");
        if (specificPlanItem != null)
            StoreClientHelper.getInstance().launchBillingFlow(this, specificPlanItem);
    }
}
