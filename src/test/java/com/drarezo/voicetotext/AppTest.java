/*
 * Shared Robolectric helpers for the screen tests. Each static method reaches something the tests
 * need: the test application, its settings store, granted permissions, the main looper, the latest
 * toast, or the fragment tagged "DIALOG". The helpers that trigger UI work (drawer, click,
 * clickInDialog) idle the main looper afterwards, and dialog idles before reading. This makes sure
 * posted work and fragment transactions have run before a test asserts.
 */
package com.drarezo.voicetotext;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.voicetotext.view.activity.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.voice.core.repository.FileRepository;

/** What the screen tests share: starting screens, the stores, toasts and shown dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences settings() {
        // Tests write keys such as GUIDE, AUTOSAVE or PEEP into this private preferences file
        // before starting a screen.
        return app().getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE);
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    public static void idle() {
        // Runs the tasks already due on the main looper without advancing the clock; delayed tasks
        // need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String string(int id) {
        return app().getString(id);
    }

    /** Starts the main screen with the guide already dismissed once. */
    public static ActivityController<MainActivity> mainScreen() {
        // commit rather than apply, so the value is written before the activity is built and set
        // up.
        settings().edit().putBoolean("GUIDE", false).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Fires the drawer menu item by id as if tapped, then idles so its handler has run.
     */
    public static void drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T dialog(FragmentActivity activity) {
        idle();
        // Returns null when no fragment carries the tag; the unchecked cast only fails when the
        // caller assigns the result to a different fragment type.
        return (T) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
    }

    public static void clickInDialog(androidx.fragment.app.DialogFragment dialog, int id) {
        View view = dialog.getDialog().findViewById(id);
        view.performClick();
        idle();
    }

    public static int savedCount() {
        // Counts notes by loading them all through a new repository on the application context.
        return new FileRepository(app()).loadAll().size();
    }
}
