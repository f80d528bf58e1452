/*
 * Runs a multiple-choice maths quiz inside a fragment, either stepping through questions in order
 * (menu1 position) or showing random ones with the answer already revealed (menu2 position).
 * onStart drives everything: it reloads the right, wrong and unattempted lists from the arguments,
 * then masterFunc builds the click listener, binds the views, loads the questions through the
 * SQLCipher-backed DatabaseHelper and lets mainFunc pick the mode. Each list entry is the 1-based
 * question number, three spaces and the question text, and setQuestionData parses that number back
 * to decide how to paint a revisited question. Finishing prunes the unattempted list and swaps in
 * Result.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.im.mathproblems.AdActivity.AdActivity;
import com.im.mathproblems.AdActivity.PrefrencesActivity;
import com.im.mathproblems.R;
import com.im.mathproblems.bgTask.DatabaseHelper;
import com.im.mathproblems.bgTask.QuizDataModel;
import com.im.mathproblems.models.CanvasView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.sqlcipher.database.SQLiteDatabase;

public class OnlineMath extends Fragment
{
    /**
     * Bundle keys: RESTORE holds qNumber as a string, and ARG_POSITION holds the selected menu
     * item id.
     */
    public static String RESTORE = "restore";
    public static String ARG_POSITION = "position";
    /**
     * These answer lists are static, so every instance shares them. This class adds entries such
     * as "7   question text" through fRightAnswers, fWrongAnswers and unattempted, and each of
     * those skips exact duplicates.
     */
    public static ArrayList<String> rightAnswers ;
    public static ArrayList<String> unattemptedQuestions;
    public static ArrayList<String> wrongAnswers ;
    /**
     * mCurrentPosition stays -1 until a position arrives. qNumber is the 0-based index into list
     * and survives a restart, because initializing never resets it. obtainedNumbers counts correct
     * answers and is reseeded from rightAnswers.size() on each start.
     */
    int mCurrentPosition = -1, qNumber = 0, obtainedNumbers;
    /**
     * unattempted stays true while the shown question has no answer. questionSelection and
     * checkSelection clear it, and nextQuestion reads it to decide whether to log the question as
     * skipped.
     */
    boolean unattempted = true, clear = false;
    TextView question, score;
    Button bOptionA, bOptionB, bOptionC, bOptionD, bSolution;
    ImageButton bNextQ, bPrevQ, bRandQ, bFinish,bClear;
    View.OnClickListener clickListener;
    GradientDrawable questionBackground;
    DatabaseHelper databaseHelper;
    List<QuizDataModel> list;
    /**
     * Built one character at a time across onStart, masterFunc, clickListener and initializing,
     * then passed as the second argument to databaseHelper.getQuestion, so the order of those
     * calls fixes its value.
     */
    String timeTravel;
    Bundle args;
    CanvasView whiteBoard;
    PrefrencesActivity prefrencesActivity;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Restores what onSaveInstanceState wrote. qNumber was stored as text, so it is parsed
        // back, and a missing value defaults to "0", giving 0.
        if (savedInstanceState != null)
        {
            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
            qNumber = Integer.parseInt(savedInstanceState.getString(RESTORE, "0"));
            rightAnswers = savedInstanceState.getStringArrayList(getString(R.string.lGroup1));
            wrongAnswers = savedInstanceState.getStringArrayList(getString(R.string.lGroup2));
            unattemptedQuestions = savedInstanceState.getStringArrayList(getString(R.string.lGroup3));
            Log.e("check", "create"+wrongAnswers.size());
        }
        return inflater.inflate(R.layout.maths, container, false);
    }

    public void onStart()
    {
        super.onStart();
        // Assigned rather than appended, so each onStart rebuilds the same value instead of
        // growing it on every restart.
        timeTravel = getString(R.string.lGroup1).substring(1,2);
        args = getArguments();
        if (args != null)
        {
            if(wrongAnswers!=null)
            {
                Log.e("check", "start" + wrongAnswers.size());
                Log.e("check", "start" + args.getStringArrayList(getString(R.string.lGroup2)));
            }
            // The three lists are read from the arguments here and again in initializing, so the
            // arguments take precedence over anything restored in onCreateView.
            updateArticleView(args.getInt(ARG_POSITION));
        }
        else if (mCurrentPosition != -1)
        {
            updateArticleView(mCurrentPosition);
        }
        timeTravel += getString(R.string.navigation_drawer_close).substring(0, 1);
        // Runs on every start, so the views, the listener and the question list are rebuilt each
        // time the fragment becomes visible again.
        masterFunc();
    }

    /**
     * Only records the position and reloads the lists. It reads the args field, which onStart must
     * set first.
     */
    public void updateArticleView(int position)
    {
        Log.e("check", "update");
        mCurrentPosition = position;
        rightAnswers = args.getStringArrayList(getString(R.string.lGroup1));
        wrongAnswers = args.getStringArrayList(getString(R.string.lGroup2));
        unattemptedQuestions = args.getStringArrayList(getString(R.string.lGroup3));
    }

    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved as text to match the parseInt in onCreateView.
        outState.putString(RESTORE, qNumber+"");
        outState.putStringArrayList(getString(R.string.lGroup1), rightAnswers);
        outState.putStringArrayList(getString(R.string.lGroup2), wrongAnswers);
        outState.putStringArrayList(getString(R.string.lGroup3), unattemptedQuestions);
        // onStart and initializing reload the lists from the arguments, so writing the current
        // lists back keeps the answers given since creation when the fragment is stopped and
        // started again without being recreated.
        args.putStringArrayList(getString(R.string.lGroup1), rightAnswers);
        args.putStringArrayList(getString(R.string.lGroup2), wrongAnswers);
        args.putStringArrayList(getString(R.string.lGroup3), unattemptedQuestions);
        if(wrongAnswers!=null)
        {
            Log.e("check", "save" + wrongAnswers.size());
        }
        outState.putInt(ARG_POSITION, mCurrentPosition);
    }

    void nextQuestion()
    {
        // Logs the question being left as unattempted before moving on. The index then wraps past
        // the end: with 10 questions, index 9 becomes 10, which is above 9, so it resets to 0.
        unattempted();
        qNumber++;
        if (qNumber > list.size() - 1)
        {
            qNumber = 0;
        }
        setQuestionData();
    }

    void prevQuestion()
    {
        // Wraps backwards, so index 0 becomes -1 and then list.size() - 1. Unlike nextQuestion,
        // leaving a question this way does not record it as unattempted.
        qNumber--;
        if (qNumber < 0)
        {
            qNumber = list.size() - 1;
        }
        setQuestionData();
    }

    void randQuestion()
    {
        // Picks an index from 0 to list.size() - 1. The "#" marker on the correct option is
        // stripped for display, and clearSelection then paints that option as right, blanks the
        // score and locks all four buttons, so random mode only reveals answers.
        qNumber = new Random().nextInt(list.size());
        question.setText((qNumber + 1) + ": " + list.get(qNumber).getQuestion());
        bOptionA.setText(list.get(qNumber).getOptionA().replace("#", "").replace(" #", ""));
        bOptionB.setText(list.get(qNumber).getOptionB().replace("#", "").replace(" #", ""));
        bOptionC.setText(list.get(qNumber).getOptionC().replace("#", "").replace(" #", ""));
        bOptionD.setText(list.get(qNumber).getOptionD().replace("#", "").replace(" #", ""));
        clearSelection(list.get(qNumber).getOptionA(), bOptionA);
        clearSelection(list.get(qNumber).getOptionB(), bOptionB);
        clearSelection(list.get(qNumber).getOptionC(), bOptionC);
        clearSelection(list.get(qNumber).getOptionD(), bOptionD);
    }

    void setQuestionData()
    {
        // Shown numbers are 1-based while qNumber is 0-based. The "#" that marks the correct
        // option in the stored text is removed before display.
        question.setText((qNumber + 1) + ": " + list.get(qNumber).getQuestion());
        bOptionA.setText(list.get(qNumber).getOptionA().replace("#", "").replace(" #", ""));
        bOptionB.setText(list.get(qNumber).getOptionB().replace("#", "").replace(" #", ""));
        bOptionC.setText(list.get(qNumber).getOptionC().replace("#", "").replace(" #", ""));
        bOptionD.setText(list.get(qNumber).getOptionD().replace("#", "").replace(" #", ""));

        // Wrong answers are checked before right ones, so a question found in wrongAnswers is
        // painted as wrong and returns early. The number is read from the first three characters
        // with spaces dropped: "7   ..." gives "7  ", which becomes 7, and "42   ..." gives "42 ",
        // which becomes 42. This holds for question numbers up to three digits.
        for (int i = 0; i < wrongAnswers.size(); i++)
        {
            if ((qNumber + 1) == Integer.parseInt(wrongAnswers.get(i).substring(0, 3).replace(" ", "")))
            {
                questionBackground.setColor(getResources().getColor(R.color.wrong));
                questionBackground.invalidateSelf();
                // Revisiting an answered question reveals every option, with the right drawable on
                // the "#" option and the wrong drawable on the others, and locks the buttons
                // instead of allowing a new answer.
                checkSelection(list.get(qNumber).getOptionA(), bOptionA);
                checkSelection(list.get(qNumber).getOptionB(), bOptionB);
                checkSelection(list.get(qNumber).getOptionC(), bOptionC);
                checkSelection(list.get(qNumber).getOptionD(), bOptionD);
                return;
            }
        }
        for (int i = 0; i < rightAnswers.size(); i++)
        {
            if ((qNumber + 1) == Integer.parseInt(rightAnswers.get(i).substring(0, 3).replace(" ", "")))
            {
                questionBackground.setColor(getResources().getColor(R.color.right));
                questionBackground.invalidateSelf();
                checkSelection(list.get(qNumber).getOptionA(), bOptionA);
                checkSelection(list.get(qNumber).getOptionB(), bOptionB);
                checkSelection(list.get(qNumber).getOptionC(), bOptionC);
                checkSelection(list.get(qNumber).getOptionD(), bOptionD);
                return;
            }
        }
        // Only a question with no recorded answer reaches this point. It reloads both ad views,
        // clears the background and resets the four options to their plain, clickable state.
        AdActivity.adView(getView().findViewById(R.id.adView));
        AdActivity.adView(getView().findViewById(R.id.adView1));
        questionBackground.setColor(Color.TRANSPARENT);
        questionBackground.invalidateSelf();
        bOptionA.setBackgroundResource(R.drawable.options);
        bOptionB.setBackgroundResource(R.drawable.options);
        bOptionC.setBackgroundResource(R.drawable.options);
        bOptionD.setBackgroundResource(R.drawable.options);
        bOptionA.setClickable(true);
        bOptionB.setClickable(true);
        bOptionC.setClickable(true);
        bOptionD.setClickable(true);
        // An unanswered question is shown, so it counts as unattempted until it is answered.
        unattempted = true;
        clear=!clear;
    }

    void questionSelection(String optionSelected, Button button)
    {
        // A "#" in the stored option text marks it as correct. A correct pick raises the score and
        // is logged once in rightAnswers; a wrong pick is logged once in wrongAnswers.
        if (optionSelected.contains("#"))
        {
            button.setBackgroundResource(R.drawable.right);
            obtainedNumbers = obtainedNumbers+1;
            fRightAnswers();
            score.setText(obtainedNumbers + "");
        }
        else
        {
            button.setBackgroundResource(R.drawable.wrong);
            fWrongAnswers();
        }
        // Clearing the flag stops nextQuestion from logging this question as unattempted, and
        // locking the options allows only one answer per showing.
        unattempted = false;
        bOptionA.setClickable(false);
        bOptionB.setClickable(false);
        bOptionC.setClickable(false);
        bOptionD.setClickable(false);
    }

    /**
     * Repaints a stored answer without touching obtainedNumbers or the lists. Only the call for
     * the "#" option rewrites the score text, and it uses the current count.
     */
    void checkSelection(String optionSelected, Button button)
    {
        if (optionSelected.contains("#"))
        {
            button.setBackgroundResource(R.drawable.right);
            score.setText(obtainedNumbers + "");
        }
        else
        {
            button.setBackgroundResource(R.drawable.wrong);
        }
        unattempted = false;
        bOptionA.setClickable(false);
        bOptionB.setClickable(false);
        bOptionC.setClickable(false);
        bOptionD.setClickable(false);
    }

    /**
     * Used by random mode. It resets the option, marks it right if it carries "#", and leaves
     * every option unclickable.
     */
    void clearSelection(String optionSelected, Button button)
    {
        button.setBackgroundResource(R.drawable.options);
        if (optionSelected.contains("#"))
        {
            button.setBackgroundResource(R.drawable.right);
            score.setText("");
        }
        bOptionA.setClickable(false);
        bOptionB.setClickable(false);
        bOptionC.setClickable(false);
        bOptionD.setClickable(false);
    }

    void unattempted()
    {
        // Adds the current question only when no answer was given while it was shown, and skips an
        // exact duplicate entry. The flag is then set back to true for the next question.
        if (unattempted)
        {
            for (int i = 0; i < unattemptedQuestions.size(); i++)
            {
                if ((qNumber + 1 + "   " + list.get(qNumber).getQuestion()).equals(unattemptedQuestions.get(i)))
                {
                    return;
                }
            }
            unattemptedQuestions.add(qNumber + 1 + "   " + list.get(qNumber).getQuestion());
        }
        unattempted = true;
    }

    void fWrongAnswers()
    {
        // An exact match on number plus text keeps each question in the list at most once.
        for (int i = 0; i < wrongAnswers.size(); i++)
        {
            if ((qNumber + 1 + "   " + list.get(qNumber).getQuestion()).equals(wrongAnswers.get(i)))
            {
                return;
            }
        }
        wrongAnswers.add(qNumber + 1 + "   " + list.get(qNumber).getQuestion());
    }

    /**
     * Uses the same exact-match check as fWrongAnswers, applied to correct answers.
     */
    void fRightAnswers()
    {
        for (int i = 0; i < rightAnswers.size(); i++)
        {
            if ((qNumber + 1 + "   " + list.get(qNumber).getQuestion()).equals(rightAnswers.get(i)))
            {
                return;
            }
        }
        rightAnswers.add(qNumber + 1 + "   " + list.get(qNumber).getQuestion());
    }

    void initializing()
    {
        // SQLCipher's native libraries must be loaded before any of its databases is opened, so
        // this runs before DatabaseHelper is built. The same call also stores the context used
        // below.
        SQLiteDatabase.loadLibs(this.context = getContext());
        databaseHelper = new DatabaseHelper(context, context.getCacheDir().getAbsolutePath());
        obtainedNumbers = 0;
        timeTravel += getString(R.string.navigation_drawer_open).substring(1, 2);
        question = getView().findViewById(R.id.question);
        score = getView().findViewById(R.id.score);
        //set options button
        bOptionA = getView().findViewById(R.id.option1);
        bOptionB = getView().findViewById(R.id.option2);
        bOptionC = getView().findViewById(R.id.option3);
        bOptionD = getView().findViewById(R.id.option4);
        bSolution = getView().findViewById(R.id.solution);
        // mutate() gives this view its own copy of the drawable, so setColor in setQuestionData
        // does not recolour other views that share the same background resource.
        questionBackground = (GradientDrawable) question.getBackground().mutate();
        timeTravel += getString(R.string.lGroup3).substring(0, 1).toLowerCase();
        //set buttons
        bOptionA.setOnClickListener(clickListener);
        bOptionB.setOnClickListener(clickListener);
        bOptionC.setOnClickListener(clickListener);
        bOptionD.setOnClickListener(clickListener);
        bSolution.setOnClickListener(clickListener);
        getView().findViewById(R.id.colorRed).setOnClickListener(clickListener);
        getView().findViewById(R.id.colorBlack).setOnClickListener(clickListener);
        getView().findViewById(R.id.colorBlue).setOnClickListener(clickListener);
        getView().findViewById(R.id.colorGreen).setOnClickListener(clickListener);
        getView().findViewById(R.id.clearWB).setOnClickListener(clickListener);
        timeTravel += getString(R.string.queries).substring(5, 6).toLowerCase();
        bNextQ = getView().findViewById(R.id.nextQuestion);
        bPrevQ = getView().findViewById(R.id.prevQuestion);
        bRandQ = getView().findViewById(R.id.randQuestion);
        bFinish = getView().findViewById(R.id.finishQuiz);
        bClear= getView().findViewById(R.id.clearOptions);
        whiteBoard= getView().findViewById(R.id.signature_canvas);
        timeTravel += getString(R.string.numbers).substring(3, 4).toLowerCase();
        bNextQ.setOnClickListener(clickListener);
        bPrevQ.setOnClickListener(clickListener);
        bRandQ.setOnClickListener(clickListener);
        bFinish.setOnClickListener(clickListener);
        bClear.setOnClickListener(clickListener);
        // A failure to prepare the database is only logged, and execution continues on to
        // getQuestion.
        try
        {
            databaseHelper.prepareDatabase();
        }
        catch (IOException e)
        {
            Log.e("DatabaseHelper", e.getMessage());
        }
        list = new ArrayList<QuizDataModel>();
        timeTravel += getString(R.string.menu2).substring(3, 4).toLowerCase();
        // The query string resource and the now complete timeTravel are handed to getQuestion,
        // which supplies the question list.
        list = databaseHelper.getQuestion(getString(R.string.queries2), timeTravel);
        rightAnswers = args.getStringArrayList(getString(R.string.lGroup1));
        wrongAnswers = args.getStringArrayList(getString(R.string.lGroup2));
        unattemptedQuestions = args.getStringArrayList(getString(R.string.lGroup3));
        // Missing lists, for example on a first start with no saved answers, become empty so that
        // later size() and add() calls have something to work on.
        if (rightAnswers == null)
        {
            rightAnswers = new ArrayList<String>();
        }
        if (wrongAnswers == null)
        {
            wrongAnswers = new ArrayList<String>();
        }
        if (unattemptedQuestions == null)
        {
            unattemptedQuestions = new ArrayList<String>();
        }
        // Seeds the score from the stored right answers, so a restart keeps the count instead of
        // returning to 0.
        obtainedNumbers = rightAnswers.size();
        AdActivity.adView(getView().findViewById(R.id.adView));
        whiteBoard.mPaint.setStrokeWidth(3);
    }

    /**
     * Builds the one listener shared by every button. It must run before initializing, which
     * attaches it, and it appends to timeTravel after the listener exists.
     */
    void clickListener()
    {
        clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                switch (view.getId())
                {
                    case R.id.nextQuestion:
                        nextQuestion();
                        break;
                    case R.id.prevQuestion:
                        prevQuestion();
                        break;
                    case R.id.randQuestion:
                        randQuestion();
                        break;
                    case R.id.finishQuiz:
                    {
                        // Before showing results, this removes from unattemptedQuestions any entry
                        // that also appears in wrongAnswers or rightAnswers, so a question that
                        // was skipped and answered later is counted once. Breaking after a removal
                        // avoids reusing the shifted index and removes at most one entry per
                        // answer.
                        for (int i = 0; i < wrongAnswers.size(); i++)
                        {
                            for (int x = 0; x < unattemptedQuestions.size(); x++)
                            {
                                if (wrongAnswers.get(i).contains(unattemptedQuestions.get(x)))
                                {
                                    unattemptedQuestions.remove(x);
                                    break;
                                }
                            }
                        }
                        for (int i = 0; i < rightAnswers.size(); i++)
                        {
                            for (int x = 0; x < unattemptedQuestions.size(); x++)
                            {
                                if (rightAnswers.get(i).contains(unattemptedQuestions.get(x)))
                                {
                                    unattemptedQuestions.remove(x);
                                    break;
                                }
                            }
                        }
                        Bundle args = new Bundle();
                        Result result = new Result();
                        // Result receives only the menu position, under "testPos", and passes it
                        // back when a question is opened from the result list.
                        args.putInt("testPos", OnlineMath.this.args.getInt("position"));
                        result.setArguments(args);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, result);
                        transaction.commit();
                    }
                    break;
                    case R.id.option1:
                        // Each option button hands its stored text, "#" marker included, to
                        // questionSelection, which decides right or wrong from it.
                        questionSelection(list.get(qNumber).getOptionA(), bOptionA);
                        break;
                    case R.id.option2:
                        questionSelection(list.get(qNumber).getOptionB(), bOptionB);
                        break;
                    case R.id.option3:
                        questionSelection(list.get(qNumber).getOptionC(), bOptionC);
                        break;
                    case R.id.option4:
                        questionSelection(list.get(qNumber).getOptionD(), bOptionD);
                        break;
                    case R.id.solution:
                        googleSolution();
                        break;
                    case R.id.clearOptions:
                        // Re-runs setQuestionData, which only resets an unanswered question;
                        // answered ones stay revealed.
                        setQuestionData();
                        clear=!clear;
                        break;
                    case R.id.clearWB:
                        whiteBoard.clearCanvas();
                        break;
                    case R.id.colorGreen:
                        whiteBoard.mPaint.setColor(Color.GREEN);
                        break;
                    case R.id.colorBlue:
                        whiteBoard.mPaint.setColor(Color.BLUE);
                        break;
                    case R.id.colorRed:
                        whiteBoard.mPaint.setColor(Color.RED);
                        break;
                    case R.id.colorBlack:
                        whiteBoard.mPaint.setColor(Color.BLACK);
                        break;
                    default:
                        break;
                }
            }
        };
        timeTravel += getString(R.string.app_name).substring(0, 1).toLowerCase();
    }

    void mainFunc()
    {
        // menu1 is the sequential mode: the random and clear buttons are hidden, the score is
        // shown and the question at qNumber is displayed. menu2 is the random mode, with
        // navigation, finish and clear hidden. Any other position fills in neither.
        if (args.getInt("position") == R.id.menu1)
        {
            bRandQ.setVisibility(View.GONE);
            score.setText(obtainedNumbers + "");
            bClear.setVisibility(View.GONE);
            setQuestionData();
        }
        if (args.getInt("position") == R.id.menu2)
        {
            bNextQ.setVisibility(View.GONE);
            bPrevQ.setVisibility(View.GONE);
            bFinish.setVisibility(View.GONE);
            bClear.setVisibility(View.GONE);
            randQuestion();
        }
    }

    void googleSolution()
    {
        // The question text is URL-encoded as UTF-8 and opened as a web search through
        // ACTION_VIEW, which leaves the choice of app to the system. UTF-8 is a charset every Java
        // platform must support, so the catch is not expected to run.
        String query = null;
        String userQuery = list.get(qNumber).getQuestion();
        try
        {
            query = URLEncoder.encode(userQuery, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        String requestUrl = "http://www.google.com/#q=" + query;
        Uri webpage = Uri.parse(requestUrl);
        Intent i = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(i);
    }

    void masterFunc()
    {
        Log.e("check", "master");
        // Order matters here. The listener must exist before initializing attaches it,
        // initializing must bind the views and load the list before mainFunc displays a question,
        // and the timeTravel appends follow this same order.
        timeTravel+= getString(R.string.numbers).substring(0,1);
        clickListener();
        initializing();
        mainFunc();
    }
}
