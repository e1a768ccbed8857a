/*
 * Drives the older main screen through Robolectric as a user would, with an AppDriver that
 * launches screens, follows the activities they start, clicks by text and lets time pass. Before
 * each test, the billing singleton is reset and a request service is bound. Tests open the main
 * screen through main(), reach the timer settings, preset, settings-tab and promo screens from it,
 * and check what those screens store or show. Helpers find views by their shown text, then either
 * click list rows directly or send synthetic finger gestures to the window. The field main records
 * the launched screen so the after-method can stop both timers.
 */
package com.braravia.fitsifu.jordanyeoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import com.braravia.fitsifu.jordanyeoh.activity.MainActivity;
import com.braravia.fitsifu.jordanyeoh.activity.TimerSettingsActivity;
import com.braravia.fitsifu.jordanyeoh.adapter.MainPagerAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older app's main screen (activity/MainActivity), launched as the host launches it: its tabs, timers, presets and settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldMainActivityTest {
    /**
     * One driver per test instance; its current field is the screen every helper searches, so each
     * helper acts on whichever screen was last launched or followed.
     */
    private final AppDriver app = new AppDriver();

    /** Each test is a fresh app process: the older billing helper's singleton (holding an old context) starts anew. */
    @org.junit.Before
    public void freshBillingHelper() throws Exception {
        // The field is private and static, so reflection must make it accessible, and the set call
        // takes null as its target object.
        java.lang.reflect.Field instance = com.braravia.fitsifu.jordanyeoh.tools.IABControl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // the phone hands the older main screen its declared request service when it binds it
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate; its onBind binder is then
        // registered with the shadow application, so a bindService call for that component name
        // receives this instance's binder.
        com.octo.android.robospice.JacksonSpringAndroidSpiceService spice = org.robolectric.Robolectric.setupService(com.octo.android.robospice.JacksonSpringAndroidSpiceService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, spice.getClass()), spice.onBind(new android.content.Intent()));
    }

    /**
     * Null until a test calls main(); stopTimers checks it, so tests that never open the main
     * screen skip timer cleanup.
     */
    private MainActivity main;

    /**
     * Launches the main screen, keeps it in the field for stopTimers, and lets 300 ms pass so the
     * pager's fragments are created before tests look up their views.
     */
    private MainActivity main() {
        AppDriver.server();
        main = (MainActivity) app.launch(MainActivity.class);
        app.settle(300);
        return main;
    }

    /** The timers tick on their own threads: stopped here, so none finishes in a later test's app. */
    @org.junit.After
    public void stopTimers() {
        if (main == null) return;
        MainPagerAdapter pages = (MainPagerAdapter) ((ViewPager) main.findViewById(R.id.title_viewpager)).getAdapter();
        ((com.braravia.fitsifu.jordanyeoh.fragment.IntervalTimerFragment) pages.getFragment(MainActivity.INTERVAL_POSITION)).stopTimer();
        ((com.braravia.fitsifu.jordanyeoh.fragment.RestTimerFragment) pages.getFragment(MainActivity.REST_POSITION)).stopTimer();
    }

    /**
     * Returns the root view of the fragment the pager adapter holds at this position, so id
     * lookups stay inside one tab even though both timer tabs use ids like time_text and
     * start_button.
     */
    private View page(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.title_viewpager);
        return ((MainPagerAdapter) pager.getAdapter()).getFragment(position).getView();
    }

    /** Taps the list row showing this text (list rows take item clicks, not view clicks). */
    private void row(String text) {
        // The match is the inner TextView; it is climbed until its parent is the list, because
        // performItemClick needs the row that is the list's direct child.
        View v = textView(app.current.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no row '" + text + "' in " + app.screenTexts());
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        // getPositionForView maps the row to its adapter position, which differs from its child
        // index once the list has scrolled; the id comes from the adapter at that position.
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        // Idling the main looper runs work the click posted, such as showing a dialog or starting
        // an activity, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on this view: down at fromX, moved to toX (shares of its width), lifted there. */
    private void touch(View v, float fromX, float toX) {
        // getLocationInWindow gives the view's top-left in window coordinates, the frame the decor
        // view receives touches in; y is the view's vertical middle.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        View screen = app.current.getWindow().getDecorView();
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, at[0] + v.getWidth() * fromX, y, 0));
        // Ten moves step linearly from fromX to toX: with 0.1 and 0.6, move 5 is at 0.1 + 0.5 × 5
        // / 10 = 0.35 of the width. Event times rise 10 ms apart, and the lift follows at 120 ms.
        for (int i = 1; i <= 10; i++) screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, i * 10, android.view.MotionEvent.ACTION_MOVE, at[0] + v.getWidth() * (fromX + (toX - fromX) * i / 10), y, 0));
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 120, android.view.MotionEvent.ACTION_UP, at[0] + v.getWidth() * toX, y, 0));
        // 300 ms of settling lets animations and callbacks started by the gesture finish.
        app.settle(300);
    }

    /** A finger's tap on the list row showing this text. */
    private void tap(String text) {
        View v = textView(app.current.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        // Both ends are 0.3 of the row's width, so the finger lands and lifts at one point: a tap
        // through the touch path, seen by views that react to touches rather than to item clicks.
        touch(v, 0.3f, 0.3f);
    }

    /**
     * Depth-first search in child order, returning the first TextView whose characters equal the
     * string, or null when none does; contentEquals ignores styling spans.
     */
    private static View textView(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = textView(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Answers the shown picker with its OK button. */
    private void name(String row, String name) {
        row(row);
        // The name field is the first child of the dialog's custom container; the parameter row is
        // the text the row shows now, which can be an earlier name.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(name);
        ok();
    }

    private void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks up the id within one page root, so equal ids on other tabs don't collide.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void intervalTimerIsSetInItsSettingsListAndRuns() throws Exception {
        MainActivity main = main();
        app.click("Tap to set timer");
        assertTrue(app.follow(500) instanceof TimerSettingsActivity);
        app.settle(200);
        // Each time row is opened and answered with OK without changing its picker.
        row("Prep Time"); ok();
        row("Work Time"); ok();
        row("Rest Time"); ok();
        assertTrue(app.screenTexts().contains("00:05"));
        // rounds: the first tap on the row opens a slider a finger can drag; lifting it sets the count
        tap("Exercises");
        android.view.ViewGroup sliders = app.current.findViewById(R.id.rounds_slider_container);
        assertEquals(View.VISIBLE, sliders.getVisibility());
        View slider = sliders.getChildAt(0);
        assertTrue(slider.getHeight() > 0);
        // Dragging from 0.1 to 0.6 of the width must land above one round; the count is read from
        // the slider object, which is still held after lifting removes it from the container.
        touch(slider, 0.1f, 0.6f);
        int rounds = ((org.adw.library.widgets.discreteseekbar.DiscreteSeekBar) slider).getProgress();
        assertTrue(rounds > 1);
        assertEquals(0, sliders.getChildCount());
        assertTrue(app.screenTexts().contains("" + rounds));
        app.click("Save");
        // back() must return this same main instance, so the interval page below still belongs to
        // the screen the settings were saved into.
        assertEquals(main, app.back());
        View interval = page(main, MainActivity.INTERVAL_POSITION);
        // Time text before start; after 2.5 s of settling it must differ, showing the timer counts
        // on its own thread.
        String before = text(interval, R.id.time_text);
        interval.findViewById(R.id.start_button).performClick();
        app.settle(2500);
        assertNotEquals(before, text(interval, R.id.time_text));
        AppDriver.screenshot(main.getWindow().getDecorView(), "old_main_interval");
    }

    /** Sets a picker to this many minutes and answers it with OK. */
    private void minutes(int mins) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((com.braravia.fitsifu.jordanyeoh.widget.NumberPicker) dialog.findViewById(R.id.mins_picker)).setValue(mins);
        ok();
    }

    /** Opens a rest-setting group and picks its first choice. */
    private void firstChoice(String group) {
        // Clicking the group header expands it, so its first child row is laid out and can be
        // fetched below.
        row(group);
        android.widget.ExpandableListView list = app.current.findViewById(R.id.list_view);
        // The header's flat position becomes a packed position to get the group index, then the
        // flat position of that group's child 0. Subtracting the first visible position gives the
        // child index in the list view: a group at flat 2 with nothing scrolled puts its first
        // choice at flat 3, child 3.
        int g = android.widget.ExpandableListView.getPackedPositionGroup(
                list.getExpandableListPosition(list.getPositionForView(textView(list, group))));
        View choice = list.getChildAt(list.getFlatListPosition(
                android.widget.ExpandableListView.getPackedPositionForChild(g, 0)) - list.getFirstVisiblePosition());
        list.performItemClick(choice, list.getPositionForView(choice), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void threeTabsShowTheTimersAndTheSettings() {
        MainActivity main = main();
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.fixed_tabs);
        ViewPager pager = main.findViewById(R.id.title_viewpager);
        assertEquals(3, tabs.getTabCount());
        // Walking from the last tab down means each select moves the pager to a page other than
        // the one before it.
        for (int i = 2; i >= 0; i--) {
            tabs.getTabAt(i).select();
            app.settle(100);
            assertEquals(i, pager.getCurrentItem());
        }
        assertTrue(AppDriver.texts(page(main, 0)).contains("Tap to set timer"));
        assertTrue(AppDriver.texts(page(main, 1)).contains("Tap to set timer"));
        assertTrue(AppDriver.texts(page(main, 2)).contains("Voice Selection"));
    }

    @Test
    public void restTimerIsSetInItsSettingsListAndRuns() {
        // the rest timer's settings are saved for premium users only (the upgrade as a purchase stores it)
        com.braravia.fitsifu.jordanyeoh.tools.AppPreferences.setProOrNotPreferences(org.robolectric.RuntimeEnvironment.getApplication(), true);
        // The pro flag is stored before launch, so the main screen starts as a premium user's.
        MainActivity main = main();
        View rest = page(main, MainActivity.REST_POSITION);
        AppDriver.find(rest, "Tap to set timer").performClick();
        assertTrue(app.follow(500) instanceof TimerSettingsActivity);
        app.settle(200);
        // The four groups are answered in order, each with its first choice, before Save stores
        // them.
        firstChoice("Training type");
        firstChoice("Muscle");
        firstChoice("Exercise");
        firstChoice("Resistance");
        app.click("Save");
        assertEquals(main, app.back());
        String before = text(rest, R.id.time_text);
        rest.findViewById(R.id.start_button).performClick();
        app.settle(2500);
        assertNotEquals(before, text(rest, R.id.time_text));
    }

    @Test
    public void presetIsSavedListedLoadedEditedAndDeleted() {
        // The new-preset screen is launched on its own before the main screen exists, so the
        // preset is already stored when the presets list is opened later.
        AppDriver.server();
        app.launch(com.braravia.fitsifu.jordanyeoh.activity.NewPresetTimerActivity.class);
        app.settle(300);
        row("Prep Time"); ok();
        row("Work Time"); ok();
        row("Rest Time"); ok();
        name("My Interval Timer", "5/3");                // a pasted slash: refused, the screen stays
        app.click("Save");
        assertFalse(app.current.isFinishing());
        assertEquals("Could not save the preset.", ShadowToast.getTextOfLatestToast());
        // The name row now shows the refused text, so it is found by "5/3" to enter a valid name.
        name("5/3", "My Interval Timer");
        app.click("Save");
        // A finishing screen shows the save was accepted.
        assertTrue(app.current.isFinishing());

        MainActivity main = main();
        main.findViewById(R.id.start_presets_activity).performClick();
        assertTrue(app.follow(500) instanceof com.braravia.fitsifu.jordanyeoh.activity.PresetTimerActivity);
        app.settle(300);
        assertTrue(app.screenTexts().contains("My Interval Timer"));
        // edit: the row's pencil opens the editor; a 1-minute work time comes back to the list
        View listRow = textView(app.current.getWindow().getDecorView(), "My Interval Timer");
        while (!(listRow.getParent() instanceof AdapterView)) listRow = (View) listRow.getParent();
        // The pencil is looked up inside this preset's own row, so with several presets only this
        // one is edited.
        listRow.findViewById(R.id.edit_button).performClick();
        assertTrue(app.follow(500) instanceof com.braravia.fitsifu.jordanyeoh.activity.EditPresetTimerActivity);
        app.settle(200);
        row("Work Time"); minutes(1);
        app.click("Save");
        app.back();
        assertTrue(app.screenTexts().contains("01:10"));
        assertFalse(app.screenTexts().contains("00:10")); // replaced, not copied
        // load: the chosen preset is set on the interval tab
        row("My Interval Timer");
        app.click("Load");
        assertEquals(main, app.back());
        // After Load, the interval tab's time text must read 00:05.
        assertEquals("00:05", text(page(main, 0), R.id.time_text));
        // delete: the list empties
        main.findViewById(R.id.start_presets_activity).performClick();
        app.follow(500);
        app.settle(300);
        row("My Interval Timer");
        app.click("Delete");
        app.click("Delete");
        assertFalse(app.screenTexts().contains("My Interval Timer"));
    }

    @Test
    public void settingsTabRowsOpenTheirScreens() {
        MainActivity main = main();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.fixed_tabs)).getTabAt(2).select();
        app.settle(200);
        assertTrue(AppDriver.texts(page(main, 2)).containsAll(java.util.Arrays.asList("Timer Sounds", "Vibration", "Write A Review", "Report An Issue")));
        // a tap on a switch row saves the switch's new state; a second tap turns it back
        boolean vibration = com.braravia.fitsifu.jordanyeoh.tools.AppPreferences.GetVibrationPreferences(main);
        app.frames(600); // the pager slides to the tab as it is drawn; a finger then reaches the list
        tap("Vibration");
        assertEquals(!vibration, com.braravia.fitsifu.jordanyeoh.tools.AppPreferences.GetVibrationPreferences(main));
        tap("Vibration");
        assertEquals(vibration, com.braravia.fitsifu.jordanyeoh.tools.AppPreferences.GetVibrationPreferences(main));
        row("Voice Selection");
        assertTrue(app.follow(500) instanceof com.braravia.fitsifu.jordanyeoh.views.activity.settings.VoiceSelectionActivity);
    }

    @Test
    public void promoFromANotificationOffersProWithItsPreviewAndStaysUnpaid() {
        AppDriver.server();
        // The main screen is shown with the extra from=notification; the screen it starts within 2
        // s must be the promo.
        app.show(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("from", "notification"));
        android.app.Activity promo = app.follow(2000);
        assertTrue(promo instanceof com.braravia.fitsifu.jordanyeoh.activity.InYourFaceActivity);
        app.settle(300);
        assertTrue(app.screenTexts().toString(), app.screenTexts().contains("Buy now"));
        promo.findViewById(R.id.panel_button_buy_now).performClick();
        app.settle(300);
        // After Buy now, the billing helper obtained through the promo screen must still not
        // report premium.
        assertFalse(com.braravia.fitsifu.jordanyeoh.tools.IABControl.getInstance(promo).isPremium());
        // the muted preview opens with sound in its own screen; the page plays the raw video by its number
        promo.findViewById(R.id.view_video_view_cover).performClick();
        assertTrue(app.follow(300) instanceof com.braravia.fitsifu.jordanyeoh.activity.VideoPlayActivity);
        assertEquals("iyf_preview", promo.getResources().getResourceEntryName(2131623952));
    }

    @Test
    public void freeUsersBannerIsPlacedByTheirIpLocation() {
        MainActivity main = main();
        // A further 1.5 s passes on top of main()'s 300 ms before the application's ad latitude is
        // read and the banner's visibility is checked.
        app.settle(1500);
        assertEquals(3.139, ((com.braravia.fitsifu.jordanyeoh.views.activity.MyApplication) main.getApplication()).getLatitudeForAds(), 0.001);
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_mopubview).getVisibility());
    }
}
