/*
 * Lets the user pick an image, copies it into the cache directory, runs Tesseract OCR on the copy,
 * and shows the recognised text in an editable field that a second button speaks aloud. The choose
 * button starts a content picker. Its result comes back through onActivityResult, which calls
 * recognise and writes the returned text into the field even when it is empty. The TextToSpeech
 * engine is created in onCreate, used by the click handler, and shut down in onDestroy.
 */
package com.drarezo.voicetotext.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drarezo.voicetotext.R;
import com.googlecode.tesseract.android.TessBaseAPI;

import app.toast.CustomToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture to voice: the text read from a chosen picture is shown, editable, and spoken.
 */
public class MainActivitya extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult, so results from other launches are ignored.
     */
    public static final int REQUEST_PICTURE = 1;

    public Button chooseButton, speakButton;
    public EditText pictureText;
    public TextToSpeech textToSpeech;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_to_voice);

        chooseButton = findViewById(R.id.btn_ChoosePicture);
        pictureText = findViewById(R.id.edt_PictureText);
        speakButton = findViewById(R.id.btn_SpeakPicture);
        chooseButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);
        // Created once per screen and released in onDestroy; the init callback takes no action on
        // its status.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the choose and speak buttons are registered, so any click other than choose is the
        // speak button. Speaking is refused with a toast when the field is blank after trimming.
        if (view.getId() == R.id.btn_ChoosePicture) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICTURE);
        } else if (pictureText.getText().toString().trim().isEmpty()) {
            CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.no_text_found), Toast.LENGTH_SHORT, CustomToast.ERROR);
        } else {
            // QUEUE_FLUSH drops anything still being spoken so the new text starts at once; the
            // text is spoken untrimmed.
            textToSpeech.speak(pictureText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, "PICTURETOVOICE");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE) {
            return;
        }
        // A cancelled picker or a result without a URI ends here with a toast, leaving the field
        // untouched.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.no_picture), Toast.LENGTH_SHORT, CustomToast.ERROR);
            return;
        }
        // Starts empty so a failed copy or recognition reaches the no-text toast below.
        String text = "";
        try {
            text = recognise(data.getData());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (text.isEmpty()) {
            CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.no_text_found), Toast.LENGTH_SHORT, CustomToast.ERROR);
        }
        // The field is overwritten even with an empty string, clearing text left from an earlier
        // picture.
        pictureText.setText(text);
    }

    /** Copies the picture to a file, which the recogniser reads, and returns the text found in it. */
    public String recognise(Uri picture) throws IOException {
        // Same cache file name on every call, so each picture overwrites the previous copy.
        File file = new File(getCacheDir(), "picture");
        try (InputStream in = getContentResolver().openInputStream(picture);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KiB chunks; read returns -1 at end of stream, and only the bytes
            // actually read are written.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // init loads the "eng" language data from the app's files directory; if it fails, no image
        // is set and the empty string is returned.
        TessBaseAPI tessBaseAPI = new TessBaseAPI();
        String text = "";
        if (tessBaseAPI.init(getFilesDir().getAbsolutePath(), "eng")) {
            tessBaseAPI.setImage(file);
            text = tessBaseAPI.getUTF8Text().trim();
        }
        // end releases the native engine whether or not init succeeded.
        tessBaseAPI.end();
        return text;
    }

    @Override
    public void onDestroy() {
        // The speech engine is shut down before super so it is released along with this screen.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
