/*
 * Wraps one Play Billing client that loads three fixed subscription products, launches purchases
 * and queries purchase history. A caller gets the shared object from getInstance and must call
 * initialize before anything else, since the application context it stores is needed to build the
 * client and each plan item. Connecting is asynchronous: once setup reports OK, product details
 * and subscription history are fetched in turn, and the sorted plan list is filled only when both
 * succeed. Purchase updates go first to the caller's listener and are then acknowledged here. The
 * history queries keep their last sorted results in fields and hand them back through
 * PurchaseHistoryListener.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import android.app.Activity
import android.app.Application
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.user.SubscriptionPlanItem
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import timber.log.Timber

class StoreClientHelper {
    /**
     * Null until initialize; while null, no billing client is built and no plan items can be
     * created.
     */
    private var application: Application? = null
    private var billingClient: BillingClient? = null

    /**
     * The product ids sent in the subscription details query; their order has no effect, because
     * the resulting items are re-sorted.
     */
    private val subscriptionSkuList = ArrayList<String>(listOf("com.braravia.fitsifutimer.sub_premium_1_month", "com.braravia.fitsifutimer.sub_premium_3_months", "com.braravia.fitsifutimer.sub_premium_12_months"))
    /**
     * Replaced as a whole by setSubscriptionItems and stays empty until both setup queries have
     * returned OK.
     */
    private var subscriptionItems = ArrayList<SubscriptionPlanItem>()
    /**
     * Kept between calls, so a query that returns a null list reports the records from the
     * previous call.
     */
    private var subscriptionHistoryRecords = ArrayList<PurchaseHistoryRecord>()
    private var inAppHistoryRecords = ArrayList<PurchaseHistoryRecord>()

    /**
     * Set before or after initialize; the billing listener reads it at the moment each update
     * arrives.
     */
    private var purchasesUpdatedListener: PurchasesUpdatedListener? = null

    fun initialize(application: Application) {
        this.application = application
        setupBilling()
    }

    fun setPurchasesUpdatedListener(listener: PurchasesUpdatedListener?) {
        this.purchasesUpdatedListener = listener
    }

    /**
     * Linear search on the product id; it returns null while the plans have not loaded yet.
     */
    fun getSpecificSubscriptionItem(productId: String): SubscriptionPlanItem? {
        for (item in subscriptionItems) {
            if (item.skuDetails.sku == productId) {
                return item
            }
        }
        return null
    }

    /**
     * Builds the client with an update listener that forwards each update and then acknowledges
     * it, and then starts the connection.
     */
    private fun setupBilling() {
        billingClient = application?.let {
            BillingClient.newBuilder(it)
                .setListener { billingResult, purchases ->


                    purchasesUpdatedListener?.onPurchasesUpdated(billingResult, purchases)


                    // Only OK results lead to acknowledgement; cancelled or failed updates are
                    // just forwarded.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Timber.d("onPurchasesUpdated: OK")

                        // Acknowledge the most recent purchase once it is completed
                        if (purchases != null && purchases.isNotEmpty()) {
                            // Takes the last element of the list the library delivered.
                            val purchase = purchases[purchases.size - 1]

                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()

                            val acknowledgePurchaseListener =
                                AcknowledgePurchaseResponseListener {
                                    Timber.d("Purchase Acknowledged")
                                }

                            // A purchase that is still pending is not acknowledged here.
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                billingClient?.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseListener)
                            }
                        }
                    }
                }
                .enablePendingPurchases()
                .build()
        }
        // The connection result comes back later on this listener, so isReady can stay false for a
        // while after initialize returns.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Timber.d("onBillingSetupFinished:")

                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    Timber.d("onBillingSetupFinished: Response OK")

                    // Subscription Plans
                    val subPlansReq = SkuDetailsParams.newBuilder()
                    subPlansReq.setSkusList(subscriptionSkuList).setType(BillingClient.SkuType.SUBS)

                    // The history query is nested inside the details callback, so the plans are
                    // stored only after both calls finish and both report OK.
                    billingClient?.querySkuDetailsAsync(subPlansReq.build()) { result, skuDetails ->
                        billingClient?.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { queryResult, purchasesHistory ->
                            if (result.responseCode ==  BillingClient.BillingResponseCode.OK && skuDetails != null) {
                                if (queryResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                                    setSubscriptionItems(skuDetails)
                                }
                            }
                        }
                    }
                }
            }
            // Nothing happens on disconnect and no reconnection is attempted.
            override fun onBillingServiceDisconnected() {

            }
        })
    }

    /**
     * Builds one plan item for each product detail and sorts them by subscriptionMonths,
     * ascending; for example, months of 12, 1 and 3 come out as 1, 3, 12.
     */
    private fun setSubscriptionItems(skuDetailsList: List<SkuDetails>) {
        val allItems = ArrayList<SubscriptionPlanItem>()
        for (skuDetails in skuDetailsList) {
            application?.let {
                allItems.add(SubscriptionPlanItem(it, skuDetails))
            }
        }

        allItems.sortWith { object1, object2 ->
            object1.subscriptionMonths.compareTo(object2.subscriptionMonths)
        }
        // Assigning a new list leaves any list a caller read earlier unchanged.
        subscriptionItems = allItems
    }

    /**
     * Returns without any callback when the client reports not ready; a null activity also means
     * no flow is launched.
     */
    fun launchBillingFlow(activity: Activity?, plan: SubscriptionPlanItem) {
        if (billingClient?.isReady == false) {
            return
        }

        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(plan.skuDetails)
            .build()

        activity?.let { act ->
            billingClient?.launchBillingFlow(act, flowParams)
        }
    }

    /**
     * When not ready, the listener gets null for both arguments; otherwise it gets the stored
     * records sorted oldest purchaseTime first.
     */
    fun querySubscriptionHistory(listener: PurchaseHistoryListener?) {
        if (billingClient?.isReady == false) {
            listener?.onPurchaseHistoryResponse(null, null)
            return
        }

        billingClient?.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { billingResult, purchasesHistoryList ->
            purchasesHistoryList?.let { nonNullList ->
                subscriptionHistoryRecords = ArrayList<PurchaseHistoryRecord>(nonNullList)
                subscriptionHistoryRecords.sortWith { item1, item2 ->
                    item1.purchaseTime.compareTo(item2.purchaseTime)
                }
            }
            listener?.onPurchaseHistoryResponse(billingResult, subscriptionHistoryRecords)
        }
    }

    /**
     * Same as querySubscriptionHistory but for in-app products, stored in a separate field so the
     * two histories never mix.
     */
    fun queryInAppHistory(listener: PurchaseHistoryListener?) {
        if (billingClient?.isReady == false) {
            listener?.onPurchaseHistoryResponse(null, null)
            return
        }

        billingClient?.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP) { billingResult, purchasesHistoryList ->
            purchasesHistoryList?.let { nonNullList ->
                inAppHistoryRecords = ArrayList<PurchaseHistoryRecord>(nonNullList)
                inAppHistoryRecords.sortWith { item1, item2 ->
                    item1.purchaseTime.compareTo(item2.purchaseTime)
                }
            }
            listener?.onPurchaseHistoryResponse(billingResult, inAppHistoryRecords)
        }
    }

    /**
     * Both arguments are null only on the not-ready path of the two query methods.
     */
    interface PurchaseHistoryListener {
        fun onPurchaseHistoryResponse(billingResult: BillingResult?, purchaseHistoryRecordList: List<PurchaseHistoryRecord?>?)
    }

    companion object {
        private var instance: StoreClientHelper? = null
        /**
         * Creates the object on the first call and returns that same one afterwards.
         */
        fun getInstance(): StoreClientHelper? {
            if (instance == null) {
                instance =
                    StoreClientHelper()
            }

            return instance
        }
    }
}
