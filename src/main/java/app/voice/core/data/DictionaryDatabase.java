/*
 * SQLite helper for a table of word and replacement pairs. Each method opens the database, runs
 * one query or change and closes it again. Callers hold no handle and read a fresh list from
 * getAllEntries after each change.
 */
package app.voice.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.voice.core.model.DictionaryEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The dictation dictionary: a spoken word and the text written in its place, kept in SQLite.
 */
public class DictionaryDatabase extends SQLiteOpenHelper {

    public DictionaryDatabase(Context context) {
        // Database version 1. onUpgrade does nothing, so a higher number here would keep the
        // existing table as it is.
        super(context, "dictionary.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique constraint, so the same word can be stored more than once.
        db.execSQL("CREATE TABLE dictionary (word TEXT, replacement TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<DictionaryEntry> getAllEntries() {
        List<DictionaryEntry> entries = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Ordering by rowid returns the entries in insertion order.
        Cursor cursor = db.rawQuery("SELECT word, replacement FROM dictionary ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            entries.add(new DictionaryEntry(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        db.close();
        return entries;
    }

    public void addEntry(DictionaryEntry entry) {
        ContentValues values = new ContentValues();
        values.put("word", entry.getWord());
        values.put("replacement", entry.getReplacement());
        SQLiteDatabase db = getWritableDatabase();
        db.insert("dictionary", null, values);
        db.close();
    }

    public void deleteEntry(String word) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row with this word, duplicates included.
        db.delete("dictionary", "word = ?", new String[]{word});
        db.close();
    }
}
