/*
 * Runs a multiple-choice arithmetic quiz screen with a drawing board beside it. onStart calls
 * masterFunc, which builds the shared click listener, binds the views and loads the right, wrong
 * and unattempted lists from the fragment arguments, and then mainFunc shows the first or current
 * question. randQuestion appends a generated Question to qList, along with two layout numbers in
 * randomNumber1 and randomNumber2; all three are indexed by qNumber. setOptions uses those layout
 * numbers to place the correct answer among the four buttons. Answer clicks go through qAttempted,
 * which records an AttemptCheck and updates the score and the static result lists; finishing
 * prunes the unattempted list and swaps in a Result fragment.
 */
package com.im.mathproblems.screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.im.mathproblems.AdActivity.PrefrencesActivity;
import com.im.mathproblems.R;
import com.im.mathproblems.models.CanvasView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

public class Arithmatic extends Fragment {
    //Public variables
    public static String ARG_POSITION = "position";
    /**
     * Bundle key under which qNumber is saved as a decimal string.
     */
    public static String RESTORE = "restore";

    //White board variables
    private CanvasView whiteBoard;

    //Local variables
    private View.OnClickListener clickListener;
    /**
     * True only while the shown question is a freshly generated one whose options may still be
     * clicked; setButtonState applies it to the four option buttons.
     */
    private boolean bClickState;
    /**
     * qNumber is the index, in qList, randomNumber1 and randomNumber2, of the question being
     * shown; obtainedNumbers is the score shown in the score view.
     */
    private int qNumber = 0, obtainedNumbers;
    /**
     * Exclusive upper bound for each operand, so operands range from 0 to 9.
     */
    private int bound = 10;
    private Context context;
    /**
     * Operator symbols; randQuestion compares against these exact strings, so a change here must
     * be matched there.
     */
    private String[] signs = {"+", "-", "x", "/"};

    //Dynamic lists
    ArrayList<Question> qList;
    /**
     * For each question, randomNumber1 holds which button gets the correct answer (1 to 4) and
     * randomNumber2 which arrangement the other three take (1 to 3); both run parallel to qList.
     */
    ArrayList<Integer> randomNumber1, randomNumber2;
    /**
     * One entry per answer click, linking a question index to the view id of the button pressed.
     */
    ArrayList<AttemptCheck> clickOption;

    /**
     * -1 means no position has been set yet.
     */
    private int mCurrentPosition = -1;

    //Initializing views
    private TextView question, score;
    private ImageButton bNextQ, bPrevQ, bFinish, bRandQ, bClear;
    private Button bOptionA, bOptionB, bOptionC, bOptionD, bSolution;
    private RelativeLayout qLayout;
    private GradientDrawable questionBackground;

    //External Classes
    private PrefrencesActivity prefrencesActivity;

