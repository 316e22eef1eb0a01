package com.zenvitor.kzsc;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.zenvitor.kzsc.house.activity.index.GuideActivity;
import com.zenvitor.kzsc.house.dialog.ProtocalDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Uses the app under Robolectric as a person would: starts the manifest's launcher, opens each
 * activity the app starts (the one below goes to the background), taps and types, and runs the
 * main looper while the server's replies come in.
 */
public class Driver {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Activity top;

    public Activity top() {
        return top;
    }

    /** Starts the activity the manifest names as the launcher. */
    public Activity launch() {
        Application app = ApplicationProvider.getApplicationContext();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** From the launcher on as a new user goes: agrees to the privacy dialog, waits, passes the guide. */
    public Activity launchToTabs() {
        launch();
        agree();
        passTime(2);
        if (started() != null) next();
        if (top instanceof GuideActivity) {
            click(R.id.widget_banner_start);
            next();
        }
        return top;
    }

    /** Taps agree on the privacy dialog when it is showing. */
    public void agree() {
        ProtocalDialogFragment dialog = fragment(ProtocalDialogFragment.class);
        if (dialog != null) {
            dialog.getDialog().findViewById(R.id.mAgreeView).performClick();
            idle();
        }
    }

    /** The activity the app asked for last, or null; nothing is opened. */
    public Class<?> started() {
        idle();
        Intent intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).peekNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    /** Opens the activity the app asked for last. */
    public Activity next() {
        idle();
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started after " + top, intent);
        for (Intent later; (later = shadowOf(app).getNextStartedActivity()) != null; ) intent = later;
        return open(intent);
    }

    private Activity open(Intent intent) {
        if (top != null) {
            ActivityController<?> below = opened.get(opened.size() - 1);
            below.pause().stop();
            if (top.isFinishing()) below.destroy();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(intent), intent).setup();
        opened.add(controller);
        top = controller.get();
        idle();
        return top;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings back an activity still open below, closing the ones above it. */
    public <T extends Activity> T backTo(T activity) {
        while (top != activity) {
            ActivityController<?> c = opened.remove(opened.size() - 1);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
            top = opened.get(opened.size() - 1).get();
        }
        opened.get(opened.size() - 1).restart().resume();
        idle();
        return activity;
    }

    public void click(int id) {
        View view = top.findViewById(id);
        assertNotNull("no view " + id + " in " + top, view);
        view.performClick();
        idle();
    }

    /** A finger down and up on the view: its touch listener sees both. */
    public void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    public void type(int id, String text) {
        ((TextView) top.findViewById(id)).setText(text);
        idle();
    }

    /** The fragment of that class in the top activity (dialogs and child fragments too), or null. */
    public <T extends Fragment> T fragment(Class<T> type) {
        return find(((FragmentActivity) top).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    public void passTime(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, so that the replies to the requests in flight come in. */
    public static void settle(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            idle();
            SystemClock.sleep(10);
        }
    }

    /** Draws the top activity's window into a PNG. */
    public File screenshot(File file) throws IOException {
        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Closes every activity opened, newest first, so that no screen outlives its test. */
    public void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        opened.clear();
        idle();
    }
}
