/*
 * Walks the older onboarding from its first step to its fifth through an AppDriver, tapping each
 * step's controls and running animation frames, then checks what each step stored in
 * AppPreferences. Each of the first four moves goes through tap, which lets the slide-in end,
 * clicks, runs the slide-out and follows the started activity. The last step is driven by hand,
 * and the intent it starts is checked for the main screen and its extras without opening it.
 */
package com.braravia.fitsifu.jordanyeoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.widget.ListPopupWindow;
import com.braravia.fitsifu.jordanyeoh.activity.MainActivity;
import com.braravia.fitsifu.jordanyeoh.activity.Onboarding1Activity;
import com.braravia.fitsifu.jordanyeoh.activity.Onboarding2Activity;
import com.braravia.fitsifu.jordanyeoh.activity.Onboarding3Activity;
import com.braravia.fitsifu.jordanyeoh.activity.Onboarding4Activity;
import com.braravia.fitsifu.jordanyeoh.activity.Onboarding5Activity;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The older app's onboarding steps (activity/Onboarding1..5Activity), walked from the first as the user walks them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldOnboardingTest {
    /**
     * Its current field is the step on screen; tap and every check read views and preferences from
     * it.
     */
    private final AppDriver app = new AppDriver();

    /** Lets the step's slide-in play, taps this control, and opens the screen the slide-out leads to. */
    private Activity tap(int id) {
        // 600 ms of frames first, so the step's entry animation has ended; 2000 ms after the click
        // let the exit animation start the next step, which follow then opens within 100 ms.
        app.frames(600);
        app.current.findViewById(id).performClick();
        app.frames(2000);
        return app.follow(100);
    }

    @Test
    public void eachStepStoresItsAnswerAndGoesOn() throws Exception {
        // Storing 7 first makes the -1 read after launching step one show that the launch cleared
        // it.
        AppPreferences.setOnboardAgeSelection(RuntimeEnvironment.getApplication(), 7);
        assertEquals("a fresh start of onboarding wipes earlier answers", -1,
                AppPreferences.GetOnboardAgeSelection(app.launch(Onboarding1Activity.class)));
        assertTrue(tap(R.id.buttonNext) instanceof Onboarding2Activity);

        // age: the list's index 5 is 20; the placeholder can't be picked back
        app.frames(600);
        app.current.findViewById(R.id.MSspinnerAge).performClick();
        // The spinner keeps its list popup in a private field named popup; it is read by
        // reflection to click items directly.
        java.lang.reflect.Field f = com.braravia.fitsifu.jordanyeoh.widget.CustomMaterialSpinner.class.getDeclaredField("popup");
        f.setAccessible(true);
        ListPopupWindow ages = (ListPopupWindow) f.get(app.current.findViewById(R.id.MSspinnerAge));
        ages.performItemClick(5);
        app.current.findViewById(R.id.MSspinnerAge).performClick();
        // Picking index 0 after 5 must leave the spinner on 20, and after Next the stored age
        // index must still be 5.
        ages.performItemClick(0);
        assertEquals("20", ((android.widget.TextView) app.current.findViewById(R.id.MSspinnerAge)).getText().toString());
        assertTrue(tap(R.id.buttonNext) instanceof Onboarding3Activity);
        assertEquals(5, AppPreferences.GetOnboardAgeSelection(app.current));

        // sex: female is 1
        app.frames(600);
        app.current.findViewById(R.id.toggleButtonF).performClick();
        assertTrue(tap(R.id.buttonNext) instanceof Onboarding4Activity);
        assertEquals(1, AppPreferences.GetOnboardSexSelection(app.current));

        // fitness: the third level is 2
        app.frames(600);
        app.current.findViewById(R.id.LinearFitness3).performClick();
        assertTrue(tap(R.id.buttonNext) instanceof Onboarding5Activity);
        assertEquals(2, AppPreferences.GetOnboardFitnessSelection(app.current));

        // timer: the second preset goes to the main screen with its times; onboarding is done, age stored as 20
        app.frames(600);
        app.current.findViewById(R.id.LinearTimer2).performClick();
        app.frames(600);
        app.current.findViewById(R.id.buttonNext).performClick();
        // 3000 ms of frames let the last step's exit start the main screen; settle then returns
        // the intent that was started, checked without opening it.
        app.frames(3000);
        Intent main = app.settle(100);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("MEDIUM INTENSITY", main.getStringExtra("timer_name"));
        assertEquals(10, main.getIntExtra("rest_time", 0));
        assertEquals(1, AppPreferences.GetOnboardTimerIndex(app.current));
        assertTrue(AppPreferences.GetOnboardHasCompleted(app.current));
        assertEquals(20, AppPreferences.GetOnboardAge(app.current));
    }
}
