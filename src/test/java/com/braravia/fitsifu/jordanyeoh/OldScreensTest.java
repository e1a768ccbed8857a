/*
 * Shows each older page or picker fragment inside a minimal host activity and checks its views and
 * answers. host() builds a fresh Host through its full start-up and adds the fragment
 * synchronously, so its views can be found at once. Pickers shown as dialogs answer a Caller
 * fragment set as their target, which records the request code and, for OK results only, the
 * returned intent. The full-screen time picker instead sets its host's result and finishes it. The
 * main looper is idled after shows and clicks so dialog and fragment work has run before the
 * asserts.
 */
package com.braravia.fitsifu.jordanyeoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.braravia.fitsifu.jordanyeoh.data.Interval;
import com.braravia.fitsifu.jordanyeoh.fragment.CustomTimePicker;
import com.braravia.fitsifu.jordanyeoh.fragment.GuideFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.IYFGetFitsifuFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.MiniPageFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.PickerFragment;
import com.braravia.fitsifu.jordanyeoh.fragment.StringDialogFragment;
import com.braravia.fitsifu.jordanyeoh.widget.NumberPicker;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older app's pages and pickers (fragment/), each shown in an activity as its host screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    /** A host screen: an app-themed activity with one fragment container. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the fragment's views inflate with the
            // app's styles.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // main_content is the container id that host() adds fragments to.
            root.setId(R.id.main_content);
            setContentView(root);
        }
    }

    /** A host page that opens a picker or dialog and takes its answer, as the older timer settings pages do. */
    public static class Caller extends Fragment {
        /**
         * The last request code received; answer is null for any result other than OK, so a
         * cancelled dialog shows up as a missing answer.
         */
        int requestCode;
        Intent answer;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.answer = resultCode == Activity.RESULT_OK ? data : null;
        }
    }

    private static Host host(Fragment page) {
        // setup() runs create, start and resume; commitNow adds the fragment at once rather than
        // on a later looper turn, so its view exists when host returns.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.main_content, page).commitNow();
        return host;
    }

    /**
     * Depth-first search in child order for the first view of this class, or null when none
     * matches.
     */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guideAndGetFitsifuPages() {
        Host host = host(new GuideFragment());
        ExpandableListView list = host.findViewById(R.id.list_view);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Rounds/Sets", list.getExpandableListAdapter().getGroup(1));
        list.expandGroup(1);
        // An expanded group's children become views only on layout; measuring and laying out at a
        // fixed 1080 by 4000 px gives the list room to create every row the text check reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = AppDriver.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("Advanced",
                host.getString(R.string.guide_rounds_sets_advance_content),
                host.getString(R.string.guide_roundsset_advance_content2),
                host.getString(R.string.guide_rounds_sets_beginner_content_exhaust))));
        // the toolbar's back arrow closes the guide's screen
        first(host.findViewById(R.id.tool_bar), ImageButton.class).performClick();
        assertTrue(host.isFinishing());

        // the Fitsifu app is not installed here: its button opens the app's store page; close leaves the page
        host = host(new IYFGetFitsifuFragment());
        host.findViewById(R.id.panel_button_get_fitsifu).performClick();
        // The store request is read from the shadow's queue of started activities, not launched.
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.braravia.fitsifu", store.getDataString());
        host.findViewById(R.id.imageView_close).performClick();
        idle();
        assertTrue(host.isFinishing());
    }

    @Test
    public void nameAndTimePickersAnswerTheirCaller() {
        // preset name: slashes can't be typed; OK hands the name to the calling page (request 12)
        Caller caller = new Caller();
        Host host = host(caller);
        StringDialogFragment names = new StringDialogFragment();
        names.setTargetFragment(caller, 12);
        names.show(host.getSupportFragmentManager(), "edit");
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = first(dialog.getWindow().getDecorView(), EditText.class);
        // "Leg", then "/", then " day": the field drops the slash as it is typed, leaving "Leg
        // day".
        input.setText("Leg");
        input.append("/");
        input.append(" day");
        assertEquals("Leg day", input.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(12, caller.requestCode);
        assertEquals("Leg day", caller.answer.getStringExtra(StringDialogFragment.ARG_NAME));

        // interval time: no time yet opens at 0:05; OK answers the time in seconds and the row's mode (request 11)
        PickerFragment picker = new PickerFragment();
        // Mode 1 is handed back unchanged as the answer's mode extra.
        picker.setMode(1);
        picker.setTargetFragment(caller, 11);
        picker.show(host.getSupportFragmentManager(), "picker");
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker mins = dialog.findViewById(R.id.mins_picker);
        NumberPicker secs = dialog.findViewById(R.id.seconds_picker);
        assertEquals(0, mins.getValue());
        assertEquals(5, secs.getValue());
        // One minute plus the opening 5 seconds gives 1 × 60 + 5 = 65 seconds in the answer.
        mins.setValue(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(11, caller.requestCode);
        assertEquals(65, caller.answer.getIntExtra(PickerFragment.ARG_TIME, -1));
        assertEquals(1, caller.answer.getIntExtra(PickerFragment.ARG_MODE, -1));

        // full-screen picker: 135 s shows 02 : 15 (5-second steps); save returns the time to the screen that opened it
        CustomTimePicker timePicker = new CustomTimePicker();
        Bundle args = new Bundle();
        // 137 s is 2 min 17 s; the seconds wheel moves in 5-second steps and shows 15, so the 2 s
        // remainder is dropped. Index 9 then stands for 9 × 5 = 45 s, giving 2 × 60 + 45 = 165 in
        // the result.
        args.putInt(CustomTimePicker.ARG_TIME, 137);
        args.putInt(CustomTimePicker.ARG_MODE, 2);
        timePicker.setArguments(args);
        host = host(timePicker);
        mins = host.findViewById(R.id.mins_picker);
        secs = host.findViewById(R.id.seconds_picker);
        assertEquals("02", mins.mInputText.getText().toString());
        assertEquals("15", secs.getDisplayedValues()[secs.getValue()]); // Robolectric's picker shows no displayed values
        secs.setValue(9);
        host.findViewById(R.id.save_button).performClick();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals(165, shadowOf(host).getResultIntent().getIntExtra(CustomTimePicker.ARG_TIME, -1));
        assertEquals(2, shadowOf(host).getResultIntent().getIntExtra(CustomTimePicker.ARG_MODE, -1));
    }

    @Test
    public void miniPagesShowTheIntervalsMode() {
        Host host = host(MiniPageFragment.newInstance(new Interval(Interval.Mode.WORK, 20, 1), 0));
        TextView title = host.findViewById(R.id.mode_title_text);
        // The work interval titles the page Work in the work progress colour.
        assertEquals("Work", title.getText().toString());
        assertEquals(ContextCompat.getColor(host, R.color.workProgressBarContent2), title.getCurrentTextColor());

        host = host(MiniPageFragment.newInstance(new Interval(Interval.Mode.PREP, 10, 1), 1));
        title = host.findViewById(R.id.mode_title_text);
        assertEquals("Prep", title.getText().toString());
        // getTextSize returns pixels, so 18 sp is converted with the host's display metrics before
        // comparing.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, host.getResources().getDisplayMetrics()), title.getTextSize(), 0.01f);
    }
}
