/*
 * The question bank prepared in the cache directory must not be readable with a key other than its
 * own: after prepareDatabase, getQuestion given a different key has to throw SQLiteException.
 */
package com.im.mathproblems.bgTask;

import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import org.robolectric.RuntimeEnvironment;

import com.im.mathproblems.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void theBankDoesNotOpenWithAnotherKey() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = new DatabaseHelper(context, context.getCacheDir().getAbsolutePath());
        helper.prepareDatabase();
        assertThrows(SQLiteException.class, () -> helper.getQuestion(context.getString(R.string.queries2), "another key"));
    }
}
