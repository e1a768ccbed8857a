/*
 * Keeps the user's timers in preferences as JSON and syncs local changes to the server later. It
 * tracks three pending lists: timers created offline, edits to server timers, and deletes of
 * server timers. Ids that are zero or below mark timers that exist only on this device, and
 * positive ids mark server timers. The create, edit and remove methods update both the cached
 * `saved` list and the matching pending list. `uploadAllLocalTimeData` then replays the pending
 * lists through `ApiClient` and stores back only the entries that were not uploaded. It also reads
 * the old preset files into timer models.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import android.content.Context
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StPreferenceManager.Companion.USER_HAS_SAVED_OLD_DATA
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StPreferenceManager.Companion.USER_TIMER_ITEM_ID_TEMP_LOCAL
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StPreferenceManager.Companion.USER_TIMER_LIST
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StPreferenceManager.Companion.USER_TIMER_MAIN_DELETE_LIST
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StPreferenceManager.Companion.USER_TIMER_MAIN_EDIT_LIST
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StPreferenceManager.Companion.USER_TIMER_TEMP_LOCAL_LIST
import com.braravia.fitsifu.jordanyeoh.helpers.utility.StPreferenceManager.Companion.USER_TIMER_TEMP_LOCAL_LIST_GUEST
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.BaseTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.DynamicOverallTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.GeneralTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.IntervalTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.MuscleTimerViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.model.timer.UserTimerListViewModel
import com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity
import com.google.gson.Gson
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ObjectInputStream
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

object UserTimerListUtil {

    /**
     * Writes `timer_type` onto the passed object itself before serializing, so the caller's
     * instance is changed. The values "1", "2" and "3" match the subtypes registered in
     * `getUserTimerListAdapterFactory`, which lets `fromJsonStrToObjSpecial` rebuild the right
     * subclass.
     */
    fun fromObjToJsonStrSpecial(baseTimer: BaseTimerViewModel?): String {
        baseTimer?.let {
            // The flags are checked in a fixed order: interval, then dynamic, then muscle. If no
            // flag is set, `timer_type` keeps whatever value it already had.
            if (it.isInterval) {
                it.timer_type = "1"
            } else if (it.isDynamic) {
                it.timer_type = "2"
            } else if (it.isMuscle) {
                it.timer_type = "3"
            }
        }
        return AppUtil.fromObjToJsonString(baseTimer)
    }

    /**
     * This is the reverse of `fromObjToJsonStrSpecial`. A string built by it comes back as an
     * `IntervalTimerViewModel`, `DynamicOverallTimerViewModel` or `MuscleTimerViewModel`,
     * depending on its `timer_type`.
     */
    fun fromJsonStrToObjSpecial(jsonStr: String?): BaseTimerViewModel? {
        return GsonBuilder().serializeNulls().registerTypeAdapterFactory(getUserTimerListAdapterFactory()).create().run {
            // A null or empty string gives null without calling Gson.
            if (!StringUtils.isEmpty(jsonStr)) fromJson(jsonStr, BaseTimerViewModel::class.java)
            else null
        }
    }

    // The "timer_type" field picks the concrete timer subtype when deserializing.
    fun getUserTimerListAdapterFactory(): RuntimeTypeAdapterFactory<BaseTimerViewModel> {
        // Each call builds a new factory. Both readers that need it also build a new Gson instance
        // on every call.
        return RuntimeTypeAdapterFactory
                .of(BaseTimerViewModel::class.java, "timer_type")
                .registerSubtype(IntervalTimerViewModel::class.java, "1")
                .registerSubtype(DynamicOverallTimerViewModel::class.java, "2")
                .registerSubtype(MuscleTimerViewModel::class.java, "3")
    }

    /**
     * Runs the three pending queues (creates, edits, deletes) one after another, each as its own
     * stream. The queues are then persisted with only the entries that did not succeed. For
     * example, with three pending creates where the second call fails, only the first is removed.
     * The second and third stay queued, and `uploadFailed` is called.
     */
    fun uploadAllLocalTimeData(baseActivity: BaseActivity, callback: UploadAllLocalTimerDataCallback?) {
        val userTimerTempLocalList = getUserTimerTempLocalList()
        val userTimerMainEditList = getUserTimerMainEditList()
        val userTimerMainDeleteList = getUserTimerMainDeleteList()
        // Uploaded items are removed from these copies; whatever is left is saved for a later retry.
        val userTimerTempLocalListTemp = ArrayList(userTimerTempLocalList)
        val userTimerMainEditListTemp = ArrayList(userTimerMainEditList)
        val userTimerMainDeleteListTemp = ArrayList(userTimerMainDeleteList)
        // With nothing pending, the caller gets `uploadSuccess` right away and no request is made.
        if (userTimerTempLocalListTemp.size == 0 && userTimerMainEditListTemp.size == 0 && userTimerMainDeleteListTemp.size == 0) {
            callback?.uploadSuccess()
            return
        }
        // `concatMapSingle` sends the requests one at a time in list order. Because
        // `onErrorResumeNext` sits after it, the first failure ends that stream without an error:
        // later items in the same queue are not attempted, and `toList` still emits the successes
        // gathered so far. The copies hold the same element objects, so `remove` inside
        // `doAfterSuccess` finds the uploaded item.
        val observable1 = Observable.fromIterable(userTimerTempLocalList).concatMapSingle { generalTimerItem ->
            when {
                generalTimerItem.isIntervalTimerType() -> generalTimerItem.interval_timer?.run {
                    ApiClient.postCreateIntervalTimer(this)?.doAfterSuccess { userTimerTempLocalListTemp.remove(generalTimerItem) }
                }
                generalTimerItem.isDynamicTimerType() -> generalTimerItem.dynamic_timer?.run {
                    ApiClient.postCreateDynamicTimer(this)?.doAfterSuccess { userTimerTempLocalListTemp.remove(generalTimerItem) }
                }
                else -> generalTimerItem.muscle_timer?.run {
                    ApiClient.postCreateMuscleTimer(this)?.doAfterSuccess { userTimerTempLocalListTemp.remove(generalTimerItem) }
                }
            }
        }.onErrorResumeNext(Observable.empty()).toList().toObservable()
        // Edits go to the update endpoints. Only positive-id server timers are in this list,
        // because `editTimerItemLocally` routes local-only ids to the temp local list instead.
        val observable2 = Observable.fromIterable(userTimerMainEditList).concatMapSingle { generalTimerItem ->
            when {
                generalTimerItem.isIntervalTimerType() -> generalTimerItem.interval_timer?.run {
                    ApiClient.postUpdateIntervalTimer(this)?.doAfterSuccess { userTimerMainEditListTemp.remove(generalTimerItem) }
                }
                generalTimerItem.isDynamicTimerType() -> generalTimerItem.dynamic_timer?.run {
                    ApiClient.postUpdateDynamicTimer(this)?.doAfterSuccess { userTimerMainEditListTemp.remove(generalTimerItem) }
                }
                else -> generalTimerItem.muscle_timer?.run {
                    ApiClient.postUpdateMuscleTimer(this)?.doAfterSuccess { userTimerMainEditListTemp.remove(generalTimerItem) }
                }
            }
        }.onErrorResumeNext(Observable.empty()).toList().toObservable()
        // Deletes send only the id of the attached sub-timer. `removeTimerItemLocally` fills that
        // sub-timer through `configureTimerItem` so that this id is present.
        val observable3 = Observable.fromIterable(userTimerMainDeleteList).concatMapSingle { generalTimerItem ->
            when {
                generalTimerItem.isIntervalTimerType() -> generalTimerItem.interval_timer?.run { ApiClient.deleteIntervalTimer(id)?.doAfterSuccess { userTimerMainDeleteListTemp.remove(generalTimerItem) } }
                generalTimerItem.isDynamicTimerType() -> generalTimerItem.dynamic_timer?.run { ApiClient.deleteDynamicTimer(id)?.doAfterSuccess { userTimerMainDeleteListTemp.remove(generalTimerItem) } }
                else -> generalTimerItem.muscle_timer?.run { ApiClient.deleteMuscleTimer(id)?.doAfterSuccess { userTimerMainDeleteListTemp.remove(generalTimerItem) } }
            }
        }.onErrorResumeNext(Observable.empty()).toList().toObservable()
        // `zip` waits until all three queues have emitted their single list. The results are
        // ignored; the `Temp` copies hold the real outcome. Network work runs on the io scheduler,
        // and the saving and callback run on the main thread. The subscription is registered with
        // the activity's disposables.
        baseActivity.addDisposable(Observable.zip(observable1, observable2, observable3, { _, _, _ -> "" })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Saving the leftovers overwrites the stored queues. Uploaded entries are
                    // dropped, and the rest wait for the next call.
                    saveUserTimerTempLocalList(userTimerTempLocalListTemp)
                    saveUserTimerMainEditList(userTimerMainEditListTemp)
                    saveUserTimerMainDeleteList(userTimerMainDeleteListTemp)
                    // Success means every queue is now empty. One leftover entry in any queue
                    // counts as a failure.
                    val isSuccess = userTimerTempLocalListTemp.size == 0 && userTimerMainEditListTemp.size == 0 && userTimerMainDeleteListTemp.size == 0
                    callback?.run {
                        // `uploadSuccess()` returns Unit, which is not null, so the elvis branch
                        // runs only when `isSuccess` is false.
                        isSuccess.takeIf { it }?.let { uploadSuccess() } ?: uploadFailed()
                    }
                })
    }

    /**
     * Tags each preset with the numeric `timer_type` before writing, so `getUserTimerList` can
     * restore the preset subclasses through the adapter factory. If `userTimerList` is null, no
     * tagging happens and the result of serializing null is written.
     */
    fun saveUserTimerList(userTimerList: UserTimerListViewModel?) {
        // Each preset is tagged in place, so the caller's objects are changed. Reassigning
        // `presets` stores the same list back.
        userTimerList?.presets?.run {
            forEach { timerItem ->
                if (timerItem.isInterval) timerItem.timer_type = "1"
                else if (timerItem.isDynamic) timerItem.timer_type = "2"
                else if (timerItem.isMuscle) timerItem.timer_type = "3"
            }
            userTimerList.presets = this
        }
        val userTimerListJsonStr = AppUtil.fromObjToJsonString(userTimerList)
        StPreferenceManager.getInstance()?.writeString(USER_TIMER_LIST, userTimerListJsonStr)
    }

    fun getUserTimerList(): UserTimerListViewModel? {
        // The read uses the polymorphic Gson so that presets come back as their concrete timer
        // classes. A missing or empty stored value returns null.
        val userTimerListJsonStr = StPreferenceManager.getInstance()?.readString(USER_TIMER_LIST)
        return GsonBuilder().serializeNulls().registerTypeAdapterFactory(getUserTimerListAdapterFactory()).create().run {
            if (!StringUtils.isEmpty(userTimerListJsonStr)) fromJson(userTimerListJsonStr, UserTimerListViewModel::class.java) else null
        }
    }

    /**
     * A null list writes nothing and keeps the stored value. An empty list is written and clears
     * the queue.
     */
    fun saveUserTimerTempLocalList(generalTimerItemList: ArrayList<GeneralTimerViewModel>?) {
        generalTimerItemList?.let {
            val userTimerTempLocalListStr = AppUtil.fromObjToJsonString(generalTimerItemList)
            StPreferenceManager.getInstance()?.writeString(USER_TIMER_TEMP_LOCAL_LIST, userTimerTempLocalListStr)
        }
    }

    /**
     * Never returns null: a missing or empty stored value gives a new empty list. Plain Gson is
     * enough here because the list element type is fixed.
     */
    fun getUserTimerTempLocalList(): ArrayList<GeneralTimerViewModel> {
        val userTimerTempLocalListStr = StPreferenceManager.getInstance()?.readString(USER_TIMER_TEMP_LOCAL_LIST)
        return if (!StringUtils.isEmpty(userTimerTempLocalListStr)) Gson().fromJson(userTimerTempLocalListStr, object : TypeToken<ArrayList<GeneralTimerViewModel>>() {}.type)
        else ArrayList()
    }

    /**
     * Guest storage has its own key. `createTimerItemLocallyGuest` writes a one-element list here,
     * replacing anything stored before.
     */
    private fun saveUserTimerTempLocalListGuest(generalTimerItemList: ArrayList<GeneralTimerViewModel>?) {
        generalTimerItemList?.let {
            val userTimerTempLocalListStr = AppUtil.fromObjToJsonString(generalTimerItemList)
            StPreferenceManager.getInstance()?.writeString(USER_TIMER_TEMP_LOCAL_LIST_GUEST, userTimerTempLocalListStr)
        }
    }

    /**
     * Same parsing as `getUserTimerTempLocalList`, but it reads the guest key.
     */
    fun getUserTimerTempLocalListGuest(): ArrayList<GeneralTimerViewModel> {
        val userTimerTempLocalListStr = StPreferenceManager.getInstance()?.readString(USER_TIMER_TEMP_LOCAL_LIST_GUEST)
        return if (!StringUtils.isEmpty(userTimerTempLocalListStr)) Gson().fromJson(userTimerTempLocalListStr, object : TypeToken<ArrayList<GeneralTimerViewModel>>() {}.type)
        else ArrayList()
    }

    /**
     * Same contract as `saveUserTimerTempLocalList`: null is ignored, and the list replaces the
     * stored edit queue.
     */
    fun saveUserTimerMainEditList(generalTimerItemList: ArrayList<GeneralTimerViewModel>?) {
        generalTimerItemList?.let {
            val userTimerMainEditListStr = AppUtil.fromObjToJsonString(generalTimerItemList)
            StPreferenceManager.getInstance()?.writeString(USER_TIMER_MAIN_EDIT_LIST, userTimerMainEditListStr)
        }
    }

    private fun getUserTimerMainEditList(): ArrayList<GeneralTimerViewModel> {
        val userTimerMainEditListStr = StPreferenceManager.getInstance()?.readString(USER_TIMER_MAIN_EDIT_LIST)
        return if (!StringUtils.isEmpty(userTimerMainEditListStr)) Gson().fromJson(userTimerMainEditListStr, object : TypeToken<ArrayList<GeneralTimerViewModel>>() {}.type)
        else ArrayList()
    }

    /**
     * Same contract as the other list savers: null is ignored, and the list replaces the stored
     * delete queue.
     */
    fun saveUserTimerMainDeleteList(generalTimerItemList: ArrayList<GeneralTimerViewModel>?) {
        generalTimerItemList?.let {
            val userTimerMainDeleteListStr = AppUtil.fromObjToJsonString(generalTimerItemList)
            StPreferenceManager.getInstance()?.writeString(USER_TIMER_MAIN_DELETE_LIST, userTimerMainDeleteListStr)
        }
    }

    private fun getUserTimerMainDeleteList(): ArrayList<GeneralTimerViewModel> {
        val userTimerMainDeleteListStr = StPreferenceManager.getInstance()?.readString(USER_TIMER_MAIN_DELETE_LIST)
        return if (!StringUtils.isEmpty(userTimerMainDeleteListStr)) Gson().fromJson(userTimerMainDeleteListStr, object : TypeToken<ArrayList<GeneralTimerViewModel>>() {}.type)
        else ArrayList()
    }

    /**
     * Holds the next id to give a locally created timer. `createTimerItemLocally` stores the
     * current value minus one after using it.
     */
    fun saveUserTimerItemIdTempLocal(itemId: Int) {
        StPreferenceManager.getInstance()?.writeInt(USER_TIMER_ITEM_ID_TEMP_LOCAL, itemId)
    }

    private fun getUserTimerItemIdTempLocal(): Int {
        // Falls back to 0 when there is no preference manager instance.
        return StPreferenceManager.getInstance()?.readInt(USER_TIMER_ITEM_ID_TEMP_LOCAL).takeIf { it != null } ?: 0
    }

    /**
     * Stores only interval timers. The safe cast skips any other type, so nothing is saved for
     * them. The guest list always holds just this one new item. Unlike `createTimerItemLocally`,
     * the id counter is read but not advanced.
     */
    fun createTimerItemLocallyGuest(baseTimer: BaseTimerViewModel?) {
        baseTimer?.run {
            val timerId = getUserTimerItemIdTempLocal()
            val generalTimerItem = GeneralTimerViewModel()
            val userTimerTempLocalList = ArrayList<GeneralTimerViewModel>()
            if (isInterval) (baseTimer as? IntervalTimerViewModel)?.let { intervalTimerItem ->
                intervalTimerItem.id = timerId
                generalTimerItem.apply {
                    id = timerId
                    timer_id = timerId
                    timer_type = "interval"
                    interval_timer = intervalTimerItem
                }
                userTimerTempLocalList.add(generalTimerItem)
                // A new list is written rather than appended, so the previous guest timer is
                // replaced.
                saveUserTimerTempLocalListGuest(userTimerTempLocalList)
            }
        }
    }

    // Locally created timers get ids counting down from 0, so they never clash with server ids (> 0).
    fun createTimerItemLocally(baseTimer: BaseTimerViewModel) {
        // With `userTimerList` null, the block below is skipped. Nothing is stored and the counter
        // stays the same, so the next call reuses this id.
        val timerId = getUserTimerItemIdTempLocal()
        val userTimerList = getUserTimerList()
        val generalTimerItem = GeneralTimerViewModel()
        // The hard casts throw if a flag does not match the object's class. If no flag is set,
        // `generalTimerItem` is stored with no timer attached.
        if (baseTimer.isInterval) (baseTimer as IntervalTimerViewModel).let { intervalTimerItem ->
            intervalTimerItem.id = timerId
            generalTimerItem.apply {
                id = timerId
                timer_id = timerId
                timer_type = "interval"
                interval_timer = intervalTimerItem
            }
        } else if (baseTimer.isDynamic) (baseTimer as DynamicOverallTimerViewModel).let { dynamicTimerItem ->
            dynamicTimerItem.id = timerId
            generalTimerItem.apply {
                id = timerId
                timer_id = timerId
                timer_type = "dynamic"
                dynamic_timer = dynamicTimerItem
            }
        } else if (baseTimer.isMuscle) (baseTimer as MuscleTimerViewModel).let { muscleTimerItem ->
            muscleTimerItem.id = timerId
            generalTimerItem.apply {
                id = timerId
                timer_id = timerId
                timer_type = "muscle"
                muscle_timer = muscleTimerItem
            }
        }
        userTimerList?.run {
            // If `saved` is null it stays null, but the item is still queued in the temp local
            // list below.
            saved = saved?.apply { add(0, generalTimerItem) }
            saveUserTimerList(this)
            val userTimerTempLocalList = getUserTimerTempLocalList()
            userTimerTempLocalList.add(0, generalTimerItem)
            saveUserTimerTempLocalList(userTimerTempLocalList)
            // The counter only moves after a successful local save. For example, a stored counter
            // of -3 gives this timer id -3 and leaves -4 for the next one.
            saveUserTimerItemIdTempLocal(timerId - 1)
        }
    }

    /**
     * Expects at least one stored guest item. With an empty guest list, index 0 throws. The item
     * is changed in place through `configureTimerItem`, then written back.
     */
    fun editTimerItemLocallyGuest(baseTimer: BaseTimerViewModel) {
        run {
            val userTimerTempLocalList = getUserTimerTempLocalListGuest()
            userTimerTempLocalList[0].let { timerItem ->
                configureTimerItem(timerItem, baseTimer)
                userTimerTempLocalList[0] = timerItem
            }
            saveUserTimerTempLocalListGuest(userTimerTempLocalList)
        }
    }

    /**
     * Applies the edit to the cached `saved` list and to exactly one pending queue, picked by the
     * sign of the id.
     */
    fun editTimerItemLocally(baseTimer: BaseTimerViewModel) {
        getUserTimerList()?.run {
            val remoteTimerList = saved
            val userTimerTempLocalList = getUserTimerTempLocalList()
            val userTimerMainEditList = getUserTimerMainEditList()
            // Items are matched by `timer_id` against the model's `id`. Only the first match is
            // updated, and a timer missing from `saved` leaves that list unchanged.
            remoteTimerList?.indices?.firstOrNull { remoteTimerList[it].timer_id == baseTimer.id }?.let { index ->
                val selectedTimer = remoteTimerList[index]
                configureTimerItem(selectedTimer, baseTimer)
                remoteTimerList[index] = selectedTimer
            }
            // A positive id is a server timer, so the change is queued as an update. A zero or
            // negative id has not been uploaded yet, so the pending create is changed instead, and
            // the later create call sends the new values.
            if (baseTimer.id > 0) {
                var hasTimerEdited = false
                // Editing the same server timer twice updates its existing queue entry instead of
                // adding a second one. For example, two edits to id 42 leave one entry for 42
                // holding the latest values.
                userTimerMainEditList.firstOrNull { it.timer_id == baseTimer.id }?.let { timerItem ->
                    configureTimerItem(timerItem, baseTimer)
                    hasTimerEdited = true
                }
                if (!hasTimerEdited) {
                    val newTimerItem = GeneralTimerViewModel().apply {
                        id = baseTimer.id
                        timer_id = baseTimer.id
                    }
                    configureTimerItem(newTimerItem, baseTimer)
                    userTimerMainEditList.add(newTimerItem)
                }
            } else {
                // A local id with no entry in the temp local list is not queued anywhere. Only
                // `saved` reflects the change.
                userTimerTempLocalList.indices.firstOrNull { userTimerTempLocalList[it].timer_id == baseTimer.id }?.let { index ->
                    val timerItem = userTimerTempLocalList[index]
                    configureTimerItem(timerItem, baseTimer)
                    userTimerTempLocalList[index] = timerItem
                }
            }
            // `remoteTimerList` is the same list object as `saved`, so this reassignment keeps the
            // changes made above.
            saved = remoteTimerList
            saveUserTimerList(this)
            saveUserTimerTempLocalList(userTimerTempLocalList)
            saveUserTimerMainEditList(userTimerMainEditList)
        }
    }

    /**
     * Removes the single guest item. Like the other guest methods, it expects a non-empty guest
     * list; `removeAt(0)` throws on an empty one.
     */
    fun removeTimerItemLocallyGuest() {
        getUserTimerTempLocalListGuest().run {
            this.removeAt(0)
            saveUserTimerTempLocalListGuest(this)
        }
    }

    /**
     * Removes the timer from the cached `saved` list. A server timer (positive id) is queued for
     * deletion; a local-only one is just dropped from the pending creates, so it never reaches the
     * server.
     */
    fun removeTimerItemLocally(baseTimer: BaseTimerViewModel) {
        getUserTimerList()?.run {
            val remoteTimerList = saved
            val userTimerTempLocalList = getUserTimerTempLocalList()
            val userTimerMainDeleteList = getUserTimerMainDeleteList()
            // Only the first entry with a matching `timer_id` is removed from `saved`.
            remoteTimerList?.indices?.firstOrNull { remoteTimerList[it].timer_id == baseTimer.id }?.let { index ->
                remoteTimerList.removeAt(index)
            }
            if (baseTimer.id > 0) {
                val deleteTimerItem = GeneralTimerViewModel().apply {
                    id = baseTimer.id
                    timer_id = baseTimer.id
                }
                // Attaches the timer object so the delete upload can read its id from the
                // type-specific field.
                configureTimerItem(deleteTimerItem, baseTimer)
                // A new entry is added on every call, with no check for one already queued with
                // the same id.
                userTimerMainDeleteList.add(deleteTimerItem)
            } else {
                // `find` takes the first match. Any later duplicates with the same `timer_id` stay
                // queued.
                userTimerTempLocalList.find { it.timer_id == baseTimer.id }?.let { timerItem ->
                    userTimerTempLocalList.remove(timerItem)
                }
            }
            saved = remoteTimerList
            saveUserTimerList(this)
            saveUserTimerTempLocalList(userTimerTempLocalList)
            saveUserTimerMainDeleteList(userTimerMainDeleteList)
        }
    }

    /**
     * Sets the string `timer_type` and the matching sub-timer field on the wrapper in place. It
     * never clears the other two sub-timer fields. The hard casts throw when a flag does not match
     * the class, and with no flag set the item is left unchanged.
     */
    private fun configureTimerItem(generalTimerItem: GeneralTimerViewModel, baseTimer: BaseTimerViewModel) {
        generalTimerItem.run {
            if (baseTimer.isInterval) (baseTimer as IntervalTimerViewModel).let {
                timer_type = "interval"
                interval_timer = it
            } else if (baseTimer.isDynamic) (baseTimer as DynamicOverallTimerViewModel).let {
                timer_type = "dynamic"
                dynamic_timer = it
            } else if (baseTimer.isMuscle) (baseTimer as MuscleTimerViewModel).let {
                timer_type = "muscle"
                muscle_timer = it
            }
        }
    }

    /**
     * Counts only the cached `saved` list, not the pending queues. A missing list counts as 0. The
     * dynamic and muscle counters below work the same way.
     */
    fun getIntervalTimerCount(): Int {
        return getUserTimerList()?.saved?.count { it.isIntervalTimerType() } ?: 0
    }

    fun getDynamicTimerCount(): Int {
        return getUserTimerList()?.saved?.count { it.isDynamicTimerType() } ?: 0
    }

    fun getMuscleTimerCount(): Int {
        return getUserTimerList()?.saved?.count { it.isMuscleTimerType() } ?: 0
    }

    /**
     * Defaults to false when there is no preference manager instance.
     */
    fun getUserHasSavedOldData(): Boolean {
        return StPreferenceManager.getInstance()?.readBoolean(USER_HAS_SAVED_OLD_DATA).takeIf { it != null } ?: false
    }

    fun setUserHasSavedOldData(hasSavedOldData: Boolean) {
        StPreferenceManager.getInstance()?.writeBoolean(USER_HAS_SAVED_OLD_DATA, hasSavedOldData)
    }

    // Presets from the old app version are stored as serialized string arrays, one file per preset name.
    fun getOldIntervalTimerList(context: Context): ArrayList<IntervalTimerViewModel> {
        // The names come from the old preference store. Each name is also the name of a file in
        // the app's private storage, which is opened below.
        val presetNames = StPreferenceManager.getInstance()?.readStringSetFromOld("preset_names") as HashSet<String>?
        val oldIntervalTimerList = ArrayList<IntervalTimerViewModel>()
        // A missing or empty name set returns an empty list. The order of the result follows
        // `HashSet` iteration order, which is not defined.
        presetNames?.takeIf { it.isNotEmpty() }?.forEach { presetName ->
            try {
                val inputStream = context.openFileInput(presetName)
                val preset = inputStream.use {
                    val stream = ObjectInputStream(it)
                    // The file must hold a serialized `Array<String>`. Any other content fails the
                    // cast and is logged by the catch.
                    stream.readObject() as Array<String>
                }
                // A non-empty array must still have at least five entries. A shorter one throws on
                // indexing, and a non-numeric entry throws in `toInt`. Both cases skip this preset
                // only.
                if (preset.isNotEmpty()) {
                    val timerName = preset[0]
                    // The array holds, in order: name, countdown, interval length, break length
                    // and interval count. These map to `prep_time`, `work_time`, `rest_time` and
                    // `rounds`.
                    val countdownFrom = preset[1].toInt()
                    val intervalLength = preset[2].toInt()
                    val breakLength = preset[3].toInt()
                    val numIntervals = preset[4].toInt()
                    val intervalTimerItem = IntervalTimerViewModel().apply {
                        name = timerName
                        prep_time = countdownFrom
                        work_time = intervalLength
                        rest_time = breakLength
                        rounds = numIntervals
                    }
                    oldIntervalTimerList.add(intervalTimerItem)
                }
            } catch (e: Exception) {
                // Failures are logged per file, so one bad preset does not stop the others from
                // loading.
                Timber.e(e)
            }
        }
        return oldIntervalTimerList
    }

    fun getOldMuscleTimerList(context: Context): ArrayList<MuscleTimerViewModel> {
        // Reads muscle presets the same way as `getOldIntervalTimerList`, from a separate name
        // set. It expects at least six entries per array.
        val presetNames = StPreferenceManager.getInstance()?.readStringSetFromOld("rest_preset_names") as HashSet<String>?
        val oldMuscleTimerList = ArrayList<MuscleTimerViewModel>()
        presetNames?.takeIf { it.isNotEmpty() }?.forEach { presetName ->
            try {
                val inputStream = context.openFileInput(presetName)
                val preset = inputStream.use {
                    val stream = ObjectInputStream(it)
                    stream.readObject() as Array<String>
                }
                if (preset.isNotEmpty()) {
                    val timerName = preset[0]
                    // Index 3 is the rep range and index 4 is the exercise subgroup, so the reads
                    // here are not in index order.
                    val trainingTypeStr = preset[1]
                    val muscleGroupStr = preset[2]
                    val exerciseSubGroupStr = preset[4]
                    val repRangeStr = preset[3]
                    val sets = preset[5]
                    // The training type is 1 only when the stored text exactly equals the
                    // localized hypertrophy string. Any other text gives 2.
                    val trainingType = if (trainingTypeStr == context.getString(R.string.muscle_timer_training_hypertrophy)) 1 else 2
                    // Underscores are turned into spaces before the lookups. The exercise subgroup
                    // text itself is passed unchanged, and only its muscle group text is
                    // converted.
                    val muscleGroup = MuscleExerciseFactory.getMuscleExerciseListPosition(context, muscleGroupStr.replace('_', ' '))
                    val exerciseSubGroup = MuscleExerciseFactory.getMuscleExerciseItemPosition(context, muscleGroupStr.replace('_', ' '), exerciseSubGroupStr)
                    val repRange = MuscleExerciseFactory.getMuscleRepRangePosition(context, repRangeStr.replace('_', ' '))
                    val numSets = sets.toInt()
                    val muscleTimerItem = MuscleTimerViewModel().apply {
                        name = timerName
                        training_type_id = trainingType
                        muscle_id = muscleGroup
                        exercise_id = exerciseSubGroup
                        rep_range_id = repRange
                        this.sets = numSets
                    }
                    oldMuscleTimerList.add(muscleTimerItem)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        return oldMuscleTimerList
    }

    /**
     * `uploadAllLocalTimeData` calls `uploadSuccess` when every queue ended up empty, including
     * when nothing was pending, and `uploadFailed` when any entry remains.
     */
    interface UploadAllLocalTimerDataCallback {
        fun uploadSuccess()
        fun uploadFailed()
    }

}
