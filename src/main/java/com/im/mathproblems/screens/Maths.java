/*
 * Runs a multiple-choice quiz screen over questions read from a SQLCipher database, alongside a
 * drawing whiteboard. onStart creates the ad helper, copies the right, wrong and unattempted lists
 * out of the fragment arguments, then masterFunc builds the click listener, binds views and loads
 * the questions, picks a mode and wires the whiteboard, in that order. Answers are kept as "N
 * question" strings in three static lists, so they outlive this fragment instance. The correct
 * option of a question is the one whose text contains "#". Finishing replaces this fragment with
 * Result and passes it the size of each list.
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

/**
 * Needs a non-null arguments Bundle by the time onStart runs, because updateArticleView,
 * initializing and mainFunc all read this.args without a null check.
 */
public class Maths extends Fragment {

    /**
     * ARG_POSITION keys the quiz mode id, both in the arguments and in saved state. RESTORE keys
     * qNumber, which is saved as a string.
     */
    public static String ARG_POSITION = "position", RESTORE = "restore";
    PrefrencesActivity prefrencesActivity;
    Context context;
    DatabaseHelper databaseHelper;
    Bundle args;

    /**
     * mCurrentPosition stays -1 until a mode id is known. qNumber is a zero-based index into list
     * and is shown as qNumber + 1. obtainedNumbers is the count of right answers shown in score.
     */
    int mCurrentPosition = -1 , qNumber = 0 , obtainedNumbers;
    /**
     * unattempted is true while the current question has no answer. nextQuestion reads it to
     * decide whether to record the question as unattempted.
     */
    boolean unattempted = true, clear = false;

    List<QuizDataModel> list;

    View.OnClickListener clickListener;

    /**
     * Each entry is the one-based question number, three spaces, then the question text.
     * setQuestionData reads the number back from the first three characters.
     */
    public static ArrayList<String> wrongAnswers , rightAnswers , unattemptedQuestions;

    RelativeLayout qLayout;
    TextView question, score;
    private Button bOptionA, bOptionB, bOptionC, bOptionD, bSolution;
    ImageButton bPrevQ, bNextQ, bRandQ, bFinish, bClear, bClearWB;
    ImageButton cBlack, cRed, cBlue, cGreen;
    /**
     * A mutated copy of the question layout's background. It is recoloured for wrong, right or
     * unanswered questions.
     */
    GradientDrawable questionBackground;

    // Key assembled from characters of string resources and passed to the database helper
    String timeTravel;
    /**
     * AdTime is the question index above which the next interstitial is requested. It grows each
     * time one is requested.
     */
    int AdTime=10;
    private AdActivity adActivity;

