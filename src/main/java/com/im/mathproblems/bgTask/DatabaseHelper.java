/*
 * Locates the encrypted question bank, questions.db, inside the folder given to the constructor.
 * prepareDatabase copies the bundled asset there once, and openDatabase opens that file with
 * SQLCipher under a key. getQuestion runs a query and maps each row to a QuizDataModel.
 * prepareDatabase must run before the first open, because opening creates the file when it is
 * missing and an existing file stops the copy.
 */
package com.im.mathproblems.bgTask;

import android.content.Context;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The encrypted question bank: copied from assets into a folder, then read with the key.
 */
public class DatabaseHelper {
    private static final String DB_NAME = "questions.db";
    private final Context context;
    private final File database;

    public DatabaseHelper(Context context, String dir) {
        this.context = context;
        database = new File(dir, DB_NAME);
    }

    /** Puts the bank from assets into the folder when it is not there yet. */
    public void prepareDatabase() throws IOException {
        // Any file already at this path counts as the bank, whatever its content.
        if (database.exists()) {
            return;
        }
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(database)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the asset, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    public SQLiteDatabase openDatabase(String key) {
        return SQLiteDatabase.openOrCreateDatabase(database.getPath(), key, null);
    }

    public List<QuizDataModel> getQuestion(String sql, String key) {
        List<QuizDataModel> list = new ArrayList<>();
        SQLiteDatabase db = openDatabase(key);
        // Each call opens and closes its own connection. The query must return the columns
        // question, optionA to optionD and ref, or getColumnIndexOrThrow throws.
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            list.add(new QuizDataModel(cursor.getString(cursor.getColumnIndexOrThrow("question")),
                    cursor.getString(cursor.getColumnIndexOrThrow("optionA")),
                    cursor.getString(cursor.getColumnIndexOrThrow("optionB")),
                    cursor.getString(cursor.getColumnIndexOrThrow("optionC")),
                    cursor.getString(cursor.getColumnIndexOrThrow("optionD")),
                    cursor.getString(cursor.getColumnIndexOrThrow("ref"))));
        }
        cursor.close();
        db.close();
        return list;
    }
}
