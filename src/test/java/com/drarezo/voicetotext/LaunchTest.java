/*
 * Runs one end-to-end launch from the package's launcher intent to the main screen. It steps
 * through the five-page onboarding pager, follows the started intent to the splash screen, lets
 * its delay pass, and builds the main screen from the intent that splash starts. Each step builds
 * the next activity from the intent the previous one started, so the chain follows the real
 * navigation. Onboarding is then launched a second time to check that it goes straight on to the
 * splash screen.
 */
package com.drarezo.voicetotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import org.robolectric.RuntimeEnvironment;

import com.drarezo.voicetotext.view.activity.MainActivity;
import com.drarezo.voicetotext.view.activity.SplashActivity;
import com.drarezo.voicetotext.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.dialog.GuideNoteDialog;

/** Starts the app from its launcher entry and walks from onboarding to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherLeadsThroughOnboardingAndSplashToMainScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.drarezo.voicetotext");
        // The launcher entry is the onboarding screen, not the main screen.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The pager and the dot row both have five entries, one dot per page.
        assertEquals(5, welcome.viewPager.getAdapter().getCount());
        assertEquals(5, welcome.dotsLayout.getChildCount());
        // Skip moves to the next page here rather than leaving onboarding, and dot 1 takes its
        // colour from array_dot_active.
        welcome.skipButton.performClick();
        assertEquals(1, welcome.viewPager.getCurrentItem());
        assertEquals(welcome.getResources().getIntArray(R.array.array_dot_active)[1],
                ((TextView) welcome.dotsLayout.getChildAt(1)).getCurrentTextColor());
        // Next advances one page per press, up to the last page at index 4.
        for (int page = 2; page <= 4; page++) {
            welcome.nextButton.performClick();
            assertEquals(page, welcome.viewPager.getCurrentItem());
        }
        // On the last page the button reads Start and skip is hidden; pressing it leaves
        // onboarding.
        assertEquals("Start", welcome.nextButton.getText().toString());
        assertEquals(View.GONE, welcome.skipButton.getVisibility());
        welcome.nextButton.performClick();

        // The splash screen is built from the exact intent that Start launched.
        Intent splashIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        // Within 1.5 s of looper time the splash screen has started the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent mainIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        assertTrue(main.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertNotNull(main.getSupportActionBar());
        // The guide dialog shows because no GUIDE flag has been stored on this first run.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("DIALOG") instanceof GuideNoteDialog);

        // Started again, the app skips onboarding.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The second launch finishes onboarding itself rather than showing the pager again.
        assertTrue(again.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
