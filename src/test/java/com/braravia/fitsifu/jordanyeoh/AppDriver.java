package com.braravia.fitsifu.jordanyeoh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import apistub.ApiServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user would under Robolectric: launches activities, lets the main looper and network run. */
public final class AppDriver {
    private static ApiServer server;
    public Activity current;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Starts the app's own API stand-in on the port that R.string.api_base_url names, unless one already runs there. */
    public static synchronized void server() {
        retrofitAsOnThePhone();
        if (server != null) return;
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        try {
            server = ApiServer.start(Uri.parse(url).getPort());
        } catch (RuntimeException alreadyRunning) {
            if (!(alreadyRunning.getCause() instanceof java.net.BindException)) throw alreadyRunning;
        }
    }

    /** Whether the API stand-in runs in this JVM (so its System.getProperty settings can be set from a test). */
    public static synchronized boolean serverInThisJvm() {
        return server != null;
    }

    /**
     * Retrofit picks its platform once, from java.vm.name: only on an Android VM ("Dalvik") does it answer
     * Call.enqueue on the main thread, as on the phone. Lets it see that while its platform class loads.
     */
    private static void retrofitAsOnThePhone() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppDriver.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public Activity launch(Class<? extends Activity> cls) {
        return show(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public Activity show(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            current = controller.get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for up to the given time while network threads answer; stops early once an activity starts. */
    public Intent settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null) return next;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        }
        return null;
    }

    /** Lets the app run, then opens the activity it started, if any (one step of its own navigation). */
    public Activity follow(long millis) {
        Intent next = settle(millis);
        if (next == null) return null;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next.getComponent() == null) return null;
        return show(next);
    }

    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() == 0 && h != null) out.add("[" + h + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** What the user sees: the activity's texts, and those of a dialog shown over it. */
    public List<String> screenTexts() {
        List<String> out = texts(current.getWindow().getDecorView());
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) out.addAll(texts(d.getWindow().getDecorView()));
        return out;
    }

    /** Clicks the visible view showing this text (on a dialog first, then on the activity). */
    public void click(String text) {
        Dialog d = dialog();
        View v = d != null && d.getWindow() != null ? find(d.getWindow().getDecorView(), text) : null;
        if (v == null) v = find(current.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows '" + text + "' in " + screenTexts());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c.isClickable() ? c : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Draws a window into target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
    public static void screenshot(View root, String name) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Once the shown activity has finished: the activity under it gets its result (if it started it for one),
     * is resumed and shown again, as when the phone returns to it. Returns that activity.
     */
    public Activity back() {
        ActivityController<?> done = controllers.remove(controllers.size() - 1);
        if (!done.get().isFinishing()) throw new AssertionError(done.get().getClass().getSimpleName() + " has not finished");
        ActivityController<?> under = controllers.get(controllers.size() - 1);
        under.pause();
        try {
            shadowOf(under.get()).receiveResult(done.get().getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            if (notStartedForResult.getMessage() == null || !notStartedForResult.getMessage().contains("No intent matches")) throw notStartedForResult;
        }
        under.resume();
        done.pause().stop().destroy();
        current = under.get();
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    /** One call to the API stand-in (path under R.string.api_base_url), as the app's server is called; answers the JSON body of any status. */
    public static com.google.gson.JsonObject api(String method, String path, String token, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(new java.net.URL(
                    RuntimeEnvironment.getApplication().getString(R.string.api_base_url)), path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (java.io.OutputStream out = c.getOutputStream()) { out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8)); }
            }
            try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new account on the API stand-in with its onboarding done (age 30, the app's "birth_year"), signed in on this
     * phone (its token kept, as after a sign-in); the app then starts at its launcher and goes home. Returns the token.
     */
    public String startSignedIn(String email, String password) {
        server();
        String token = api("POST", "register", null, "{\"name\": \"Tess\", \"email\": \"" + email + "\", \"password\": \"" + password + "\"}")
                .get("access_token").getAsString();
        api("POST", "update/user", token, "{\"birth_year\": 30, \"gender\": 1, \"fitness_level\": 2, \"country_code\": \"MY\"}");
        com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil.INSTANCE.saveUserAuthToken(token);
        launch(com.braravia.fitsifu.jordanyeoh.views.activity.onboarding.SplashScreenActivity.class);
        Activity home = follow(5000);
        if (home == null || !home.getClass().getSimpleName().equals("MainHomeActivity")) throw new AssertionError("not home: " + home);
        settle(1000);
        return token;
    }

    /**
     * startSignedIn with a new account whose profile has this user_type (1 free, 2 pro, 3 premium, 4 trial: the
     * stand-in's apistub.userType), then past the premium offer that home shows. Returns the token.
     */
    public String startSignedIn(int userType) {
        System.setProperty("apistub.userType", String.valueOf(userType));
        String token;
        try {
            token = startSignedIn("u" + System.nanoTime() + "@example.com", "secret123");
        } finally {
            System.clearProperty("apistub.userType");
        }
        int saved = com.braravia.fitsifu.jordanyeoh.helpers.utility.UserDataUtil.INSTANCE.getUserProfile().getUser_type();
        if (saved != userType) throw new AssertionError("the API stand-in gave user_type " + saved + ": it must run in this JVM");
        click(current.getString(R.string.vw_not_now));
        return token;
    }

    /** The row of a Browse list (Saved: R.id.browse_saved_rv, Presets: R.id.browse_preset_rv) whose title shows this text. */
    public View row(int list, String title) {
        ViewGroup rv = current.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.browse_timer_title_tv);
            if (t != null && title.contentEquals(t.getText())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row '" + title + "' in " + texts(rv));
    }

    /** Pulls this SwipeRefreshLayout down with a finger and lets the refresh run. */
    public void pullToRefresh(int layout) {
        View v = current.findViewById(layout);
        float x = v.getWidth() / 2f, y = 10;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 220, android.view.MotionEvent.ACTION_UP, x, y + 800, 0));
        if (!((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) v).isRefreshing()) throw new AssertionError("the pull started no refresh");
        // The spinner's settle animation ends in View.onAnimationEnd, which tells the layout's listener; Robolectric's
        // animation runner ends view animations without that call, so it is made here, as the phone's drawing would.
        try {
            java.lang.reflect.Field circle = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            circle.setAccessible(true);
            java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            settle(300);
            end.invoke(circle.get(v));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle(3000);
    }

    /** Lets this much time pass as the phone draws the screen frame by frame (view animations and slides advance as drawn). */
    public void frames(long millis) {
        View screen = current.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
