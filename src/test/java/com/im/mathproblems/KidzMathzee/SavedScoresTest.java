/*
 * Robolectric checks of the saved-scores flow: each check seeds the score database with two
 * records through ScoreOpration, opens Saved scores from MainActivity's menu, taps the second row
 * and drives the ScoreDetails activity built from the intent that tap started. One check reads the
 * detail fields, then expects Delete to remove only that record, start MainActivity and finish.
 * The other expects Share to write a JPEG and offer a chooser without requesting a permission,
 * using FinalScoreTest's storage setup and assertion. The shared scores field writes to the same
 * application the activities read from, so save() must run before any activity is built.
 */
package com.im.mathproblems.KidzMathzee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.im.mathproblems.KidzMathzee.database.ScoreOpration;
import com.im.mathproblems.KidzMathzee.model.Fields;
import com.im.mathproblems.R;
import com.im.mathproblems.screens.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved scores: the list in MainActivity, ScoreDetails, Delete and Share. */
@RunWith(RobolectricTestRunner.class)
public class SavedScoresTest {
    /**
     * Built on the Robolectric application context, so rows inserted here are the ones the
     * activities started below read back.
     */
    ScoreOpration scores = new ScoreOpration(RuntimeEnvironment.getApplication());

    @Test
    public void listOpensDetailsAndDeleteRemovesTheScore() {
        // The second row is Ravi's record, so every expected value here is what save() wrote for
        // it: Division, Hard and the fixed counts 4, 1, 2 and 7.
        ScoreDetails details = openSecondOfTwo();
        assertEquals("Division", text(details, R.id.tvOperation));
        assertEquals("Hard", text(details, R.id.tvLevel));
        assertEquals("4", text(details, R.id.tvrightQue));
        assertEquals("1", text(details, R.id.tvWrongQue));
        assertEquals("2", text(details, R.id.tvSkippedque));
        assertEquals("7", text(details, R.id.tvQueScore));

        details.findViewById(R.id.btnDelete).performClick();
        // The remaining records are read straight from the database rather than from the screen,
        // and only Asha's may be left.
        ArrayList<HashMap<String, String>> left = scores.getScoreList();
        assertEquals(1, left.size());
        assertEquals("Asha", left.get(0).get("name"));
        // After a delete the screen must hand over to MainActivity and finish itself.
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }

    @Test
    public void shareWritesAJpegAndOffersAChooserWithoutAsking() {
        // Runs FinalScoreTest's device storage setup first, so the share has somewhere to write
        // its image.
        new FinalScoreTest().deviceStorage();
        ScoreDetails details = openSecondOfTwo();
        details.findViewById(R.id.btnShare).performClick();
        // A null last requested permission means sharing went ahead without asking for one.
        assertNull(shadowOf(details).getLastRequestedPermission());
        FinalScoreTest.assertSharedJpeg(details, "image/jpeg", "Mathzee");
    }

    /** Saves two scores, opens Saved scores from the menu, checks the rows and taps the second. */
    ScoreDetails openSecondOfTwo() {
        // Asha is saved before Ravi and the rows are expected in that order; only Ravi's id is
        // kept, because his row is the one tapped.
        save("Asha", "Addition", "Easy");
        int id = save("Ravi", "Division", "Hard");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.savedScores);
        // Idling the main looper lets the fragment change started by the menu item finish before
        // the container is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SavedName);
        ListView list = main.findViewById(R.id.list);
        // Two children means the list shows exactly the two records saved above and nothing left
        // over in the table.
        assertEquals(2, list.getChildCount());
        String[] names = {"Asha", "Ravi"};
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txtNm)).getText().toString());
            String date = ((TextView) row.findViewById(R.id.txtDt)).getText().toString();
            // Each row's date must be two digits, two digits and four digits joined by dashes; the
            // date text itself is the failure message.
            assertTrue(date, date.matches("\\d\\d-\\d\\d-\\d{4}"));
        }
        // Position 1 is the second row; the intent it starts must carry Ravi's database id under
        // score_Id, with -1 as the default so a missing extra fails.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent toDetails = shadowOf(main).getNextStartedActivity();
        assertEquals(ScoreDetails.class.getName(), toDetails.getComponent().getClassName());
        assertEquals(id, toDetails.getIntExtra("score_Id", -1));
        // Building ScoreDetails from that same intent makes it load the record by the id passed.
        return Robolectric.buildActivity(ScoreDetails.class, toDetails).setup().get();
    }

    int save(String name, String operation, String level) {
        Fields f = new Fields();
        f.name = name;
        f.operation = operation;
        f.level = level;
        f.rQuestions = "4";
        f.wQuestions = "1";
        f.sQuestions = "2";
        f.TotalScore = "7";
        // Returns the id that insert gives back, which is what the score_Id extra is compared
        // against.
        return scores.insert(f);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
