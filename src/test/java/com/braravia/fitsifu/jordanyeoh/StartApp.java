package com.braravia.fitsifu.jordanyeoh;

import android.app.Activity;
import android.app.Dialog;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SplashScreenActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as the phone: `mvn -B test -Dtest=StartApp` (README).
 * Launches the launcher activity against the API stand-in, follows the app's own navigation until
 * it waits for the user, prints each screen's texts and writes target/screens/NN-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppDriver.server();
        AppDriver app = new AppDriver();
        Activity shown = app.launch(SplashScreenActivity.class);
        for (int step = 1; shown != null; step++) {
            app.settle(3000);
            String name = String.format("%02d-%s", step, shown.getClass().getSimpleName());
            System.out.println("== " + name + ": " + app.screenTexts());
            AppDriver.screenshot(shown.getWindow().getDecorView(), name);
            Dialog d = AppDriver.dialog();
            if (d != null && d.getWindow() != null) AppDriver.screenshot(d.getWindow().getDecorView(), name + "-dialog");
            shown = app.follow(1000);
        }
    }
}
