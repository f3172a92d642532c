/*
 * Tests the saved-notes screen and the export dialog under Robolectric, starting from two notes
 * saved on the main screen the way a user would save them. Each saved-list test reaches that
 * screen by building it from the intent the drawer item started, then drives rows, dialogs and
 * toolbar buttons through the inherited helpers. Most checks read the notes back from a fresh
 * FileRepository rather than from the screen, so they test what was stored. The expected strings
 * depend on loadAll's order: "first.txt" comes before "second.txt", and a renamed note moves after
 * the others.
 */
package com.drarezo.voicetotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.voicetotext.view.activity.MainActivity;
import com.drarezo.voicetotext.view.activity.TextSavedActivity;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.dialog.DeleteConfirmDialog;
import app.dialog.ExportFileDialog;
import app.dialog.RenameDialog;
import app.voice.core.model.FileItem;
import app.voice.core.repository.FileRepository;

public class TextSavedTest extends AppTest {

    /** Saves two notes from the main screen, as a user would, and returns that screen. */
    private static MainActivity saveTwoNotes() {
        // The permission is granted before the first click because every test here builds on these
        // two saved notes.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = mainScreen().get();
        main.textEditor.setText("first text");
        main.fileNameView.setText("first.txt");
        // This click is what stores the editor's text under the typed name. The second text is
        // typed only after it, so the screen saves two separate notes, first.txt and then
        // second.txt.
        click(main, R.id.imv_BackHomeMain);
        main.textEditor.setText("second text");
        main.fileNameView.setText("second.txt");
        click(main, R.id.imv_BackHomeMain);
        return main;
    }

