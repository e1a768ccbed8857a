/*
 * Wraps the in-app billing helper for a single premium upgrade SKU. A shared instance sets up
 * billing, queries the inventory, runs the purchase flow and caches the premium flag along with
 * the SKU's price, price in micros and currency code. Premium status is persisted through
 * AppPreferences, and purchases that do not fail are reported to Google Analytics and Intercom.
 * Setup failure and the main inventory callback both route the app, after one second, to
 * onboarding or the main screen, so this class also drives the launch navigation. Observers are
 * notified after a purchase that does not fail and after the non-navigating inventory refresh.
 */
package com.braravia.fitsifu.jordanyeoh.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.braravia.fitsifu.jordanyeoh.views.activity.MyApplication;
import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.MainActivity;
import com.braravia.fitsifu.jordanyeoh.activity.NewPresetTimerActivity;
import com.braravia.fitsifu.jordanyeoh.activity.Onboarding1Activity;
import com.braravia.fitsifu.jordanyeoh.activity.TimerSettingsActivity;
import com.braravia.fitsifu.jordanyeoh.util.IabHelper;
import com.braravia.fitsifu.jordanyeoh.util.IabResult;
import com.braravia.fitsifu.jordanyeoh.util.Inventory;
import com.braravia.fitsifu.jordanyeoh.util.Purchase;
import com.braravia.fitsifu.jordanyeoh.util.SkuDetails;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class IABControl extends Observable {

    private static final String TAG =
        IABControl.class.getName();


    /**
     * Filled from preferences, from the inventory or from a purchase result, and read through
     * isPremium().
     */
    private boolean mIsPremium = false;
    /**
     * The price fields stay empty or zero until an inventory callback receives SKU details.
     */
    private String proUpgradePrice = "";
    private String currencyCode = "";
    private Double priceAmountMicros = 0.0;



    /**
     * The request code given to launchPurchaseFlow. handleBillingResult passes activity results on
     * to the helper.
     */
    public static final int IAB_REQUEST_CODE = 10001;
    /**
     * Created lazily by getInstance. The listener callbacks and addUpgradeChangeObserver all go
     * through this field, so getInstance must have run before them.
     */
    private static IABControl instance;
    /**
     * Holds the activity of the most recent purchase flow, and its type picks the analytics
     * category in the purchase callback.
     */
    private static Activity currentActivity;

    /**
     * Kept for the singleton's whole life and used for resources, preferences and starting
     * activities.
     */
    private Context context;


    // The helper object
    private IabHelper mHelper;

    private List<String> skuList = new ArrayList<>();

    /**
     * Reads the public key from string resources and builds the helper. Billing setup does not
     * start here, so init or startPurchaseFlow must follow.
     */
    public IABControl(Context c) {

        context = c;
        String base64EncodedPublicKey = context.getString(R.string.iabkey);
        mHelper = new IabHelper(context, base64EncodedPublicKey);

    }

    public static IABControl getInstance(Context c) {

        // Only the first call's context is used, and later calls return the existing instance
        // whatever they pass.
        if (instance == null) {
            instance = new IABControl(c);
        }

        return instance;

    }

    /**
     * Listeners are created before setup because the setup callback hands them to the helper.
     * Setup is asynchronous, and when it completes the inventory query runs, whose listener then
     * routes to the next screen.
     */
    public void init() {


        mHelper.enableDebugLogging(true);
        initListeners();
        // Start setup IN-APPBILLING
        mHelper.startSetup(new
               IabHelper.OnIabSetupFinishedListener() {
                   public void onIabSetupFinished(IabResult result) {

                       if (!result.isSuccess()) {
                           Log.d(TAG, "Problem setting up In-app Billing: " + result);

                           // When setup fails, after one second onboarding or the main screen is
                           // started as a fresh task. NEW_TASK is needed because the context is
                           // not necessarily an Activity. Execution then continues below this
                           // block.
                           new Handler().postDelayed(new Runnable() {
                               @Override
                               public void run() {
                                   // This method will be executed once the timer is over
                                   // Start your app main activity
                                   Intent i;
                                   if (AppPreferences.getInstance().GetOnboardHasCompleted(context)==false) {
                                       i = new Intent(context, Onboarding1Activity.class);
                                   } else {
                                       i = new Intent(context, MainActivity.class);

                                   }
                                   i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                   context.startActivity(i);
                               }
                           }, 1000);

                       }

                       // Have we been disposed of in the meantime? If so, quit.
                       if (mHelper == null) return;

                       // Each run of a setup callback appends the SKU again.
                       skuList.add(context.getString(R.string.sku));

                       // Now, let's get an inventory of stuff we own.
                       if (!mHelper.isAsyncInProgress() && mHelper.isSetupDone()) {
                           // Runs only when setup is done and no other async operation is running.
                           // The true argument asks for SKU details so the price fields can be
                           // filled.
                           mHelper.queryInventoryAsync(true, skuList, mGotInventoryListener);

                       }
                   }

               });

    }

    /**
     * Remembers the activity for analytics. If setup is done the flow launches at once; otherwise
     * it repeats the setup from init and launches from inside the setup callback.
     */
    public void startPurchaseFlow(Activity c) {

        currentActivity = c;

        if (mHelper.isSetupDone()) {
            mHelper.launchPurchaseFlow(currentActivity, context.getString(R.string.sku), IAB_REQUEST_CODE,
                    mPurchaseFinishedListener, "mypurchasetoken");
        }
        else
        {

            mHelper.enableDebugLogging(true);
            initListeners();
            // Start setup IN-APPBILLING
            mHelper.startSetup(new
                       IabHelper.OnIabSetupFinishedListener() {
                           public void onIabSetupFinished(IabResult result) {

                               if (!result.isSuccess()) {

                                   new Handler().postDelayed(new Runnable() {
                                       @Override
                                       public void run() {
                                           // This method will be executed once the timer is over
                                           // Start your app main activity
                                           Intent i;
                                           if (AppPreferences.getInstance().GetOnboardHasCompleted(context)==false) {
                                               i = new Intent(context, Onboarding1Activity.class);
                                           } else {
                                               i = new Intent(context, MainActivity.class);

                                           }
                                           i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                           context.startActivity(i);
                                       }
                                   }, 1000);

                               }

                               // Have we been disposed of in the meantime? If so, quit.
                               if (mHelper == null) return;

                               skuList.add(context.getString(R.string.sku));

                               // Now, let's get an inventory of stuff we own.
                               if (!mHelper.isAsyncInProgress() && mHelper.isSetupDone()) {
                                   mHelper.queryInventoryAsync(true, skuList, mGotInventoryListener);

                               }



                               // Launched whatever the setup result was, after the inventory query
                               // above has been started.
                               mHelper.launchPurchaseFlow(currentActivity, context.getString(R.string.sku), IAB_REQUEST_CODE,
                                       mPurchaseFinishedListener, "mypurchasetoken");
                           }

                       });



        }
    }


    public boolean isPremium() {

        // Only a true preference overwrites the cached flag, so a false preference leaves any
        // value already cached by an inventory or purchase callback.
        if (AppPreferences.getInstance().GetProOrNot(context)==true) {
            mIsPremium = AppPreferences.getInstance().GetProOrNot(context);
        }
        return mIsPremium;
    }


    public String getProUpgradePrice() {

        // A non-empty price is wrapped in parentheses, for example "1.99" becomes "(1.99)". An
        // empty price is returned as it is.
        if (proUpgradePrice!="")
            return ("(" + proUpgradePrice + ")");
        else
            return proUpgradePrice;
    }

    /**
     * Price in micros as given by the SKU details. The purchase callback divides it by 1,000,000,
     * so 1990000 becomes 1.99.
     */
    public Double getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Reuses the main inventory listener, so a completed query also routes to onboarding or the
     * main screen after one second. It does nothing when setup is not done or another async
     * operation is running.
     */
    public void restartInventoryQuery() {

        if (!mHelper.isAsyncInProgress() && mHelper.isSetupDone()) {
            mHelper.queryInventoryAsync(true, skuList, mGotInventoryListener);
        }

    }


    /**
     * Uses the update listener, which refreshes status and prices and notifies observers without
     * navigating.
     */
    public void restartInventoryQueryNoRestart() {

        if (!mHelper.isAsyncInProgress() && mHelper.isSetupDone()) {
            mHelper.queryInventoryAsync(true, skuList, mInventoryUpdateFinishedListener);
        }

    }

    public boolean handleBillingResult(int arg0, int arg1, Intent arg2) {
        return mHelper.handleActivityResult(arg0, arg1, arg2);
    }

    // Callback for when a purchase is finished
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener;

    private IabHelper.QueryInventoryFinishedListener mInventoryUpdateFinishedListener;

    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;

    /**
     * Rebuilds all four callbacks each time setup starts. Until the first call the listener fields
     * are null, so queries and purchases must come after init or startPurchaseFlow.
     */
    private void initListeners() {

        mPurchaseFinishedListener =
            new IabHelper.OnIabPurchaseFinishedListener() {
                public void onIabPurchaseFinished(IabResult result,
                                                  Purchase purchase) {

                    // if we were disposed of in the meantime, quit.
                    if (mHelper == null) return;

                    // A failed purchase only records an analytics event for the three known
                    // activity types. It leaves the premium flag unchanged and notifies no
                    // observers.
                    if (result.isFailure()) {

                        if (currentActivity instanceof MainActivity)
                            ((BaseActivity) currentActivity).TrackerEvent(context.getString(R.string.tracker_category_settings), "Purchase Pro Version (Failure)");
                        else if (currentActivity instanceof NewPresetTimerActivity)
                            ((BaseActivity) currentActivity).TrackerEvent(context.getString(R.string.tracker_category_add_preset), "Purchase Pro Version (Failure)");
                        else if (currentActivity instanceof TimerSettingsActivity)
                            ((BaseActivity) currentActivity).TrackerEvent(context.getString(R.string.tracker_category_rest_timer), "Purchase Pro Version (Failure)");

                        return;
                    }

                    if (result.isSuccess()) {

                        // Caches the flag and persists it to preferences before any reporting.
                        mIsPremium = result.isSuccess();
                        AppPreferences.getInstance().setProOrNotPreferences(context, mIsPremium);

                        if (currentActivity instanceof MainActivity)
                            ((BaseActivity) currentActivity).TrackerEvent(context.getString(R.string.tracker_category_settings), "Purchase Pro Version (Success)");
                        else if (currentActivity instanceof NewPresetTimerActivity)
                            ((BaseActivity) currentActivity).TrackerEvent(context.getString(R.string.tracker_category_add_preset), "Purchase Pro Version (Success)");
                        else if (currentActivity instanceof TimerSettingsActivity)
                            ((BaseActivity) currentActivity).TrackerEvent(context.getString(R.string.tracker_category_rest_timer), "Purchase Pro Version (Success)");

                        // Stores the purchase time, in the default locale's format, as the date
                        // attribute nested under pro_version in the Intercom user attributes.
                        SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy 'at' h:mm a");

                        Map<String, Object> customAttributes = new HashMap<String, Object>();
                        Map<String, Object> proVersionAttributes = new HashMap<String, Object>();

                        proVersionAttributes.put("date", sdf.format(Calendar.getInstance().getTime()));

                        customAttributes.put("pro_version", proVersionAttributes);

                        UserAttributes userAttributes = new UserAttributes.Builder().withCustomAttributes(customAttributes)
                                .build();
                        Intercom.client().updateUser(userAttributes);

                        // The analytics ecommerce hit uses the cached micros price, which is zero
                        // if no SKU details have arrived, and the order id as the transaction id.
                        Product product = new Product()
                                .setId(purchase.getSku())
                                .setPrice(priceAmountMicros / 1000000)
                                .setQuantity(1);

                        ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                                .setTransactionId(purchase.getOrderId());

                        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                                .addProduct(product)
                                .setProductAction(productAction)
                                .setCustomDimension(2, "Pro Uprade");


                        Tracker customTracker = ((MyApplication) context.getApplicationContext()).getTracker(
                                MyApplication.TrackerName.APP_TRACKER);
                        customTracker.setScreenName("Transaction");

                        // The currency sent comes from the device's default locale, not from the
                        // SKU's currencyCode field.
                        customTracker.set("&cu", Currency.getInstance(Locale.getDefault()).getCurrencyCode()); // Local currency code.
                        customTracker.send(builder.build());




                    }


                    // Reached by every purchase result that is not a failure, including when the
                    // helper has not been disposed.
                    instance.setChanged();
                    instance.notifyObservers();
                }
            };


        mGotInventoryListener =

                new IabHelper.QueryInventoryFinishedListener() {

                    public void onQueryInventoryFinished(IabResult result,
                                                         Inventory inventory) {
                        Log.d(TAG, "onQueryInventoryFinished.");


                        // The navigation is scheduled before the disposal and failure checks, so
                        // it happens on every completion of this query, including failed ones.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This method will be executed once the timer is over
                                // Start your app main activity
                                Intent i;
                                if (AppPreferences.getInstance().GetOnboardHasCompleted(context)==false) {
                                    i = new Intent(context, Onboarding1Activity.class);
                                } else {
                                    i = new Intent(context, MainActivity.class);

                                }
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                context.startActivity(i);
                            }
                        }, 1000);


                        // Have we been disposed of in the meantime? If so, quit.
                        if (mHelper == null) return;

                        if (result.isFailure()) {
                            Log.d(TAG, "onQueryInventoryFinished failed");

                            return;

                        }

                        // The preference is read first and the inventory is consulted only when it
                        // is false. An owned purchase is persisted as true, and false is never
                        // written back, so a stored true stays.
                        mIsPremium = AppPreferences.getInstance().GetProOrNot(context);

                        if (mIsPremium==false) {
                            mIsPremium = inventory.hasPurchase(context.getString(R.string.sku));
                            if (mIsPremium == true) {

                                AppPreferences.getInstance().setProOrNotPreferences(context, mIsPremium);
                            }
                        }

                        Tracker customTracker = ((MyApplication) context.getApplicationContext()).getTracker(
                                MyApplication.TrackerName.APP_TRACKER);

                        // Sends a screen view with custom dimension 2 for premium users or
                        // dimension 1 otherwise.
                        if (mIsPremium == true)
                            customTracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(2, "Pro Upgrade").build());
                        else
                            customTracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(1, "Free Trial").build());


                        // Details can be null when the query returned none, and in that case the
                        // price fields keep their previous values.
                        SkuDetails upgradeSKU = inventory.getSkuDetails(context.getString(R.string.sku));

                        if (upgradeSKU != null) {

                            proUpgradePrice = upgradeSKU.getPrice();
                            priceAmountMicros = upgradeSKU.getPriceAmountMicros();
                            currencyCode = upgradeSKU.getPriceCurrencyCode();
                        }
                    }
                };



        // Same as the inventory query above, but notifies observers instead of restarting the activity
        mInventoryUpdateFinishedListener =

                new IabHelper.QueryInventoryFinishedListener() {

                    public void onQueryInventoryFinished(IabResult result,
                                                         Inventory inventory) {
                        Log.d(TAG, "mInventoryUpdateFinishedListener.");

                        // Have we been disposed of in the meantime? If so, quit.
                        if (mHelper == null) return;

                        if (result.isFailure()) {
                            Log.d(TAG, "mInventoryUpdateFinishedListener failed");
                            return;
                        }

                        mIsPremium = AppPreferences.getInstance().GetProOrNot(context);

                        if (mIsPremium==false) {
                            mIsPremium = inventory.hasPurchase(context.getString(R.string.sku));
                            if (mIsPremium == true) {

                                AppPreferences.getInstance().setProOrNotPreferences(context, mIsPremium);
                            }
                        }


                        Tracker customTracker = ((MyApplication) context.getApplicationContext()).getTracker(
                                MyApplication.TrackerName.APP_TRACKER);

                        if (mIsPremium == true)
                            customTracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(2, "Pro Upgrade").build());
                        else
                            customTracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(1, "Free Trial").build());



                        SkuDetails upgradeSKU = inventory.getSkuDetails(context.getString(R.string.sku));

                        if (upgradeSKU != null) {

                            proUpgradePrice = upgradeSKU.getPrice();
                            priceAmountMicros = upgradeSKU.getPriceAmountMicros();
                            currencyCode = upgradeSKU.getPriceCurrencyCode();
                        }


                        // Observers are notified only when the query succeeds, because a failed
                        // query returns earlier.
                        instance.setChanged();
                        instance.notifyObservers();
                    }
                };


        // Callback for when a consumption is finished
        mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase,
                                              IabResult result) {

                    // if we were disposed of in the meantime, quit.
                    if (mHelper == null) return;

                    result.isSuccess();
                }
            };

    }


    /**
     * Callbacks still pending see the null helper and return early.
     */
    public void destroy() {

        if (mHelper != null) {
            mHelper.dispose();
        }
        mHelper = null;

    }

    public boolean isSetup() {

        return mHelper.isSetupDone();
    }

    /**
     * Registers the observer on the shared instance. It is notified by the purchase callback and
     * by restartInventoryQueryNoRestart, not by the main inventory listener.
     */
    public static void addUpgradeChangeObserver(Observer observer){
        instance.addObserver(observer);
    }


}
