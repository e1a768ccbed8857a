/*
 * Shows the user's current plan and, where an upgrade applies, a price label that starts the
 * one-month premium purchase. On creation the screen hides its plan sections, shows the loading
 * dialog and validates the receipt. Only a successful validation fills the plan card, the
 * comparison rows and the expiry text from UserDataUtil's profile. The layout branches first on
 * the latest subscription's platform value, then on pro, trial or other status. Purchases go
 * through the shared StoreClientHelper; its listener is registered in onCreate and cleared in
 * onDestroy.
 */
package com.braravia.fitsifu.jordanyeoh.activity.settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.databinding.ActivityMyPlanBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewMyPlanExtraItemBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewMyPlanPremiumInfoItemBinding;
import com.braravia.fitsifu.jordanyeoh.model.general.SubscriptionPlanItem;
import com.braravia.fitsifu.jordanyeoh.model.general.UserProfile;
import com.braravia.fitsifu.jordanyeoh.model.general.UserSubscription;
import com.braravia.fitsifu.jordanyeoh.utility.DateUtil;
import com.braravia.fitsifu.jordanyeoh.utility.DialogUtil;
import com.braravia.fitsifu.jordanyeoh.utility.StoreClientHelper;
import com.braravia.fitsifu.jordanyeoh.utility.UserDataUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyPlanActivity extends BaseActivity {
    /**
     * Assigned once in onCreate; every view access goes through it, so setupView must run after it
     * is set.
     */
    private ActivityMyPlanBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_my_plan);
        setContentView(this.binding.getRoot());

        setupView();

        // Handles the result of a purchase made from this screen: on success a dialog is shown and
        // its button leaves the screen with onBackPressed; on failure a dialog is shown and the
        // screen stays open.
        setupAfterPurchaseListener(new BaseActivity.ValidateReceiptCallback() {
            @Override
            public void onValidateSuccess() {
                DialogUtil.showOneButtonDialogWithCallback(MyPlanActivity.this, getString(R.string.subscribe_success_title), getString(R.string.subscribe_success_desc), getString(R.string.ok), () -> onBackPressed());
            }

            @Override
            public void onValidateFailed() {
                DialogUtil.showOneButtonDialog(MyPlanActivity.this, getString(R.string.subscribe_failed_title), getString(R.string.subscribe_failed_desc), getString(R.string.ok));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches this screen from the shared StoreClientHelper by passing null as its
        // purchases-updated listener before the activity is torn down.
        StoreClientHelper.getInstance().setPurchasesUpdatedListener(null);

        super.onDestroy();
    }

    private void setupView() {
        setToolbarLeftBtn(this.binding.toolbarCommon, R.drawable.ic_back, v -> onBackPressed());
        setToolbarTitleTv(this.binding.toolbarCommon, getString(R.string.my_plan_title));

        // The plan card and description stay hidden until the receipt check succeeds; the upgrade
        // label uses INVISIBLE so its space is kept in the layout while loading.
        this.binding.myPlanCurrentLl.setVisibility(View.GONE);
        this.binding.myPlanOverallDescLl.setVisibility(View.GONE);
        this.binding.myPlanUpgradeTv.setVisibility(View.INVISIBLE);

        loadingDialog.show();

        // The loading dialog shown above is dismissed on both outcomes; on failure nothing else
        // runs, so the plan card and description stay hidden.
        normalValidateReceipt(new ValidateReceiptCallback() {
            @Override
            public void onValidateSuccess() {
                loadingDialog.dismiss();
                setupAfterValidation();
            }

            @Override
            public void onValidateFailed() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Visibility is set in layers: the platform check first, then the pro, trial or other branch,
     * which overrides it. For example, a pro user with platform value 1 has the upgrade label
     * hidden by the platform check and shown again by the pro branch. Rows are appended to
     * myPlanPremiumInfoLl and myPlanExtraLl, so each call adds another set.
     */
    private void setupAfterValidation() {
        this.binding.myPlanCurrentLl.setVisibility(View.VISIBLE);

        // Stays empty when the store has not returned the one-month product, and the upgrade label
        // is then built with an empty price.
        String specificMonthlyPrice = "";
        SubscriptionPlanItem specificPlanItem = StoreClientHelper.getInstance().getSpecificSubscriptionItem("com.braravia.fitsifutimer.sub_premium_1_month");
        if (specificPlanItem != null) {
            specificMonthlyPrice = specificPlanItem.getFormattedPrice();
        }

        final UserProfile userProfile = UserDataUtil.getUserProfile();
        final int userSubscriptionsTotalCount = userProfile.getUserSubscriptions().size();
        // The last entry is taken as the latest subscription; the list must hold at least one
        // entry, since on an empty list get(-1) throws IndexOutOfBoundsException.
        UserSubscription latestSubscription = userProfile.getUserSubscriptions().get(userSubscriptionsTotalCount - 1);
        int subscriptionPlatform = latestSubscription.getPlatform();
        // Platform value 1 hides the upgrade label and the price; any other value shows the
        // upgrade label and hides the overall description. The status branches below then adjust
        // both.
        if (subscriptionPlatform == 1) {
            this.binding.myPlanUpgradeTv.setVisibility(View.GONE);
            this.binding.viewCurrentPlanItem.currentPlanPriceTv.setVisibility(View.GONE);
        } else {
            this.binding.myPlanUpgradeTv.setVisibility(View.VISIBLE);
            this.binding.myPlanOverallDescLl.setVisibility(View.GONE);
        }

        if (UserDataUtil.isProUser()) {
            String labelStr = getString(R.string.subscribe_upgrade_for, specificMonthlyPrice);
            Spannable spannable = new SpannableString(labelStr);
            // Pattern.quote makes the price match literally, so in a price such as "$4.99" the "$"
            // and "." are not regex operators. find then bolds the first occurrence. With an empty
            // price the pattern matches the empty string at index 0, and the bold span covers no
            // characters.
            Pattern highLightText = Pattern.compile(Pattern.quote(specificMonthlyPrice));
            Matcher matcher = highLightText.matcher(labelStr);
            if (matcher.find()) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Pro users always get the description and upgrade label shown here, whatever the
            // platform check set. The price text is hidden with INVISIBLE, keeping its slot.
            this.binding.myPlanOverallDescLl.setVisibility(View.VISIBLE);
            this.binding.myPlanUpgradeTv.setVisibility(View.VISIBLE);
            this.binding.viewCurrentPlanItem.currentPlanPriceTv.setVisibility(View.INVISIBLE);
            this.binding.viewCurrentPlanItem.currentPlanTitleTv.setText(getString(R.string.my_plan_pro_title));
            this.binding.viewCurrentPlanItem.currentPlanDescTv.setText(getString(R.string.my_plan_pro_desc));
            this.binding.myPlanUpgradeTv.setText(spannable, TextView.BufferType.SPANNABLE);
            this.binding.myPlanUpgradeTv.setOnClickListener(v -> startPurchase());

            // Rows are given as (title, isPro, isPremium, isNew). The first four are ticked in
            // both the pro and premium columns; the last two are ticked for premium only and
            // marked new.
            ArrayList<MyPlanPremiumInfo> premiumInfos = new ArrayList<>();
            premiumInfos.add(new MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_1), true, true, false));
            premiumInfos.add(new MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_2), true, true, false));
            premiumInfos.add(new MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_3), true, true, false));
            premiumInfos.add(new MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_4), true, true, false));
            premiumInfos.add(new MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_6), false, true, true));
            premiumInfos.add(new MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_8), false, true, true));
            for (MyPlanPremiumInfo premiumInfo : premiumInfos) {
                // Each row is inflated without a parent, then appended to the list container in
                // list order.
                ViewMyPlanPremiumInfoItemBinding premiumInfoItemBinding = DataBindingUtil.inflate(LayoutInflater.from(MyPlanActivity.this), R.layout.view_my_plan_premium_info_item, null, false);
                // The new tag collapses with GONE when absent. The check cells use INVISIBLE, so
                // they keep their space and the columns stay at the same positions in each row.
                premiumInfoItemBinding.premiumInfoNewTv.setVisibility(premiumInfo.isNew ? View.VISIBLE : View.GONE);
                premiumInfoItemBinding.premiumInfoTitleTv.setText(premiumInfo.title);
                premiumInfoItemBinding.premiumInfoProCheckLl.setVisibility(premiumInfo.isPro ? View.VISIBLE : View.INVISIBLE);
                premiumInfoItemBinding.premiumInfoPremiumCheckLl.setVisibility(premiumInfo.isPremium ? View.VISIBLE : View.INVISIBLE);
                this.binding.myPlanPremiumInfoLl.addView(premiumInfoItemBinding.getRoot());
            }

            // Adds one extra item below the comparison for pro users; the trial branch adds the
            // same item.
            ViewMyPlanExtraItemBinding myPlanExtraItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_my_plan_extra_item, null, false);
            myPlanExtraItemBinding.extraTitleTv.setText(getString(R.string.my_plan_extra_dynamic_title));
            myPlanExtraItemBinding.extraDescTv.setText(getString(R.string.my_plan_extra_dynamic_desc));
            this.binding.myPlanExtraLl.addView(myPlanExtraItemBinding.getRoot());
        } else {
            // Trial users see the free label in the first comparison column, the trial label where
            // the price would be, and the same upgrade label as pro users.
            if (UserDataUtil.isTrialUser(this)) {
                this.binding.firstComparison.setText(R.string.my_plan_free_title);
                this.binding.myPlanOverallDescLl.setVisibility(View.VISIBLE);
                this.binding.viewCurrentPlanItem.currentPlanPriceTv.setText(getString(R.string.trial_label));

                ArrayList<UserSubscription> userSubscriptions = UserDataUtil.getUserProfile().getUserSubscriptions();
                if (userSubscriptions != null && userSubscriptions.size() > 0) {
                    // The expiry uses the first subscription in the list, whereas the platform
                    // check above used the last. The end time is reformatted from an ISO-style
                    // timestamp with milliseconds and a literal Z into day, short month name and
                    // year.
                    String endDateDesc = getString(R.string.my_trial_plan_expire_date_desc,
                                    DateUtil.reformatDateInString(
                                            userSubscriptions.get(0).getSubscribeEnd(),
                                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                            "dd MMM yyyy"));
                    this.binding.myPlanExpireDescTv.setVisibility(View.VISIBLE);
                    this.binding.myPlanExpireDescTv.setText(endDateDesc);
                }

                // In the trial rows, the first is ticked in both columns, the next four for
                // premium only, and the last for premium only and marked new.
                ArrayList<MyPlanPremiumInfo> premiumInfos = new ArrayList<>();
                premiumInfos.add(new MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_9), true, true, false));
                premiumInfos.add(new MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_1), false, true, false));
                premiumInfos.add(new MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_2), false, true, false));
                premiumInfos.add(new MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_3), false, true, false));
                premiumInfos.add(new MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_4), false, true, false));
                premiumInfos.add(new MyPlanPremiumInfo(getString(R.string.my_plan_premium_info_6), false, true, true));
                for (MyPlanPremiumInfo premiumInfo : premiumInfos) {
                    ViewMyPlanPremiumInfoItemBinding premiumInfoItemBinding = DataBindingUtil.inflate(LayoutInflater.from(MyPlanActivity.this), R.layout.view_my_plan_premium_info_item, null, false);
                    premiumInfoItemBinding.premiumInfoNewTv.setVisibility(premiumInfo.isNew ? View.VISIBLE : View.GONE);
                    premiumInfoItemBinding.premiumInfoTitleTv.setText(premiumInfo.title);
                    premiumInfoItemBinding.premiumInfoProCheckLl.setVisibility(premiumInfo.isPro ? View.VISIBLE : View.INVISIBLE);
                    premiumInfoItemBinding.premiumInfoPremiumCheckLl.setVisibility(premiumInfo.isPremium ? View.VISIBLE : View.INVISIBLE);
                    this.binding.myPlanPremiumInfoLl.addView(premiumInfoItemBinding.getRoot());
                }

                ViewMyPlanExtraItemBinding myPlanExtraItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_my_plan_extra_item, null, false);
                myPlanExtraItemBinding.extraTitleTv.setText(getString(R.string.my_plan_extra_dynamic_title));
                myPlanExtraItemBinding.extraDescTv.setText(getString(R.string.my_plan_extra_dynamic_desc));
                this.binding.myPlanExtraLl.addView(myPlanExtraItemBinding.getRoot());

                // Built the same way as the pro upgrade label: the quoted price is bolded at its
                // first match.
                String labelStr = getString(R.string.subscribe_upgrade_for, specificMonthlyPrice);
                Spannable spannable = new SpannableString(labelStr);
                Pattern highLightText = Pattern.compile(Pattern.quote(specificMonthlyPrice));
                Matcher matcher = highLightText.matcher(labelStr);
                if (matcher.find()) {
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                this.binding.myPlanUpgradeTv.setVisibility(View.VISIBLE);
                this.binding.myPlanUpgradeTv.setText(spannable, TextView.BufferType.SPANNABLE);
                this.binding.myPlanUpgradeTv.setOnClickListener(v -> startPurchase());
            } else {
                // For users who are neither pro nor trial, platform value 1 hides the price while
                // keeping its space. Otherwise the one-month price is shown, which is empty if the
                // product was not loaded.
                if (subscriptionPlatform == 1) {
                    this.binding.viewCurrentPlanItem.currentPlanPriceTv.setVisibility(View.INVISIBLE);
                } else {
                    this.binding.viewCurrentPlanItem.currentPlanPriceTv.setVisibility(View.VISIBLE);
                    this.binding.viewCurrentPlanItem.currentPlanPriceTv.setText(specificMonthlyPrice);
                }
                this.binding.myPlanOverallDescLl.setVisibility(View.GONE);

                ArrayList<UserSubscription> userSubscriptions = UserDataUtil.getUserProfile().getUserSubscriptions();
                if (userSubscriptions != null && userSubscriptions.size() > 0) {
                    // Uses the first subscription's end time with the same conversion as the trial
                    // case, but a different string resource.
                    String endDateDesc = getString(R.string.my_plan_expire_date_desc,
                            DateUtil.reformatDateInString(
                                    userSubscriptions.get(0).getSubscribeEnd(),
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                    "dd MMM yyyy"));
                    this.binding.myPlanExpireDescTv.setVisibility(View.VISIBLE);
                    this.binding.myPlanExpireDescTv.setText(endDateDesc);
                }
            }

            // Reached by both trial and other non-pro users, so they share the premium title and
            // description.
            this.binding.viewCurrentPlanItem.currentPlanTitleTv.setText(getString(R.string.my_plan_premium_title));
            this.binding.viewCurrentPlanItem.currentPlanDescTv.setText(getString(R.string.my_plan_premium_desc));
        }
    }

    /**
     * Immutable data for one comparison row: its label, and whether the pro check, the premium
     * check and the new tag are shown.
     */
    private static class MyPlanPremiumInfo {
        protected final String title;
        protected final boolean isPro;
        protected final boolean isPremium;
        protected final boolean isNew;

        public MyPlanPremiumInfo(String title, boolean isPro, boolean isPremium, boolean isNew) {
            this.title = title;
            this.isPro = isPro;
            this.isPremium = isPremium;
            this.isNew = isNew;
        }
    }

    /**
     * Looks up the one-month product again at tap time, so a product loaded after the screen was
     * built can still be bought. If the product is still missing, the tap only writes an info log
     * and no billing flow starts.
     */
    private void startPurchase() {
        SubscriptionPlanItem specificPlanItem = StoreClientHelper.getInstance().getSpecificSubscriptionItem("com.braravia.fitsifutimer.sub_premium_1_month");
        if (specificPlanItem != null)
            StoreClientHelper.getInstance().launchBillingFlow(this, specificPlanItem);
        else
            Log.i("TAG","empty");
    }

}
