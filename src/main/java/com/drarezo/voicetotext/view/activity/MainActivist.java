/*
 * Speaks typed text with Android's TextToSpeech. onCreate creates the engine with an empty init
 * callback. onClick trims the input and either shows an error toast for empty text or speaks it.
 * onDestroy shuts the engine down.
 */
package com.drarezo.voicetotext.view.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drarezo.voicetotext.R;

import app.toast.CustomToast;

/**
 * Text to voice: the typed text is spoken by the device's speech engine.
 */
public class MainActivist extends AppCompatActivity implements View.OnClickListener {
    public EditText textInput;
    public Button speakButton;
    public TextToSpeech textToSpeech;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_voice);

        textInput = findViewById(R.id.edt_TextToVoice);
        speakButton = findViewById(R.id.btn_Speak);
        speakButton.setOnClickListener(this);
        // Engine setup runs asynchronously and reports through onInit, which takes no action here.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        String text = textInput.getText().toString().trim();
        if (text.isEmpty()) {
            CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.type_text), Toast.LENGTH_SHORT, CustomToast.ERROR);
        } else {
            // QUEUE_FLUSH drops anything still being spoken, so each tap replaces the previous
            // speech; every request uses the same utterance id.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "TEXTTOVOICE");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the speech engine; it cannot be used after this call.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
