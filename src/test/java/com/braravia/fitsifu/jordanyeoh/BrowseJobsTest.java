package com.braravia.fitsifu.jordanyeoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.braravia.fitsifu.jordanyeoh.views.activity.home.HomeDynamicTimerActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.home.HomePresetTimerActivity;
import com.braravia.fitsifu.jordanyeoh.views.activity.settings.PremiumPaywallActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zyyoona7.wheel.WheelView;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** SCOPE job 8: Browse (saved timers, presets and bookmarks), from the launcher against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseJobsTest {
    /**
     * JUnit makes a new test instance for each test method, so each test starts with its own
     * driver and an empty activity stack.
     */
    private final AppDriver app = new AppDriver();

    /** Saved list: a tap loads the timer into the Timer tab; the sheet removes it (warning while in use) or edits another. */
    @Test
    public void savedTimersAreLoadedEditedAndRemoved() {
        // User type 3 is premium, so presets can be used without the paywall that the free user
        // meets in the last test.
        String token = app.startSignedIn(3);
        AppDriver.api("POST", "intervaltimer", token, "{\"name\": \"Alpha\", \"prep_time\": 5, \"work_time\": 20, \"rest_time\": 10, \"rounds\": 3}");
        AppDriver.api("POST", "dynamictimer", token, "{\"name\": \"Leg day\", \"dynamic_interval\": [{\"name\": \"Prep\", \"duration_time\": 5, \"is_type\": 1},"
                + " {\"name\": \"Work 1\", \"duration_time\": 30, \"is_type\": 2}, {\"name\": \"Rest\", \"duration_time\": 10, \"is_type\": 3}]}");
        app.click("Browse");
        app.settle(2000);
        // Totals leave prep out: Leg day is 30 + 10 = 40 s ("00:40"), and Alpha is 3 rounds × (20
        // + 10) = 90 s ("01:30").
        assertShows("Leg day", "00:40", "Alpha", "01:30");
        // row() returns the list child whose title matches; the click goes to its browse_timer_ll,
        // which loads the timer into the Timer tab.
        app.row(R.id.browse_saved_rv, "Alpha").findViewById(R.id.browse_timer_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShows("ROUND 1/3", "Prep", "00:05");

        app.click("Browse");
        sheet("Alpha");
        app.click(app.current.getString(R.string.vw_remove_timer));
        // Alpha is the timer loaded into the Timer tab, so removing it first asks to stop the
        // timer.
        assertShows("Timer in use", "Stop timer");
        app.click(app.current.getString(R.string.home_timer_in_use_stop_timer));
        app.settle(2000);
        assertEquals(Arrays.asList("Leg day"), names(saved(token)));
        assertFalse(app.screenTexts().contains("Alpha"));

        sheet("Leg day");
        app.click(app.current.getString(R.string.vw_edit_timer));
        assertTrue(app.follow(1000) instanceof HomeDynamicTimerActivity);
        app.click("Work 1");
        ((WheelView) AppDriver.dialog().findViewById(R.id.dialog_configure_minute_wv)).setSelectedPosition(1);
        app.click("Save");
        View save = app.current.findViewById(R.id.toolbar_right_tv);
        // The toolbar's right text acts as the save button, and it must be enabled once an
        // interval has changed.
        assertTrue(save.isEnabled());
        save.performClick();
        app.settle(3000);
        // back() needs the editor to have finished after saving; it then resumes the Browse screen
        // under it.
        app.back();
        app.settle(2000);
        // Leg day is the only saved timer left, so it is entry 0.
        JsonObject edited = saved(token).get(0).getAsJsonObject().getAsJsonObject("dynamic_timer");
        assertEquals("Leg day", edited.get("name").getAsString());
        assertEquals(90, edited.getAsJsonArray("dynamic_interval").get(1).getAsJsonObject().get("duration_time").getAsInt());
        // The new total is 90 + 10 = 100 s, shown as "01:40".
        assertShows("Leg day", "01:40");
    }

    /** Presets: a preset's page bookmarks it (Bookmarked section), its row's mark removes it, and "use" loads it into the Timer tab. */
    @Test
    public void presetsAreBookmarkedAndUsed() {
        String token = app.startSignedIn(3);
        app.click("Browse");
        app.click("Presets");
        app.settle(2000);
        // No preset is bookmarked yet, so the Bookmarked section header is absent.
        assertFalse(app.screenTexts().contains("Bookmarked"));
        preset("Tabata");
        // Tabata's page lists its values in order; 8 rounds × (20 + 10) = 240 s gives "04:00".
        assertEquals(Arrays.asList("Interval Timer", "Tabata", "1 interval(s) · 04:00", "Prep", "00:10", "Work", "00:20", "Rest", "00:10", "Rounds", "8"),
                app.screenTexts().subList(0, 11));
        app.current.findViewById(R.id.preset_timer_bookmark_img).performClick();
        app.settle(2000);
        // Pressing back finishes the preset page, which back() requires before it returns to
        // Browse.
        app.current.onBackPressed();
        app.back();
        app.settle(1000);
        // A bookmarked preset is listed twice, once under Bookmarked and again under New presets.
        assertEquals(Arrays.asList("Bookmarked", "Tabata", "04:00", "New presets", "Tabata"), presetTexts().subList(0, 5));
        assertEquals(Arrays.asList("interval:1"), bookmarks(token));
        // row() takes the first match, which is the Bookmarked copy because that section comes
        // first; its mark removes the bookmark.
        app.row(R.id.browse_preset_rv, "Tabata").findViewById(R.id.browse_timer_settings_img).performClick();
        app.settle(2000);
        assertEquals(Arrays.asList(), bookmarks(token));
        assertEquals("New presets", presetTexts().get(0));

        preset("Pyramid");
        app.current.findViewById(R.id.preset_timer_bookmark_img).performClick();
        app.settle(2000);
        // Use finishes the preset page and loads Pyramid into the Timer tab, which back() then
        // shows.
        app.click(app.current.getString(R.string.act_preset_use));
        app.back();
        app.settle(1000);
        assertShows("INTERVAL 1/6", "Prepare", "00:10");
        // Only Pyramid is bookmarked now, since Tabata's bookmark was removed above.
        assertEquals(Arrays.asList("dynamic:4"), bookmarks(token));
        app.click("Browse");
        assertEquals(Arrays.asList("Bookmarked", "Pyramid", "01:50", "New presets"), presetTexts().subList(0, 4));
    }

    /** Pull to refresh shows what changed on the server (a timer, a bookmark); + creates a timer; a free user's "use" opens the paywall. */
    @Test
    public void pullToRefreshAndTheCreateButton() {
        // User type 1 is free, which is why using a preset at the end opens the paywall.
        String token = app.startSignedIn(1);
        app.click("Browse");
        app.settle(2000);
        app.current.findViewById(R.id.main_browse_add_fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.click("Interval Timer");
        app.follow(1000);
        // Each row opens a picker dialog, and Save accepts the value it shows.
        for (String row : new String[] {"Work Time", "Rest Time", "Rounds"}) {
            app.click(row);
            app.click("Save");
        }
        EditText name = app.current.findViewById(R.id.timer_settings_name_et);
        name.requestFocus();
        name.setText("Quick");
        app.current.findViewById(R.id.toolbar_right_tv).performClick();
        app.settle(3000);
        app.back();
        app.settle(2000);
        assertEquals(Arrays.asList("Quick"), names(saved(token)));
        assertShows("Quick", "00:15");

        AppDriver.api("POST", "intervaltimer", token, "{\"name\": \"From tablet\", \"prep_time\": 5, \"work_time\": 60, \"rest_time\": 30, \"rounds\": 2}");
        AppDriver.api("POST", "intervaltimer/2/bookmark", token, "{\"is_bookmark\": 1}");
        // A timer created on the server does not appear until the list is refreshed.
        assertFalse(app.screenTexts().contains("From tablet"));
        app.pullToRefresh(R.id.browse_saved_srl);
        // From tablet is 2 × (60 + 30) = 180 s ("03:00"), and it is listed alongside Quick.
        assertShows("From tablet", "03:00", "Quick");
        app.click("Presets");
        assertEquals(Arrays.asList("Bookmarked", "HIIT 30/30", "10:00", "New presets"), presetTexts().subList(0, 4));
        AppDriver.api("POST", "intervaltimer/2/bookmark", token, "{\"is_bookmark\": 0}");
        app.pullToRefresh(R.id.browse_preset_srl);
        // After the server drops the bookmark and the list is pulled, the Bookmarked section is
        // gone.
        assertEquals("New presets", presetTexts().get(0));

        preset("Boxing Rounds");
        app.click(app.current.getString(R.string.act_preset_use));
        // A free user's "use" starts the paywall instead of loading the preset.
        assertTrue(app.follow(1000) instanceof PremiumPaywallActivity);
    }

    // ---- helpers ----

    /** Opens the edit/remove sheet of a Saved row. */
    private void sheet(String title) {
        app.row(R.id.browse_saved_rv, title).findViewById(R.id.browse_timer_settings_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a preset's page from the Presets list. */
    private void preset(String title) {
        app.row(R.id.browse_preset_rv, title).findViewById(R.id.browse_timer_ll).performClick();
        // Opening any preset row must start the preset page.
        assertTrue(app.follow(1000) instanceof HomePresetTimerActivity);
    }

    private List<String> presetTexts() {
        // Gives the visible texts of the whole preset list in view order, section headers
        // included.
        return AppDriver.texts(app.current.findViewById(R.id.browse_preset_rv));
    }

    private static JsonArray saved(String token) {
        return AppDriver.api("GET", "user/timers", token, null).getAsJsonArray("saved");
    }

    private static List<String> names(JsonArray saved) {
        List<String> out = new java.util.ArrayList<>();
        for (var e : saved) {
            JsonObject g = e.getAsJsonObject();
            // Each entry names its type and holds the timer under "<type>_timer", e.g.
            // {"timer_type": "dynamic", "dynamic_timer": {"name": "Leg day"}} gives "Leg day".
            out.add(g.getAsJsonObject(g.get("timer_type").getAsString() + "_timer").get("name").getAsString());
        }
        return out;
    }

    private static List<String> bookmarks(String token) {
        List<String> out = new java.util.ArrayList<>();
        for (var e : AppDriver.api("GET", "user/timers", token, null).getAsJsonArray("user_bookmark_presets")) {
            // Each bookmark becomes "type:id", e.g. "interval:1" for Tabata.
            out.add(e.getAsJsonObject().get("timer_type").getAsString() + ":" + e.getAsJsonObject().get("timer_id").getAsInt());
        }
        return out;
    }

    /** The screen (with any dialog over it) shows all these texts. */
    private void assertShows(String... texts) {
        List<String> shown = app.screenTexts();
        // containsAll ignores order and extra texts, so only the named texts must appear somewhere
        // on screen.
        assertTrue("not all of " + Arrays.asList(texts) + " in " + shown, shown.containsAll(Arrays.asList(texts)));
    }
}
