/*
 * Tests the text-to-voice, picture-to-voice and privacy-information screens and the drawer's rate,
 * share and feedback items under Robolectric. Screens are reached by following the intent a drawer
 * item started, after checking that the intent names the expected class. Speech is checked through
 * Robolectric's TextToSpeech shadow: the test reports a successful init by hand and then reads the
 * last spoken text. The picture tests draw words onto a PNG with AWT and deliver its file URI as
 * the picker's result, so the screen's text recognition has to read those words back.
 */
package com.drarezo.voicetotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;

import com.drarezo.voicetotext.view.activity.MainActivist;
import com.drarezo.voicetotext.view.activity.MainActivitya;
import com.drarezo.voicetotext.view.activity.MainActivity;
import com.drarezo.voicetotext.view.activity.WebViewPrivacyPolicyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import app.dialog.PrivacyInfoDialog;

public class VoiceScreensTest extends AppTest {

    /** Follows a drawer item from the main screen and starts the screen it opens. */
    private static <T extends Activity> T openFromDrawer(int item, Class<T> screen) {
        MainActivity main = mainScreen().get();
        drawer(main, item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        return activity;
    }

    /**
     * Reports a successful init to the screen's listener, then returns the last text given to
     * speak(), or null when nothing was spoken.
     */
    private static String spoken(TextToSpeech speech) {
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(speech).getLastSpokenText();
    }

    private static Uri picture(String text) throws IOException {
        // Headless mode is set before any AWT object is created, so drawing works on a host with
        // no display.
        System.setProperty("java.awt.headless", "true");
        // The picture is a 600 by 120 white canvas with 48-point bold black text on a baseline at
        // y 80, which keeps the letters inside it. An empty string gives a blank picture, which
        // tests the no-text path.
        BufferedImage image = new BufferedImage(600, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 600, 120);
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 48));
        graphics.drawString(text, 30, 80);
        graphics.dispose();
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    @Test
    public void textToVoiceSpeaksTypedTextAndRefusesEmptyText() {
        MainActivist screen = openFromDrawer(R.id.nav_TextToVoice, MainActivist.class);
        click(screen, R.id.btn_Speak);
        assertEquals(string(R.string.type_text), toast());
        // Empty input must produce the toast and no speech at all.
        assertNull(spoken(screen.textToSpeech));

        screen.textInput.setText("good morning");
        click(screen, R.id.btn_Speak);
        assertEquals("good morning", spoken(screen.textToSpeech));
    }

    @Test
    public void pictureToVoiceReadsTheChosenPictureAndSpeaksIt() throws IOException {
        MainActivitya screen = openFromDrawer(R.id.nav_picToVoice, MainActivitya.class);
        click(screen, R.id.btn_ChoosePicture);
        // The choose button must ask for a result from a GET_CONTENT picker limited to images.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());

        // The result is delivered against the recorded request intent so that it reaches the
        // screen's result handler.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picture("HELLO WORLD")));
        assertEquals("HELLO WORLD", screen.pictureText.getText().toString());
        assertTrue(screen.pictureText.isEnabled());
        click(screen, R.id.btn_SpeakPicture);
        assertEquals("HELLO WORLD", spoken(screen.textToSpeech));
    }

    @Test
    public void pictureToVoiceToastsWhenNoPictureOrNoText() throws IOException {
        // This screen is built directly, not through the drawer.
        MainActivitya screen = Robolectric.buildActivity(MainActivitya.class).setup().get();
        click(screen, R.id.btn_ChoosePicture);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A cancelled pick with no data must give the no-picture toast.
        shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(string(R.string.no_picture), toast());

        click(screen, R.id.btn_ChoosePicture);
        // The first request intent is reused for the second result. A blank picture must give the
        // no-text toast and leave the field empty.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture("")));
        assertEquals(string(R.string.no_text_found), toast());
        assertEquals("", screen.pictureText.getText().toString());
    }

    @Test
    public void informationLinksOpenEmailAndPrivacyPolicyAndOkCloses() {
        MainActivity main = mainScreen().get();
        drawer(main, R.id.nav_Information);
        PrivacyInfoDialog dialog = dialog(main);

        clickInDialog(dialog, R.id.txt_EmailInfor);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Tapping the email link opens a chooser that wraps a SENDTO intent addressed through
        // EXTRA_EMAIL.
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        clickInDialog(dialog, R.id.txt_LinkWebviewInfor);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        WebViewPrivacyPolicyActivity page = Robolectric.buildActivity(WebViewPrivacyPolicyActivity.class, privacy).setup().get();
        // The privacy page must load exactly the URL held in the link_privacy_policy string
        // resource.
        assertEquals(string(R.string.link_privacy_policy), shadowOf(page.webView).getLastLoadedUrl());

        clickInDialog(dialog, R.id.txt_OkDialogInfor);
        // OK must remove the dialog fragment from its host.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void drawerRatesSharesAndSendsFeedback() {
        MainActivity main = mainScreen().get();
        drawer(main, R.id.nav_Rate);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate intent is tied to the store app's package rather than left for any viewer to
        // open.
        assertEquals("com.android.vending", rate.getPackage());

        drawer(main, R.id.nav_Share);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getPackageName()));

        drawer(main, R.id.nav_Feedback);
        Intent feedback = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Feedback uses a bare "mailto:" URI and carries the recipient only in EXTRA_EMAIL.
        assertEquals("mailto:", feedback.getDataString());
        assertEquals("feedback@mail.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
