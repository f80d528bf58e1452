/*
 * Seeds the encrypted question bank with generated arithmetic questions. The constructor opens the
 * bank with the given key, creates the BasicArithmatic table if needed and counts its rows. It
 * calls fill only when that count is zero, so a table that already has rows is left alone. The
 * cursor and the database are both closed before the constructor returns.
 */
package com.im.mathproblems.DataFetch;

import android.content.Context;
import android.database.Cursor;

import com.im.mathproblems.bgTask.DatabaseHelper;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Makes sure the bank holds the BasicArithmatic table and, while it is empty, fills it with
 * generated questions in the bank's row form (the right option marked "#").
 */
public class QuestionDatabase {
    /**
     * fill takes these signs in turn by question index, so twenty questions give five of each.
     */
    private static final String[] SIGNS = {"+", "-", "x", "/"};
    private static final int QUESTIONS = 20;

    public QuestionDatabase(Context context, String key, DatabaseHelper databaseHelper) {
        SQLiteDatabase db = databaseHelper.openDatabase(key);
        db.execSQL("CREATE TABLE IF NOT EXISTS BasicArithmatic (question TEXT, optionA TEXT, optionB TEXT, optionC TEXT, optionD TEXT, ref TEXT)");
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM BasicArithmatic", null);
        cursor.moveToFirst();
        if (cursor.getInt(0) == 0) {
            fill(db);
        }
        cursor.close();
        db.close();
    }

    private void fill(SQLiteDatabase db) {
        Random random = new Random();
        for (int i = 0; i < QUESTIONS; i++) {
            String sign = SIGNS[i % SIGNS.length];
            // a is 1 to 20 and b is 1 to 10, so subtraction can go below zero: 3 - 7 gives -4.
            int a = random.nextInt(20) + 1, b = random.nextInt(10) + 1, answer;
            if (sign.equals("+")) {
                answer = a + b;
            } else if (sign.equals("-")) {
                answer = a - b;
            } else if (sign.equals("x")) {
                answer = a * b;
            } else {
                // the dividend is a multiple of the divisor, so the answer is whole
                answer = a;
                // For a = 6 and b = 3 the question reads 18 / 3 and the answer is 6.
                a = a * b;
            }
            // The options are answer, answer + 1, answer - 1 and answer + 2, which never coincide.
            // Only the answer carries the marker, and shuffling with the same Random scatters its
            // place among optionA to optionD.
            List<String> options = new ArrayList<>();
            options.add(answer + "#");
            options.add((answer + 1) + "");
            options.add((answer - 1) + "");
            options.add((answer + 2) + "");
            Collections.shuffle(options, random);
            db.execSQL("INSERT INTO BasicArithmatic VALUES (?, ?, ?, ?, ?, ?)", new Object[]{
                    "What is " + a + " " + sign + " " + b + "?", options.get(0), options.get(1), options.get(2), options.get(3), "BasicArithmatic"});
        }
    }
}
