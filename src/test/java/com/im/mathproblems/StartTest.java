/*
 * Runs the app from its splash activity: Back on the splash must start the home screen, then four
 * seconds of main-looper time must let the splash start MainActivity. MainActivity is built from
 * that intent, its action bar title, first question and four option labels are printed for
 * reading, and the only assertion on them is that the question begins with its number 1.
 */
package com.im.mathproblems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.im.mathproblems.KidzMathzee.Activity.splsh;
import com.im.mathproblems.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


/**
 * The start: runs the app from its launcher activity, lets the splash end and prints what the
 * main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainActivityOnTheMathsQuiz() {
        ActivityController<splsh> splash = Robolectric.buildActivity(splsh.class).setup();
        // Back from the splash goes to the home screen
        splash.get().onBackPressed();
        // getNextStartedActivity also takes this intent off the queue, so the later call sees only
        // what the splash starts after its delay.
        assertTrue(shadowOf(splash.get()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // Four seconds of main-looper time must cover the splash's delay; a longer delay would
        // leave next null.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from the splash's own intent gives MainActivity the extras it would get at run
        // time.
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView question = main.findViewById(R.id.question);
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        System.out.println(question.getText());
        // The option labels are printed only; no assertion checks them.
        int[] options = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        for (int option : options) {
            System.out.println("  [" + ((Button) main.findViewById(option)).getText() + "]");
        }
        // substring(0, 3) throws if the question text is shorter than three characters, which also
        // fails the check.
        assertEquals("1: ", question.getText().toString().substring(0, 3));
    }
}
