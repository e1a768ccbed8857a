/*
 * Drives the timer editors through the app's screens under Robolectric: it signs in through
 * AppDriver, sets values on the pickers, saves under a name and starts the timer. Most tests then
 * check three places in turn: the JSON the finishing editor returns in its result intent, what the
 * timer tab or Browse list shows after going back, and the server's saved list, read directly with
 * the sign-in token. The driver's current activity is the state every helper acts on, so each step
 * must follow the one that brought its screen up. The main looper is idled after taps that post
 * work. Other tests cover the premium paywall, the guest sign-up panel, and an edit queued while
 * the HTTP client is cut off.
 */
package com.braravia.fitsifu.jordanyeoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MuscleGuideActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.PremiumPaywallActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.marshalchen.ultimaterecyclerview.dragsortadapter.DragInfo;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zyyoona7.wheel.WheelView;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;

/** SCOPE job 7: the timer editors, from the launcher against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorJobsTest {
    /**
     * JUnit builds a new instance per test method, so each test gets a fresh driver; its current
     * field tracks the activity on screen, and every helper below acts on whatever activity it
     * holds.
     */
    private final AppDriver app = new AppDriver();

    /** A free user's first timer: prep, work, rest and rounds through the pickers, then saved under a name. */
    @Test
    public void intervalTimerIsSavedAndLoadedIntoTheTimerTab() {
        // The returned token signs the direct server reads in saved(), which check what the editor
        // sent without going through the app's own screens.
        String token = app.startSignedIn(1);
        openEditor("Interval Timer");
        // Positions are wheel indices, not values: rounds position 3 below shows 4, and the
        // minute-plus-second pick for work shows 01:30.
        pick("Prep Time", R.id.dialog_select_second_wv, 10);
        pick("Work Time", R.id.dialog_select_second_wv, 1);
        // descs() lists rows in view-tree order starting with prep, so index 1 is Work Time.
        assertEquals("00:10", descs().get(1)); // work lasts at least 10 seconds
        pick("Work Time", R.id.dialog_select_minute_wv, 1, R.id.dialog_select_second_wv, 6);
        pick("Rest Time", R.id.dialog_select_second_wv, 3);
        pick("Rounds", R.id.dialog_select_round_wv, 3);
        assertEquals(Arrays.asList("00:10", "01:30", "00:15", "4"), descs());
        app.click(app.current.getString(R.string.act_save_timer));
        type(R.id.interval_timer_save_text_et, "Morning HIIT");
        // The button's label carries the total: 4 rounds of 90 s work plus 15 s rest is 420 s,
        // 00:07:00, with the 10 s prep left out.
        app.click("Start · 00:07:00");
        // Settling lets the save request and the editor's finish run before its result is read.
        app.settle(3000);
        JsonObject result = result("set_interval_timer_result");
        assertEquals("Morning HIIT", result.get("name").getAsString());
        assertEquals(Arrays.asList(10, 90, 15, 4), ints(result, "prep_time", "work_time", "rest_time", "rounds"));
        app.back();
        // Back on the timer tab, the returned timer is loaded at its first item, prep, with the
        // round count shown as ROUND 1/4.
        assertShows("ROUND 1/4", "Prep", "00:10");
        // Index 0 of the server's saved list is this timer, since the freshly signed-in user had
        // none before.
        JsonObject saved = saved(token).get(0).getAsJsonObject().getAsJsonObject("interval_timer");
        assertEquals("Morning HIIT", saved.get("name").getAsString());
        assertEquals(Arrays.asList(10, 90, 15, 4), ints(saved, "prep_time", "work_time", "rest_time", "rounds"));
        app.click("Browse");
        app.settle(2000);
        // The Browse list shows the saved timer's name with the same 07:00 length.
        assertShows("Morning HIIT", "07:00");
    }

    /** A premium user's dynamic timer: prep, work and rest items configured, one dragged up, one deleted. */
    @Test
    public void dynamicTimerIsBuiltItemByItem() {
        String token = app.startSignedIn(3);
        openEditor("Dynamic Timer");
        // Prep is the editor's fixed first item; its dialog sets 10 s here, and it is not one of
        // the list rows checked below.
        app.click("Prep");
        wheel(R.id.dialog_configure_second_wv, 10);
        app.click("Save");
        app.click(app.current.getString(R.string.act_dynamic_add_work));
        // AppDriver.dialog() returns the open dialog, whose name field is filled before the
        // duration wheel is set.
        type(AppDriver.dialog().findViewById(R.id.dialog_configure_name_et), "Squats");
        wheel(R.id.dialog_configure_second_wv, 6);
        app.click("Save");
        // These are added with their defaults: each rest is 00:05, and the second work item is
        // named Work 2 with 00:10, which the minute pick below raises to 01:10.
        for (int add : new int[] {R.string.act_dynamic_add_rest, R.string.act_dynamic_add_work, R.string.act_dynamic_add_rest}) {
            app.click(app.current.getString(add));
            app.click("Save");
        }
        app.click("Work 2");
        wheel(R.id.dialog_configure_minute_wv, 1);
        app.click("Save");
        RecyclerView items = app.current.findViewById(R.id.dynamic_timer_main_rv);
        // texts() gives each row's name and duration in list order.
        assertEquals(Arrays.asList("Squats", "00:30", "Rest", "00:05", "Work 2", "01:10", "Rest", "00:05"), AppDriver.texts(items));
        // Moves Work 2 from position 2 to the top, giving Work 2, Squats, Rest, Rest; the row then
        // at position 3, the trailing rest, is deleted.
        drag(items, 2, 0);
        items.getLayoutManager().findViewByPosition(3).findViewById(R.id.timer_settings_item_delete_img).performClick();
        // Idling lets the adapter apply the deletion before the rows are read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Work 2", "01:10", "Squats", "00:30", "Rest", "00:05"), AppDriver.texts(items));
        app.click(app.current.getString(R.string.act_save_timer));
        type(R.id.dynamic_timer_save_text_et, "Leg day");
        // 70 + 30 + 5 s is 105 s, 00:01:45; prep's 10 s is sent but not counted in the total.
        app.click("Start · 00:01:45");
        app.settle(3000);
        // Prep is sent as the first interval, ahead of the reordered items.
        List<String> sent = Arrays.asList("Prep 10", "Work 2 70", "Squats 30", "Rest 5");
        assertEquals(sent, intervals(result("set_dynamic_timer_result")));
        app.back();
        // Prep counts as an interval on the tab, so the four items read INTERVAL 1/4.
        assertShows("INTERVAL 1/4", "Prep", "00:10");
        JsonObject saved = saved(token).get(0).getAsJsonObject().getAsJsonObject("dynamic_timer");
        assertEquals("Leg day", saved.get("name").getAsString());
        assertEquals(sent, intervals(saved));
    }

    /** A premium user's muscle-rest timer: the five choices, an exercise's tooltip and video, and the muscle guide. */
    @Test
    public void muscleRestTimerIsChosenStepByStep() {
        String token = app.startSignedIn(3);
        openEditor("Muscle Rest Timer");
        // Each choice row opens its options; picking Muscle then Back chooses the back group,
        // whose exercises the Exercise row then lists.
        app.click("Training type");
        app.click(app.current.getString(R.string.muscle_timer_training_hypertrophy));
        app.click("Muscle");
        app.click("Back");
        app.click("Exercise");
        // The second child of the expanded exercise list is the Seated Back Row row, whose tooltip
        // and video strings are checked below.
        ViewGroup rowItem = (ViewGroup) ((ViewGroup) app.current.findViewById(R.id.muscle_timer_expand_exercise)).getChildAt(1);
        View tip = rowItem.findViewById(R.id.sub_timer_settings_tooltip_img);
        // The tooltip shows while the finger is down and closes on ACTION_UP, so both halves of
        // the touch are sent by hand.
        tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tooltip.isShowing());
        assertEquals(Arrays.asList(app.current.getString(R.string.muscle_back_seated_back_row_tooltip).toUpperCase()),
                AppDriver.texts(tooltip.getContentView()));
        tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(tooltip.isShowing());
        rowItem.findViewById(R.id.sub_timer_settings_video_img).performClick();
        // The video icon opens a view intent whose data is the exercise's video string.
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(app.current.getString(R.string.video_back_seated_back_row), video.getDataString());
        app.click("Seated Back Row");
        app.click("Rep range");
        app.click(app.current.getString(R.string.muscle_timer_rep_moderate));
        app.click("Sets");
        app.click("4");
        app.current.findViewById(R.id.muscle_timer_more_info).performClick();
        // The more-info link opens the muscle guide, which reflects the current rep-range choice.
        assertTrue(app.follow(1000) instanceof MuscleGuideActivity);
        assertShows("Muscle guide", "Moderate", "Beginner");
        // onBackPressed closes the guide, and back() returns the driver to the editor.
        app.current.onBackPressed();
        app.back();
        app.click(app.current.getString(R.string.act_save_timer));
        type(R.id.muscle_timer_save_text_et, "Back day");
        app.click(app.current.getString(R.string.act_start_timer));
        app.settle(3000);
        // The ids the five picks map to, in key order: hypertrophy, back, Seated Back Row,
        // moderate reps, 4 sets.
        List<Integer> chosen = Arrays.asList(1, 2, 2, 2, 4);
        assertEquals(chosen, ints(result("set_muscle_timer_result"), "training_type_id", "muscle_id", "exercise_id", "rep_range_id", "sets"));
        app.back();
        // The timer tab shows the set count and the chosen training, muscle and rep range.
        assertShows("SET 1/4", "Hypertrophy", "Back", "Moderate", "8-12 reps");
        JsonObject saved = saved(token).get(0).getAsJsonObject().getAsJsonObject("muscle_timer");
        assertEquals("Back day", saved.get("name").getAsString());
        assertEquals(chosen, ints(saved, "training_type_id", "muscle_id", "exercise_id", "rep_range_id", "sets"));
    }

    /** A free user who already has a saved timer, and any free user saving a dynamic or muscle timer, gets the paywall. */
    @Test
    public void premiumGatesSendAFreeUserToThePaywall() {
        String token = app.startSignedIn(1);
        // Seeding one saved timer through the server makes this free user's next save hit the
        // paywall, even for an interval timer.
        AppDriver.api("POST", "intervaltimer", token, "{\"name\": \"Old\", \"prep_time\": 3, \"work_time\": 20, \"rest_time\": 10, \"rounds\": 2}");
        app.click("Browse");
        app.settle(2000);
        newTimer("Interval Timer");
        saveFromToolbar();
        assertPaywallThenBack();
        newTimer("Dynamic Timer");
        saveFromToolbar();
        assertPaywallThenBack();
        newTimer("Muscle Rest Timer");
        saveFromToolbar();
        assertPaywallThenBack();
        // None of the three gated saves reached the server; only the seeded timer is stored.
        assertEquals(1, saved(token).size());
    }

    /** A guest's first interval timer is kept on the phone; after that, and for dynamic and muscle timers, the sign-up panel shows. */
    @Test
    public void guestTimerIsKeptLocallyAndGuestsAreAskedToSignUp() {
        app.startSignedIn(1);
        app.click("Settings");
        // Logging out leaves the app running as a guest; follow waits for the activity the logout
        // opens.
        app.click(app.current.getString(R.string.settings_logout_title));
        app.follow(1000);
        app.settle(1000);
        openEditor("Interval Timer");
        pick("Work Time", R.id.dialog_select_second_wv, 8);
        pick("Rest Time", R.id.dialog_select_second_wv, 4);
        pick("Rounds", R.id.dialog_select_round_wv, 2);
        app.click(app.current.getString(R.string.act_save_timer));
        type(R.id.interval_timer_save_text_et, "Guest HIIT");
        // A guest's first save brings up the sign-up panel with a continue-as-guest option;
        // continuing lets the editor finish and hand back its timer.
        app.click("Start · 00:03:00");
        assertPanel(true);
        app.click(app.current.getString(R.string.act_guest_continue));
        assertEquals("Guest HIIT", result("set_interval_timer_result").get("name").getAsString());
        app.back();
        assertShows("ROUND 1/3", "00:03");
        app.click("Browse");
        app.settle(2000);
        assertShows("Guest HIIT", "03:00");
        // The row's settings icon opens a menu whose edit entry reopens the editor on this locally
        // kept timer.
        app.row(R.id.browse_saved_rv, "Guest HIIT").findViewById(R.id.browse_timer_settings_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.click(app.current.getString(R.string.vw_edit_timer));
        app.follow(1000);
        // Rounds position 4 gives 5 rounds, so the length goes from 03:00 to 05:00 at 60 s per
        // round; editing the kept timer raises no panel.
        pick("Rounds", R.id.dialog_select_round_wv, 4);
        saveFromToolbar();
        app.back();
        app.settle(1000);
        assertShows("Guest HIIT", "05:00");

        // Once a guest timer exists, a further interval save, like any dynamic or muscle save,
        // shows the panel without the continue option.
        newTimer("Interval Timer");
        saveFromToolbar();
        assertPanel(false);
        // onBackPressed then back() leave the panel and the editor before the next type is tried.
        app.current.onBackPressed();
        app.back();
        newTimer("Dynamic Timer");
        saveFromToolbar();
        assertPanel(false);
        app.current.onBackPressed();
        app.back();
        newTimer("Muscle Rest Timer");
        saveFromToolbar();
        assertPanel(false);
    }

    /** An edit made while the server can't be reached is kept on the phone, queued, and sent on the next refresh. */
    @Test
    public void offlineEditIsQueuedAndUploadedOnTheNextRefresh() {
        String token = app.startSignedIn(1);
        AppDriver.api("POST", "intervaltimer", token, "{\"name\": \"Commute\", \"prep_time\": 5, \"work_time\": 30, \"rest_time\": 30, \"rounds\": 2}");
        app.click("Browse");
        app.settle(2000);
        app.row(R.id.browse_saved_rv, "Commute").findViewById(R.id.browse_timer_settings_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.click(app.current.getString(R.string.vw_edit_timer));
        app.follow(1000);
        // Position 4 makes 5 rounds, so 5 × (30 + 30) s shows as 05:00.
        pick("Rounds", R.id.dialog_select_round_wv, 4);
        // The client is cut off only after the editor has loaded; the finally block reconnects
        // even if an assertion inside fails, since the refresh below needs the network.
        offline(true);
        try {
            saveFromToolbar();
            app.settle(3000);
            // The editor still finishes with its 5 rounds although the upload could not go
            // through.
            assertEquals(5, result("set_interval_timer_result").get("rounds").getAsInt());
            app.back();
            app.settle(2000);
            assertShows("Commute", "05:00");
        } finally {
            offline(false);
        }
        // The server keeps 2 rounds until the refresh sends the queued edit.
        assertEquals(2, rounds(token));
        app.pullToRefresh(R.id.browse_saved_srl);
        assertEquals(5, rounds(token));
        assertShows("Commute", "05:00");
    }

    // ---- driving helpers ----

    /**
     * Takes the phone off the network, or back on: the app's HTTP client is sent through a proxy port where
     * nothing listens (set on the client, which the app builds once), and the connections it holds are closed.
     */
    private static void offline(boolean off) {
        try {
            // ApiClient keeps its Retrofit in a static field, read with null as the target; the
            // Retrofit's call factory is the OkHttpClient whose proxy field is then overwritten.
            java.lang.reflect.Field retrofit = com.braravia.fitsifu.jordanyeoh.viewmodels.retrofit.rest.ApiClient.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) ((retrofit2.Retrofit) retrofit.get(null)).callFactory();
            java.lang.reflect.Field proxy = okhttp3.OkHttpClient.class.getDeclaredField("proxy");
            proxy.setAccessible(true);
            proxy.set(client, off ? new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", 9)) : null);
            // Connections pooled before the proxy changed could still be reused, so they are
            // closed to make the next call follow the new setting.
            client.connectionPool().evictAll();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test outright instead of leaving the client
            // online.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the server's copy of the first saved interval timer's rounds, not the app's local one.
     */
    private static int rounds(String token) {
        return saved(token).get(0).getAsJsonObject().getAsJsonObject("interval_timer").get("rounds").getAsInt();
    }

    /** Timer tab -> "Tap to set a timer" -> the timer type. */
    private void openEditor(String type) {
        app.click(app.current.getString(R.string.vw_set_timer_hint));
        app.click(type);
        app.follow(1000);
    }

    /** Browse's + button -> the timer type. */
    private void fab(String type) {
        // Idling runs the menu the button posts before the type is tapped.
        app.current.findViewById(R.id.main_browse_add_fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.click(type);
        app.follow(1000);
    }

    /** Browse's + button -> a timer of this type with its values set (interval 0:20/0:10 x2, dynamic work+rest, muscle on abs). */
    private void newTimer(String type) {
        fab(type);
        // Each branch sets only what a save needs; the muscle branch covers every type besides the
        // two named.
        if (type.equals("Interval Timer")) {
            pick("Work Time", R.id.dialog_select_second_wv, 4);
            pick("Rest Time", R.id.dialog_select_second_wv, 2);
            pick("Rounds", R.id.dialog_select_round_wv, 1);
        } else if (type.equals("Dynamic Timer")) {
            app.click(app.current.getString(R.string.act_dynamic_add_work));
            app.click("Save");
            app.click(app.current.getString(R.string.act_dynamic_add_rest));
            app.click("Save");
        } else {
            for (String[] choice : new String[][] {{"Training type", "Exhaust (train to fatigue)"}, {"Muscle", "Abs"}, {"Rep range", "Light (15-20 reps)"}, {"Sets", "3"}}) {
                app.click(choice[0]);
                app.click(choice[1]);
            }
        }
    }

    /** Taps the toolbar's Save, which must be enabled. */
    private void saveFromToolbar() {
        // The Save view must be enabled, so a timer lacking values fails here instead of silently
        // doing nothing.
        View save = app.current.findViewById(R.id.toolbar_right_tv);
        assertTrue(save.isEnabled());
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toolbar's Save has opened the paywall; back to Browse. */
    private void assertPaywallThenBack() {
        // finish() closes the paywall, back() returns the driver to the editor, and onBackPressed
        // plus back() leave the editor for Browse.
        assertTrue(app.follow(1000) instanceof PremiumPaywallActivity);
        app.current.finish();
        app.back();
        app.current.onBackPressed();
        app.back();
    }

    /** The row with this title opens its picker; the wheels (id, position pairs) are scrolled and saved. */
    private void pick(String row, int... wheels) {
        app.click(row);
        // Wheels come as id, position pairs, so an odd-length array would read past its end.
        for (int i = 0; i < wheels.length; i += 2) wheel(wheels[i], wheels[i + 1]);
        app.click("Save");
    }

    private static void wheel(int id, int position) {
        ((WheelView) AppDriver.dialog().findViewById(id)).setSelectedPosition(position);
        // Idling lets the wheel's selection listeners update the dialog before Save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        type((EditText) app.current.findViewById(id), text);
    }

    private static void type(EditText field, String text) {
        // The field is focused first, as a tap would, before its text is replaced.
        field.requestFocus();
        field.setText(text);
    }

    /** The values the editor's rows show. */
    private List<String> descs() {
        List<String> out = new java.util.ArrayList<>();
        // Searching the whole decor view finds rows in any container.
        collect(app.current.getWindow().getDecorView(), R.id.timer_settings_item_desc_tv, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Hidden views are skipped so they don't shift the indices callers use; children are
        // visited in order, depth first.
        if (v.getId() == id && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Long-presses the row's handle and drags it over the row at the other position, as a finger would. */
    private static void drag(RecyclerView rv, int from, int to) {
        // The long-press on the handle starts the adapter's drag, and the DragInfo carries the
        // dragged item's id as the local state each event reports.
        rv.getLayoutManager().findViewByPosition(from).findViewById(R.id.timer_settings_item_move_img).performLongClick();
        View target = rv.getLayoutManager().findViewByPosition(to);
        DragInfo dragged = new DragInfo(rv.getAdapter().getItemId(from), new Point(), new Point(), new PointF());
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            // Every event lands at the centre of the target row; the looper is idled after each so
            // the adapter's response to one runs before the next.
            rv.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(dragged)
                    .setX(target.getX() + target.getWidth() / 2f).setY(target.getY() + target.getHeight() / 2f).build());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The guest sign-up panel has slid up, its sign-up button (and "continue as guest" if offered) fully on screen. */
    private void assertPanel(boolean canContinue) {
        // Advancing frames lets the slide finish before positions are measured.
        app.frames(1000); // the panel slides up
        assertTrue(onScreen(app.current.findViewById(R.id.dialog_welcome_premium_got_it_tv)));
        assertEquals(canContinue, onScreen(app.current.findViewById(R.id.contUsing_tv)));
    }

    private static boolean onScreen(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        // A visible rectangle as tall as the view means no part of it is clipped, so a panel still
        // sliding fails.
        return v.isShown() && v.getGlobalVisibleRect(r) && r.height() == v.getHeight();
    }

    /** The JSON timer the finished editor hands back under this key. */
    private JsonObject result(String key) {
        // The result intent is read only once the editor is finishing.
        assertTrue(app.current.isFinishing());
        // The extra is a JSON string, parsed here into an object.
        return JsonParser.parseString(shadowOf(app.current).getResultIntent().getStringExtra(key)).getAsJsonObject();
    }

    private static JsonArray saved(String token) {
        // The server's saved timers for this token, in the order it lists them.
        return AppDriver.api("GET", "user/timers", token, null).getAsJsonArray("saved");
    }

    private static List<Integer> ints(JsonObject o, String... keys) {
        Integer[] out = new Integer[keys.length];
        // A missing key makes get() return null and getAsInt() throw, failing the test.
        for (int i = 0; i < keys.length; i++) out[i] = o.get(keys[i]).getAsInt();
        return Arrays.asList(out);
    }

    private static List<String> intervals(JsonObject dynamic) {
        List<String> out = new java.util.ArrayList<>();
        for (var e : dynamic.getAsJsonArray("dynamic_interval")) {
            // Each interval becomes "name seconds" in array order, for example "Work 2 70".
            out.add(e.getAsJsonObject().get("name").getAsString() + " " + e.getAsJsonObject().get("duration_time").getAsInt());
        }
        return out;
    }

    /** The screen (with any dialog over it) shows all these texts. */
    private void assertShows(String... texts) {
        List<String> shown = app.screenTexts();
        // containsAll ignores order and extra texts; the failure message lists everything that was
        // shown.
        assertTrue("not all of " + Arrays.asList(texts) + " in " + shown, shown.containsAll(Arrays.asList(texts)));
    }
}
