/*
 * Serves as the shared base for the app's screens. It holds the loading dialog, an optional banner
 * ad and a CompositeDisposable whose subscriptions are cancelled in onDestroy, and it wraps
 * navigation so that each forward transition is paired with a matching back animation chosen by
 * activityPresentType. Sign-in runs a chain of network calls: login, a one-time upload of timers
 * kept in an older local format, the profile fetch, a local timer upload and the timer list fetch,
 * ending in a GetUserDataCallback. Receipt validation reads purchase history from
 * StoreClientHelper, posts the first subscription and in-app records to the server, then saves the
 * returned profile. Migration progress lives in dataIndex and mainTimerItemList, so only one
 * migration should run at a time.
 */
package com.braravia.fitsifu.jordanyeoh.views.activity.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ToolbarCommonBinding
import com.braravia.fitsifu.jordanyeoh.helpers.utility.ConstantData
import com.braravia.fitsifu.jordanyeoh.helpers.utility.DialogUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StPreferenceManager
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StoreClientHelper
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil
import com.braravia.fitsifu.jordanyeoh.helpers.utility.UserTimerListUtil
import com.braravia.fitsifu.jordanyeoh.helpers.widget.LoadingDialog
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.GeneralTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.UserTimerListViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.response.user.UserProfileResponse
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.views.activity.MyApplication
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.bugsnag.android.Bugsnag
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.analytics.HitBuilders
import com.braravia.fitsifu.jordanyeoh.helpers.utility.AppUtil

