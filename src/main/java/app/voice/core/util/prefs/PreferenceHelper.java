/*
 * Wraps one boolean flag in the welcome preferences file, read with isWelcomeNeeded and written
 * with setWelcomeNeeded.
 */
package app.voice.core.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the onboarding pager still has to be shown.
 */
public class PreferenceHelper {
    public SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("Shared_Preferences_Welcome", Context.MODE_PRIVATE);
    }

    public boolean isWelcomeNeeded() {
        // Defaults to true, so the flag reads true until it is first written.
        return preferences.getBoolean("WELCOMENEEDED", true);
    }

    public void setWelcomeNeeded(boolean welcomeNeeded) {
        // commit writes synchronously before returning.
        preferences.edit().putBoolean("WELCOMENEEDED", welcomeNeeded).commit();
    }
}
