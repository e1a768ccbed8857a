// Stand-in for Google Play Billing: the phone's app store is not here. This client connects, answers the
// product query for the ids asked, answers every purchase unpaid (cancelled) and has an empty history.
// The answers come from BillingClient.store; its only implementation here, UnpaidStore, never sells.
// A test may install its own Store from test code. Callbacks come on the main thread, as from the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** What the store answers. Calls come on the caller's thread; the client passes the answers on on the main thread. */
    public interface Store {
        /** Details of the products asked for, of one type. */
        List<SkuDetails> skuDetails(String skuType, List<String> skus);

        /** Runs one purchase flow and tells its outcome to answer (the purchases may be null). */
        void purchase(Activity activity, SkuDetails sku, PurchasesUpdatedListener answer);

        /** The purchases made before, of one type. */
        List<PurchaseHistoryRecord> purchaseHistory(String skuType);

        /** Acknowledges one purchase; answers a BillingResponseCode. */
        int acknowledge(String purchaseToken);
    }

    /** The store of this machine: it lists each product asked for at the price of its type and sells nothing. */
    public static class UnpaidStore implements Store {
        @Override
        public List<SkuDetails> skuDetails(String skuType, List<String> skus) {
            String price = SkuType.SUBS.equals(skuType) ? "US$4.99" : "US$0.99";
            List<SkuDetails> details = new ArrayList<>();
            for (String sku : skus) details.add(new SkuDetails(sku, price));
            return details;
        }

        @Override
        public void purchase(Activity activity, SkuDetails sku, PurchasesUpdatedListener answer) {
            answer.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }

        @Override
        public List<PurchaseHistoryRecord> purchaseHistory(String skuType) {
            return new ArrayList<>();
        }

        @Override
        public int acknowledge(String purchaseToken) {
            return BillingResponseCode.ITEM_NOT_OWNED;   // it sold nothing
        }
    }

    public static Store store = new UnpaidStore();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static BillingResult result(int code) {
        return new BillingResult(code);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        onMain(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener answer) {
        if (!ready) {
            onMain(() -> answer.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> details = store.skuDetails(params.skuType, params.skus);
        onMain(() -> answer.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            BillingResult disconnected = result(BillingResponseCode.SERVICE_DISCONNECTED);
            onMain(() -> listener.onPurchasesUpdated(disconnected, null));
            return disconnected;
        }
        store.purchase(activity, params.skuDetails,
                (billingResult, purchases) -> onMain(() -> listener.onPurchasesUpdated(billingResult, purchases)));
        return result(BillingResponseCode.OK);
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener answer) {
        if (!ready) {
            onMain(() -> answer.onPurchaseHistoryResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<PurchaseHistoryRecord> records = store.purchaseHistory(skuType);
        onMain(() -> answer.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener answer) {
        int code = ready ? store.acknowledge(params.purchaseToken) : BillingResponseCode.SERVICE_DISCONNECTED;
        onMain(() -> answer.onAcknowledgePurchaseResponse(result(code)));
    }
}