    /**
     * The screen is built from the intent the drawer click started, so it gets whatever that
     * intent carries, and setup() takes it through create, start and resume before the test
     * touches it.
     */
    private static TextSavedActivity openTextSaved() {
        MainActivity main = saveTwoNotes();
        drawer(main, R.id.nav_TextSaved);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TextSavedActivity.class, intent).setup().get();
    }

    /**
     * RecyclerView attaches no row views until it is measured and laid out. This pass attaches the
     * rows inside a 1000 by 2000 box, so getChildAt finds them. The index counts attached
     * children, which matches the adapter position here because both notes fit. The test calls
     * this again after data changes so that the rows are rebound.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    /**
     * Joins the stored names in loadAll order with single spaces. For example, after the first
     * rename this gives "second.txt groceries.txt". The trim makes an empty repository give "".
     */
    private static String names(TextSavedActivity screen) {
        StringBuilder names = new StringBuilder();
        for (FileItem file : new FileRepository(app()).loadAll()) {
            names.append(file.getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void listShowsNotesAndOpensOneOnTheMainScreen() {
        TextSavedActivity screen = openTextSaved();
        View first = row(screen.savedTextList, 0);
        assertEquals(2, screen.savedTextList.getAdapter().getItemCount());
        assertEquals("first.txt", ((TextView) first.findViewById(R.id.txt_NameTextSaved)).getText().toString());
        // The row shows the date string exactly as the repository stores it.
        assertEquals(new FileRepository(app()).loadAll().get(0).getDate(),
                ((TextView) first.findViewById(R.id.txt_DateTextSaved)).getText().toString());

        // Tapping the second row must start the main screen with that note's text and name filled
        // in.
        row(screen.savedTextList, 1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertEquals("second text", main.textEditor.getText().toString());
        assertEquals("second.txt", main.fileNameView.getText().toString());
    }

    @Test
    public void renameRefusesAnEmptyNameAndKeepsTheText() {
        TextSavedActivity screen = openTextSaved();
        row(screen.savedTextList, 0).findViewById(R.id.imv_RenameTextSaved).performClick();
        RenameDialog dialog = dialog(screen);
        // Pressing OK with the name field still empty must give a toast and leave the dialog
        // usable, which is why the same dialog takes the new name next.
        clickInDialog(dialog, R.id.txt_OkDialogEditFiletxtHomeMain);
        assertEquals(string(R.string.file_name_cannot_be_empty), toast());
        // The name is typed without an extension; the assertions expect ".txt" to be added, giving
        // "groceries.txt".
        dialog.fileNameInput.setText("groceries");
        clickInDialog(dialog, R.id.txt_OkDialogEditFiletxtHomeMain);
        assertEquals("second.txt groceries.txt", names(screen));
        // The renamed note is now second in the list, and its text is unchanged.
        assertEquals("first text", new FileRepository(app()).loadAll().get(1).getContent());
        assertEquals("groceries.txt", ((TextView) row(screen.savedTextList, 1)
                .findViewById(R.id.txt_NameTextSaved)).getText().toString());

        // The same name keeps the note; a name in use leaves one text under it.
        row(screen.savedTextList, 0).findViewById(R.id.imv_RenameTextSaved).performClick();
        RenameDialog same = dialog(screen);
        // Here "second" is the note's own name without ".txt", so the rename changes nothing and
        // both notes stay.
        same.fileNameInput.setText("second");
        clickInDialog(same, R.id.txt_OkDialogEditFiletxtHomeMain);
        assertEquals("second.txt groceries.txt", names(screen));
        row(screen.savedTextList, 1).findViewById(R.id.imv_RenameTextSaved).performClick();
        RenameDialog taken = dialog(screen);
        // This renames groceries.txt onto the name second.txt already has. Afterwards only one
        // note remains, and it holds "first text", so the renamed note's text is the one that
        // survives.
        taken.fileNameInput.setText("second");
        clickInDialog(taken, R.id.txt_OkDialogEditFiletxtHomeMain);
        assertEquals("second.txt", names(screen));
        assertEquals("first text", new FileRepository(app()).loadAll().get(0).getContent());
    }

    @Test
    public void selectModeCountsCheckedRowsAndDeletesThemAfterConfirming() {
        TextSavedActivity screen = openTextSaved();
        click(screen, R.id.imv_DeleteTextSaved);
        // A long press enters select mode, which must show the delete, share and back buttons.
        row(screen.savedTextList, 0).performLongClick();
        assertEquals(View.VISIBLE, screen.deleteButton.getVisibility());
        assertEquals(View.VISIBLE, screen.shareButton.getVisibility());
        assertEquals(View.VISIBLE, screen.selectBackButton.getVisibility());
        click(screen, R.id.imv_DeleteTextSaved);
        // Deleting with no row checked must open no confirmation dialog.
        assertNull(dialog(screen));

        row(screen.savedTextList, 0).findViewById(R.id.chk_TextSelect).performClick();
        row(screen.savedTextList, 1).findViewById(R.id.chk_TextSelect).performClick();
        // The title counts the checked rows, for example "Select 2" after both checkboxes are
        // ticked.
        assertEquals(string(R.string.select) + " 2", screen.titleText.getText().toString());
        click(screen, R.id.imv_DeleteTextSaved);
        DeleteConfirmDialog confirm = dialog(screen);
        // Only confirming deletes. Both notes must then be gone from storage and from the adapter.
        clickInDialog(confirm, R.id.txt_OkDialogMessage);
        assertEquals("", names(screen));
        assertEquals(0, screen.savedTextList.getAdapter().getItemCount());

        // Leaving select mode must restore the normal toolbar and the plain title even though the
        // list is now empty.
        click(screen, R.id.imv_BackTextSavedChoose);
        assertEquals(View.GONE, screen.deleteButton.getVisibility());
        assertEquals(View.VISIBLE, screen.backButton.getVisibility());
        assertEquals(string(R.string.text_saved), screen.titleText.getText().toString());
    }

    @Test
    public void shareWritesTheSelectedTextsAndOffersTheFile() throws Exception {
        TextSavedActivity screen = openTextSaved();
        row(screen.savedTextList, 0).performLongClick();
        row(screen.savedTextList, 0).findViewById(R.id.chk_TextSelect).performClick();
        row(screen.savedTextList, 1).findViewById(R.id.chk_TextSelect).performClick();
        click(screen, R.id.imv_ShareTextSaved);

        File shared = new File(Environment.getExternalStorageDirectory(), "VoiceToText/VoiceToText.txt");
        // Each selected text is written followed by a newline, a line of ten '#' characters and
        // another newline. The file always sits at this one fixed path.
        assertEquals("first text\n##########\nsecond text\n##########\n", new String(Files.readAllBytes(shared.toPath())));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The file must go out as a content URI from the app's provider authority, not as a file
        // URI, inside the chooser's wrapped send intent.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.drarezo.voicetotext.app", uri.getAuthority());
    }

    @Test
    public void exportWritesTheChosenNoteAsTextOrPdf() throws Exception {
        // Export runs from the main screen's drawer, so this test never opens the saved list.
        MainActivity main = saveTwoNotes();
        File folder = new File(Environment.getExternalStorageDirectory(), "VoiceToText");

        drawer(main, R.id.nav_ExportSD);
        ExportFileDialog export = dialog(main);
        // OK stays disabled until a note is picked in the dialog's list.
        assertFalse(export.okButton.isEnabled());
        row(export.recyclerView, 1).performClick();
        assertTrue(export.okButton.isEnabled());
        clickInDialog(export, R.id.txt_OkDialogExport);
        // A text export keeps the note's name and writes only its raw text.
        assertEquals("second text", new String(Files.readAllBytes(new File(folder, "second.txt").toPath())));
        assertEquals(string(R.string.export_file_to_SD_card_successfully), toast());

        drawer(main, R.id.nav_ExportPDF);
        export = dialog(main);
        row(export.recyclerView, 0).performClick();
        clickInDialog(export, R.id.txt_OkDialogExport);
        // A PDF export uses the note's name with ".pdf" in place of ".txt", so row 0 gives
        // first.pdf.
        PdfReader pdf = new PdfReader(new File(folder, "first.pdf").getAbsolutePath());
        // The trim is there because the text extractor can add whitespace around the page text.
        assertEquals("first text", PdfTextExtractor.getTextFromPage(pdf, 1).trim());
        pdf.close();
    }
}
