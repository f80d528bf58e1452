/*
 * Plays each operation quiz in Robolectric, reached the way a user would: MainActivity's menu,
 * then SelectLevelActivity's level, then the quiz screen. Shared helpers read the shown numbers,
 * tap options, press Next and Finish, and check the FinalScoreActivity intent. When a test needs
 * given numbers, reflection swaps the quiz's Random fields for fixed draws. Sounds are counted
 * through the media player hook, so each tap and each Next must start one new sound.
 */
package com.im.mathproblems.KidzMathzee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.im.mathproblems.KidzMathzee.Activity.DivActivity;
import com.im.mathproblems.KidzMathzee.Activity.FinalScoreActivity;
import com.im.mathproblems.KidzMathzee.Activity.MulActivity;
import com.im.mathproblems.KidzMathzee.Activity.SelectLevelActivity;
import com.im.mathproblems.KidzMathzee.Activity.SubActivity;
import com.im.mathproblems.KidzMathzee.Activity.SumActivity;
import com.im.mathproblems.R;
import com.im.mathproblems.screens.MainActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.IntBinaryOperator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The operation quizzes, opened from the main menu and a level on SelectLevelActivity. */
@RunWith(RobolectricTestRunner.class)
public class OperationQuizTest {
    /**
     * The four option views; every helper scans them in this order.
     */
    static final int[] OPTIONS = {R.id.optionone, R.id.optiontwo, R.id.optionthree, R.id.optionfour};
    /**
     * A set keyed by identity of the players that reached playback. Its size grows only when a
     * player not heard before plays, so a player heard twice counts once.
     */
    final Set<MediaPlayer> played = Collections.newSetFromMap(new IdentityHashMap<>());

