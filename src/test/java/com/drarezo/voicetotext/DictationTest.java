/*
 * Exercises dictation on the main screen through Robolectric's shadow SpeechRecognizer. Tests
 * grant or withhold RECORD_AUDIO and click the mic. They then feed recognition results and errors,
 * and advance the main looper's clock to drive the break timer. Assertions read the screen's
 * public fields directly: listening, breakActive, the recognizer and the editor. Further tests
 * cover music volume changes, recognizer reuse across lifecycle steps, the kept recognition
 * language, and dictionary replacements applied to spoken words.
 */
package com.drarezo.voicetotext;

import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.ListView;

import com.drarezo.voicetotext.view.activity.DictionaryActivity;
import com.drarezo.voicetotext.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.voice.core.dialog.LanguageDialog;

public class DictationTest extends AppTest {

    private static MainActivity dictating() {
        grant(RECORD_AUDIO);
        MainActivity main = mainScreen().get();
        click(main, R.id.imv_MicHomeMain);
        return main;
    }

    private static void say(MainActivity main, String phrase) {
        Bundle results = new Bundle();
        // The phrase is the first of two candidates; the assertions show only the first reaches
        // the editor, never "other".
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase, "other")));
        shadowOf(main.speechRecognizer).triggerOnResults(results);
        idle();
    }

    private static void fail(MainActivity main, int error) {
        shadowOf(main.speechRecognizer).triggerOnError(error);
        idle();
    }

    private static void wait(int seconds) {
        // Advances the looper clock so delayed tasks such as the break timer and restarts fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static int micIcon(MainActivity main) {
        // Identifies the mic's current drawable by the resource it was created from.
        return shadowOf(main.micButton.getDrawable()).getCreatedFromResId();
    }

    private static int musicVolume() {
        return ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private static String language(MainActivity main) {
        return MainActivity.getRecognizerIntent(main).getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    @Test
    public void micAsksForRecordingThenDictatesUntilPressedAgain() {
        MainActivity main = mainScreen().get();
        click(main, R.id.imv_MicHomeMain);
        // Without the permission the first click only requests it and toasts, and listening does
        // not start.
        assertEquals(RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(string(R.string.mic1), toast());
        assertFalse(main.listening);

        grant(RECORD_AUDIO);
        click(main, R.id.imv_MicHomeMain);
        assertTrue(main.listening);
        assertEquals(R.drawable.stopp, micIcon(main));
        assertEquals(string(R.string.starta), toast());
        // Without the beep setting, starting dictation mutes the music stream.
        assertEquals(0, musicVolume());
        // fa-IR is the language used when no choice has been stored.
        assertEquals("fa-IR", shadowOf(main.speechRecognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        say(main, "Hello There");
        say(main, "again");
        // Each result is lower-cased and followed by a space: "Hello There" then "again" gives
        // "hello there again ".
        assertEquals("hello there again ", main.textEditor.getText().toString());
        assertTrue(main.listening);

        click(main, R.id.imv_MicHomeMain);
        assertFalse(main.listening);
        assertEquals(R.drawable.audioo, micIcon(main));
        assertEquals(string(R.string.stop), toast());
    }

    @Test
    public void beepSettingOnSetsTheMusicVolumeToItsMaximum() {
        // With PEEP on, the music stream is raised to its maximum instead of muted.
        settings().edit().putBoolean("PEEP", true).commit();
        dictating();
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), musicVolume());
    }

    @Test
    public void breakTimerStopsListeningAfterTheLongestBreakUnlessAResultArrives() {
        MainActivity main = dictating();
        // A network error starts no break; per the checks below, speech timeout and no-match do.
        fail(main, SpeechRecognizer.ERROR_NETWORK);
        assertFalse(main.breakActive);

        fail(main, SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
        assertTrue(main.breakActive);
        // A result cancels the running break, so two minutes later listening still goes on.
        say(main, "still here");
        assertFalse(main.breakActive);
        wait(120);
        assertTrue(main.listening);

        fail(main, SpeechRecognizer.ERROR_NO_MATCH);
        fail(main, SpeechRecognizer.ERROR_NO_MATCH);
        // The break ends listening between 58 and 61 seconds after the second no-match error, so
        // the default longest break is about one minute.
        wait(58);
        assertTrue(main.listening);
        wait(3);
        assertFalse(main.listening);
        assertEquals(R.drawable.audioo, micIcon(main));
        assertEquals(string(R.string.stop), toast());
    }

    @Test
    public void stopRightAfterAnErrorIsNotUndoneByTheRestart() {
        MainActivity main = dictating();
        fail(main, SpeechRecognizer.ERROR_NETWORK);
        // Stop is clicked while the restart that follows the error is still pending.
        click(main, R.id.imv_MicHomeMain);
        // A restart would listen with whatever intent the screen holds by then.
        Intent restart = new Intent();
        // The assertion after one second shows the pending restart never listened with this
        // intent, so stopping cancelled it.
        main.recognizerIntent = restart;
        wait(1);
        assertNotSame(restart, shadowOf(main.speechRecognizer).getLastRecognizerIntent());
    }

    @Test
    public void resumingKeepsOneRecognizerAndLeavingPutsBackOnlyAVolumeThatDictationChanged() {
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // A known volume of 5 lets a restore be told apart from a mute.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ActivityController<MainActivity> controller = mainScreen();
        SpeechRecognizer first = controller.get().speechRecognizer;
        // A full pause-to-resume cycle keeps the same recognizer and leaves the volume alone when
        // dictation never ran.
        controller.pause().stop().restart().start().resume();
        assertSame(first, controller.get().speechRecognizer);
        assertEquals(5, musicVolume());

        grant(RECORD_AUDIO);
        click(controller.get(), R.id.imv_MicHomeMain);
        assertEquals(0, musicVolume());
        drawer(controller.get(), R.id.nav_Settings);
        // Leaving after dictation muted the stream puts back the volume of 5 held before.
        controller.pause().stop();
        assertEquals(5, musicVolume());
        controller.destroy();
        // Destroy releases the recognizer created at the start.
        assertTrue(shadowOf(first).isDestroyed());
    }

    @Test
    public void chosenLanguageIsUsedAndKept() {
        ActivityController<MainActivity> controller = mainScreen();
        MainActivity main = controller.get();
        assertEquals("fa-IR", main.languageView.getText().toString());
        click(main, R.id.txt_DisplayCurrentLanguage);
        LanguageDialog dialog = dialog(main);
        // Position 1 in the language list is en-US, as the next assertions show.
        dialog.languageList.performItemClick(null, 1, 1);
        idle();
        assertEquals("en-US", main.languageView.getText().toString());
        assertEquals("en-US", language(main));

        controller.pause().stop().restart().start().resume();
        assertEquals("en-US", language(main));
        controller.destroy();
        // A fresh activity shows the kept choice, so the language survives destroy.
        MainActivity restarted = mainScreen().get();
        assertEquals("en-US", restarted.languageView.getText().toString());
        assertEquals("en-US", language(restarted));
    }

    @Test
    public void dictionaryWordsAreAddedListedDeletedAndReplaceSpeech() {
        DictionaryActivity dictionary = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        // An empty word is refused with a toast.
        click(dictionary, R.id.btn_AddWord);
        assertEquals(string(R.string.word_empty), toast());
        dictionary.wordInput.setText("full stop");
        dictionary.replacementInput.setText(".");
        click(dictionary, R.id.btn_AddWord);
        dictionary.wordInput.setText("comma");
        dictionary.replacementInput.setText(",");
        click(dictionary, R.id.btn_AddWord);
        ListView list = dictionary.entryList;
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("full stop"));

        MainActivity main = dictating();
        // Matching ignores case: "Full Stop" becomes "." and "comma" becomes ",", each followed by
        // a space.
        say(main, "Full Stop");
        say(main, "comma");
        assertEquals(". , ", main.textEditor.getText().toString());

        // The list order isn't assumed; the position of the comma entry is found from its label.
        int comma = list.getAdapter().getItem(0).toString().contains("comma") ? 0 : 1;
        // Clicking an entry deletes it.
        list.performItemClick(null, comma, comma);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(string(R.string.deleted), toast());
        main = dictating();
        say(main, "comma");
        // After deletion the spoken word passes through unchanged.
        assertEquals("comma ", main.textEditor.getText().toString());
    }
}
