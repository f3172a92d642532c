/*
 * Runs the dictionary screen around DictionaryDatabase. onCreate wires the add button and the
 * list, then calls showEntries, which loads every entry and rebuilds the list adapter. Adding and
 * deleting each write to the database and then call showEntries again. As a result, entries
 * mirrors the rows on screen and a list position indexes straight into it.
 */
package com.drarezo.voicetotext.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drarezo.voicetotext.R;

import app.toast.CustomToast;
import app.voice.core.data.DictionaryDatabase;
import app.voice.core.model.DictionaryEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The dictation dictionary: a spoken word is written as its replacement. Add puts a word in, a tap
 * on a row takes it out.
 */
public class DictionaryActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public EditText wordInput, replacementInput;
    public Button addButton;
    public ListView entryList;
    public DictionaryDatabase dictionaryDatabase;
    /**
     * Kept in the same order as the displayed rows, so a tapped position maps straight to its
     * entry.
     */
    public List<DictionaryEntry> entries = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);

        wordInput = findViewById(R.id.edt_Word);
        replacementInput = findViewById(R.id.edt_Replacement);
        addButton = findViewById(R.id.btn_AddWord);
        entryList = findViewById(R.id.lsv_Dictionary);
        addButton.setOnClickListener(this);
        entryList.setOnItemClickListener(this);

        dictionaryDatabase = new DictionaryDatabase(this);
        showEntries();
    }

    @Override
    public void onClick(View view) {
        // The word is trimmed, so input of only spaces counts as empty and is rejected; the
        // replacement may be empty.
        String word = wordInput.getText().toString().trim();
        if (word.isEmpty()) {
            CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.word_empty), Toast.LENGTH_SHORT, CustomToast.ERROR);
        } else {
            dictionaryDatabase.addEntry(new DictionaryEntry(word, replacementInput.getText().toString().trim()));
            wordInput.setText("");
            replacementInput.setText("");
            showEntries();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Deletes by word, so every entry sharing that word is removed, not only the tapped row.
        dictionaryDatabase.deleteEntry(entries.get(position).getWord());
        CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.deleted), Toast.LENGTH_SHORT, CustomToast.SUCCESS);
        showEntries();
    }

    public void showEntries() {
        entries = dictionaryDatabase.getAllEntries();
        List<String> rows = new ArrayList<>();
        for (DictionaryEntry entry : entries) {
            // Each row reads as the word, an arrow and the replacement, for example "btw → by the
            // way".
            rows.add(entry.getWord() + " → " + entry.getReplacement());
        }
        // A new adapter is set on each call, replacing the whole list.
        entryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
