/*
 * Robolectric checks of MainActivity's quiz sections: each check starts a fresh MainActivity,
 * switches sections through its options menu, and reads whatever fragment fills the container.
 * Answers are given by clicking option buttons, and the checks read the buttons' background
 * drawables, the score text and the Result screen's figures and groups. For bank questions
 * option() finds the right answer by the "#" marker on its bank text, while for Arithmatic solve()
 * recomputes it from the shown question. Most actions idle the main looper afterwards so fragment
 * changes and posted work finish first; the whiteboard checks draw with touch events and read pen
 * colours back from a shadow Canvas.
 */
package com.im.mathproblems.screens;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.im.mathproblems.R;
import com.im.mathproblems.bgTask.QuizDataModel;
import com.im.mathproblems.models.CanvasView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The quiz screens as MainActivity opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizScreensTest {
    /**
     * Button ids in bank order, so index i matches options A to D.
     */
    static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start, resume and visible, so the default
        // section's fragment is already in the container.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    Fragment open(int menuItem) {
        // Returns whatever fragment fills the container once the menu item's fragment change has
        // run on the looper.
        shadowOf(main).clickMenuItem(menuItem);
        shadowOf(getMainLooper()).idle();
        return shown();
    }

    Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    void click(int id) {
        main.findViewById(id).performClick();
        // Idling after each click lets work the click posts, such as the switch to Result on
        // Finish, complete before the caller checks.
        shadowOf(getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    int background(int id) {
        // Compares the drawable resource a background was created from, so R.drawable.right,
        // R.drawable.wrong and R.drawable.options can be told apart.
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The option whose bank text carries "#", or -1 for another one. */
    static int option(QuizDataModel question, boolean right) {
        String[] options = {question.getOptionA(), question.getOptionB(), question.getOptionC(), question.getOptionD()};
        for (int i = 0; i < 4; i++) {
            // Returns the first option whose marker test matches; with right false that is the
            // first option without "#", e.g. option2 when A holds the marker. With no match the
            // result is -1, and findViewById(-1) then fails in the caller.
            if (options[i].contains("#") == right) {
                return OPTIONS[i];
            }
        }
        return -1;
    }

    /** The right answer of "a op b" read from a question's text. */
    static int solve(String question) {
        // Strips all but digits, spaces and the four operators, then reads the last three tokens
        // as a, op, b. For "3: Solve, 12 x 4" the tokens are 3, 12, x, 4, giving 12 x 4 = 48.
        String[] parts = question.replaceAll("[^0-9+x/ -]", "").trim().split(" +");
        int a = Integer.parseInt(parts[parts.length - 3]), b = Integer.parseInt(parts[parts.length - 1]);
        switch (parts[parts.length - 2]) {
            case "+": return a + b;
            case "-": return a - b;
            case "x": return a * b;
            // Integer division, which truncates; any operator other than +, - or x also lands
            // here.
            default: return a / b;
        }
    }

    @Test
    public void mainScreenOpensOnMathsAndItsMenuReachesEverySection() {
        assertTrue(shown() instanceof Maths);
        assertTrue(text(R.id.question).startsWith("1: "));
        // Each section is recognised by its fragment type and the prefix of its first question;
        // Saved scores shows no question, so only its type is checked.
        assertTrue(open(R.id.basicArithmatic) instanceof BasicArithmatic);
        assertTrue(text(R.id.question).startsWith("1: What is "));
        assertTrue(open(R.id.onlineMath) instanceof OnlineMath);
        assertTrue(text(R.id.question).startsWith("1: "));
        assertTrue(open(R.id.arithmatic) instanceof Arithmatic);
        assertTrue(text(R.id.question).startsWith("1: Solve, "));
        assertTrue(open(R.id.savedScores) instanceof com.im.mathproblems.KidzMathzee.SavedName);
        assertTrue(open(R.id.maths) instanceof Maths);
        // The position argument carries the mode chosen in the menu: menu1 here, menu2 in the
        // random-mode check.
        assertEquals(R.id.menu1, shown().getArguments().getInt("position"));
    }

    @Test
    public void randomModeShowsARandomQuestionWithItsAnswer() {
        // Picking menu2 first switches the mode, so every section opened afterwards must receive
        // menu2 as its position.
        shadowOf(main).clickMenuItem(R.id.menu2);
        for (int screen : new int[]{R.id.maths, R.id.basicArithmatic, R.id.onlineMath}) {
            Fragment quiz = open(screen);
            assertEquals(R.id.menu2, quiz.getArguments().getInt("position"));
            // In this mode there is no Next button, the right answer is already shown with the
            // right drawable and the others keep the plain options one.
            assertEquals(View.GONE, main.findViewById(R.id.nextQuestion).getVisibility());
            // The number before the colon is 1-based, so subtracting 1 gives the list index; "7:
            // ..." means index 6.
            int shown = Integer.parseInt(text(R.id.question).split(":")[0]) - 1;
            QuizDataModel question = screen == R.id.maths ? ((Maths) quiz).list.get(shown)
                    : screen == R.id.onlineMath ? ((OnlineMath) quiz).list.get(shown) : ((BasicArithmatic) quiz).list.get(shown);
            assertEquals(R.drawable.right, background(option(question, true)));
            assertEquals(R.drawable.options, background(option(question, false)));
            // Options are locked since the answer is already revealed.
            assertFalse(main.findViewById(R.id.option1).isClickable());
        }
    }

    @Test
    public void mathsQuizMarksAnswersWrapsAndShowsEarlierAnswers() {
        Maths maths = (Maths) shown();
        assertEquals("1: " + maths.list.get(0).getQuestion(), text(R.id.question));
        assertEquals(maths.list.get(0).getOptionA().replace("#", ""), text(R.id.option1));
        // A right answer scores 1, gets the right drawable and locks every option.
        click(option(maths.list.get(0), true));
        assertEquals(R.drawable.right, background(option(maths.list.get(0), true)));
        assertEquals("1", text(R.id.score));
        assertFalse(main.findViewById(R.id.option1).isClickable());

        click(R.id.nextQuestion);
        assertTrue(text(R.id.question).startsWith("2: "));
        // Moving to an unanswered question unlocks the options again.
        assertTrue(main.findViewById(R.id.option1).isClickable());
        int wrong = option(maths.list.get(1), false);
        click(wrong);
        assertEquals(R.drawable.wrong, background(wrong));
        assertEquals("1", text(R.id.score));

        // Going back restores the earlier answer's colour and keeps its options locked.
        click(R.id.prevQuestion);
        assertTrue(text(R.id.question).startsWith("1: "));
        assertEquals(R.drawable.right, background(option(maths.list.get(0), true)));
        assertFalse(main.findViewById(R.id.option1).isClickable());
        click(R.id.prevQuestion);
        // Prev from question 1 wraps to the last question of the list, and Next from there wraps
        // back to 1.
        assertTrue(text(R.id.question).startsWith(maths.list.size() + ": "));
        click(R.id.nextQuestion);
        assertTrue(text(R.id.question).startsWith("1: "));

        click(R.id.solution);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The search URL must end with the question URL-encoded by the one-argument
        // URLEncoder.encode.
        assertTrue(search.getDataString().endsWith("#q=" + java.net.URLEncoder.encode(maths.list.get(0).getQuestion())));

        // past question 11 the interstitial pacing asks the ads stand-in, which loads nothing
        for (int i = 0; i < 12; i++) {
            click(R.id.nextQuestion);
        }
        // Twelve steps from question 1 must reach question 13, so the list must hold at least 13
        // questions or the wrap would land elsewhere.
        assertTrue(text(R.id.question).startsWith("13: "));
        click(R.id.finishQuiz);
        assertTrue(shown() instanceof Result);
    }

    @Test
    public void basicArithmaticAsksTheQuestionsQuestionDatabaseMade() {
        BasicArithmatic quiz = (BasicArithmatic) open(R.id.basicArithmatic);
        // The section builds exactly 20 questions.
        assertEquals(20, quiz.list.size());
        for (QuizDataModel question : quiz.list) {
            int right = option(question, true);
            // Maps the right button's id back to its index; that bank text must be the computed
            // answer followed by the marker, e.g. "8#" for 5 + 3.
            String answer = new String[]{question.getOptionA(), question.getOptionB(), question.getOptionC(), question.getOptionD()}[right == R.id.option1 ? 0 : right == R.id.option2 ? 1 : right == R.id.option3 ? 2 : 3];
            assertEquals(solve(question.getQuestion()) + "#", answer);
        }
        click(option(quiz.list.get(0), true));
        assertEquals("1", text(R.id.score));
        // a second visit finds the table filled and leaves it as it is
        assertEquals(quiz.list.get(0).getQuestion(), ((BasicArithmatic) open(R.id.basicArithmatic)).list.get(0).getQuestion());
        assertEquals(20, ((BasicArithmatic) shown()).list.size());
    }

    @Test
    public void onlineMathQuizMarksAnswersAndItsPensWork() {
        OnlineMath quiz = (OnlineMath) open(R.id.onlineMath);
        assertEquals("1: " + quiz.list.get(0).getQuestion(), text(R.id.question));
        int wrong = option(quiz.list.get(0), false);
        click(wrong);
        assertEquals(R.drawable.wrong, background(wrong));
        // A wrong first answer leaves the score at 0; a right second one then makes it 1.
        assertEquals("0", text(R.id.score));
        click(R.id.nextQuestion);
        click(option(quiz.list.get(1), true));
        assertEquals("1", text(R.id.score));
        click(R.id.colorRed);
        // The pen colour is read straight from the whiteboard's paint field, which the colour
        // buttons set.
        assertEquals(Color.RED, quiz.whiteBoard.mPaint.getColor());
        click(R.id.colorGreen);
        assertEquals(Color.GREEN, quiz.whiteBoard.mPaint.getColor());
    }

    @Test
    public void bankScreensComeBackOnTheSameQuestionAfterRotation() {
        // recreate() rebuilds the activity as a configuration change does; the Maths screen must
        // come back on question 1 now, and on question 3 after two Next clicks.
        controller.recreate();
        main = controller.get();
        assertTrue(text(R.id.question).startsWith("1: "));
        click(R.id.nextQuestion);
        click(R.id.nextQuestion);
        controller.recreate();
        main = controller.get();
        assertTrue(text(R.id.question).startsWith("3: "));
    }

    /** The option button showing the given answer, or another one. */
    int arithmaticOption(boolean right) {
        // The answer comes from solve() on the shown question, and options are compared by their
        // shown text; with right false the first option whose text differs is returned.
        String answer = solve(text(R.id.question)) + "";
        for (int option : OPTIONS) {
            if (text(option).equals(answer) == right) {
                return option;
            }
        }
        return -1;
    }

    @Test
    public void arithmaticShowsEarlierAnswersOnPrevAndNextAndHandsThemToResult() {
        open(R.id.arithmatic);
        String first = text(R.id.question);
        int right = arithmaticOption(true);
        click(right);
        assertEquals(R.drawable.right, background(right));
        assertEquals("1", text(R.id.score));
        click(R.id.nextQuestion);
        String second = text(R.id.question);
        assertTrue(second.startsWith("2: Solve, "));
        assertTrue(main.findViewById(R.id.option1).isClickable());
        int wrong = arithmaticOption(false);
        click(wrong);
        assertEquals(R.drawable.wrong, background(wrong));

        click(R.id.prevQuestion);
        assertEquals(first, text(R.id.question));
        assertEquals(R.drawable.right, background(right));
        assertFalse(main.findViewById(R.id.option1).isClickable());
        click(R.id.nextQuestion);
        assertEquals(second, text(R.id.question));
        assertEquals(R.drawable.wrong, background(wrong));

        click(R.id.finishQuiz);
        // Finish fills Arithmatic's static lists, one entry per answered question, with ": "
        // turned into three spaces, so "1: Solve, ..." becomes "1   Solve, ...".
        assertEquals(Arrays.asList(first.replace(": ", "   ")), Arithmatic.rightAnswers);
        assertEquals(Arrays.asList(second.replace(": ", "   ")), Arithmatic.wrongAnswers);
        // One right out of two attempted gives 1/2 (50%).
        assertEquals("1/2 (50%)", text(R.id.percentageAttempted));
    }

    @Test
    public void arithmaticKeepsItsQuestionsWhenTheScreenComesBack() {
        open(R.id.arithmatic);
        String first = text(R.id.question);
        click(R.id.nextQuestion);
        String second = text(R.id.question);
        // as when Solution opened the browser and Back returns
        controller.pause().stop().saveInstanceState(new Bundle()).start().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(second, text(R.id.question));
        click(R.id.prevQuestion);
        assertEquals(first, text(R.id.question));
        // a rotation makes a new fragment, which starts a new quiz
        controller.recreate();
        main = controller.get();
        assertTrue(text(R.id.question).startsWith("1: Solve, "));
    }

    @Test
    public void resultGroupsTheAnswersAndLeadsBackToMaths() {
        Maths maths = (Maths) shown();
        click(option(maths.list.get(0), true));
        click(R.id.nextQuestion);
        click(R.id.nextQuestion);
        click(option(maths.list.get(2), true));
        click(R.id.nextQuestion);
        // Question 1 is right, 2 skipped, 3 right and 4 wrong.
        click(option(maths.list.get(3), false));
        click(R.id.finishQuiz);
        assertTrue(shown() instanceof Result);
        // Two right out of three attempted is 66.7 percent, shown as 67.
        assertEquals("2/3 (67%)", text(R.id.percentageAttempted));
        // The second figure divides the same two right answers by the four questions reached.
        assertEquals("2/4 (50%)", text(R.id.percentageUnattempted));
        ExpandableListView groups = main.findViewById(R.id.lResult);
        assertEquals(main.getString(R.string.lGroup1), groups.getExpandableListAdapter().getGroup(0));
        // Groups are right, wrong and unattempted, each entry the question number, three spaces
        // and its text; the skipped question 2 falls in the third.
        assertEquals(Arrays.asList(Arrays.asList("1   " + maths.list.get(0).getQuestion(), "3   " + maths.list.get(2).getQuestion()),
                Arrays.asList("4   " + maths.list.get(3).getQuestion()), Arrays.asList("2   " + maths.list.get(1).getQuestion())), resultGroups());

        groups.expandGroup(0);
        // Flat position 1 is group 0's first child, since 0 is its header; tapping it returns to
        // Maths with the earlier answers kept, so the score reads 2.
        groups.performItemClick(null, 1, 0);
        shadowOf(getMainLooper()).idle();
        assertTrue(shown() instanceof Maths);
        assertEquals(R.drawable.right, background(option(maths.list.get(0), true)));
        assertEquals("2", text(R.id.score));

        click(R.id.finishQuiz);
        assertTrue(shown() instanceof Result);
        // Back on Result must lead to Maths.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        assertTrue(shown() instanceof Maths);
    }

    @Test
    public void anEntryTappedOnResultOpensItsQuestion() {
        Maths maths = (Maths) shown();
        click(option(maths.list.get(0), true));
        click(R.id.nextQuestion);
        click(option(maths.list.get(1), false));
        tapTheWrongAnswer();
        // The tapped wrong answer opens question 2 with its wrong colour still shown.
        assertEquals("2: " + maths.list.get(1).getQuestion(), text(R.id.question));
        assertEquals(R.drawable.wrong, background(option(maths.list.get(1), false)));
    }

    @Test
    public void anEntryNumberedPastTheMathsBankOpensItsFirstQuestion() {
        BasicArithmatic quiz = (BasicArithmatic) open(R.id.basicArithmatic);
        // Prev from question 1 wraps to question 20, index 19, so the only Result entry is
        // numbered 20; tapping it must open Maths on its first question.
        click(R.id.prevQuestion);
        click(option(quiz.list.get(19), false));
        tapTheWrongAnswer();
        assertEquals("1: " + ((Maths) shown()).list.get(0).getQuestion(), text(R.id.question));
    }

    /** Finish, then tap the only entry of Result's wrong answers. */
    void tapTheWrongAnswer() {
        click(R.id.finishQuiz);
        ExpandableListView groups = main.findViewById(R.id.lResult);
        groups.expandGroup(1);
        // With group 0 left collapsed, flat position 0 is its header, 1 is group 1's header and 2
        // is group 1's first child.
        groups.performItemClick(null, 2, 0);
        shadowOf(getMainLooper()).idle();
    }

    /** The entries of Result's three groups: right, wrong and unattempted. */
    List<List<Object>> resultGroups() {
        ExpandableListView groups = main.findViewById(R.id.lResult);
        List<List<Object>> entries = new ArrayList<>();
        for (int group = 0; group < 3; group++) {
            entries.add(new ArrayList<>());
            // Children are read straight from the adapter, so collapsed groups are counted too.
            for (int child = 0; child < groups.getExpandableListAdapter().getChildrenCount(group); child++) {
                entries.get(group).add(groups.getExpandableListAdapter().getChild(group, child));
            }
        }
        return entries;
    }

    /** Finish on a quiz whose only answer is a wrong one to its first question. */
    void finishShowsOnlyOneWrongAnswer(String question) {
        click(R.id.finishQuiz);
        assertTrue(shown() instanceof Result);
        // One wrong answer and nothing else gives 0/1 in both figures and a single entry, numbered
        // 1, in the wrong-answers group.
        assertEquals("0/1 (0%)", text(R.id.percentageAttempted));
        assertEquals("0/1 (0%)", text(R.id.percentageUnattempted));
        assertEquals(Arrays.asList(Arrays.asList(), Arrays.asList("1   " + question), Arrays.asList()), resultGroups());
    }

    @Test
    public void aQuizOpenedFromTheMenuStartsWithNoAnswersOfAnotherSection() {
        // A right answer in Maths must not follow into the Online section opened next.
        click(option(((Maths) shown()).list.get(0), true));
        OnlineMath online = (OnlineMath) open(R.id.onlineMath);
        click(option(online.list.get(0), false));
        finishShowsOnlyOneWrongAnswer(online.list.get(0).getQuestion());
    }

    @Test
    public void theMathsThatBackOnResultOpensStartsWithNoAnswersOfAnotherSection() {
        OnlineMath online = (OnlineMath) open(R.id.onlineMath);
        // Here the right answer is given in Online; Back from Result opens Maths, which must start
        // without it.
        click(option(online.list.get(0), true));
        click(R.id.finishQuiz);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        Maths maths = (Maths) shown();
        click(option(maths.list.get(0), false));
        finishShowsOnlyOneWrongAnswer(maths.list.get(0).getQuestion());
    }

    void stroke(CanvasView board, float from, float to) {
        long now = SystemClock.uptimeMillis();
        // Down, move and up share one timestamp and trace one stroke from (from, from) through
        // (to, from) to (to, to); the last argument is the meta state.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, from, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, from, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, to, 0));
    }

    /** The pen colour of each stroke the board draws. */
    List<Integer> drawn(CanvasView board) {
        Canvas canvas = new Canvas();
        // Draws onto a bare Canvas and reads the paint of each path its shadow recorded, giving
        // one colour per stroke still on the board, in drawing order.
        board.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < shadow.getPathPaintHistoryCount(); i++) {
            colours.add(shadow.getDrawnPathPaint(i).getColor());
        }
        return colours;
    }

    @Test
    public void whiteboardDrawsWithEachPenAndClearsUndoesAndRedoes() {
        CanvasView board = main.findViewById(R.id.signature_canvas);
        stroke(board, 10, 60);
        click(R.id.colorRed);
        stroke(board, 20, 80);
        // The first stroke uses the default black pen, the second red.
        assertEquals(Arrays.asList(Color.BLACK, Color.RED), drawn(board));
        click(R.id.undoWB);
        // Undo drops the last stroke and redo brings it back.
        assertEquals(Arrays.asList(Color.BLACK), drawn(board));
        click(R.id.redoWB);
        assertEquals(Arrays.asList(Color.BLACK, Color.RED), drawn(board));
        click(R.id.undoWB);
        click(R.id.colorBlue);
        stroke(board, 30, 90);
        // a new stroke ends what can be redone
        click(R.id.redoWB);
        // So redo after the blue stroke changes nothing: black and blue remain.
        assertEquals(Arrays.asList(Color.BLACK, Color.BLUE), drawn(board));
        click(R.id.colorGreen);
        stroke(board, 40, 70);
        // The green stroke becomes the third, index 2.
        assertEquals(Color.GREEN, (int) drawn(board).get(2));
        click(R.id.clearWB);
        // Clear leaves no strokes at all.
        assertEquals(Arrays.asList(), drawn(board));
    }
}
