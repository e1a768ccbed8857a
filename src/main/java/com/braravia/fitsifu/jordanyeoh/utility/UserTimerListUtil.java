/*
 * Keeps a user's timer presets in the preference store and queues changes made offline so they can
 * be sent to the server later. The full list is stored as JSON, and a Gson runtime type adapter
 * keyed on "timer_type" rebuilds each BaseTimer as its subclass from the codes "1", "2" and "3",
 * so every save path stamps that code first. Local create, edit and remove change the saved list
 * and also record the change in one of three pending queues: temp-local (created here, not yet on
 * the server), main-edit and main-delete. uploadAllLocalTimeData replays those queues through
 * ApiClient and writes back only the entries that did not succeed. Presets from an older storage
 * format, serialized string arrays in app files, can also be read back as timer items.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

import android.content.Context;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.api.ApiClient;
import com.braravia.fitsifu.jordanyeoh.model.general.BaseTimer;
import com.braravia.fitsifu.jordanyeoh.model.general.DynamicOverallTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.GeneralTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.IntervalTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.MuscleTimerItem;
import com.braravia.fitsifu.jordanyeoh.model.general.UserTimerList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashSet;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class UserTimerListUtil {
  /**
   * Mutates the passed timer by stamping its subclass code before serializing, so
   * fromJsonStrToObjSpecial can later pick the right subclass. A timer matching none of the three
   * kinds keeps whatever type it already had, and null goes straight to the serializer.
   */
  public static String fromObjToJsonStrSpecial(BaseTimer baseTimer) {
    if(baseTimer != null) {
      if(baseTimer.isInterval()) {
        baseTimer.setTimerType("1");
      } else if(baseTimer.isDynamic()) {
        baseTimer.setTimerType("2");
      } else if(baseTimer.isMuscle()) {
        baseTimer.setTimerType("3");
      }
    }
    return AppUtil.fromObjToJsonString(baseTimer);
  }

  public static BaseTimer fromJsonStrToObjSpecial(String jsonStr) {
    // A new Gson is built on each call, with the subtype adapter registered so the "timer_type"
    // field picks the concrete class.
    Gson gson = new GsonBuilder().serializeNulls()
        .registerTypeAdapterFactory(getUserTimerListAdapterFactory())
        .create();
    // Null or empty input returns null without parsing.
    if(!StringUtils.isEmpty(jsonStr)) {
      return gson.fromJson(jsonStr, BaseTimer.class);
    }
    return null;
  }

  public static RuntimeTypeAdapterFactory<BaseTimer> getUserTimerListAdapterFactory() {
    // The labels here must match the codes written in fromObjToJsonStrSpecial and
    // saveUserTimerList. For example, a stored object with timer_type "3" is read back as a
    // MuscleTimerItem.
    return RuntimeTypeAdapterFactory.of(BaseTimer.class, "timer_type")
        .registerSubtype(IntervalTimerItem.class, "1")
        .registerSubtype(DynamicOverallTimerItem.class, "2")
        .registerSubtype(MuscleTimerItem.class, "3");
  }

  /**
   * Receives the outcome of uploadAllLocalTimeData. uploadSuccess is reported only when all three
   * queues end up empty; otherwise uploadFailed is reported.
   */
  public interface UploadAllLocalTimerDataCallback {
    void uploadSuccess();
    void uploadFailed();
  }

  /**
   * Sends queued creates, edits and deletes, then saves back whatever is still pending. The result
   * is delivered to the callback on the main thread, and the subscription is registered with the
   * activity through addDisposable.
   */
  public static void uploadAllLocalTimeData(final BaseActivity baseActivity, final UploadAllLocalTimerDataCallback uploadAllLocalTimerDataCallback) {
    ArrayList<GeneralTimerItem> userTimerTempLocalList = getUserTimerTempLocalList();
    ArrayList<GeneralTimerItem> userTimerMainEditList = getUserTimerMainEditList();
    ArrayList<GeneralTimerItem> userTimerMainDeleteList = getUserTimerMainDeleteList();
    
    // The streams below iterate the original lists while each success removes its item from these
    // copies. This keeps the lists being iterated unchanged, and after the run each copy holds
    // only the items still waiting. Example: three queued creates where the second fails leaves
    // the second and third in the copy.
    final ArrayList<GeneralTimerItem> userTimerTempLocalList2 = new ArrayList<>(userTimerTempLocalList);
    final ArrayList<GeneralTimerItem> userTimerMainEditList2 = new ArrayList<>(userTimerMainEditList);
    final ArrayList<GeneralTimerItem> userTimerMainDeleteList2 = new ArrayList<>(userTimerMainDeleteList);

    // If nothing is queued, success is reported at once and no request is made.
    if(userTimerTempLocalList2.size() == 0 &&
        userTimerMainEditList2.size() == 0 &&
        userTimerMainDeleteList2.size() == 0) {
      if(uploadAllLocalTimerDataCallback != null) {
        uploadAllLocalTimerDataCallback.uploadSuccess();
      }
      return;
    }

    baseActivity
        .addDisposable(
            Observable.zip(
            Observable.fromIterable(userTimerTempLocalList).concatMapSingle((item) -> {
              // An item that is neither the interval type nor the dynamic type is sent through the
              // muscle branch.
              if(item.isIntervalTimerType()) {
                return
                    ApiClient.postCreateIntervalTimer(item.getIntervalTimer())
                        .doAfterSuccess((ret) -> userTimerTempLocalList2.remove(item));
              } else if(item.isDynamicTimerType()) {
                return
                    ApiClient.postCreateDynamicTimer(item.getDynamicTimer())
                        .doAfterSuccess((ret) -> userTimerTempLocalList2.remove(item));
              } else {
                return
                    ApiClient.postCreateMuscleTimer(item.getMuscleTimer())
                        .doAfterSuccess((ret) -> userTimerTempLocalList2.remove(item));
              }
            }).onErrorResumeNext(Observable.empty()).toList().toObservable(),
            Observable.fromIterable(userTimerMainEditList).concatMapSingle((item) -> {
            if(item.isIntervalTimerType()) {
              return
                  ApiClient.postUpdateIntervalTimer(item.getIntervalTimer())
                      .doAfterSuccess((ret) -> userTimerMainEditList2.remove(item));
            } else if(item.isDynamicTimerType()) {
              return
                  ApiClient.postUpdateDynamicTimer(item.getDynamicTimer())
                      .doAfterSuccess(ret -> userTimerMainEditList2.remove(item));
            } else {
              return
                  ApiClient.postUpdateMuscleTimer(item.getMuscleTimer())
                      .doAfterSuccess(ret -> userTimerMainEditList2.remove(item));
            }
          }).onErrorResumeNext(Observable.empty()).toList().toObservable(),
            Observable.fromIterable(userTimerMainDeleteList).concatMapSingle((item) -> {
          if(item.isIntervalTimerType()) {
            // A delete needs only the server id, read from the typed timer that configureTimerItem
            // stored on the queued entry.
            return
                ApiClient.deleteIntervalTimer(item.getIntervalTimer().getId())
                    .doAfterSuccess(ret -> userTimerMainDeleteList2.remove(item));
          } else if(item.isDynamicTimerType()) {
            return
                ApiClient.deleteDynamicTimer(item.getDynamicTimer().getId())
                    .doAfterSuccess(ret -> userTimerMainDeleteList2.remove(item));
          } else {
            return
                ApiClient.deleteMuscleTimer(item.getMuscleTimer().getId())
                    .doAfterSuccess(ret -> userTimerMainDeleteList2.remove(item));
          }
        }).onErrorResumeNext(Observable.empty()).toList().toObservable(),
            (ret1, ret2, ret3) -> "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe( ret -> {
          // Writing back the copies drops every entry that succeeded and keeps failed or untried
          // ones for the next call.
          saveUserTimerTempLocalList(userTimerTempLocalList2);
          saveUserTimerMainEditList(userTimerMainEditList2);
          saveUserTimerMainDeleteList(userTimerMainDeleteList2);

          // Success means all three copies were emptied.
          boolean isUploadSuccess = userTimerTempLocalList2.size() == 0 &&
              userTimerMainEditList2.size() == 0 &&
              userTimerMainDeleteList2.size() == 0;

          if(uploadAllLocalTimerDataCallback != null) {
            if(isUploadSuccess) {
              uploadAllLocalTimerDataCallback.uploadSuccess();
            } else {
              uploadAllLocalTimerDataCallback.uploadFailed();
            }
          }
        }));

  }

  /**
   * Stamps every preset with its subclass code so getUserTimerList can rebuild the subclasses. A
   * null list skips the stamping but is still serialized and written.
   */
  public static void saveUserTimerList(UserTimerList userTimerList) {
    if(userTimerList != null) {
      ArrayList<BaseTimer> presets = userTimerList.getPresets();
      for(BaseTimer preset : presets) {
        if(preset.isInterval()) {
          preset.setTimerType("1");
        } else if(preset.isDynamic()) {
          preset.setTimerType("2");
        } else if(preset.isMuscle()) {
          preset.setTimerType("3");
        }
      }
      userTimerList.setPresets(presets);
    }
    String timerListStr = AppUtil.fromObjToJsonString(userTimerList);
    StPreferenceManager.getInstance().writeString(StPreferenceManager.USER_TIMER_LIST, timerListStr);
  }
  public static UserTimerList getUserTimerList() {
    // The same subtype adapter is needed so the presets come back as their concrete classes.
    // Returns null when nothing has been stored.
    String timerListStr = StPreferenceManager.getInstance().readString(StPreferenceManager.USER_TIMER_LIST);
    Gson gson = new GsonBuilder().serializeNulls()
        .registerTypeAdapterFactory(getUserTimerListAdapterFactory())
        .create();
    if(!StringUtils.isEmpty(timerListStr)) {
      return gson.fromJson(timerListStr, UserTimerList.class);
    }
    return null;
  }

  /**
   * A null list is ignored, and the stored value stays as it was.
   */
  public static void saveUserTimerTempLocalList(ArrayList<GeneralTimerItem> timerList) {
    if(timerList != null) {
      String timerListStr = AppUtil.fromObjToJsonString(timerList);
      StPreferenceManager.getInstance().writeString(StPreferenceManager.USER_TIMER_TEMP_LOCAL_LIST, timerListStr);
    }
  }
  /**
   * Returns an empty list when nothing is stored, so callers can add to it directly. Plain Gson is
   * enough here because GeneralTimerItem holds each timer in a field of its concrete type.
   */
  public static ArrayList<GeneralTimerItem> getUserTimerTempLocalList() {
    ArrayList<GeneralTimerItem> timerList;
    String timerListStr = StPreferenceManager.getInstance().readString(StPreferenceManager.USER_TIMER_TEMP_LOCAL_LIST);
    if(!StringUtils.isEmpty(timerListStr)) {
      timerList = new Gson().fromJson(timerListStr, new TypeToken<ArrayList<GeneralTimerItem>>(){}.getType());
    } else {
      timerList = new ArrayList<>();
    }
    return timerList;
  }

  /**
   * Same pattern as the temp-local list, under the edit-queue key.
   */
  public static void saveUserTimerMainEditList(ArrayList<GeneralTimerItem> timerList) {
    if(timerList != null) {
      String timerListStr = AppUtil.fromObjToJsonString(timerList);
      StPreferenceManager.getInstance().writeString(StPreferenceManager.USER_TIMER_MAIN_EDIT_LIST, timerListStr);
    }
  }
  /**
   * Empty when nothing is stored, like the temp-local reader.
   */
  public static ArrayList<GeneralTimerItem> getUserTimerMainEditList() {
    ArrayList<GeneralTimerItem> timerList;
    String timerListStr = StPreferenceManager.getInstance().readString(StPreferenceManager.USER_TIMER_MAIN_EDIT_LIST);
    if(!StringUtils.isEmpty(timerListStr)) {
      timerList = new Gson().fromJson(timerListStr, new TypeToken<ArrayList<GeneralTimerItem>>(){}.getType());
    } else {
      timerList = new ArrayList<>();
    }
    return timerList;
  }

  /**
   * Same pattern, under the delete-queue key.
   */
  public static void saveUserTimerMainDeleteList(ArrayList<GeneralTimerItem> timerList) {
    if(timerList != null) {
      String timerListStr = AppUtil.fromObjToJsonString(timerList);
      StPreferenceManager.getInstance().writeString(StPreferenceManager.USER_TIMER_MAIN_DELETE_LIST, timerListStr);
    }
  }
  /**
   * Empty when nothing is stored, like the other queue readers.
   */
  public static ArrayList<GeneralTimerItem> getUserTimerMainDeleteList() {
    ArrayList<GeneralTimerItem> timerList;
    String timerListStr = StPreferenceManager.getInstance().readString(StPreferenceManager.USER_TIMER_MAIN_DELETE_LIST);
    if(!StringUtils.isEmpty(timerListStr)) {
      timerList = new Gson().fromJson(timerListStr, new TypeToken<ArrayList<GeneralTimerItem>>(){}.getType());
    } else {
      timerList = new ArrayList<>();
    }
    return timerList;
  }

  /**
   * Stores the counter that createTimerItemLocally takes ids from for timers not yet uploaded.
   */
  public static void saveUserTimerItemIdTempLocal(int idValue) {
    StPreferenceManager.getInstance().writeInt(StPreferenceManager.USER_TIMER_ITEM_ID_TEMP_LOCAL, idValue);
  }
  public static int getUserTimerItemIdTempLocal() {
    return StPreferenceManager.getInstance().readInt(StPreferenceManager.USER_TIMER_ITEM_ID_TEMP_LOCAL);
  }

  /**
   * Gives the timer the current counter value as its id, wraps it by kind, and puts the wrapper
   * first in both the saved list and the temp-local queue. Then it lowers the counter by one.
   * Example: a stored counter of -3 gives the new item id -3 and leaves the counter at -4. When no
   * user list is stored, nothing is saved and the counter is unchanged, but the passed timer has
   * already had its id set.
   */
  public static void createTimerItemLocally(BaseTimer timer) {
    int nextTempId = getUserTimerItemIdTempLocal();
    UserTimerList userTimerList = getUserTimerList();

    GeneralTimerItem newGeneralTimerPresetItem = new GeneralTimerItem();
    // A timer matching none of the kinds produces a wrapper with no type or timer set, and that
    // wrapper is still stored.
    if(timer.isInterval()) {
      IntervalTimerItem intervalTimerItem = (IntervalTimerItem)timer;
      intervalTimerItem.setId(nextTempId);
      newGeneralTimerPresetItem.setId(nextTempId);
      newGeneralTimerPresetItem.setTimerId(nextTempId);
      newGeneralTimerPresetItem.setTimerType("interval");
      newGeneralTimerPresetItem.setIntervalTimer(intervalTimerItem);
    } else if(timer.isDynamic()) {
      DynamicOverallTimerItem dynamicTimer = (DynamicOverallTimerItem)timer;
      dynamicTimer.setId(nextTempId);
      newGeneralTimerPresetItem.setId(nextTempId);
      newGeneralTimerPresetItem.setTimerId(nextTempId);
      newGeneralTimerPresetItem.setTimerType("dynamic");
      newGeneralTimerPresetItem.setDynamicTimer(dynamicTimer);
    } else if(timer.isMuscle()) {
      MuscleTimerItem muscleTimer = (MuscleTimerItem)timer;
      muscleTimer.setId(nextTempId);
      newGeneralTimerPresetItem.setId(nextTempId);
      newGeneralTimerPresetItem.setTimerId(nextTempId);
      newGeneralTimerPresetItem.setTimerType("muscle");
      newGeneralTimerPresetItem.setMuscleTimer(muscleTimer);
    }

    if(userTimerList != null) {
      ArrayList<GeneralTimerItem> timerListSaved = userTimerList.getSaved();
      // Inserting at index 0 keeps the newest item first.
      timerListSaved.add(0, newGeneralTimerPresetItem);
      userTimerList.setSaved(timerListSaved);
      saveUserTimerList(userTimerList);

      ArrayList<GeneralTimerItem> timerListTempLocal = getUserTimerTempLocalList();
      timerListTempLocal.add(0, newGeneralTimerPresetItem);
      saveUserTimerTempLocalList(timerListTempLocal);

      // Lowering the counter only after both lists are saved gives the next creation a different
      // id.
      nextTempId -= 1;
      StPreferenceManager.getInstance().writeInt(StPreferenceManager.USER_TIMER_ITEM_ID_TEMP_LOCAL, nextTempId);
    }
  }

  /**
   * Updates the matching saved entry, then records the edit where upload will pick it up: in the
   * edit queue for ids above zero, or in the pending create for ids of zero or below. Entries
   * match when their timerId equals the timer's id. Nothing happens when no user list is stored.
   */
  public static void editTimerItemLocally(BaseTimer timer) {
    UserTimerList userTimerList = getUserTimerList();

    if(userTimerList != null) {
      ArrayList<GeneralTimerItem> timerListSaved = userTimerList.getSaved();

      ArrayList<GeneralTimerItem> timerListTempLocal = getUserTimerTempLocalList();
      ArrayList<GeneralTimerItem> timerListEdit = getUserTimerMainEditList();

      //Edit on main saved list
      for(int i = 0; i < timerListSaved.size(); i++) {
        GeneralTimerItem item = timerListSaved.get(i);
        // Only the first entry with this id is changed.
        if(item.getTimerId() == timer.getId()) {
          configureTimerItem(item, timer);
          timerListSaved.set(i, item);
          break;
        }
      }


      //Edit on timer temporary local list and main edit list (timer that need to call the API if it's not on timer temporary local list)
      if(timer.getId() > 0) {
        //timer > 0

        //main temp local list edit not needed - since timer timerId > 0 - it is not in temporary local list

        //main edit list edit needed (if it's created in main list (regardless in either temp or edit list)
        boolean isEditInMainEditList = false;
        // An edit already queued for this id is overwritten, so the upload sends a single update
        // with the latest content.
        for(int i = 0; i < timerListEdit.size(); i++) {
          GeneralTimerItem item = timerListEdit.get(i);
          if(item.getTimerId() == timer.getId()) {
            configureTimerItem(item, timer);
            timerListEdit.set(i, item);
            isEditInMainEditList = true;
            break;
          }
        }

        //if not found, create a new GeneralTimerItem
        if(!isEditInMainEditList) {
          // Otherwise a new edit entry is appended, with the id in both id and timerId.
          GeneralTimerItem item = new GeneralTimerItem();
          item.setId(timer.getId());
          item.setTimerId(timer.getId());

          configureTimerItem(item, timer);

          timerListEdit.add(item);
        }
      } else {
        //timer <= 0 (which has not been uploaded yet)

        // temp local list edit needed
        for(int i = 0; i < timerListTempLocal.size(); i++) {
          // A timer with an id of zero or below is still waiting in the temp-local queue, so
          // updating that entry makes its pending create send the new content. If no entry
          // matches, nothing is queued.
          GeneralTimerItem item = timerListTempLocal.get(i);
          if(item.getTimerId() == timer.getId()) {
            configureTimerItem(item, timer);
            timerListTempLocal.set(i, item);
            break;
          }
        }

        //main edit list edit not needed
      }


      // All three lists are written back even when a search found no match.
      userTimerList.setSaved(timerListSaved);
      saveUserTimerList(userTimerList);
      saveUserTimerTempLocalList(timerListTempLocal);
      saveUserTimerMainEditList(timerListEdit);
    }
  }

  /**
   * Removes the matching saved entry and, for ids above zero, queues a server delete. Nothing
   * happens when no user list is stored.
   */
  public static void removeTimerItemLocally(BaseTimer timer) {
    UserTimerList userTimerList = getUserTimerList();

    if(userTimerList != null) {
      ArrayList<GeneralTimerItem> timerListSaved = userTimerList.getSaved();
      ArrayList<GeneralTimerItem> timerListTempLocal = getUserTimerTempLocalList();
      ArrayList<GeneralTimerItem> timerListDelete = getUserTimerMainDeleteList();

      //Delete on main saved list
      for(int i = 0; i < timerListSaved.size(); i++) {
        GeneralTimerItem item = timerListSaved.get(i);
        // Only the first entry with this id is removed.
        if(item.getTimerId() == timer.getId()) {
          timerListSaved.remove(i);
          break;
        }
      }


      //Delete on timer temporary local list and main delete list (timer that need to call the API if it's not on timer temporary local list)
      if(timer.getId() > 0) {
        //timer > 0

        //main temp local list - delete not needed - since timer timerId > 0 - it is not in temporary local list

        //main delete list - delete needed
        GeneralTimerItem item = new GeneralTimerItem();
        // Each call for an id above zero appends a new delete entry.
        item.setId(timer.getId());
        item.setTimerId(timer.getId());

        // Filling the typed timer field is what lets the upload read the id to delete from
        // getIntervalTimer, getDynamicTimer or getMuscleTimer.
        configureTimerItem(item, timer);

        timerListDelete.add(item);

      } else {
        //timer <= 0 (which has not been uploaded yet)

        //delete on temp local list needed
        for(int i = 0; i < timerListTempLocal.size(); i++) {
          // A timer not yet uploaded is dropped from the temp-local queue, so its create is never
          // sent and no server delete is queued.
          GeneralTimerItem item = timerListTempLocal.get(i);
          if(item.getTimerId() == timer.getId()) {
            timerListTempLocal.remove(i);
            break;
          }
        }

        //main delete list - delete not needed
      }

      userTimerList.setSaved(timerListSaved);
      saveUserTimerList(userTimerList);
      saveUserTimerTempLocalList(timerListTempLocal);
      saveUserTimerMainDeleteList(timerListDelete);
    }
  }

  /**
   * Sets the type name and the matching typed field on the wrapper, and leaves the other typed
   * fields as they were. These names differ from the "1"/"2"/"3" codes used for BaseTimer JSON.
   */
  public static void configureTimerItem(GeneralTimerItem targetTimerItem, BaseTimer timer) {
    if(timer.isInterval()) {
      IntervalTimerItem intervalTimerItemSaved = (IntervalTimerItem)timer;
      targetTimerItem.setTimerType("interval");
      targetTimerItem.setIntervalTimer(intervalTimerItemSaved);
    } else if(timer.isDynamic()) {
      DynamicOverallTimerItem dynamicOverallTimerItemSaved = (DynamicOverallTimerItem)timer;
      targetTimerItem.setTimerType("dynamic");
      targetTimerItem.setDynamicTimer(dynamicOverallTimerItemSaved);
    } else if(timer.isMuscle()) {
      MuscleTimerItem muscleTimerItemSaved = (MuscleTimerItem)timer;
      targetTimerItem.setTimerType("muscle");
      targetTimerItem.setMuscleTimer(muscleTimerItemSaved);
    }
  }

  /**
   * Counts the saved entries that report the interval type, and returns 0 when no user list is
   * stored.
   */
  public static int getIntervalTimerCount() {
    UserTimerList userTimerList = getUserTimerList();
    int intervalTimerCount = 0;
    if(userTimerList != null) {
      ArrayList<GeneralTimerItem> generalTimerItems = userTimerList.getSaved();
      for(GeneralTimerItem generalTimerItem : generalTimerItems) {
        if(generalTimerItem.isIntervalTimerType()) {
          intervalTimerCount += 1;
        }
      }
    }
    return intervalTimerCount;
  }
  /**
   * Same as getIntervalTimerCount, for the dynamic type.
   */
  public static int getDynamicTimerCount() {
    UserTimerList userTimerList = getUserTimerList();
    int dynamicTimerCount = 0;
    if(userTimerList != null) {
      ArrayList<GeneralTimerItem> generalTimerItems = userTimerList.getSaved();
      for(GeneralTimerItem generalTimerItem : generalTimerItems) {
        if(generalTimerItem.isDynamicTimerType()) {
          dynamicTimerCount += 1;
        }
      }
    }
    return dynamicTimerCount;
  }
  /**
   * Same as getIntervalTimerCount, for the muscle type.
   */
  public static int getMuscleTimerCount() {
    UserTimerList userTimerList = getUserTimerList();
    int muscleTimerCount = 0;
    if(userTimerList != null) {
      ArrayList<GeneralTimerItem> generalTimerItems = userTimerList.getSaved();
      for(GeneralTimerItem generalTimerItem : generalTimerItems) {
        if(generalTimerItem.isMuscleTimerType()) {
          muscleTimerCount += 1;
        }
      }
    }
    return muscleTimerCount;
  }



  //region Old timer data
  public static void setUserHasSavedOldData(boolean saved) {
    // Writes a flag under USER_HAS_SAVED_OLD_DATA.
    StPreferenceManager.getInstance().writeBoolean(StPreferenceManager.USER_HAS_SAVED_OLD_DATA, saved);
  }
  public static boolean getUserHasSavedOldData() {
    // Reads the flag written by setUserHasSavedOldData.
    return StPreferenceManager.getInstance().readBoolean(StPreferenceManager.USER_HAS_SAVED_OLD_DATA);
  }

  public static ArrayList<IntervalTimerItem> getOldIntervalTimerList(Context context) {
    // Each name in this older preference set is a file in app storage that holds one serialized
    // String array.
    HashSet<String> presetNames =
        (HashSet<String>)StPreferenceManager.getInstance().readStringSetFromOld("preset_names");

    ArrayList<IntervalTimerItem> intervalTimerList = new ArrayList<>();

    if(presetNames != null && !presetNames.isEmpty()) {
      // HashSet iteration order is not defined, so the returned list does not follow any stored
      // order.
      for(String name : presetNames) {
        try (FileInputStream fis = context.openFileInput(name);
            ObjectInputStream is = new ObjectInputStream(fis)) {
          String[] preset = (String[]) is.readObject();
          is.close();
          // The array is read as name, prep time, work time, rest time and rounds. An array
          // shorter than five entries or a non-numeric field throws, is logged by the catch below,
          // and that preset is skipped.
          if (preset.length > 0) {
            String presetName = preset[0];
            String prepTime = preset[1];
            String workoutTime = preset[2];
            String restTime = preset[3];
            String rounds = preset[4];

            IntervalTimerItem intervalTimerItem = new IntervalTimerItem();
            intervalTimerItem.setName(presetName);
            intervalTimerItem.setPrepTime(Integer.parseInt(prepTime));
            intervalTimerItem.setWorkTime(Integer.parseInt(workoutTime));
            intervalTimerItem.setRestTime(Integer.parseInt(restTime));
            intervalTimerItem.setRounds(Integer.parseInt(rounds));

            intervalTimerList.add(intervalTimerItem);
          }
        } catch (Exception e) {
          Timber.e(e);
        }
      }

    }

    return intervalTimerList;
  }

  public static ArrayList<MuscleTimerItem> getOldMuscleTimerList(Context context) {
    // Each name in this older set is a file holding one serialized String array, in the same way
    // as the interval presets.
    HashSet<String> restPresetNames =
        (HashSet<String>)StPreferenceManager.getInstance().readStringSetFromOld("rest_preset_names");

    ArrayList<MuscleTimerItem> muscleTimerList = new ArrayList<>();

    if(restPresetNames != null && !restPresetNames.isEmpty()) {
      for(String name : restPresetNames) {
        try {
          // These streams are opened without try-with-resources and are closed only on the normal
          // path.
          FileInputStream fis = context.openFileInput(name);
          ObjectInputStream is = new ObjectInputStream(fis);
          String[] preset = (String[]) is.readObject();
          is.close();
          // The array is read as name, training type, muscle group, rep range, exercise and number
          // of sets. Any exception, including a short array or a non-numeric set count, is logged
          // and that preset is skipped.
          if (preset.length > 0) {
            String presetName = preset[0];
            String trainingType = preset[1];
            // Underscores become spaces in the group and rep range before they are looked up.
            String muscleGroup = preset[2].replace('_', ' ');
            String repRange = preset[3].replace('_', ' ');
            String muscleExercise = preset[4];
            String numberOfSets = preset[5];

            // Only an exact match with the hypertrophy string gives 1. Any other value, such as a
            // differently cased word, gives 2.
            int trainingTypeIndex = 1; //default to Hypertrophy (value is 1)
            if(!trainingType.equals(context.getString(R.string.muscle_timer_training_hypertrophy))) {
              trainingTypeIndex = 2; //otherwise Strength (value is 2)
            }

            // The stored names are turned into list positions through MuscleExerciseFactory. The
            // exercise lookup uses the group name as well as the exercise name.
            int muscleGroupIndex = MuscleExerciseFactory.getMuscleExerciseListPosition(context, muscleGroup);
            int muscleExerciseIndex = MuscleExerciseFactory.getMuscleExerciseItemPosition(context, muscleGroup, muscleExercise);
            int repRangeIndex = MuscleExerciseFactory.getMuscleRepRangePosition(context, repRange);
            int numOfSets = Integer.parseInt(numberOfSets);

            MuscleTimerItem muscleTimerItem = new MuscleTimerItem();
            muscleTimerItem.setName(presetName);
            muscleTimerItem.setTrainingTypeId(trainingTypeIndex);
            muscleTimerItem.setMuscleId(muscleGroupIndex);
            muscleTimerItem.setExerciseId(muscleExerciseIndex);
            muscleTimerItem.setRepRangeId(repRangeIndex);
            muscleTimerItem.setSets(numOfSets);

            muscleTimerList.add(muscleTimerItem);
          }
        } catch (Exception e) {
          Timber.e(e);
        }
      }

    }

    return muscleTimerList;
  }
  //endregion
}