    /**
     * Shared across instances and also written into the arguments and saved-state bundles, so
     * these lists outlive a single fragment object.
     */
    public static ArrayList<String> rightAnswers, wrongAnswers, unattemptedQuestions;
    /**
     * Fragment arguments; read in onStart, initializing and the finish handler, and written in
     * onSaveInstanceState.
     */
    private Bundle args;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If activity recreated (such as from screen rotate), restore
        // the previous state set by onSaveInstanceState().
        if (savedInstanceState != null) {
            // Restoring the position here, before the view exists, lets onStart fall back to it
            // when no arguments are present.
            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
            // The saved position is restored as it was stored. With no saved value the default "0"
            // makes mainFunc create a first question.
            qNumber = Integer.parseInt(savedInstanceState.getString(RESTORE, "0"));
            // The lists come back under the same keys onSaveInstanceState wrote; initializing
            // later reloads them from the arguments.
            rightAnswers = savedInstanceState.getStringArrayList(getString(R.string.lGroup1));
            wrongAnswers = savedInstanceState.getStringArrayList(getString(R.string.lGroup2));
            unattemptedQuestions = savedInstanceState.getStringArrayList(getString(R.string.lGroup3));
            Log.e("check", "create" + wrongAnswers.size());
        }

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.maths, container, false);
    }


    @Override public void onStart() {
        super.onStart();
        // During startup, check if arguments are passed to the fragment.
        args = getArguments();
        if (args != null) {
            // Set article based on argument passed in
            if (wrongAnswers != null) {
                Log.e("check", "start" + wrongAnswers.size());
                Log.e("check", "start" + args.getStringArrayList(getString(R.string.lGroup2)));
            }
            // Takes the three lists from the arguments, replacing whatever onCreateView restored.
            updateArticleView(args.getInt(ARG_POSITION));
        } else if (mCurrentPosition != -1) {
            // Set article based on saved instance state defined during onCreateView
            updateArticleView(mCurrentPosition);
        }

        // Runs on every start, so the listener, view bindings and question display are rebuilt
        // each time the fragment becomes visible.
        masterFunc();
    }

    /**
     * Stores the position and reads the three lists from args, which onStart assigns just before
     * calling this.
     */
    public void updateArticleView(int position) {
        Log.e("check", "update");
        mCurrentPosition = position;
        rightAnswers = args.getStringArrayList(getString(R.string.lGroup1));
        wrongAnswers = args.getStringArrayList(getString(R.string.lGroup2));
        unattemptedQuestions = args.getStringArrayList(getString(R.string.lGroup3));
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a string to match the getString and parseInt pair in onCreateView.
        outState.putString(RESTORE, "" + (qNumber));
        outState.putStringArrayList(getString(R.string.lGroup1), rightAnswers);
        outState.putStringArrayList(getString(R.string.lGroup2), wrongAnswers);
        outState.putStringArrayList(getString(R.string.lGroup3), unattemptedQuestions);

        // The lists are also put into the arguments because onStart and initializing read them
        // from there, not from saved state.
        args.putStringArrayList(getString(R.string.lGroup1), rightAnswers);
        args.putStringArrayList(getString(R.string.lGroup2), wrongAnswers);
        args.putStringArrayList(getString(R.string.lGroup3), unattemptedQuestions);
        if (wrongAnswers != null) {
            Log.e("check", "save" + wrongAnswers.size());
        }
        outState.putInt(ARG_POSITION, mCurrentPosition);

    }

    /**
     * Moving past the last stored question generates a new one with clickable options; moving to
     * an existing one shows it locked, and qVerify re-marks the earlier choice. Example: with
     * three questions and qNumber 2, the increment gives 3, which is greater than 2, so question 4
     * is generated.
     */
    void nextQuestion() {
        qNumber++;
        if (qNumber > qList.size() - 1) {
            bClickState = true;
            randQuestion();
            setQuestionData(qNumber);
        } else {
            bClickState = false;
            setQuestionData(qNumber);
            qVerify();
        }
    }

    void prevQuestion() {
        // Stepping back from the first question wraps to the last one; the question shown is
        // always locked, so only new questions can be answered.
        qNumber--;
        if (qNumber < 0)
            qNumber = qList.size() - 1;
        bClickState = false;
        setQuestionData(qNumber);
        qVerify();

    }

    void randQuestion() {
        Random random = new Random();
        // Each operand is drawn from 0 to bound - 1.
        int rNumber1 = random.nextInt(bound);
        int rNumber2 = random.nextInt(bound);
        // A matching pair is redrawn only once, so equal operands can still occur.
        if (rNumber2 == rNumber1)
            rNumber2 = random.nextInt(bound);

        // nextInt(signs.length - 1) returns 0 to signs.length - 2, so the operator comes from the
        // entries before the last one.
        String oper = signs[random.nextInt((signs.length - 1))];
        int answer = 0;
        if (oper.equals("+")) answer = rNumber1 + rNumber2;
        if (oper.equals("-")) answer = rNumber1 - rNumber2;
        if (oper.equals("x")) answer = rNumber1 * rNumber2;
        if (oper.equals("/")) answer = rNumber1 / rNumber2;

        // The label number is qNumber + 1; for example, index 2 with 4 x 2 gives "3: Solve, 4 x
        // 2". qAttempted later rewrites the first ": ".
        String questionString = ((qNumber) + 1) + ": Solve, " + rNumber1 + " " + oper + " " + rNumber2;
        // o1 is always the correct answer and the others are fixed offsets from it; for example,
        // answer 8 gives options 8, 10, 6 and 4. Correctness checks compare the button text to o1.
        String o1 = answer + "";
        String o2 = (answer + 2) + "";
        String o3 = (answer - 2) + "";
        String o4 = (answer - 4) + "";

        Question question = new Question(questionString, o1, o2, o3, o4);
        qList.add(question);

        this.question.setText(questionString);
        // r1 picks the button for the correct answer (1 to 4) and r2 the order of the rest (1 to
        // 3); storing both keeps the layout the same when the question is revisited.
        int r1 = random.nextInt(4) + 1;
        int r2 = random.nextInt(3) + 1;
        randomNumber1.add(r1);
        randomNumber2.add(r2);

        setOptions(o1, o2, o3, o4, r1, r2);
    }

    /**
     * Shows the stored question at the given index with its saved option layout, clears any right
     * or wrong marks, and applies bClickState to the options; callers set bClickState before
     * calling.
     */
    void setQuestionData(int qNumber) {
        question.setText(qList.get(qNumber).question);
        setOptions(qList.get(qNumber).o1, qList.get(qNumber).o2, qList.get(qNumber).o3, qList.get(qNumber).o4, randomNumber1.get(qNumber), randomNumber2.get(qNumber));
        // Clearing the colour removes any highlight left from a previously shown question.
        questionBackground.setColor(Color.TRANSPARENT);
        questionBackground.invalidateSelf();
        bOptionA.setBackgroundResource(R.drawable.options);
        bOptionB.setBackgroundResource(R.drawable.options);
        bOptionC.setBackgroundResource(R.drawable.options);
        bOptionD.setBackgroundResource(R.drawable.options);
        setButtonState(bClickState);
    }

    /**
     * Each click is logged in clickOption before it is judged, so qVerify can re-mark it later;
     * correctness is decided by matching the button text to o1.
     */
    void qAttempted(Button option) {
        clickOption.add(new AttemptCheck(qNumber, option.getId()));
        if (qList.get(qNumber).o1.equals(option.getText().toString())) {
            option.setBackgroundResource(R.drawable.right);
            // The score rises only when the answered question is the newest one in qList.
            if (qNumber >= qList.size() - 1)
                obtainedNumbers++;
            score.setText(obtainedNumbers + "");
            // The stored entry swaps the first ": " for three spaces; for example, "2: Solve, 5 +
            // 1" becomes "2   Solve, 5 + 1".
            rightAnswers.add(qList.get(qNumber).question.replaceFirst(": ", "   "));
        } else {
            option.setBackgroundResource(R.drawable.wrong);
            wrongAnswers.add(qList.get(qNumber).question.replaceFirst(": ", "   "));
        }
        // Options lock after one click, so each new question takes a single answer.
        bClickState = false;
        setButtonState(bClickState);
    }

    /**
     * The option pressed for this question is marked only if it has an entry in clickOption.
     * Unattempted questions stay unmarked.
     */
    void qVerify() {
        // Options are locked first, since revisited questions are read-only.
        bClickState = false;
        setButtonState(bClickState);
        // Only the first entry for this question is used, because of the break.
        for (int vCount = 0; vCount < clickOption.size(); vCount++) {
            if (clickOption.get(vCount).questionNumber == qNumber) {
                // The stored id finds the button again; setQuestionData has already restored the
                // same layout from the saved numbers, so that button shows the text it had when
                // clicked.
                Button option = getView().findViewById(clickOption.get(vCount).qAnswer);
                if (qList.get(qNumber).o1.equals(option.getText().toString())) {
                    option.setBackgroundResource(R.drawable.right);
                } else {
                    option.setBackgroundResource(R.drawable.wrong);
                }
                break;
            }
        }
    }

    /**
     * Only clickability changes; the buttons stay visible.
     */
    void setButtonState(boolean state) {
        bOptionA.setClickable(state);
        bOptionB.setClickable(state);
        bOptionC.setClickable(state);
        bOptionD.setClickable(state);
    }

    /**
     * Binds every view and attaches the shared listener, so clickListener() must have assigned
     * that field first. Null lists are replaced by empty ones so that later add calls have a
     * target.
     */
    private void initializing() {
        context = getContext();

        obtainedNumbers = 0;

        // Coming back to this fragment keeps the questions made so far; a new one starts anew.
        if (qList == null) {
            qNumber = 0;
            qList = new ArrayList<>();
            randomNumber1 = new ArrayList<>();
            randomNumber2 = new ArrayList<>();
            clickOption = new ArrayList<>();
        }

        question = getView().findViewById(R.id.question);
        qLayout = getView().findViewById(R.id.questionL);
        score = getView().findViewById(R.id.score);

        bOptionA = getView().findViewById(R.id.option1);
        bOptionB = getView().findViewById(R.id.option2);
        bOptionC = getView().findViewById(R.id.option3);
        bOptionD = getView().findViewById(R.id.option4);
        bSolution = getView().findViewById(R.id.solution);

        // mutate() gives this view its own drawable state, so recolouring it does not change other
        // views that use the same background resource.
        questionBackground = (GradientDrawable) qLayout.getBackground().mutate();

        bOptionA.setOnClickListener(clickListener);
        bOptionB.setOnClickListener(clickListener);
        bOptionC.setOnClickListener(clickListener);
        bOptionD.setOnClickListener(clickListener);
        bSolution.setOnClickListener(clickListener);

        bNextQ = getView().findViewById(R.id.nextQuestion);
        bPrevQ = getView().findViewById(R.id.prevQuestion);
        bRandQ = getView().findViewById(R.id.randQuestion);
        bFinish = getView().findViewById(R.id.finishQuiz);
        bClear = getView().findViewById(R.id.clearOptions);

        bNextQ.setOnClickListener(clickListener);
        bPrevQ.setOnClickListener(clickListener);
        bRandQ.setOnClickListener(clickListener);
        bFinish.setOnClickListener(clickListener);
        bClear.setOnClickListener(clickListener);

        // Lists from the arguments override any lists restored in onCreateView.
        rightAnswers = args.getStringArrayList(getString(R.string.lGroup1));
        wrongAnswers = args.getStringArrayList(getString(R.string.lGroup2));
        unattemptedQuestions = args.getStringArrayList(getString(R.string.lGroup3));

        if (rightAnswers == null)
            rightAnswers = new ArrayList<>();
        if (wrongAnswers == null)
            wrongAnswers = new ArrayList<>();
        if (unattemptedQuestions == null)
            unattemptedQuestions = new ArrayList<>();

        // The score resumes from earlier right answers; for example, four stored right answers
        // show a score of 4.
        obtainedNumbers = rightAnswers.size();

        // Whiteboard setup runs last, once the view has been inflated and getView() is available.
        WBFunction();
    }

    /**
     * Builds the single listener used by all quiz buttons, dispatching on view id; it must run
     * before initializing attaches it.
     */
    void clickListener() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.nextQuestion:
                        nextQuestion();
                        break;
                    case R.id.prevQuestion:
                        prevQuestion();
                        break;
                    case R.id.option1:
                        qAttempted(bOptionA);
                        break;
                    case R.id.option2:
                        qAttempted(bOptionB);
                        break;
                    case R.id.option3:
                        qAttempted(bOptionC);
                        break;
                    case R.id.option4:
                        qAttempted(bOptionD);
                        break;
                    case R.id.solution:
                        googleSolution();
                        break;

                    case R.id.finishQuiz:
                        // Removes any unattempted entry that appears inside a wrong-answer string;
                        // the break limits each wrong answer to one removal and stops the inner
                        // loop right after the list shifts.
                        for (int wCount = 0; wCount < wrongAnswers.size(); wCount++) {
                            for (int uCount = 0; uCount < unattemptedQuestions.size(); uCount++) {
                                if (wrongAnswers.get(wCount).contains(unattemptedQuestions.get(uCount))) {
                                    unattemptedQuestions.remove(uCount);
                                    break;
                                }
                            }
                        }
                        // The same pruning runs for right answers, so only questions never
                        // answered stay in unattemptedQuestions.
                        for (int rCount = 0; rCount < rightAnswers.size(); rCount++) {
                            for (int uCount = 0; uCount < unattemptedQuestions.size(); uCount++) {
                                if (rightAnswers.get(rCount).contains(unattemptedQuestions.get(uCount))) {
                                    unattemptedQuestions.remove(uCount);
                                    break;
                                }
                            }
                        }
                        // Only the test position goes into this bundle; the three lists are not
                        // added here and remain in the static fields.
                        Bundle bundle = new Bundle();
                        Result rFragment = new Result();
                        bundle.putInt("testPos", args.getInt("position"));

                        rFragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // Replacing the container takes this fragment out of it, which ends the
                        // quiz screen.
                        fragmentTransaction.replace(R.id.container, rFragment);
                        fragmentTransaction.commit();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    void mainFunc() {
        // The random-question and clear buttons are hidden on this screen.
        bRandQ.setVisibility(View.GONE);
        bClear.setVisibility(View.GONE);

        // A new question is created only while there is none. Otherwise setQuestionData shows the
        // stored question at qNumber.
        if (qList.isEmpty()) {
            // The first question is new, so its options start out clickable.
            bClickState = true;
            randQuestion();
        }
        setQuestionData(qNumber);
    }

    /**
     * Sends the question text now shown to a web search through an ACTION_VIEW intent, URL-encoded
     * so that, for example, spaces become "+".
     */
    void googleSolution() {
        String searchQuestion = question.getText().toString();
        String encodedString = null;
        try {
            // Java always supports UTF-8, so this catch is not expected to run.
            encodedString = URLEncoder.encode(searchQuestion, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse("http://www.google.com/#q=" + encodedString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }


    /**
     * Order matters here: the listener must exist before initializing binds it, and mainFunc needs
     * the views and lists that initializing sets up.
     */
    void masterFunc() {
        Log.e("check", "master");
        clickListener();
        initializing();
        mainFunc();
    }

    /**
     * The correct answer o1 goes to button r1 (1 is A through 4 is D), and r2 picks one of three
     * fixed arrangements of o2, o3 and o4 over the remaining buttons. Example: r1 = 2 and r2 = 3
     * give A = o2, B = o1, C = o3 and D = o4. An r2 outside 1 to 3 sets only the correct button.
     */
    void setOptions(String o1, String o2, String o3, String o4, int r1, int r2) {
        int c1 = 1, c2 = 2, c3 = 3, c4 = 4;
        Log.e("Arithmatic", "setOption" + r1);
        if (r1 == c1) {
            bOptionA.setText(o1);
            if (r2 == c1) {
                bOptionB.setText(o4);
                bOptionC.setText(o2);
                bOptionD.setText(o3);
            } else if (r2 == c2) {
                bOptionB.setText(o3);
                bOptionC.setText(o4);
                bOptionD.setText(o2);
            } else if (r2 == c3) {
                bOptionC.setText(o3);
                bOptionB.setText(o2);
                bOptionD.setText(o4);
            }
        } else if (r1 == c2) {
            bOptionB.setText(o1);
            if (r2 == c1) {
                bOptionA.setText(o4);
                bOptionC.setText(o2);
                bOptionD.setText(o3);
            } else if (r2 == c2) {
                bOptionA.setText(o3);
                bOptionC.setText(o4);
                bOptionD.setText(o2);
            } else if (r2 == c3) {
                bOptionC.setText(o3);
                bOptionA.setText(o2);
                bOptionD.setText(o4);
            }
        } else if (r1 == c3) {
            bOptionC.setText(o1);
            if (r2 == c1) {
                bOptionA.setText(o4);
                bOptionB.setText(o2);
                bOptionD.setText(o3);
            } else if (r2 == c2) {
                bOptionB.setText(o4);
                bOptionA.setText(o3);
                bOptionD.setText(o2);
            } else if (r2 == c3) {
                bOptionB.setText(o3);
                bOptionA.setText(o2);
                bOptionD.setText(o4);
            }
        } else if (r1 == c4) {
            bOptionD.setText(o1);
            if (r2 == c1) {
                bOptionA.setText(o4);
                bOptionB.setText(o2);
                bOptionC.setText(o3);
            } else if (r2 == c2) {
                bOptionB.setText(o4);
                bOptionA.setText(o3);
                bOptionC.setText(o2);
            } else if (r2 == c3) {
                bOptionC.setText(o4);
                bOptionB.setText(o3);
                bOptionA.setText(o2);
            }
        }
    }

    /**
     * Binds the drawing canvas and its tool buttons; one listener switches on view id to set the
     * paint colour or to call clear, undo or redo on the CanvasView.
     */
    void WBFunction() {
        whiteBoard = getView().findViewById(R.id.signature_canvas);
        // Width 8 holds for every colour, since the colour buttons change only the paint colour.
        whiteBoard.mPaint.setStrokeWidth(8);
        ImageButton colorRed = getView().findViewById(R.id.colorRed);
        ImageButton colorBlack = getView().findViewById(R.id.colorBlack);
        ImageButton colorBlue = getView().findViewById(R.id.colorBlue);
        ImageButton colorGreen = getView().findViewById(R.id.colorGreen);
        ImageButton clearBoard = getView().findViewById(R.id.clearWB);
        ImageButton undoBoard = getView().findViewById(R.id.undoWB);
        ImageButton redoBoard = getView().findViewById(R.id.redoWB);

        View.OnClickListener clistener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int viewId = view.getId();
                switch (viewId) {

                    case R.id.colorBlack:
                        whiteBoard.mPaint.setColor(Color.BLACK);
                        break;
                    case R.id.colorBlue:
                        whiteBoard.mPaint.setColor(Color.BLUE);
                        break;
                    case R.id.colorGreen:
                        whiteBoard.mPaint.setColor(Color.GREEN);
                        break;
                    case R.id.colorRed:
                        whiteBoard.mPaint.setColor(Color.RED);
                        break;
                    case R.id.clearWB:
                        whiteBoard.clearCanvas();
                        break;
                    case R.id.undoWB:
                        whiteBoard.undoCanvas();
                        break;
                    case R.id.redoWB:
                        whiteBoard.redoCanvas();
                        break;
                    default:
                        break;
                }
            }
        };

        colorRed.setOnClickListener(clistener);
        colorBlack.setOnClickListener(clistener);
        colorBlue.setOnClickListener(clistener);
        colorGreen.setOnClickListener(clistener);
        clearBoard.setOnClickListener(clistener);
        undoBoard.setOnClickListener(clistener);
        redoBoard.setOnClickListener(clistener);
    }

    /**
     * Holds the question text and four option strings; o1 is always the correct answer, which
     * qAttempted and qVerify rely on.
     */
    class Question {
        String question, o1, o2, o3, o4;

        Question(String q, String option1, String option2, String option3, String option4) {
            question = q;
            o1 = option1;
            o2 = option2;
            o3 = option3;
            o4 = option4;
        }
    }

    /**
     * Pairs a question index with the view id of the option clicked; qVerify uses the id to find
     * that button again.
     */
    class AttemptCheck {
        Integer questionNumber, qAnswer;

        AttemptCheck(int qNumber, int AnswerID) {
            questionNumber = qNumber;
            qAnswer = AnswerID;
        }
    }
}