import com.braravia.fitsifu.jordanyeoh.model.OriginalPrice
import io.intercom.android.sdk.Intercom

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Set in onCreate from the Application object; it is null before that, which TrackerEvent
     * allows for through its safe call.
     */
    var myApplication: MyApplication? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Stored by showAdView so that onPause, onResume and onDestroy can forward lifecycle calls to
     * the ad; it stays null on screens that never show an ad.
     */
    protected var adView: AdView? = null

    /**
     * Chooses the back-press animation. onCreate sets it to PUSH, so a screen opened with
     * presentActivity must call setActivityPresentType with PRESENT after super.onCreate, or its
     * back transition uses the push animations.
     */
    private var activityPresentType: ConstantData.ActivityPresentType? =
        null
    /**
     * Collects every subscription passed to addDisposable so that onDestroy can cancel them
     * together.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private var stPreferenceManager: StPreferenceManager? = null
    /**
     * Position of the next timer to upload in mainTimerItemList. updateOldTimerList resets it and
     * callUploadingData advances it after each response, success or failure.
     */
    private var dataIndex = 0
    /**
     * Timers built from the older local lists and waiting to be uploaded, in the order
     * callUploadingData sends them.
     */
    private var mainTimerItemList = ArrayList<GeneralTimerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPresentType =
            ConstantData.ActivityPresentType.PUSH
        compositeDisposable = CompositeDisposable()
        myApplication = (application as MyApplication)
        stPreferenceManager = StPreferenceManager.getInstance()
        loadingDialog = LoadingDialog(this)
    }

    override fun onPause() {
        super.onPause()
        if (adView != null) {
            adView!!.pause()
        }
        removeAllFocus()
    }

    override fun onResume() {
        super.onResume()
        if (adView != null) {
            adView!!.resume()
        }
    }

    override fun onBackPressed() {
        // A null type matches neither branch, so the back press is consumed and the screen stays
        // open.
        when (activityPresentType) {
            ConstantData.ActivityPresentType.PUSH -> pushBackToPreviousActivity()
            ConstantData.ActivityPresentType.PRESENT -> presentBackToPreviousActivity()
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A request still in flight may have left the dialog showing, so it is dismissed before
        // the window goes away.
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        if (adView != null) {
            adView!!.destroy()
        }
        // Stops the RoboSpice manager if initializeSpiceManager started one, and clears the field
        // so a later call would create a fresh one.
        spiceManager?.shouldStop()
        spiceManager = null
        // Disposing cancels any network call still in flight, so its success or error lambda no
        // longer runs against this destroyed screen. In RxJava, anything later added to a disposed
        // composite is disposed at once.
        if (compositeDisposable != null && !compositeDisposable!!.isDisposed) {
            if (compositeDisposable != null) {
                compositeDisposable!!.dispose()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    fun setActivityPresentType(activityPresentType: ConstantData.ActivityPresentType?) {
        this.activityPresentType = activityPresentType
    }

    private fun removeAllFocus() {
        if (currentFocus != null) {
            currentFocus!!.clearFocus()
        }
    }

    /**
     * Any view attached to this window works, since only its window token is used; the view also
     * loses focus.
     */
    fun hideKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    fun setToolbarLeftBtn(
        toolbarCommonBinding: ToolbarCommonBinding,
        imgRes: Int,
        onClickListener: View.OnClickListener?
    ) {
        toolbarCommonBinding.toolbarLeftImg.setVisibility(View.VISIBLE)
        toolbarCommonBinding.toolbarLeftImg.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                imgRes
            )
        )
        toolbarCommonBinding.toolbarLeftImg.setOnClickListener(onClickListener)
    }

    fun hideToolbarLeftBtn(toolbarCommonBinding: ToolbarCommonBinding) {
        // INVISIBLE rather than GONE keeps the view's space in the toolbar layout.
        toolbarCommonBinding.toolbarLeftImg.setVisibility(View.INVISIBLE)
    }

    fun setToolbarTitleTv(toolbarCommonBinding: ToolbarCommonBinding, title: String?) {
        toolbarCommonBinding.toolbarTitleTv.setVisibility(View.VISIBLE)
        toolbarCommonBinding.toolbarTitleTv.text = title
    }

    fun hideToolbarTitleTv(toolbarCommonBinding: ToolbarCommonBinding) {
        toolbarCommonBinding.toolbarTitleTv.setVisibility(View.INVISIBLE)
    }

    fun setToolbarTitleImg(toolbarCommonBinding: ToolbarCommonBinding, imgRes: Int) {
        toolbarCommonBinding.toolbarTitleImg.setVisibility(View.VISIBLE)
        toolbarCommonBinding.toolbarTitleImg.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                imgRes
            )
        )
    }

    fun hideToolbarTitleImg(toolbarCommonBinding: ToolbarCommonBinding) {
        toolbarCommonBinding.toolbarTitleImg.setVisibility(View.INVISIBLE)
    }

    fun setToolbarRightTv(
        toolbarCommonBinding: ToolbarCommonBinding,
        title: String?,
        listener: View.OnClickListener?
    ) {
        toolbarCommonBinding.toolbarRightTv.setVisibility(View.VISIBLE)
        toolbarCommonBinding.toolbarRightTv.text = title
        toolbarCommonBinding.toolbarRightTv.setOnClickListener(listener)
    }

    fun setToolbarRightTvEnabled(toolbarCommonBinding: ToolbarCommonBinding, isEnabled: Boolean) {
        toolbarCommonBinding.toolbarRightTv.isEnabled = isEnabled
    }

    /**
     * Only the extras of the given Intent are copied; its action, data and flags are ignored. It
     * uses the enter/exit animations, which match the default PUSH type, so back plays
     * resume/back.
     */
    fun pushActivity(targetClass: Class<*>?, bundle: Intent?) {
        val intent = Intent(this, targetClass)
        if (bundle != null && bundle.extras != null) {
            intent.putExtras(bundle.extras!!)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.enter, R.anim.exit)
    }

    /**
     * Plays present/stay. The opened screen should set its type to PRESENT so that back plays
     * stay/unpresent.
     */
    fun presentActivity(targetClass: Class<*>?, bundle: Intent?) {
        val intent = Intent(this, targetClass)
        if (bundle != null && bundle.extras != null) {
            intent.putExtras(bundle.extras!!)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.present, R.anim.stay)
    }

    /**
     * Same as pushActivity, but the opened screen's result comes back to onActivityResult with
     * requestCode.
     */
    fun pushActivityForResult(targetClass: Class<*>?, bundle: Intent?, requestCode: Int) {
        val intent = Intent(this, targetClass)
        if (bundle != null && bundle.extras != null) {
            intent.putExtras(bundle.extras!!)
        }
        startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.enter, R.anim.exit)
    }

    /**
     * Same as presentActivity, but the opened screen's result comes back to onActivityResult with
     * requestCode.
     */
    fun presentActivityForResult(targetClass: Class<*>?, bundle: Intent?, requestCode: Int) {
        val intent = Intent(this, targetClass)
        if (bundle != null && bundle.extras != null) {
            intent.putExtras(bundle.extras!!)
        }
        startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.present, R.anim.stay)
    }

    fun pushActivityAndClearAll(targetClass: Class<*>?, bundle: Intent?) {
        val intent = Intent(this, targetClass)
        // NEW_TASK with CLEAR_TASK removes every activity of the current task, so the target
        // becomes the only screen and back from it leaves the app.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (bundle != null && bundle.extras != null) {
            intent.putExtras(bundle.extras!!)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.enter, R.anim.exit)
    }

    private fun pushBackToPreviousActivity() {
        // super.onBackPressed finishes the activity first; the override has to follow it so that
        // it applies to this closing transition.
        super.onBackPressed()
        overridePendingTransition(R.anim.resume, R.anim.back)
    }

    private fun presentBackToPreviousActivity() {
        super.onBackPressed()
        overridePendingTransition(R.anim.stay, R.anim.unpresent)
    }

    /**
     * Returns an empty string when there is no intent, no extras or no such key.
     */
    fun getIntentString(key: String): String {
        var bundle: Intent? = null
        if (intent != null) {
            bundle = intent
        }
        if (bundle != null && bundle.extras != null && bundle.extras!!.containsKey(key)) {
            return bundle.extras!!.getString(key).toString()
        }
        return ""
    }

    fun getIntentBoolean(key: String): Boolean {
        var bundle: Intent? = null
        if (intent != null) {
            bundle = intent
        }
        // A missing key gives false, the same as a stored false.
        return bundle?.extras?.getBoolean(key, false) ?: false
    }

    fun getIntentInt(key: String): Int {
        var bundle: Intent? = null
        if (intent != null) {
            bundle = intent
        }
        // A missing key gives -1, which cannot be told apart from a stored -1.
        return bundle?.extras?.getInt(key, -1) ?: -1
    }

    /**
     * Null disposables are dropped, which covers ApiClient calls that return null. So is anything
     * passed before onCreate has created the composite.
     */
    fun addDisposable(disposable: Disposable?) {
        if (disposable != null) {
            if (compositeDisposable != null) {
                compositeDisposable!!.add(disposable)
            }
        }
    }

    /**
     * The success path chains login, token save, the one-time old timer migration, the profile
     * fetch and the timer list sync. The callback gets successfulGetData from the last step, or
     * failedGetData from the first step that fails.
     */
    fun signInUser(email: String?, password: String?, callback: GetUserDataCallback?) {
        // Empty credentials fail at once through the callback; no request is made and no dialog is
        // shown.
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
            callback?.failedGetData((Throwable("Email or password cannot be empty")))
            return
        }

        // The dialog stays up through the whole chain. It is dismissed by the timer step, by any
        // failure handler, or by getUserActive's error handler.
        loadingDialog?.show()
        addDisposable(ApiClient.postEmailLogin(email, password)?.subscribe({ response ->
            UserDataUtil.saveUserAuthToken(response.access_token)
            // The token is saved before the migration starts, so each upload in it runs after
            // login has succeeded.
            updateOldTimerList(object : UploadTimerDataCallback {
                override fun uploadComplete() {
                    getUserProfileData(callback)
                }
            })
            // Starts alongside the migration and profile chain; nothing waits for its result.
            getUserActive()
        }) { throwable ->
            loadingDialog?.dismiss()
            callback?.failedGetData(throwable)
        })
    }

    private fun getUserActive() {
        // The success result is ignored; only an error dismisses the loading dialog.
        addDisposable(ApiClient.postActiveUser()?.subscribe({
        }) { loadingDialog?.dismiss() })
    }

    fun getUserProfileData(callback: GetUserDataCallback?) {
        // The profile is saved and set as the Bugsnag user before the timer step, so a later timer
        // failure still leaves the profile stored.
        addDisposable(ApiClient.getUserProfile()?.subscribe({ response: UserProfileResponse ->
            UserDataUtil.saveUserProfile(response.user_details)
            Bugsnag.setUser(
                response.user_details?.id.toString(),
                response.user_details?.email,
                response.user_details?.name
            )
            getUserTimerList(callback)
        }) { throwable ->
            loadingDialog?.dismiss()
            callback?.failedGetData(throwable)
        })
    }

    /**
     * Local timers are uploaded first, and the server list is fetched only after that succeeds. If
     * the upload fails, the fetch is skipped, the stored list stays as it was, and the callback
     * still reports success.
     */
    fun getUserTimerList(callback: GetUserDataCallback?) {
        UserTimerListUtil.uploadAllLocalTimeData(
            this,
            object : UserTimerListUtil.UploadAllLocalTimerDataCallback {
                override fun uploadSuccess() {
                    addDisposable(ApiClient.getUserTimerList()?.subscribe({ response ->
                        loadingDialog?.dismiss()
                        UserTimerListUtil.saveUserTimerList(response)
                        callback?.successfulGetData()
                    }) { throwable ->
                        loadingDialog?.dismiss()
                        callback?.failedGetData(throwable)
                    })
                }

                override fun uploadFailed() {
                    loadingDialog?.dismiss()
                    callback?.successfulGetData()
                }
            })
    }

    fun promptNoSpotify() {
        DialogUtil.showSingleButtonDialog(
            this, getString(R.string.main_home_no_spotify),
            getString(R.string.main_home_no_spotify_desc), getString(R.string.ok)
        )
    }

    /**
     * Registers a listener on the shared StoreClientHelper. Each purchase update shows the loading
     * dialog and reads in-app history, and validation runs only when both the update and the
     * history query return OK. Only the first purchase and the first history record are sent; an
     * empty or null list sends null for that part.
     */
    fun setupAfterPurchaseListener(callback: ValidateReceiptCallback?) {
        StoreClientHelper.getInstance()
            ?.setPurchasesUpdatedListener { subscriptionBillingResult, list ->
                loadingDialog?.show()
                StoreClientHelper.getInstance()
                    ?.queryInAppHistory(object : StoreClientHelper.PurchaseHistoryListener {
                        override fun onPurchaseHistoryResponse(
                            billingResult: BillingResult?,
                            purchaseHistoryRecordList: List<PurchaseHistoryRecord?>?
                        ) {
                            if (subscriptionBillingResult.responseCode == BillingClient.BillingResponseCode.OK
                                && billingResult?.responseCode == BillingClient.BillingResponseCode.OK
                            ) {
                                validateSubscriptionAfterSubscribe(
                                    if (list?.isNotEmpty() == true) list[0] else null,
                                    if (purchaseHistoryRecordList?.isNotEmpty() == true) purchaseHistoryRecordList[0] else null,
                                    callback
                                )
                            } else {
                                loadingDialog?.dismiss()
                                callback?.onValidateFailed()
                            }
                        }

                    })
            }

    }

    /**
     * Example: a purchase with skus [p1] and token t, and no in-app record, posts {subscription:
     * {package_name, product_id: p1, purchase_token: t}, inapp: null}. Only skus[0] of each record
     * is sent.
     */
    fun validateSubscriptionAfterSubscribe(
        currentPurchase: Purchase?,
        inAppPurchase: PurchaseHistoryRecord?,
        callback: ValidateReceiptCallback?
    ) {
        val params = HashMap<String, Any?>()
        if (currentPurchase != null) {
            val subscription = HashMap<String, Any?>()
            subscription["package_name"] = packageName
            subscription["product_id"] = currentPurchase.skus[0]
            subscription["purchase_token"] = currentPurchase.purchaseToken
            params["subscription"] = subscription

        } else {
            params["subscription"] = null
        }
        if (inAppPurchase != null) {
            val inapp = HashMap<String, Any?>()
            inapp["package_name"] = packageName
            inapp["product_id"] = inAppPurchase.skus[0]
            inapp["purchase_token"] = inAppPurchase.purchaseToken
            params["inapp"] = inapp
        } else {
            params["inapp"] = null
        }
        // On success the server's user_details replace the stored profile and the Bugsnag user
        // before onValidateSuccess runs. Either outcome dismisses the dialog shown by
        // setupAfterPurchaseListener.
        addDisposable(ApiClient.postValidateReceipt(params)?.subscribe({ response ->
            loadingDialog?.dismiss()
            UserDataUtil.saveUserProfile(response.user_details)
            Bugsnag.setUser(
                response.user_details?.id.toString(),
                response.user_details?.email,
                response.user_details?.name
            )
            callback?.onValidateSuccess()
        }) { throwable ->
            loadingDialog?.dismiss()
            callback?.onValidateFailed()
        })
    }

    /**
     * Validates from history alone, with no new purchase. In-app history is queried only inside
     * the subscription history response, so both results are in hand before the OK check. If
     * either query is not OK, onValidateFailed is called.
     */
    fun normalValidateReceipt(callback: ValidateReceiptCallback?) {
        StoreClientHelper.getInstance()
            ?.querySubscriptionHistory(object : StoreClientHelper.PurchaseHistoryListener {
                override fun onPurchaseHistoryResponse(
                    billingResult: BillingResult?,
                    purchaseHistoryRecordList: List<PurchaseHistoryRecord?>?
                ) {
                    StoreClientHelper.getInstance()
                        ?.queryInAppHistory(object : StoreClientHelper.PurchaseHistoryListener {
                            override fun onPurchaseHistoryResponse(
                                inAppBillingResult: BillingResult?,
                                inAppPurchaseHistoryRecordList: List<PurchaseHistoryRecord?>?
                            ) {
                                if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK
                                    && inAppBillingResult?.responseCode == BillingClient.BillingResponseCode.OK
                                ) {
                                    normalValidateSubscription(
                                        if (purchaseHistoryRecordList?.isNotEmpty() == true) purchaseHistoryRecordList[0] else null,
                                        if (inAppPurchaseHistoryRecordList?.isNotEmpty() == true) inAppPurchaseHistoryRecordList[0] else null,
                                        callback
                                    )
                                } else {
                                    callback?.onValidateFailed()
                                }
                            }

                        })
                }

            })

    }

    /**
     * Builds the same params shape as validateSubscriptionAfterSubscribe, but from history
     * records. Unlike that path, it neither shows nor dismisses the loading dialog.
     */
    fun normalValidateSubscription(
        subscriptionPurchase: PurchaseHistoryRecord?,
        inAppPurchase: PurchaseHistoryRecord?,
        callback: ValidateReceiptCallback?,
    ) {
        val params = HashMap<String, Any?>()
        if (subscriptionPurchase != null) {
            val subscription = HashMap<String, Any?>()
            subscription["package_name"] = packageName
            subscription["product_id"] = subscriptionPurchase.skus[0]
            subscription["purchase_token"] = subscriptionPurchase.purchaseToken
            params["subscription"] = subscription

        } else {
            params["subscription"] = null
        }
        if (inAppPurchase != null) {
            val inapp = HashMap<String, Any?>()
            inapp["package_name"] = packageName
            inapp["product_id"] = inAppPurchase.skus[0]
            inapp["purchase_token"] = inAppPurchase.purchaseToken
            params["inapp"] = inapp
        } else {
            params["inapp"] = null
        }
        addDisposable(ApiClient.postValidateReceipt(params)?.subscribe({ response ->
            UserDataUtil.saveUserProfile(response.user_details)
            Bugsnag.setUser(
                response.user_details?.id.toString(),
                response.user_details?.email,
                response.user_details?.name
            )
            callback?.onValidateSuccess()
        }) { callback?.onValidateFailed() })

    }

    private fun updateOldTimerList(callback: UploadTimerDataCallback) {
        // The flag is set before any upload starts, so a later sign-in skips straight to
        // uploadComplete whether or not these uploads succeeded.
        if (!UserTimerListUtil.getUserHasSavedOldData()) {
            UserTimerListUtil.setUserHasSavedOldData(true)
            dataIndex = 0
            // A fresh list and index keep timers from an earlier run out of this one.
            mainTimerItemList = ArrayList()
            val oldIntervalTimerList =
                UserTimerListUtil.getOldIntervalTimerList(this)
            val oldMuscleTimerList =
                UserTimerListUtil.getOldMuscleTimerList(this)
            // Migrated timers get descending negative ids
            var tempIndex = -1
            // Example: two interval timers and one muscle timer get ids -1 and -2, then -3. The
            // old model and its wrapper carry the same id.
            for (m in oldIntervalTimerList) {
                val newItem = GeneralTimerViewModel()
                m.id = tempIndex
                newItem.timer_id = tempIndex
                tempIndex--
                newItem.timer_type = "interval"
                newItem.interval_timer = m
                mainTimerItemList.add(newItem)
            }
            for (m in oldMuscleTimerList) {
                val newItem = GeneralTimerViewModel()
                m.id = tempIndex
                newItem.timer_id = tempIndex
                tempIndex--
                newItem.timer_type = "muscle"
                newItem.muscle_timer = m
                mainTimerItemList.add(newItem)
            }
            // Starts the sequential upload at index 0; uploadComplete is reached only through
            // callUploadingData.
            callUploadingData(callback)
        } else {
            callback.uploadComplete()
        }
    }

    /**
     * Uploads one timer per call and recurses from the response, so requests run one after another
     * in list order. A failed upload adds the item to the temp local list and the chain moves on.
     * After the last item, the server list is fetched and saved, and uploadComplete is called on
     * both success and error.
     */
    private fun callUploadingData(callback: UploadTimerDataCallback) {
        if (dataIndex < mainTimerItemList.size) {
            val item = mainTimerItemList[dataIndex]
            if (item.isIntervalTimerType()) {
                val intervalTimer = item.interval_timer
                if (intervalTimer != null) {
                    addDisposable(
                        ApiClient.postCreateIntervalTimer(intervalTimer)
                            ?.subscribe({
                                dataIndex++
                                callUploadingData(callback)
                            }) {
                                val localList =
                                    UserTimerListUtil.getUserTimerTempLocalList()
                                // If no temp local list is stored yet, the safe call skips the add
                                // and the null list is saved back as is.
                                localList?.add(item)
                                UserTimerListUtil.saveUserTimerTempLocalList(localList)
                                dataIndex++
                                callUploadingData(callback)
                            })
                }
            } else {
                val muscleTimer = item.muscle_timer
                if (muscleTimer != null) {
                    addDisposable(
                        ApiClient.postCreateMuscleTimer(muscleTimer)
                            ?.subscribe({
                                dataIndex++
                                callUploadingData(callback)
                            }) {
                                val localList =
                                    UserTimerListUtil.getUserTimerTempLocalList()
                                localList?.add(item)
                                UserTimerListUtil.saveUserTimerTempLocalList(localList)
                                dataIndex++
                                callUploadingData(callback)
                            })
                }
            }
        } else {
            addDisposable(ApiClient.getUserTimerList()?.subscribe({ userTimerList: UserTimerListViewModel? ->
                UserTimerListUtil.saveUserTimerList(userTimerList)
                callback.uploadComplete()
            }) { throwable: Throwable? ->
                Timber.e(throwable)
                callback.uploadComplete()
            })
        }
    }

    interface UploadTimerDataCallback {
        fun uploadComplete()
    }

    /**
     * Reading this property is what triggers the fetch. For a guest user it loads the guest preset
     * list and saves it as the user's timer list; for anyone else it does nothing.
     */
    val presetGuest: Unit
        get() {
            if (UserDataUtil.isGuestUser()) {
                addDisposable(ApiClient.getGuestPresetList()?.subscribe({ response: UserTimerListViewModel? ->
                    UserTimerListUtil.saveUserTimerList(response)
                }) { throwable: Throwable? -> Timber.e(throwable) })
            }
        }

    /**
     * Users who are neither free nor guest get the view hidden and no ad request. For free or
     * guest users, the view becomes visible only once an ad loads, and a failed load hides it.
     */
    fun showAdView(adView: AdView) {
        this.adView = adView
        if (!UserDataUtil.isFreeUser() && !UserDataUtil.isGuestUser()) {
            adView.visibility = View.GONE
            return
        }
        val adRequest = AdRequest.Builder().build()
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adView.visibility = View.VISIBLE
                Log.d("AdView", "Ad loaded successfully.")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                adView.visibility = View.GONE
                Log.e("AdView", "Ad failed to load: " + adError.message)
            }
        }
        adView.loadAd(adRequest)
    }


    /**
     * Spans that are not links get the same blue underlined look but ignore taps. For links,
     * content is parsed as a URI and opened with ACTION_VIEW.
     */
    open fun setClickableSpan(isLink: Boolean, content: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (isLink) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(content))
                    startActivity(intent)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@BaseActivity, R.color.appBlue)
                ds.isUnderlineText = true
            }
        }
    }


    // The older app's Java screens call these (its analytics and network checks)
    fun TrackerEvent(category: String?, action: String?) {
        // Nothing is sent if myApplication is null or no tracker is returned.
        myApplication?.getTracker(MyApplication.TrackerName.APP_TRACKER)
            ?.send(HitBuilders.EventBuilder().setCategory(category).setAction(action).build())
    }

    fun IntercomTrackEvent(eventName: String?, key: String?, value: String?) {
        // The event carries a single metadata entry built from key and value.
        Intercom.client().logEvent(eventName, mapOf(key to value))
    }

    fun isConnected(): Boolean = AppUtil.isNetworkConnected(this)

    /**
     * The title is empty, so only the message and an OK button show.
     */
    fun createAlertDialog(message: String?) {
        DialogUtil.showSingleButtonDialog(this, "", message, getString(R.string.ok))
    }

    // The older main screen's IP look-up runs through a RoboSpice manager bound to the Jackson service
    private var spiceManager: com.octo.android.robospice.SpiceManager? = null

    /**
     * Creating the manager only when none exists stops repeated calls from starting a second one;
     * onDestroy stops it and clears the field.
     */
    fun initializeSpiceManager() {
        if (spiceManager == null) {
            spiceManager = com.octo.android.robospice.SpiceManager(com.octo.android.robospice.JacksonSpringAndroidSpiceService::class.java)
            spiceManager?.start(this)
        }
    }

    fun getSpiceManager(): com.octo.android.robospice.SpiceManager? = spiceManager

    // The older settings tab: while offline, listen for the connection to come back, then ask the store again
    private var networkStateReceiver: android.content.BroadcastReceiver? = null

    /**
     * Registers at most one receiver. Each connectivity broadcast received while online asks
     * IABControl to restart its inventory query. Call disableNetworkStateReceiver to unregister
     * it.
     */
    fun enableNetworkStateReceiver() {
        if (networkStateReceiver != null) return
        networkStateReceiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (isConnected()) com.braravia.fitsifu.jordanyeoh.tools.IABControl.getInstance(context).restartInventoryQueryNoRestart()
            }
        }
        registerReceiver(networkStateReceiver, android.content.IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun disableNetworkStateReceiver() {
        // Unregistering only a non-null receiver avoids the IllegalArgumentException that
        // unregisterReceiver throws for one that is not registered.
        networkStateReceiver?.let { unregisterReceiver(it) }
        networkStateReceiver = null
    }

    companion object {
        /** The older purchase page's pre-promotion prices, by currency: none are known here. */
        @JvmField
        val originalPriceList = ArrayList<OriginalPrice>()
    }

    /**
     * failedGetData gets either the network error or, from signInUser, a Throwable for empty
     * credentials. successfulGetData is also called when the local timer upload fails.
     */
    interface GetUserDataCallback {
        fun successfulGetData()
        fun failedGetData(throwable: Throwable)
    }

    /**
     * Both receipt paths report through this: success after the profile is saved, failure on a
     * non-OK store query or a failed server call.
     */
    interface ValidateReceiptCallback {
        fun onValidateSuccess()

        fun onValidateFailed()
    }

}
