/*
 * Resolves the activity that the manifest marks as the launcher instead of naming one, starts it
 * through AppDriver, then lets the app navigate by itself. For a new user, the activity reached
 * must be OnboardingWelcomeActivity, and it must show the get-started text.
 */
package com.braravia.fitsifu.jordanyeoh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.OnboardingWelcomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts at its launcher and, for a new user, reaches the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void newUserReachesWelcomeFromTheLauncher() throws Exception {
        AppDriver.server();
        // The query is limited to the app's own package, so only its own launcher entry can
        // resolve, and a missing entry fails at info.activityInfo.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        AppDriver app = new AppDriver();
        app.launch(Class.forName(info.activityInfo.name).asSubclass(Activity.class));
        // follow gets up to 5000 ms here, and its result must already be the welcome screen.
        assertEquals(OnboardingWelcomeActivity.class, app.follow(5000).getClass());
        assertTrue(app.screenTexts().contains(app.current.getString(R.string.get_started_now)));
    }
}
