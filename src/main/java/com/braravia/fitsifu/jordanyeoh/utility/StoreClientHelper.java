/*
 * Keeps one Google Play Billing connection for the app and caches product details and purchase
 * history. initialize builds the client and connects. Once setup reports OK, it fetches details
 * for the three subscription SKUs and the one in-app SKU in the background and wraps each result
 * in a SubscriptionPlanItem. Screens then look items up by SKU, start a purchase with
 * launchBillingFlow and receive the result through the listener set with
 * setPurchasesUpdatedListener. History queries refresh cached record lists, sorted oldest first.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

import android.app.Activity;
import android.app.Application;

import com.braravia.fitsifu.jordanyeoh.model.general.SubscriptionPlanItem;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StoreClientHelper {

    /**
     * Created lazily by getInstance without any locking.
     */
    private static StoreClientHelper instance;

    /**
     * Only one listener is kept, so setting a new one replaces the old. Purchase updates that
     * arrive while none is set are dropped.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener;

    private Application application;
    private BillingClient billingClient;

    /**
     * The setters replace these lists as a whole rather than changing them, so code still
     * iterating an old list is not disturbed by a refresh.
     */
    private ArrayList<SubscriptionPlanItem> subscriptionItems = new ArrayList<>();
    private ArrayList<SubscriptionPlanItem> inAppItems = new ArrayList<>();
    private ArrayList<PurchaseHistoryRecord> subscriptionHistoryRecords = new ArrayList<>();
    private ArrayList<PurchaseHistoryRecord> inAppHistoryRecords = new ArrayList<>();

    /**
     * Only these product IDs are queried. Each must match a product set up in the Play store for
     * its details to come back.
     */
    private final ArrayList<String> subscriptionSkuList = new ArrayList<>(Arrays.asList(
            "com.braravia.fitsifutimer.sub_premium_1_month",
            "com.braravia.fitsifutimer.sub_premium_3_months",
            "com.braravia.fitsifutimer.sub_premium_12_months"));

    private final ArrayList<String> inAppSkuList = new ArrayList<>(Collections.singletonList(
            "com.braravia.fitsifu.jordanyeoh.proversion"));

    public static StoreClientHelper getInstance() {
        if (instance == null) {
            instance = new StoreClientHelper();
        }

        return instance;
    }

    public void initialize(Application application) {
        this.application = application;
        setupBilling();
    }

    public void setPurchasesUpdatedListener(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * Linear search by SKU. Returns null when the SKU is unknown or the details query has not
     * finished yet; getSpecificInAppItem behaves the same way over the in-app list.
     */
    public SubscriptionPlanItem getSpecificSubscriptionItem(String sku) {
        SubscriptionPlanItem targetItem = null;
        for (SubscriptionPlanItem item : subscriptionItems) {
            if (item.getSkuDetails().getSku().equals(sku)) {
                targetItem = item;
                break;
            }
        }
        return targetItem;
    }

    public SubscriptionPlanItem getSpecificInAppItem(String sku) {
        SubscriptionPlanItem targetItem = null;
        for (SubscriptionPlanItem item : inAppItems) {
            if (item.getSkuDetails().getSku().equals(sku)) {
                targetItem = item;
                break;
            }
        }
        return targetItem;
    }

    private void setupBilling() {
        BillingClient.Builder builder = BillingClient.newBuilder(application);
        // Sorts the purchases in place by purchase time, oldest first, before passing them on. For
        // example, purchases at times 200 and 100 are passed as 100, 200.
        builder.setListener((billingResult, list) -> {

            if (list != null) {
                Collections.sort(list,
                        (purchase1, purchase2) -> Long.compare(purchase1.getPurchaseTime(), purchase2.getPurchaseTime()));
            }

            if (purchasesUpdatedListener != null) {
                purchasesUpdatedListener.onPurchasesUpdated(billingResult, list);
            }

        }).enablePendingPurchases();
        billingClient = builder.build();

        // start up setup
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Nothing is queried when setup fails, and the empty disconnect handler does not
                // reconnect, so in that case both item lists stay empty.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {

                    // query subscription data
                    SkuDetailsParams.Builder builder1 = SkuDetailsParams.newBuilder();
                    builder1.setSkusList(subscriptionSkuList).setType(BillingClient.SkuType.SUBS);
                    billingClient.querySkuDetailsAsync(builder1.build(), (billingResult1, list) -> {
                        // Response code 0 is BillingResponseCode.OK.
                        if (billingResult1.getResponseCode() == 0) {
                            if (list != null) {
                                setSubscriptionItems(list);
                            }
                        }
                    });

                    // query in app data
                    SkuDetailsParams.Builder builder2 = SkuDetailsParams.newBuilder();
                    builder2.setSkusList(inAppSkuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(builder2.build(), (billingResult1, list) -> {
                        if (billingResult1.getResponseCode() == 0) {
                            if (list != null) {
                                setInAppItems(list);
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void setSubscriptionItems(List<SkuDetails> skuDetails) {
        ArrayList<SubscriptionPlanItem> items = new ArrayList<>();
        for (SkuDetails details : skuDetails) {
            items.add(new SubscriptionPlanItem(application, details));
        }

        // Sorted by plan length in months, so the shortest plan comes first whatever order the
        // store returned.
        Collections.sort(items,
                (item1, item2) -> Integer.compare(item1.getSubscriptionMonths(), item2.getSubscriptionMonths()));

        this.subscriptionItems = items;
    }

    private void setInAppItems(List<SkuDetails> skuDetails) {
        ArrayList<SubscriptionPlanItem> items = new ArrayList<>();
        for (SkuDetails details : skuDetails) {
            items.add(new SubscriptionPlanItem(application, details));
        }

        this.inAppItems = items;
    }

    public void launchBillingFlow(Activity activity,
                                  SubscriptionPlanItem item) {

        // Returns without any callback when the client is not connected, so the caller gets no
        // signal.
        if (!billingClient.isReady()) {
            return;
        }

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(item.getSkuDetails())
                .build();

        billingClient.launchBillingFlow(activity, flowParams);
    }

    public void querySubscriptionHistory(PurchaseHistoryListener listener) {
        // When the client is not connected, the listener is called at once with a null result and
        // null records, so listeners must accept nulls.
        if (!billingClient.isReady()) {
            listener.onPurchaseHistoryResponse(null, null);
            return;
        }

        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, (billingResult, list) -> {

            // If the query returns no list, the records cached by an earlier query are passed on
            // instead.
            if (list != null) {
                subscriptionHistoryRecords = new ArrayList<>(list);
                Collections.sort(subscriptionHistoryRecords,
                        (record1, record2) -> Long.compare(record1.getPurchaseTime(), record2.getPurchaseTime()));
            }

            if (listener != null) {
                listener.onPurchaseHistoryResponse(billingResult, subscriptionHistoryRecords);
            }
        });
    }

    public void queryInAppHistory(PurchaseHistoryListener listener) {
        if (!billingClient.isReady()) {
            listener.onPurchaseHistoryResponse(null, null);
            return;
        }

        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, (billingResult, list) -> {

            if (list != null) {
                // The in-app cache follows the same rules: it is replaced only when a list
                // arrives, and it is sorted oldest first.
                inAppHistoryRecords = new ArrayList<>(list);
                Collections.sort(inAppHistoryRecords,
                        (record1, record2) -> Long.compare(record1.getPurchaseTime(), record2.getPurchaseTime()));
            }

            if (listener != null) {
                listener.onPurchaseHistoryResponse(billingResult, inAppHistoryRecords);
            }
        });
    }

    public interface PurchaseHistoryListener {
        void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> historyRecords);
    }
}
