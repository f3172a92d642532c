/*
 * Tests the settings screen and how its choices reach the main screen. It covers four switches
 * stored under their preference keys, font size and font type chosen in dialogs, the longest
 * dictation break, and the dark theme colours. Each test changes a setting on the settings screen,
 * then builds a new settings or main screen and checks that it reads the stored value. The break
 * test drives the shadow recognizer and the looper clock in the same way as the dictation tests.
 */
package com.drarezo.voicetotext;

import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import com.drarezo.voicetotext.view.activity.MainActivity;
import com.drarezo.voicetotext.view.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.dialog.FontSizeDialog;
import app.dialog.FontTypeDialog;

public class SettingsTest extends AppTest {

    private static SettingActivity settingsScreen() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static int color(int id) {
        // Resolves a colour resource to its ARGB value for comparison with view colours.
        return app().getResources().getColor(id);
    }

    @Test
    public void switchesStoreTheirStateAndShowItOnReopen() {
        SettingActivity screen = settingsScreen();
        // Switch ids and preference keys are paired by index; each key reads true after one click
        // on its switch.
        int[] switches = {R.id.switchAutoSave, R.id.switch_NewNotOnStartup, R.id.switch_DarkTheme, R.id.switch_Beep};
        String[] keys = {"AUTOSAVE", "NEWNOTEONSTARTUP", "DARKTHEME", "PEEP"};
        for (int i = 0; i < switches.length; i++) {
            click(screen, switches[i]);
            assertTrue(keys[i], settings().getBoolean(keys[i], false));
        }
        SettingActivity reopened = settingsScreen();
        assertTrue(reopened.autoSaveSwitch.isChecked() && reopened.newNoteOnStartupSwitch.isChecked()
                && reopened.darkThemeSwitch.isChecked() && reopened.beepSwitch.isChecked());
        // Clicking a switch that is on turns its key off, and a reopened screen shows it
        // unchecked.
        click(reopened, R.id.switch_Beep);
        assertFalse(settings().getBoolean("PEEP", true));
        assertFalse(settingsScreen().beepSwitch.isChecked());
    }

    @Test
    public void fontSizeChosenInTheDialogSizesTheNote() {
        SettingActivity screen = settingsScreen();
        click(screen, R.id.relative_FontSize);
        FontSizeDialog dialog = dialog(screen);
        // 18 is the preselected size.
        assertTrue(dialog.radio18.isChecked());
        dialog.radio26.performClick();
        assertEquals("26", screen.fontSizeText.getText().toString());

        MainActivity main = mainScreen().get();
        // getTextSize is in pixels, so the expected value converts 26 sp with the display metrics.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, main.getResources().getDisplayMetrics());
        assertEquals(px, main.textEditor.getTextSize(), 0.01);
    }

    @Test
    public void fontTypeChosenInTheDialogIsShownKeptAndUsed() {
        SettingActivity screen = settingsScreen();
        assertEquals(string(R.string.default_font), screen.fontTypeText.getText().toString());
        click(screen, R.id.relative_FontType);
        FontTypeDialog dialog = dialog(screen);
        assertTrue(dialog.radioDefaultFont.isChecked());
        dialog.radioDroidSans.performClick();
        // Picking a font updates the label at once, without closing the dialog.
        assertEquals("فونت شماره یک", screen.fontTypeText.getText().toString());
        dialog.dismiss();
        click(screen, R.id.relative_FontType);
        FontTypeDialog reopened = dialog(screen);
        assertTrue(reopened.radioDroidSans.isChecked());
        assertFalse(reopened.radioDefaultFont.isChecked());

        MainActivity main = mainScreen().get();
        // The editor uses the same Typeface object that the fonta resource resolves to, so
        // identity holds.
        assertSame(ResourcesCompat.getFont(main, R.font.fonta), main.textEditor.getTypeface());
    }

    @Test
    public void longestBreakChosenInTheDialogTimesTheDictationBreak() {
        SettingActivity screen = settingsScreen();
        click(screen, R.id.relative_LongestBreak);
        clickInDialog(dialog(screen), R.id.radiobtn_25);
        // radiobtn_25 selects 2.5 minutes, shown with the minutes unit.
        assertEquals("2.5 " + string(R.string.min), screen.longestBreakText.getText().toString());

        grant(RECORD_AUDIO);
        MainActivity main = mainScreen().get();
        click(main, R.id.imv_MicHomeMain);
        shadowOf(main.speechRecognizer).triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
        // 2.5 minutes is 150 s: still listening at 148 s and stopped by 151 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(148));
        assertTrue(main.listening);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(main.listening);
    }

    @Test
    public void darkThemeColoursTheMainScreen() {
        click(settingsScreen(), R.id.switch_DarkTheme);
        MainActivity main = mainScreen().get();
        // Dark theme gives a black background and white text; turning it off again gives the
        // reverse.
        assertEquals(color(R.color.appBlack), ((ColorDrawable) main.contentLayout.getBackground()).getColor());
        assertEquals(color(R.color.appWhite), main.textEditor.getCurrentTextColor());

        click(settingsScreen(), R.id.switch_DarkTheme);
        main = mainScreen().get();
        assertEquals(color(R.color.appWhite), ((ColorDrawable) main.contentLayout.getBackground()).getColor());
        assertEquals(color(R.color.appBlack), main.textEditor.getCurrentTextColor());
    }

    @Test
    public void backArrowLeavesTheScreen() {
        SettingActivity screen = settingsScreen();
        click(screen, R.id.imv_BackSetting);
        assertTrue(screen.isFinishing());
    }
}
