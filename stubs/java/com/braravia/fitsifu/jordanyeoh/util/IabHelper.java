// Stand-in for the in-app billing helper of the older app (IabHelper of Google's billing sample, on the
// retired in-app billing v3 service; its source is not in this repository): the phone's app store is
// not here. It asks the same store as the Play Billing stand-in (BillingClient.store): setup succeeds,
// the inventory holds the products asked for and the purchases made before (none on this machine's
// store), and every purchase is answered unpaid (cancelled). Answers come on the main thread.
package com.braravia.fitsifu.jordanyeoh.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchaseHistoryRecord;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private boolean setupDone;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        onMain(() -> {
            setupDone = true;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
        });
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public boolean isAsyncInProgress() {
        return false;
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        for (PurchaseHistoryRecord record : BillingClient.store.purchaseHistory(BillingClient.SkuType.INAPP)) {
            inventory.purchasedSkus.addAll(record.getSkus());
        }
        if (querySkuDetails) {
            for (com.android.billingclient.api.SkuDetails d : BillingClient.store.skuDetails(BillingClient.SkuType.INAPP, skus)) {
                try {
                    String json = new JSONObject().put("productId", d.getSku()).put("type", "inapp").put("price", d.getPrice()).toString();
                    inventory.skuDetails.put(d.getSku(), new SkuDetails(json));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        onMain(() -> listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        onMain(() -> listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null));
    }

    /** No purchase screen is opened here, so no activity result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        setupDone = false;
    }
}
