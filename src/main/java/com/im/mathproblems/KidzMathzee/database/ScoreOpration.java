/*
 * Keeps quiz scores in a plain SQLite table through SQLiteOpenHelper. insert stamps each row with
 * the current date as dd-MM-yyyy and returns the new id. getScoreList gives the id, name and date
 * of every row. getScoreById loads one row into Fields, and delete removes a row by id. Each
 * method opens its own database and closes it before returning.
 */
package com.im.mathproblems.KidzMathzee.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.im.mathproblems.KidzMathzee.model.Fields;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The saved scores, each with the date it was saved.
 */
public class ScoreOpration extends SQLiteOpenHelper {
    private static final String TABLE = "Score";

    public ScoreOpration(Context context) {
        super(context, "scores.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every score column is TEXT, the counts included, so values are stored as the Fields
        // strings hand them over. dob holds the date the score was saved.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, operation TEXT, level TEXT, rQuestions TEXT, wQuestions TEXT, sQuestions TEXT, TotalScore TEXT, dob TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int insert(Fields fields) {
        ContentValues values = new ContentValues();
        values.put("name", fields.name);
        values.put("operation", fields.operation);
        values.put("level", fields.level);
        values.put("rQuestions", fields.rQuestions);
        values.put("wQuestions", fields.wQuestions);
        values.put("sQuestions", fields.sQuestions);
        values.put("TotalScore", fields.TotalScore);
        values.put("dob", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        SQLiteDatabase db = getWritableDatabase();
        // SQLiteDatabase.insert returns -1 when the row cannot be written, and that -1 is what the
        // caller receives.
        int id = (int) db.insert(TABLE, null, values);
        db.close();
        return id;
    }

    public ArrayList<HashMap<String, String>> getScoreList() {
        ArrayList<HashMap<String, String>> scoreList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        Cursor cursor = db.rawQuery("SELECT id, name, dob FROM " + TABLE, null);
        while (cursor.moveToNext()) {
            HashMap<String, String> score = new HashMap<>();
            // The id is turned into text so that every value in the map is a String.
            score.put("id", cursor.getInt(0) + "");
            score.put("name", cursor.getString(1));
            score.put("dob", cursor.getString(2));
            scoreList.add(score);
        }
        cursor.close();
        db.close();
        return scoreList;
    }

    public Fields getScoreById(int id) {
        Fields fields = new Fields();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT name, operation, level, rQuestions, wQuestions, sQuestions, TotalScore FROM " + TABLE + " WHERE id = ?", new String[]{id + ""});
        // When no row has this id, the Fields comes back with ID 0 and every string null.
        if (cursor.moveToFirst()) {
            fields.ID = id;
            fields.name = cursor.getString(0);
            fields.operation = cursor.getString(1);
            fields.level = cursor.getString(2);
            fields.rQuestions = cursor.getString(3);
            fields.wQuestions = cursor.getString(4);
            fields.sQuestions = cursor.getString(5);
            fields.TotalScore = cursor.getString(6);
        }
        cursor.close();
        db.close();
        return fields;
    }

    public void delete(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE, "id = ?", new String[]{id + ""});
        db.close();
    }
}
