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
        if (server != null) return;
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        try {
            server = ApiServer.start(Uri.parse(url).getPort());
        } catch (RuntimeException alreadyRunning) {
            if (!(alreadyRunning.getCause() instanceof java.net.BindException)) throw alreadyRunning;
        }
    }

    public Activity launch(Class<? extends Activity> cls) {
        return show(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    private Activity show(Intent intent) {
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
}