    @Before
    public void registerMedia() {
        // every player that really plays reaches 1 ms of its 100 ms sound
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(100, 0);
            // The event fires 1 ms into playback, so idling the looper 1 ms after a click records
            // each player that started.
            info.scheduleEventAtOffset(1, (player, shadow) -> played.add(player));
            return info;
        });
    }

    @Test
    public void additionVeryEasy() {
        SumActivity quiz = open(R.id.addition, "Addition", R.id.tvVeryEasy, SumActivity.class);
        // Each of these runs ends after one right answer and one wrong answer, which finishCounts
        // then expects.
        answerRightThenWrong(quiz, (a, b) -> a + b);
        finishCounts(quiz, "Addition", "Very Easy");
    }

    @Test
    public void subtractionMedium() {
        SubActivity quiz = open(R.id.subtraction, "Substraction", R.id.tvMedium, SubActivity.class);
        answerRightThenWrong(quiz, (a, b) -> a - b);
        finishCounts(quiz, "Substraction", "Medium");
    }

    @Test
    public void multiplicationHardTimesOut() {
        MulActivity quiz = open(R.id.multiplication, "Multiplication", R.id.tvHard, MulActivity.class);
        answerRightThenWrong(quiz, (a, b) -> a * b);
        TextView timer = quiz.findViewById(R.id.timer);
        // The third question, left unanswered, has a visible countdown.
        assertEquals(View.VISIBLE, timer.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After 2 s the timer reads 00:20 to 00:29, and 31 s more run it out.
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("00:2\\d"));
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals("Timeout", timer.getText().toString());
        // At timeout the right option is marked even though nothing was tapped.
        assertEquals(R.drawable.right_ans, background(right(quiz, num(quiz, R.id.tvone) * num(quiz, R.id.tvtwo))));
        for (int id : OPTIONS) assertFalse(quiz.findViewById(id).isEnabled());
        // The timed-out question adds to neither count: finishCounts still expects one right and
        // one wrong.
        finishCounts(quiz, "Multiplication", "Hard");
    }

    /** A Hard question left until its time is out takes no more answers, at every operation. */
    @Test
    public void hardTimeoutLocksTheOptions() {
        // All three quizzes run on the one main looper, so a single 31 s idle runs every timer.
        // Multiplication's timeout is checked in the test above.
        Activity[] quizzes = {open(R.id.addition, "Addition", R.id.tvHard, SumActivity.class),
                open(R.id.subtraction, "Substraction", R.id.tvHard, SubActivity.class),
                open(R.id.division, "Division", R.id.tvHard, DivActivity.class)};
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        for (Activity quiz : quizzes) {
            assertEquals("Timeout", text(quiz, R.id.timer));
            for (int id : OPTIONS) assertFalse(quiz.findViewById(id).isEnabled());
        }
    }

    @Test
    public void divisionEasy() {
        DivActivity quiz = open(R.id.division, "Division", R.id.tvEasy, DivActivity.class);
        answerRightThenWrong(quiz, (a, b) -> {
            // The check runs in both rounds, before the quotient is used to find the right option.
            assertEquals("not a whole division: " + a + "/" + b, 0, a % b);
            return a / b;
        });
        finishCounts(quiz, "Division", "Easy");
    }

    /** The fixed fault: Very Easy retries drew from Easy's range (0..49). */
    @Test
    public void subtractionVeryEasyKeepsBothNumbersBelowTwenty() {
        SubActivity quiz = open(R.id.subtraction, "Substraction", R.id.tvVeryEasy, SubActivity.class);
        // 150 Next presses give 150 fresh pairs, and each must hold 0 <= b < a < 20.
        for (int i = 0; i < 150; i++) {
            quiz.findViewById(R.id.ivNext).performClick();
            int a = num(quiz, R.id.tvone), b = num(quiz, R.id.tvtwo);
            assertTrue(a + " - " + b, a < 20 && b < 20 && a > b && b >= 0);
        }
    }

    /** Next presses before the first answer count: Next, the right answer, Finish is two questions, one skipped. */
    @Test
    public void additionEasyCountsTheQuestionSkippedBeforeTheFirstAnswer() {
        SumActivity quiz = open(R.id.addition, "Addition", R.id.tvEasy, SumActivity.class);
        quiz.findViewById(R.id.ivNext).performClick();
        right(quiz, num(quiz, R.id.tvone) + num(quiz, R.id.tvtwo)).performClick();
        quiz.findViewById(R.id.ivFinish).performClick();
        // The four counts are total, right, wrong and skipped: 2, 1, 0 and 1.
        FinalScoreActivity score = Robolectric.buildActivity(FinalScoreActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
        assertEquals("2 1 0 1", text(score, R.id.tvQueScore) + " " + text(score, R.id.tvrightQue) + " "
                + text(score, R.id.tvWrongQue) + " " + text(score, R.id.tvSkippedque));
    }

    /** A retry loop also tests the pair drawn on its last pass, and goes on until a pair fits its rule. */
    @Test
    public void retriesGoOnUntilThePairFits() throws ReflectiveOperationException {
        DivActivity div = open(R.id.division, "Division", R.id.tvVeryEasy, DivActivity.class);
        // 6 / 2; then 7 / 2 for the next first pair and nine retries, and 8 / 2, which ten passes never test
        assertEquals("8 2", drawTwice(div, 1, 5, 6, 7));
        // right fails unless an option shows 4, the quotient of 8 / 2.
        right(div, 4);
        SubActivity sub = open(R.id.subtraction, "Substraction", R.id.tvEasy, SubActivity.class);
        // Subtraction at Easy: 9 3 is kept on the first Next. On the second, every 0 3 is passed
        // over until 5 3.
        assertEquals("5 3", drawTwice(sub, 3, 9, 0, 5));
        // An option must show 2, the difference 5 - 3.
        right(sub, 2);
    }

    /** No two choices show the same number, whatever the draws. */
    @Test
    public void choicesNeverRepeat() throws ReflectiveOperationException {
        // every nextInt gives 4, 0, 4, 0: offsets 5 and 5, and for Division 5 / 1, whose dividend is the first offset
        assertDistinctChoices(open(R.id.addition, "Addition", R.id.tvEasy, SumActivity.class), 4, 0, 4, 0);
        assertDistinctChoices(open(R.id.subtraction, "Substraction", R.id.tvMedium, SubActivity.class), 4, 0, 4, 0);
        assertDistinctChoices(open(R.id.multiplication, "Multiplication", R.id.tvMedium, MulActivity.class), 4, 0, 4, 0);
        assertDistinctChoices(open(R.id.division, "Division", R.id.tvMedium, DivActivity.class), 4, 0, 4, 0);
        // 1, 1, 1, 0: 2 x 2 is 2 + 2, and a first offset of 2 beside the fixed +2
        assertDistinctChoices(open(R.id.multiplication, "Multiplication", R.id.tvVeryEasy, MulActivity.class), 1, 1, 1, 0);
        assertDistinctChoices(open(R.id.addition, "Addition", R.id.tvVeryEasy, SumActivity.class), 1, 1, 1, 0);
        assertDistinctChoices(open(R.id.division, "Division", R.id.tvVeryEasy, DivActivity.class), 1, 1, 1, 0);
    }

    /** Presses Next while rnum1, rnum2, roption1 and roption2 each give one value, and expects four different choices. */
    static void assertDistinctChoices(Activity quiz, int... draws) throws ReflectiveOperationException {
        // Names of the four Random fields the quiz draws from, paired in order with draws.
        String[] names = {"rnum1", "rnum2", "roption1", "roption2"};
        for (int i = 0; i < names.length; i++) {
            int value = draws[i];
            // getDeclaredField looks only at the quiz class itself. Each field must be declared
            // there, not in a superclass, or NoSuchFieldException is thrown.
            Field field = quiz.getClass().getDeclaredField(names[i]);
            field.setAccessible(true);
            // This Random ignores the bound and returns value on every call, so every draw from
            // the field is fixed.
            field.set(quiz, new Random() {
                @Override
                public int nextInt(int bound) {
                    return value;
                }
            });
        }
        // Next draws a new question from the fixed values.
        quiz.findViewById(R.id.ivNext).performClick();
        Set<String> shown = new HashSet<>();
        for (int id : OPTIONS) shown.add(text(quiz, id));
        // Four different texts are needed; a repeated choice makes the set smaller than four.
        assertEquals(shown.toString(), 4, shown.size());
    }

    /**
     * Presses Next twice while the quiz draws {@code second} for every second number and, for the first
     * numbers, {@code fits}, ten times {@code misfit}, then {@code last}; returns the numbers shown.
     */
    static String drawTwice(Activity quiz, int second, int fits, int misfit, int last) throws ReflectiveOperationException {
        // Index 0 serves the first Next, indexes 1 to 10 hold the misfits and index 11 the last
        // draw. A thirteenth first-number draw runs past the array and throws
        // ArrayIndexOutOfBoundsException.
        int[] first = new int[12];
        Arrays.fill(first, misfit);
        first[0] = fits;
        first[11] = last;
        Field one = quiz.getClass().getDeclaredField("rnum1"), two = quiz.getClass().getDeclaredField("rnum2");
        one.setAccessible(true);
        two.setAccessible(true);
        // Each nextInt call takes the next first number in order, whatever the bound.
        one.set(quiz, new Random() {
            int next;
            @Override
            public int nextInt(int bound) {
                return first[next++];
            }
        });
        two.set(quiz, new Random() {
            @Override
            public int nextInt(int bound) {
                return second;
            }
        });
        // The first Next takes fits; the second takes every misfit and then last.
        quiz.findViewById(R.id.ivNext).performClick();
        quiz.findViewById(R.id.ivNext).performClick();
        return text(quiz, R.id.tvone) + " " + text(quiz, R.id.tvtwo);
    }

    <T extends Activity> T open(int menuItem, String operation, int level, Class<T> screen) {
        // Each call builds a new MainActivity, so one test can open several quizzes. The menu item
        // must start SelectLevelActivity with the operation name, and the level tap must start the
        // expected quiz class.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(menuItem);
        Intent toLevels = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectLevelActivity.class.getName(), toLevels.getComponent().getClassName());
        assertEquals(operation, toLevels.getStringExtra("operation"));
        SelectLevelActivity levels = Robolectric.buildActivity(SelectLevelActivity.class, toLevels).setup().get();
        levels.findViewById(level).performClick();
        Intent toQuiz = shadowOf(levels).getNextStartedActivity();
        assertEquals(screen.getName(), toQuiz.getComponent().getClassName());
        // The quiz is built from the intent the level tap started, so it receives the operation
        // and level extras.
        return Robolectric.buildActivity(screen, toQuiz).setup().get();
    }

    void answerRightThenWrong(Activity quiz, IntBinaryOperator op) {
        // tvAns shows the right result after any tap and is empty again after Next.
        TextView tvAns = quiz.findViewById(R.id.tvAns);
        for (int round = 0; round < 2; round++) {
            // The right result comes from the numbers on screen through op, so one loop serves
            // every operation.
            int result = op.applyAsInt(num(quiz, R.id.tvone), num(quiz, R.id.tvtwo));
            TextView right = right(quiz, result), wrong = null;
            for (int id : OPTIONS) {
                TextView option = quiz.findViewById(id);
                // Before a tap, every option is enabled and has the plain answer background.
                assertTrue(option.isEnabled());
                assertEquals(R.drawable.ans_style, background(option));
                // wrong ends up as the last option whose text differs from the result.
                if (!option.getText().toString().equals(Integer.toString(result))) wrong = option;
            }
            assertNotNull(wrong);
            // Round 0 taps the right option and round 1 a wrong one. The player count before the
            // tap is the baseline for both sounds of the round.
            int before = played.size();
            (round == 0 ? right : wrong).performClick();
            // One millisecond of looper time lets the tapped sound reach its 1 ms event.
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            assertEquals(before + 1, played.size());
            assertEquals(Integer.toString(result), tvAns.getText().toString());
            assertEquals(R.drawable.right_ans, background(right));
            // Only a wrong tap marks its own option; the right option is marked in both rounds.
            if (round == 1) assertEquals(R.drawable.wrong_ans, background(wrong));
            // Any tap locks all four options.
            for (int id : OPTIONS) assertFalse(quiz.findViewById(id).isEnabled());
            quiz.findViewById(R.id.ivNext).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            // Next plays a second sound, so each round adds two new players.
            assertEquals(before + 2, played.size());
            assertEquals("", tvAns.getText().toString());
        }
    }

    void finishCounts(Activity quiz, String operation, String level) {
        // Finish must start FinalScoreActivity with the operation and level names as the level
        // screen gave them.
        quiz.findViewById(R.id.ivFinish).performClick();
        Intent toScore = shadowOf(quiz).getNextStartedActivity();
        assertEquals(FinalScoreActivity.class.getName(), toScore.getComponent().getClassName());
        assertEquals(operation, toScore.getStringExtra("operation"));
        assertEquals(level, toScore.getStringExtra("level"));
        // -1 as the default makes a missing extra fail instead of reading as zero.
        assertEquals(1, toScore.getIntExtra("rightAns", -1));
        assertEquals(1, toScore.getIntExtra("wrongAns", -1));
        // Finish also closes the quiz.
        assertTrue(quiz.isFinishing());
    }

    /**
     * Returns the first option showing result and fails the test when none does.
     */
    static TextView right(Activity quiz, int result) {
        for (int id : OPTIONS) {
            TextView option = quiz.findViewById(id);
            if (option.getText().toString().equals(Integer.toString(result))) return option;
        }
        throw new AssertionError("no option shows " + result);
    }

    static int background(View view) {
        // Robolectric records the resource id a drawable was created from, so backgrounds are
        // compared by that id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int num(Activity a, int id) {
        return Integer.parseInt(text(a, id));
    }
}
