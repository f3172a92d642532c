/*
 * Tests the main note screen with the helpers from AppTest. It covers naming a note, saving
 * through FileRepository, autosave and draft restore driven by settings, starting a new note, copy
 * and share, the first-run guide and rating prompt, and the connection dialog. Tests type by
 * setting the editor's text directly. They check results through toasts, the repository, the
 * clipboard and the intents the screen starts.
 */
package com.drarezo.voicetotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarezo.voicetotext.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.dialog.EditFileNameDialog;
import app.dialog.GuideNoteDialog;
import app.voice.core.dialog.ConnectionDialog;
import app.voice.core.dialog.NewNoteDialog;
import app.voice.core.model.FileItem;
import app.voice.core.repository.FileRepository;

public class MainScreenTest extends AppTest {

    private static void type(MainActivity main, String text) {
        main.textEditor.setText(text);
    }

    @Test
    public void noteNameIsCheckedAndGetsTheExtension() {
        MainActivity main = mainScreen().get();
        // With no name chosen, the label shows the default name string.
        assertEquals(string(R.string.name_file), main.fileNameView.getText().toString());
        click(main, R.id.relative_FiletxtHomeMain);
        EditFileNameDialog dialog = dialog(main);
        // Names are checked for emptiness first, then for a length of 4 to 20; "abc" has 3
        // characters, so it fails the second check.
        clickInDialog(dialog, R.id.txt_OkDialogEditFiletxtHomeMain);
        assertEquals(string(R.string.file_name_cannot_be_empty), toast());
        dialog.fileNameInput.setText("abc");
        clickInDialog(dialog, R.id.txt_OkDialogEditFiletxtHomeMain);
        assertEquals(string(R.string.name_must_be_4_to_20_characters_long), toast());
        dialog.fileNameInput.setText("shopping");
        clickInDialog(dialog, R.id.txt_OkDialogEditFiletxtHomeMain);
        // A valid name gets ".txt" appended.
        assertEquals("shopping.txt", main.fileNameView.getText().toString());
    }

    @Test
    public void saveAsksForStorageThenStoresAndUpdatesByName() {
        MainActivity main = mainScreen().get();
        type(main, "milk and bread");
        // Without storage permission the save button requests it and stores nothing.
        click(main, R.id.imv_BackHomeMain);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, savedCount());

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.imv_BackHomeMain);
        type(main, "milk, bread and eggs");
        // The second save finds the note by its name and updates it, so one note remains with the
        // latest text.
        click(main, R.id.imv_BackHomeMain);
        List<FileItem> saved = new FileRepository(app()).loadAll();
        assertEquals(1, saved.size());
        assertEquals(string(R.string.name_file), saved.get(0).getName());
        assertEquals("milk, bread and eggs", saved.get(0).getContent());
        // The note's date is today in dd/MM/yyyy using the default locale.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()), saved.get(0).getDate());
    }

    @Test
    public void autosaveAndDraftFollowTheSettings() {
        ActivityController<MainActivity> controller = mainScreen();
        type(controller.get(), "not autosaved");
        // With AUTOSAVE off, leaving stores no note, yet the text still comes back as a draft on
        // the next screen.
        controller.pause().stop();
        assertEquals(0, savedCount());

        settings().edit().putBoolean("AUTOSAVE", true).commit();
        controller = mainScreen();
        assertEquals("not autosaved", controller.get().textEditor.getText().toString());
        type(controller.get(), "autosaved");
        controller.get().fileNameView.setText("draft.txt");
        // With AUTOSAVE on, leaving also stores the text as a note.
        controller.pause().stop();
        assertEquals("autosaved", new FileRepository(app()).loadAll().get(0).getContent());

        MainActivity restored = mainScreen().get();
        assertEquals("autosaved", restored.textEditor.getText().toString());
        assertEquals("draft.txt", restored.fileNameView.getText().toString());

        // NEWNOTEONSTARTUP takes precedence over the draft, giving an empty editor and the default
        // name.
        settings().edit().putBoolean("NEWNOTEONSTARTUP", true).commit();
        MainActivity fresh = mainScreen().get();
        assertEquals("", fresh.textEditor.getText().toString());
        assertEquals(string(R.string.name_file), fresh.fileNameView.getText().toString());
    }

    @Test
    public void newNoteClearsSavedTextAtOnceAndAsksForUnsavedText() {
        MainActivity main = mainScreen().get();
        // A stored note matching the editor's name and text counts as saved, so New Note clears at
        // once without asking.
        new FileRepository(app()).addNote(new FileItem("kept", "kept.txt", "01/01/2026"));
        type(main, "kept");
        main.fileNameView.setText("kept.txt");
        shadowOf(main).clickMenuItem(R.id.action_NewNote);
        assertEquals("", main.textEditor.getText().toString());
        assertEquals(string(R.string.name_file), main.fileNameView.getText().toString());

        type(main, "unsaved");
        // With unsaved text, New Note from the drawer or the menu asks first; cancel keeps the
        // text and OK clears it.
        drawer(main, R.id.nav_NewNote);
        NewNoteDialog dialog = dialog(main);
        clickInDialog(dialog, R.id.txt_CancelDialogMessage);
        assertEquals("unsaved", main.textEditor.getText().toString());

        shadowOf(main).clickMenuItem(R.id.action_NewNote);
        dialog = dialog(main);
        clickInDialog(dialog, R.id.txt_OkDialogMessage);
        assertEquals("", main.textEditor.getText().toString());
    }

    @Test
    public void copyShareAndKeyboardButtons() {
        MainActivity main = mainScreen().get();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        click(main, R.id.imv_CoppyHomeMain);
        assertEquals(string(R.string.txt), toast());
        // Copy with an empty editor shows a toast and leaves the clipboard empty.
        assertFalse(clipboard.hasPrimaryClip());

        type(main, "to copy");
        click(main, R.id.imv_CoppyHomeMain);
        assertEquals("to copy", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The imv_DeleteHomeMain button starts an ACTION_SEND share carrying the editor text.
        click(main, R.id.imv_DeleteHomeMain);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("to copy", share.getStringExtra(Intent.EXTRA_TEXT));

        // The editor starts unfocusable; the keyboard button makes it focusable and enabled for
        // typing.
        assertFalse(main.textEditor.isFocusable());
        click(main, R.id.imv_KeywordHomeMain);
        assertTrue(main.textEditor.isFocusable() && main.textEditor.isEnabled());
    }

    @Test
    public void guideShowsUntilOkAndToolbarGuideOffersRating() {
        // Built without mainScreen, so GUIDE is unset and the guide appears.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GuideNoteDialog guide = dialog(main);
        clickInDialog(guide, R.id.txt_OkDialogGuide);
        // OK on the guide stores GUIDE as false, so the next screen shows no dialog.
        assertFalse(settings().getBoolean("GUIDE", true));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(dialog(again));

        // The toolbar's action_Save item opens an alert whose negative button starts an
        // ACTION_VIEW intent aimed at the com.android.vending package.
        shadowOf(again).clickMenuItem(R.id.action_Save);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent rate = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("com.android.vending", rate.getPackage());
    }

    @Test
    public void resumingWithoutMobileOrWifiShowsTheConnectionDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the default connectivity, no dialog appears.
        assertNull(dialog(mainScreen().get()));
        // Marks both mobile and wifi disconnected before a new screen is started.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        MainActivity main = mainScreen().get();
        ConnectionDialog dialog = dialog(main);
        // OK dismisses the dialog, leaving no fragment tagged DIALOG.
        clickInDialog(dialog, R.id.txt_OkDialogMessage);
        assertNull(dialog(main));
    }
}