    View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
            // The question index is stored as a string, and the "0" default reopens the quiz on
            // question 1.
            qNumber = Integer.parseInt(savedInstanceState.getString(RESTORE,"0"));
            rightAnswers = savedInstanceState.getStringArrayList(this.getString(R.string.lGroup1));
            wrongAnswers = savedInstanceState.getStringArrayList(this.getString(R.string.lGroup2));
            unattemptedQuestions = savedInstanceState.getStringArrayList(this.getString(R.string.lGroup3));
            Log.e("check", "create" + wrongAnswers.size());
        } else if (getArguments() != null && getArguments().getString("questionNumber") != null) {
            // An entry tapped on Result, "N   question", opens the quiz on question N.
            qNumber = Integer.parseInt(getArguments().getString("questionNumber").substring(0,3).replace(" ","")) - 1;
        }
        view = inflater.inflate(R.layout.maths, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Built here rather than in onCreateView because it needs the inflated view.
        adActivity = new AdActivity(this.view.getContext(), this.view);
        // The key grows by one character here, then in onStart, masterFunc, clickListener and
        // initializing, in that call order. getQuestion receives the finished string, so
        // reordering these calls changes the key.
        timeTravel = this.getString(R.string.lGroup1).substring(1, 2);
        args = getArguments();
        if (args != null) {
            if (wrongAnswers != null) {
                Log.e("check", "start" + wrongAnswers.size());
                Log.e("check", "start" + args.getStringArrayList(this.getString(R.string.lGroup2)));
            }
            // The position argument is the mode id. The lists come from the arguments, which
            // onSaveInstanceState also writes into.
            updateArticleView(args.getInt(ARG_POSITION));
        } else if (mCurrentPosition != -1) {
            updateArticleView(mCurrentPosition);
        }
        timeTravel = timeTravel + this.getString(R.string.navigation_drawer_close).substring(0, 1);
        masterFunc();
    }

    /**
     * Overwrites all three static lists with whatever the arguments hold, replacing any lists
     * restored in onCreateView. Any list missing from the arguments becomes null here, and
     * initializing later turns it into an empty list.
     */
    public void updateArticleView(int position) {
        Log.e("check", "update");
        mCurrentPosition = position;
        rightAnswers = this.args.getStringArrayList(this.getString(R.string.lGroup1));
        wrongAnswers = this.args.getStringArrayList(this.getString(R.string.lGroup2));
        unattemptedQuestions = this.args.getStringArrayList(this.getString(R.string.lGroup3));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(RESTORE, "" + qNumber);
        outState.putStringArrayList(this.getString(R.string.lGroup1), rightAnswers);
        outState.putStringArrayList(this.getString(R.string.lGroup2), wrongAnswers);
        outState.putStringArrayList(this.getString(R.string.lGroup3), unattemptedQuestions);

        // Copying the lists into the arguments as well lets onStart and initializing, which read
        // only the arguments, pick up the current lists when the fragment restarts without being
        // recreated.
        this.args.putStringArrayList(this.getString(R.string.lGroup1), rightAnswers);
        this.args.putStringArrayList(this.getString(R.string.lGroup2), wrongAnswers);
        this.args.putStringArrayList(this.getString(R.string.lGroup3), unattemptedQuestions);
        if (wrongAnswers != null) {
            Log.e("check", "save" + wrongAnswers.size());
        }
        outState.putInt(ARG_POSITION, mCurrentPosition);
    }

    /**
     * Records the current question as unattempted before moving on. The move wraps around: with 50
     * questions, index 49 becomes 50, which is past 49, so it goes back to 0.
     */
    void nextQuestion() {
        unattempted();
        if (++qNumber > list.size() - 1) {
            qNumber = 0;
        }
        setQuestionData();
        // Ads are requested on a growing schedule. With AdTime at 10, reaching index 11 requests
        // an ad and sets AdTime to 21. The next request comes at index 22, which sets AdTime to
        // 43.
        if(qNumber > AdTime)
        {
            AdTime=AdTime+qNumber;
            adActivity.requestNewInterstitial();
        }
    }

    /**
     * Wraps backwards, so index 0 with 50 questions becomes 49. Unlike nextQuestion, this method
     * does not record the question being left.
     */
    void prevQuestion() {
        if (--qNumber < 0) {
            qNumber = list.size() - 1;
        }
        setQuestionData();
    }

    /**
     * In random mode the question is shown with its correct option already highlighted by
     * clearSelection, and all options locked. The question is not added to any list, and the ad
     * schedule is the same as in nextQuestion.
     */
    void randQuestion() {
        qNumber = new Random().nextInt(list.size());
        question.setText((qNumber + 1) + ": " + list.get(qNumber).getQuestion());
        bOptionA.setText(list.get(qNumber).getOptionA().replace("#","").replace(" #",""));
        bOptionB.setText(list.get(qNumber).getOptionB().replace("#","").replace(" #",""));
        bOptionC.setText(list.get(qNumber).getOptionC().replace("#","").replace(" #",""));
        bOptionD.setText(list.get(qNumber).getOptionD().replace("#","").replace(" #",""));
        clearSelection(list.get(qNumber).getOptionA(), bOptionA);
        clearSelection(list.get(qNumber).getOptionB(), bOptionB);
        clearSelection(list.get(qNumber).getOptionC(), bOptionC);
        clearSelection(list.get(qNumber).getOptionD(), bOptionD);
        if(qNumber > AdTime)
        {
            AdTime=AdTime+qNumber;
            adActivity.requestNewInterstitial();
        }
    }

    /**
     * Shows the current question, then checks the wrong list before the right list, so a question
     * found in both is shown as wrong. A match compares the entry's leading number: "7   ..."
     * trims "7  " to 7, and "12   ..." trims "12 " to 12. On a match the background is recoloured,
     * every option is revealed through checkSelection, and the method returns early.
     */
    void setQuestionData() {
        question.setText((qNumber + 1) + ": " + list.get(qNumber).getQuestion());
        bOptionA.setText(list.get(qNumber).getOptionA().replace("#","").replace(" #",""));
        bOptionB.setText(list.get(qNumber).getOptionB().replace("#","").replace(" #",""));
        bOptionC.setText(list.get(qNumber).getOptionC().replace("#","").replace(" #",""));
        bOptionD.setText(list.get(qNumber).getOptionD().replace("#","").replace(" #",""));

        for(int i=0;i<wrongAnswers.size();i++)
        {
            if((qNumber+1) == Integer.parseInt(wrongAnswers.get(i).substring(0,3).replace(" ","")))
            {
                questionBackground.setColor(getResources().getColor(R.color.wrong));
                questionBackground.invalidateSelf();

                checkSelection(list.get(qNumber).getOptionA(), bOptionA);
                checkSelection(list.get(qNumber).getOptionB(), bOptionB);
                checkSelection(list.get(qNumber).getOptionC(), bOptionC);
                checkSelection(list.get(qNumber).getOptionD(), bOptionD);

                return;
            }
        }

        for(int i=0;i<rightAnswers.size();i++)
        {
            if((qNumber+1) == Integer.parseInt(rightAnswers.get(i).substring(0,3).replace(" ","")))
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

        // Only questions not yet answered reach here. Ads load, the background resets to
        // transparent, the options become clickable again and the question counts as unattempted
        // until it is answered.
        unattempted = true;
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

        clear=!clear;
    }

    /**
     * Marks only the tapped option. A right answer raises the score and is added to rightAnswers
     * once; a wrong one is added to wrongAnswers once. Locking all four options and clearing the
     * unattempted flag stops a second answer and keeps nextQuestion from recording the question as
     * unattempted.
     */
    void questionSelection(String answer, Button ans) {
        if (answer.contains("#")) {
            ans.setBackgroundResource(R.drawable.right);
            obtainedNumbers++;
            fRightAnswers();

            score.setText(obtainedNumbers + "");
        }
        else {
            ans.setBackgroundResource(R.drawable.wrong);
            fWrongAnswers();
        }

        unattempted = false;
        bOptionA.setClickable(false);
        bOptionB.setClickable(false);
        bOptionC.setClickable(false);
        bOptionD.setClickable(false);


    }

    /**
     * Called once for each of the four options. The option containing "#" turns right and every
     * other option turns wrong, which reveals the answer. The score and the lists are left
     * unchanged.
     */
    void checkSelection(String answer, Button ans) {
        if (answer.contains("#")) {
            ans.setBackgroundResource(R.drawable.right);
            score.setText(obtainedNumbers + "");
        }
        else {
            ans.setBackgroundResource(R.drawable.wrong);
        }
        unattempted = false;
        bOptionA.setClickable(false);
        bOptionB.setClickable(false);
        bOptionC.setClickable(false);
        bOptionD.setClickable(false);
    }

    /**
     * Resets the option, then highlights it only if it is the correct one. The score is blanked
     * and the options are locked, so random mode shows answers without accepting taps.
     */
    void clearSelection(String answer, Button ans) {
        ans.setBackgroundResource(R.drawable.options);
        if (answer.contains("#")) {
            ans.setBackgroundResource(R.drawable.right);
            score.setText("");
        }
        bOptionA.setClickable(false);
        bOptionB.setClickable(false);
        bOptionC.setClickable(false);
        bOptionD.setClickable(false);
    }

    /**
     * Adds the current question only if it was left unanswered and an identical entry is not
     * already present. The flag is always reset to true afterwards, ready for the next question.
     */
    void unattempted() {
        if (unattempted) {
            for(int i=0;i<unattemptedQuestions.size();i++) {
                if (((qNumber + 1) + "   " + list.get(qNumber).getQuestion()).equals(unattemptedQuestions.get(i)))
                {
                    return;
                }
            }
            unattemptedQuestions.add((qNumber + 1) + "   " + list.get(qNumber).getQuestion());
        }
        unattempted = true;
    }

    /**
     * Matching is by exact string equality with the "N   question" form, so the same question is
     * never stored twice.
     */
    void fWrongAnswers() {
        for(int i=0;i<wrongAnswers.size();i++)
        {
            if(((qNumber+1) + "   " +  list.get(qNumber).getQuestion()).equals(wrongAnswers.get(i)))
            {
                return;
            }
        }
        wrongAnswers.add((qNumber+1) + "   " +  list.get(qNumber).getQuestion());
    }

    void fRightAnswers() {
        for(int i=0;i<rightAnswers.size();i++)
        {
            if(((qNumber+1) + "   " + list.get(qNumber).getQuestion()).equals(rightAnswers.get(i)))
            {
                return;
            }
        }
        rightAnswers.add((qNumber+1) + "   " + list.get(qNumber).getQuestion());
    }

    void initializing() {
        // SQLCipher's native libraries must be loaded before DatabaseHelper opens the database.
        // The same call also stores the context used on the next line.
        SQLiteDatabase.loadLibs(context=getContext());

        databaseHelper = new DatabaseHelper(context, context.getCacheDir().getAbsolutePath());
        obtainedNumbers = 0;
        timeTravel = timeTravel + this.getString(R.string.navigation_drawer_open).substring(1, 2);

        qLayout = view.findViewById(R.id.questionL);

        question = view.findViewById(R.id.question);
        score = view.findViewById(R.id.score);
        bOptionA = view.findViewById(R.id.option1);
        bOptionB = view.findViewById(R.id.option2);
        bOptionC = view.findViewById(R.id.option3);
        bOptionD = view.findViewById(R.id.option4);
        bSolution = view.findViewById(R.id.solution);


        cRed = view.findViewById(R.id.colorRed);
        cBlack = view.findViewById(R.id.colorBlack);
        cBlue = view.findViewById(R.id.colorBlue);
        cGreen = view.findViewById(R.id.colorGreen);

        bClearWB = view.findViewById(R.id.clearWB);

        // mutate() gives this layout its own drawable, so setColor does not recolour other views
        // that share the same background resource. The cast requires the layout's background to be
        // a GradientDrawable.
        questionBackground = (GradientDrawable) qLayout.getBackground().mutate();

        timeTravel = timeTravel + this.getString(R.string.lGroup3).substring(0, 1).toLowerCase();

        // The field must already hold a listener, which is why masterFunc calls clickListener()
        // before initializing(). Otherwise these buttons would get null.
        bOptionA.setOnClickListener(clickListener);
        bOptionB.setOnClickListener(clickListener);
        bOptionC.setOnClickListener(clickListener);
        bOptionD.setOnClickListener(clickListener);
        bSolution.setOnClickListener(clickListener);

        // WBFunction later replaces these listeners on the colour and clearWB buttons. Their taps
        // therefore reach the whiteboard handler, which has cases for them, while the quiz
        // listener has none.
        cRed.setOnClickListener(clickListener);
        cBlack.setOnClickListener(clickListener);
        cBlue.setOnClickListener(clickListener);
        cGreen.setOnClickListener(clickListener);

        bClearWB.setOnClickListener(clickListener);

        timeTravel = timeTravel + this.getString(R.string.queries).substring(5, 6).toLowerCase();
        bNextQ = view.findViewById(R.id.nextQuestion);
        bPrevQ = view.findViewById(R.id.prevQuestion);
        bRandQ = view.findViewById(R.id.randQuestion);
        bFinish = view.findViewById(R.id.finishQuiz);
        bClear = view.findViewById(R.id.clearOptions);

        timeTravel = timeTravel + this.getString(R.string.numbers).substring(3, 4).toLowerCase();
        bNextQ.setOnClickListener(clickListener);
        bPrevQ.setOnClickListener(clickListener);
        bRandQ.setOnClickListener(clickListener);
        bFinish.setOnClickListener(clickListener);
        bClear.setOnClickListener(clickListener);

        // A failed prepareDatabase is only logged, and getQuestion below still runs.
        try {
            databaseHelper.prepareDatabase();
        } catch (IOException e) {
            Log.e("DatabaseHelper", e.getMessage());
        }
        list = new ArrayList<>();
        timeTravel = timeTravel + this.getString(R.string.menu2).substring(3, 4).toLowerCase();
        list = databaseHelper.getQuestion(this.getString(R.string.queries2),timeTravel);
        // An entry from another section's Result may number past this bank: start at question 1.
        if (qNumber > list.size() - 1) {
            qNumber = 0;
        }

        // The lists are read from the arguments once more, and null ones become empty. Restoring
        // obtainedNumbers from the size of rightAnswers keeps the score across restarts.
        rightAnswers = this.args.getStringArrayList(this.getString(R.string.lGroup1));
        wrongAnswers = this.args.getStringArrayList(this.getString(R.string.lGroup2));
        unattemptedQuestions = this.args.getStringArrayList(this.getString(R.string.lGroup3));

        if (rightAnswers == null) {
            rightAnswers = new ArrayList<>();
        }
        if (wrongAnswers == null) {
            wrongAnswers = new ArrayList<>();
        }
        if (unattemptedQuestions == null) {
            unattemptedQuestions = new ArrayList<>();
        }
        obtainedNumbers = rightAnswers.size();

    }

    /**
     * Only builds the listener and stores it in the field. initializing attaches it to the
     * buttons.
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
                    case R.id.randQuestion:
                        randQuestion();
                        break;
                    case R.id.finishQuiz:
                        // Drops from the unattempted list every question that was later answered.
                        // Entries share one format, so contains here amounts to finding an equal
                        // string. The break removes at most one match per answered entry and
                        // leaves the loop before the index shift can skip an element.
                        for(int i=0; i<wrongAnswers.size(); i++) {
                            for (int j=0; j<unattemptedQuestions.size(); j++) {
                                if (wrongAnswers.get(i).contains(unattemptedQuestions.get(j))) {
                                    unattemptedQuestions.remove(j);
                                    break;
                                }
                            }
                        }

                        for(int i=0; i<rightAnswers.size(); i++) {
                            for (int j=0; j<unattemptedQuestions.size(); j++) {
                                if (rightAnswers.get(i).contains(unattemptedQuestions.get(j))) {
                                    unattemptedQuestions.remove(j);
                                    break;
                                }
                            }
                        }
                            Bundle bundle = new Bundle();
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            Result fragment = new Result();

                            // Result receives only counts and the quiz mode; it reads the lists
                            // themselves through ListAdapter.
                            bundle.putInt("testPos",args.getInt("position"));
                            bundle.putInt(getString(R.string.lGroup1),rightAnswers.size());
                            bundle.putInt(getString(R.string.lGroup2),wrongAnswers.size());
                            bundle.putInt(getString(R.string.lGroup3),unattemptedQuestions.size());
                            fragment.setArguments(bundle);

                            ft.replace(R.id.container, fragment);
                            ft.commit();
                        break;
                    case R.id.option1:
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
                    case R.id.clearOptions:
                        // Re-rendering resets only unanswered questions. Answered ones stay
                        // coloured and locked, because setQuestionData returns early for them.
                        setQuestionData();
                        clear = !clear;
                        break;
                    case R.id.solution:
                        googleSolution();
                        break;


                }
            }

        };
        timeTravel = timeTravel + this.getString(R.string.app_name).substring(0, 1).toLowerCase();
    }

    /**
     * menu1 is the sequential quiz, with next, previous and finish buttons and a running score.
     * menu2 is random browsing with navigation hidden. Any other position hides nothing and shows
     * no question.
     */
    void mainFunc() {
        if (this.args.getInt("position") == R.id.menu1) {
            bRandQ.setVisibility(View.GONE);
            score.setText(obtainedNumbers + "");
            bClear.setVisibility(View.GONE);
            setQuestionData();
        }
        if (this.args.getInt("position") == R.id.menu2) {
            bNextQ.setVisibility(View.GONE);
            bPrevQ.setVisibility(View.GONE);
            bFinish.setVisibility(View.GONE);
            bClear.setVisibility(View.GONE);
            randQuestion();
        }
    }

    /**
     * Encodes the question text as UTF-8 form data, so spaces become "+". It then opens a web
     * search for it with an ACTION_VIEW intent.
     */
    void googleSolution()
    {
        String question = list.get(qNumber).getQuestion();

        String query = null;
        try {
            query = URLEncoder.encode(question, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse("http://www.google.com/#q=" + query );
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * The order matters. The key gets its second-to-last prefix part here, the listener must exist
     * before initializing attaches it, mainFunc needs the views and the loaded list, and
     * WBFunction must run last so its listeners replace the quiz ones.
     */
    void masterFunc() {
        Log.e("check", "master");
        timeTravel = timeTravel + this.getString(R.string.numbers).substring(0, 1);
        clickListener();
        initializing();
        mainFunc();

        WBFunction();
    }

    /**
     * Sets an 8-pixel stroke on the canvas paint and wires its buttons. The colour buttons change
     * the paint colour for later strokes, while clear, undo and redo act on the canvas. It runs in
     * onStart through masterFunc, so each onStart rebinds these listeners.
     */
    void WBFunction()
    {
        final CanvasView whiteBoard = getView().findViewById(R.id.signature_canvas);
        whiteBoard.mPaint.setStrokeWidth(8);
        final ImageButton clearButton = getView().findViewById(R.id.clearWB);
        final ImageButton undoButton = getView().findViewById(R.id.undoWB);
        final ImageButton redoButton = getView().findViewById(R.id.redoWB);
        final ImageButton redButton = getView().findViewById(R.id.colorRed);
        final ImageButton blackButton = getView().findViewById(R.id.colorBlack);
        final ImageButton blueButton = getView().findViewById(R.id.colorBlue);
        final ImageButton greenButton = getView().findViewById(R.id.colorGreen);

        View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.colorRed:
                        whiteBoard.mPaint.setColor(Color.RED);
                        break;
                    case R.id.colorBlack:
                        whiteBoard.mPaint.setColor(Color.BLACK);
                        break;
                    case R.id.colorBlue:
                        whiteBoard.mPaint.setColor(Color.BLUE);
                        break;
                    case R.id.colorGreen:
                        whiteBoard.mPaint.setColor(Color.GREEN);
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

                }
            }
        };

        redButton.setOnClickListener(onClickListener);

        blackButton.setOnClickListener(onClickListener);

        blueButton.setOnClickListener(onClickListener);

        greenButton.setOnClickListener(onClickListener);

        clearButton.setOnClickListener(onClickListener);

        undoButton.setOnClickListener(onClickListener);


        redoButton.setOnClickListener(onClickListener);

    }

}
