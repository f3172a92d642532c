package app.voice.core.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.voice.core.model.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved texts, one row per file name, kept in SQLite. The main screen saves into it and the
 * saved-text and export screens list it.
 */
public class FileRepository extends SQLiteOpenHelper {

    public FileRepository(Context context) {
        super(context, "files.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no unique constraint on name. One row a name holds only because callers delete
        // before they add.
        db.execSQL("CREATE TABLE files (name TEXT, content TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every saved text, oldest first. */
    public List<FileItem> loadAll() {
        List<FileItem> files = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Ordering by rowid gives insertion order, so a text copied under a new name moves to the
        // end.
        Cursor cursor = db.rawQuery("SELECT content, name, date FROM files ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            files.add(new FileItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        db.close();
        return files;
    }

    public void addNote(FileItem fileItem) {
        ContentValues values = new ContentValues();
        values.put("name", fileItem.getName());
        values.put("content", fileItem.getContent());
        values.put("date", fileItem.getDate());
        SQLiteDatabase db = getWritableDatabase();
        // The insert adds a row even if that name already exists.
        db.insert("files", null, values);
        db.close();
    }

    /** Changes the content and date of the text saved under the item's name. */
    public void updateNote(FileItem fileItem) {
        ContentValues values = new ContentValues();
        values.put("content", fileItem.getContent());
        values.put("date", fileItem.getDate());
        SQLiteDatabase db = getWritableDatabase();
        // Every row with that name is changed. If there is none, nothing is written and no row is
        // added.
        db.update("files", values, "name = ?", new String[]{fileItem.getName()});
        db.close();
    }

    public void delete(String name) {
        SQLiteDatabase db = getWritableDatabase();
        // Every row with that name is removed. An unknown name changes nothing.
        db.delete("files", "name = ?", new String[]{name});
        db.close();
    }
}
