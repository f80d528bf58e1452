/*
 * A fragment that runs a multiple-choice arithmetic quiz from a SQLCipher question database, with
 * a drawing canvas beside it. onStart builds a database key and restores progress, then calls
 * masterFunc, which creates the click listener, looks up views, loads questions, picks a mode and
 * wires the canvas, in that order. An option whose text contains '#' is the correct one. A pick
 * colours the buttons, updates the score and records a "number   question" string in the right,
 * wrong or unattempted lists. Those lists live in static fields and are copied into the fragment
 * arguments and the saved state so progress survives recreation; the finish button swaps in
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.im.mathproblems.AdActivity.AdActivity;
import com.im.mathproblems.AdActivity.PrefrencesActivity;
import com.im.mathproblems.DataFetch.QuestionDatabase;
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

//   *********************************************************************************************     //
//   *********************************************************************************************     //
//  The fragment to show details of the BasicArithmatic...
//
//   *********************************************************************************************     //
//   *********************************************************************************************     //
public class BasicArithmatic extends Fragment {
	
	/**
	 * Set in initializing from getContext, then used to load the SQLCipher libraries and to build
	 * the DatabaseHelper.
	 */
	Context context;
	Bundle args;
	RelativeLayout qLayout;
	TextView question, score;
	private Button bOptionA, bOptionB, bOptionC, bOptionD, bSolution;
	ImageButton cRed, cBlack, cBlue, cGreen, bClearWB;

	ImageButton bNextQ, bPrevQ, bRandQ, bFinish, bClear;
	View.OnClickListener clickListener;

	/**
	 * Each entry is the one-based question number, three spaces, then the question text, e.g. "7
	 * 12 + 5". setQuestionData reads the number back from the first three characters.
	 */
	public static ArrayList<String> rightAnswers, wrongAnswers, unattemptedQuestions;
	DatabaseHelper databaseHelper;
	List<QuizDataModel> list;
	GradientDrawable questionBackground;

	/**
	 * -1 means no position has been restored yet, so onStart skips updateArticleView when there
	 * are no arguments.
	 */
	int mCurrentPosition = -1;
	/**
	 * qNumber is a zero-based index into list and is shown as qNumber + 1. obtainedNumbers is the
	 * displayed score; initializing resets it to the size of rightAnswers.
	 */
	int qNumber = 0, obtainedNumbers;
	/**
	 * True while the shown question has no answer; nextQuestion relies on it to record the
	 * question being left as unattempted.
	 */
	boolean unattempted = true;
	// Database key, assembled piece by piece from characters of string resources
	String timeTravel;
	PrefrencesActivity prefrencesActivity;

  // Identifies a particular Fragment being displayed
  public static String ARG_POSITION = "position";
  /**
   * Bundle key under which qNumber is saved as a string.
   */
  public static String RESTORE = "restore";
  boolean clear = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only non-null when the fragment is being recreated; the restored lists are stored under
		// keys taken from string resources, the same keys used by onSaveInstanceState and the
		// arguments.
		if (savedInstanceState != null) {
			mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
			// The saved number is a string. When it is absent, the default "0" yields 0.
			qNumber = Integer.parseInt(savedInstanceState.getString(RESTORE, "0"));
			rightAnswers = savedInstanceState.getStringArrayList(getString(R.string.lGroup1));
			wrongAnswers = savedInstanceState.getStringArrayList(getString(R.string.lGroup2));
			unattemptedQuestions = savedInstanceState.getStringArrayList(getString(R.string.lGroup3));
			Log.e("check", "create"+wrongAnswers.size());
    }
		return inflater.inflate(R.layout.maths, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();

		// The database key is built by appending single characters across onStart, masterFunc,
		// clickListener and initializing, in that call order. Moving, adding or reordering any of
		// these getString calls changes the key passed to QuestionDatabase and getQuestion. This
		// line assigns rather than appends, so every onStart restarts the key and it does not grow.
		timeTravel = getString(R.string.lGroup1).substring(1, 2);
		// The arguments carry the menu id under ARG_POSITION, which picks the quiz mode, and may
		// carry the three progress lists.
		args = getArguments();
		if (args != null) {
			if(wrongAnswers!=null){
				Log.e("check", "start"+wrongAnswers.size());
				Log.e("check", "start"+args.getStringArrayList(getString(R.string.lGroup2)));
			}
			updateArticleView(args.getInt(ARG_POSITION));
		} else {
		
		if(mCurrentPosition != -1) {
			updateArticleView(mCurrentPosition);
    }

		}
		timeTravel += getString(R.string.navigation_drawer_close).substring(0, 1);
		// Must run from onStart rather than onCreateView, because masterFunc looks up views
		// through getView, which is set only after onCreateView returns.
		masterFunc();
	}

  /**
   * Records the position and reloads all three lists from the arguments, replacing any lists
   * restored from saved state; args must be non-null here.
   */
  public void updateArticleView(int position) {
  Log.e("check", "update");
	mCurrentPosition = position;
	rightAnswers =args.getStringArrayList(getString(R.string.lGroup1));
	wrongAnswers =args.getStringArrayList(getString(R.string.lGroup2));
	unattemptedQuestions =args.getStringArrayList(getString(R.string.lGroup3));
	}

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  outState.putString(RESTORE, qNumber+"");
    outState.putStringArrayList(getString(R.string.lGroup1),rightAnswers);
	outState.putStringArrayList(getString(R.string.lGroup2),wrongAnswers);
	outState.putStringArrayList(getString(R.string.lGroup3),unattemptedQuestions);
		  
	// The lists are also written back into the arguments, so a later onStart on the same fragment
	// reads current progress rather than the lists first passed in.
	args.putStringArrayList(getString(R.string.lGroup1),rightAnswers);
	args.putStringArrayList(getString(R.string.lGroup2),wrongAnswers);
	args.putStringArrayList(getString(R.string.lGroup3),unattemptedQuestions);
	if(wrongAnswers!=null)
			Log.e("check", "save"+wrongAnswers.size());
	outState.putInt(ARG_POSITION, mCurrentPosition);
  }
	
	/**
	 * Moves forward with wrap-around; with 20 questions, index 19 becomes 0. unattempted runs
	 * first so the question being left is recorded under its own number before qNumber changes.
	 */
	void nextQuestion(){
		unattempted();
			 qNumber++;
			 if(qNumber>list.size()-1){
					 qNumber=0;
			 }
			 setQuestionData();
	 }
	
	 /**
	  * Moves back with wrap-around, e.g. index 0 becomes list.size() - 1. Unlike nextQuestion it
	  * records nothing as unattempted.
	  */
	 void prevQuestion(){
			 qNumber--;
			 if(qNumber<0){
					 qNumber=list.size()-1;
			 }
			 
			 setQuestionData();
	 }
	
	 /**
	  * Picks an index in [0, list.size()), then clearSelection highlights the option marked with
	  * '#' and locks all four buttons, so this mode reveals the answer instead of taking a pick.
	  */
	 void randQuestion(){
		 qNumber=new Random().nextInt(list.size());
		 question.setText(qNumber+1 + ": " + list.get(qNumber).getQuestion());
		 bOptionA.setText(list.get(qNumber).getOptionA().replace("#", "").replace(" #", "")); 
		 bOptionB.setText(list.get(qNumber).getOptionB().replace("#", "").replace(" #", "")); 
		 bOptionC.setText(list.get(qNumber).getOptionC().replace("#", "").replace(" #", "")); 
		 bOptionD.setText(list.get(qNumber).getOptionD().replace("#", "").replace(" #", ""));
		 
		 clearSelection(list.get(qNumber).getOptionA(), bOptionA);
		 clearSelection(list.get(qNumber).getOptionB(), bOptionB);
		 clearSelection(list.get(qNumber).getOptionC(), bOptionC);
		 clearSelection(list.get(qNumber).getOptionD(), bOptionD);
	 }
	
	 
  /**
   * Shows the current question, then restores its past state. If its number is in wrongAnswers,
   * the background turns to the wrong colour; otherwise, if it is in rightAnswers, the right
   * colour; in both cases checkSelection recolours and locks the options and the method returns.
   * Only an unanswered question reaches the reset block at the end.
   */
  void setQuestionData() {

	question.setText(qNumber + 1 + ": " + list.get(qNumber).getQuestion());
	bOptionA.setText(list.get(qNumber).getOptionA().replace("#", "").replace(" #", ""));
	bOptionB.setText(list.get(qNumber).getOptionB().replace("#", "").replace(" #", ""));
	bOptionC.setText(list.get(qNumber).getOptionC().replace("#", "").replace(" #", ""));
	bOptionD.setText(list.get(qNumber).getOptionD().replace("#", "").replace(" #", ""));

	for (int i = 0; i < wrongAnswers.size(); i++) {
	  // The number comes from the first three characters with spaces removed: "7   2+2" gives "7
	  // " and then 7, and "12   3*4" gives "12 " and then 12.
	  if (qNumber + 1 == Integer.parseInt(wrongAnswers.get(i).substring(0, 3).replace(" ", ""))) {
		// The wrong list is checked first, so a question present in both lists shows as wrong.
		questionBackground.setColor(getResources().getColor(R.color.wrong));
		questionBackground.invalidateSelf();
		checkSelection(list.get(qNumber).getOptionA(), bOptionA);
		checkSelection(list.get(qNumber).getOptionB(), bOptionB);
		checkSelection(list.get(qNumber).getOptionC(), bOptionC);
		checkSelection(list.get(qNumber).getOptionD(), bOptionD);
		return;
	  }
	}
	for (int i = 0; i < rightAnswers.size(); i++) {
	  if (qNumber + 1 == Integer.parseInt(rightAnswers.get(i).substring(0, 3).replace(" ", ""))) {
		questionBackground.setColor(getResources().getColor(R.color.right));
		questionBackground.invalidateSelf();
		checkSelection(list.get(qNumber).getOptionA(), bOptionA);
		checkSelection(list.get(qNumber).getOptionB(), bOptionB);
		checkSelection(list.get(qNumber).getOptionC(), bOptionC);
		checkSelection(list.get(qNumber).getOptionD(), bOptionD);
		return;
	  }
	}
	// Reached only when neither list holds the question; the options get their default look and
	// become clickable again.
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
	unattempted=true;
	clear^=true;
  }
	  
	 /**
	  * Handles a tap on an option. A '#' option turns green, raises the score and is added to
	  * rightAnswers; any other option turns red and is added to wrongAnswers. Then all four
	  * buttons are locked, allowing one pick per showing. The score rises on every correct pick,
	  * while the list add skips duplicates.
	  */
	 void questionSelection(String value, Button button){
		 if(value.contains("#")){
			 button.setBackgroundResource(R.drawable.right);
			 obtainedNumbers++; 
			 fRightAnswers();
			 score.setText(obtainedNumbers+"");
		 }else{
			 button.setBackgroundResource(R.drawable.wrong);
			 fWrongAnswers();
		 }
		 
		 unattempted=false;
		 bOptionA.setClickable(false);
		 bOptionB.setClickable(false);
		 bOptionC.setClickable(false);
		 bOptionD.setClickable(false);
	 }
	 
	 /**
	  * Same colouring and locking as questionSelection, but it leaves the score and the lists
	  * untouched; it redraws an answer that is already recorded.
	  */
	 void checkSelection(String value, Button button){
		 if(value.contains("#")){
			 button.setBackgroundResource(R.drawable.right);
			  score.setText(obtainedNumbers+"");
		 }else{
			 button.setBackgroundResource(R.drawable.wrong);
		 }
		 
		 unattempted=false;
		 bOptionA.setClickable(false);
		 bOptionB.setClickable(false);
		 bOptionC.setClickable(false);
		 bOptionD.setClickable(false);
	 }
	 
	 /**
	  * Resets the button, marks it green only if it is the '#' option, and blanks the score text;
	  * random mode calls it once per option.
	  */
	 void clearSelection(String value, Button button){
		 	button.setBackgroundResource(R.drawable.options);
			 if(value.contains("#")){
				 button.setBackgroundResource(R.drawable.right);
				 score.setText("");
			 }
		
		 bOptionA.setClickable(false);
		 bOptionB.setClickable(false);
		 bOptionC.setClickable(false);
		 bOptionD.setClickable(false);
	 }
	 
	 /**
	  * When the question being left has no answer, its entry is added to unattemptedQuestions
	  * unless an identical string is already there. The flag is then set back to true for the next
	  * question.
	  */
	 void unattempted(){
		 if(unattempted){
			 for(int i=0; i<unattemptedQuestions.size(); i++){
				 if((qNumber+1+"   "+list.get(qNumber).getQuestion()).equals(unattemptedQuestions.get(i))){
					 return;
				 }
			 }
			 unattemptedQuestions.add(qNumber+1+"   "+list.get(qNumber).getQuestion());
		 }
		 unattempted=true;
	 }
	 
	 /**
	  * Appends the current question's entry to wrongAnswers after a linear scan confirms no
	  * identical string exists.
	  */
	 void fWrongAnswers(){
		 for(int i=0; i<wrongAnswers.size(); i++){
			 if((qNumber+1+"   "+list.get(qNumber).getQuestion()).equals(wrongAnswers.get(i))){
				 return;
			 }
		 }
		 wrongAnswers.add(qNumber+1+"   "+list.get(qNumber).getQuestion());
	 }
	  
	 
	 /**
	  * Appends the current question's entry to rightAnswers only if no identical string is already
	  * in the list.
	  */
	 void fRightAnswers(){
		 for(int i=0; i<rightAnswers.size(); i++){
			 if((qNumber+1+"   "+list.get(qNumber).getQuestion()).equals(rightAnswers.get(i))){
				 return;
			 }
		 }
		 rightAnswers.add(qNumber+1+"   "+list.get(qNumber).getQuestion());
	 }
	  
	 
	 /**
	  * Looks up views, attaches the shared listener, opens the database, loads the questions and
	  * restores progress from the arguments. clickListener() must have run first, or null
	  * listeners are attached; args must be non-null.
	  */
	 void initializing(){
		 // The SQLCipher native libraries have to be loaded before any encrypted database is
		 // opened.
		 SQLiteDatabase.loadLibs(context=getContext());
		 databaseHelper=new DatabaseHelper(context, context.getCacheDir().getAbsolutePath());
		 
		 obtainedNumbers=0;
		 timeTravel += getString(R.string.navigation_drawer_open).substring(1, 2);
		 qLayout=getView().findViewById(R.id.questionL);
		 question = getView().findViewById(R.id.question);
		 score = getView().findViewById(R.id.score);
		 bOptionA = getView().findViewById(R.id.option1);
		 bOptionB = getView().findViewById(R.id.option2);
		 bOptionC = getView().findViewById(R.id.option3);
		 bOptionD = getView().findViewById(R.id.option4);
		 bSolution = getView().findViewById(R.id.solution);
		 cRed = getView().findViewById(R.id.colorRed);
		 cBlack = getView().findViewById(R.id.colorBlack);
		 cBlue = getView().findViewById(R.id.colorBlue);
		 cGreen = getView().findViewById(R.id.colorGreen);
		 bClearWB = getView().findViewById(R.id.clearWB);
		 // mutate() gives this layout its own drawable, so the colour changes do not reach other
		 // views that share the same background resource. The cast requires that background to be
		 // a GradientDrawable.
		 questionBackground=(GradientDrawable) qLayout.getBackground().mutate();
		 timeTravel += getString(R.string.lGroup3).substring(0, 1).toLowerCase();
		 
		 bOptionA.setOnClickListener(clickListener);
		 bOptionB.setOnClickListener(clickListener);
		 bOptionC.setOnClickListener(clickListener);
		 bOptionD.setOnClickListener(clickListener);
		 bSolution.setOnClickListener(clickListener);
		 // WBFunction later sets its own listener on the four colour buttons and clearWB,
		 // replacing these, so their taps go to the canvas handler.
		 cRed.setOnClickListener(clickListener);
		 cBlack.setOnClickListener(clickListener);
		 cBlue.setOnClickListener(clickListener);
		 cGreen.setOnClickListener(clickListener);
		 bClearWB.setOnClickListener(clickListener);
		 
		 timeTravel += getString(R.string.queries).substring(5,6).toLowerCase();
		 bNextQ=getView().findViewById(R.id.nextQuestion);
		 bPrevQ=getView().findViewById(R.id.prevQuestion);
		 bRandQ=getView().findViewById(R.id.randQuestion);
		 bFinish=getView().findViewById(R.id.finishQuiz);
		 bClear=getView().findViewById(R.id.clearOptions);
		 
		 timeTravel += getString(R.string.numbers).substring(3, 4).toLowerCase();
		 bNextQ.setOnClickListener(clickListener);
		 bPrevQ.setOnClickListener(clickListener);
		 bRandQ.setOnClickListener(clickListener);
		 bFinish.setOnClickListener(clickListener);
		 bClear.setOnClickListener(clickListener);
		 

		// A failure here is only logged, and the query below still runs.
		try {
			databaseHelper.prepareDatabase();
		} catch (IOException e) {

			Log.e("DatabaseHelper", e.getMessage());
		}
		
		list= new ArrayList<QuizDataModel>();
		
		timeTravel += getString(R.string.menu2).substring(3, 4).toLowerCase();
		// Created only for the work its constructor does with the key and helper; the instance is
		// not kept.
		new QuestionDatabase(context, timeTravel, databaseHelper);
		
		
		// The rows' order fixes the question numbering: row i is question i + 1.
		list = databaseHelper.getQuestion("Select * from BasicArithmatic", timeTravel);
		rightAnswers =args.getStringArrayList(getString(R.string.lGroup1));
		wrongAnswers =args.getStringArrayList(getString(R.string.lGroup2));
		unattemptedQuestions =args.getStringArrayList(getString(R.string.lGroup3));
		// Missing lists become empty ones so the loops and adds elsewhere need no null checks.
		if(rightAnswers==null){
			rightAnswers=new ArrayList<String>();
		}
		if(wrongAnswers==null){
			wrongAnswers=new ArrayList<String>();
		}
		if(unattemptedQuestions==null){
			unattemptedQuestions=new ArrayList<String>();
		}
		// The score starts at the number of questions already answered correctly.
		obtainedNumbers=rightAnswers.size();
	 }
	 
	 /**
	  * Builds one listener for every quiz button and dispatches on the view id.
	  */
	 void clickListener(){
		 clickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.finishQuiz:
					// Before finishing, any unattempted entry contained in a wrong or right entry
					// is removed, so a question skipped and answered later is not counted twice.
					// Each outer pass removes at most one match because of the break.
					for(int i=0; i<wrongAnswers.size(); i++){
						for(int j=0; j<unattemptedQuestions.size(); j++){
							if(wrongAnswers.get(i).contains(unattemptedQuestions.get(j))){
								unattemptedQuestions.remove(j);
								break;
							}
						}
					}
					for(int i=0; i<rightAnswers.size(); i++){
						for(int j=0; j<unattemptedQuestions.size(); j++){
							if(rightAnswers.get(i).contains(unattemptedQuestions.get(j))){
								unattemptedQuestions.remove(j);
								break;
							}
						}
					}
						// Result receives only the position; the lists are not put into its
						// arguments.
						Bundle arg = new Bundle();
						Result result = new Result();
						arg.putInt("testPos", args.getInt(BasicArithmatic.ARG_POSITION));
						result.setArguments(arg);
						
						// replace swaps this fragment out of R.id.container. No back-stack entry
						// is added.
						FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

						// Replace whatever is in the container
						// view with this fragment
					transaction.replace(R.id.container, result);
					transaction.commit();
													
					break;
				case R.id.clearOptions:
				    // Calls setQuestionData, which for an unanswered question restores the default
				    // buttons and makes them clickable again.
				    setQuestionData();
				    clear^=true;
					break;
				case R.id.nextQuestion:
					nextQuestion();
					break;
				case R.id.prevQuestion:
					prevQuestion();
					break;
				case R.id.randQuestion:
					randQuestion();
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
				// Opens a browser search for the current question's text.
				case R.id.solution:
					googleSolution();
					break;
			
				
				default:
					break;
				}
			}
		};
		
		timeTravel += getString(R.string.app_name).substring(0, 1).toLowerCase();
	 }
	 
	 
	 /**
	  * Chooses the mode from the menu id in the arguments. menu1 is the sequential quiz, with the
	  * score shown and the random and clear buttons hidden. menu2 is random practice, with
	  * navigation, finish and clear hidden. Any other id shows no question.
	  */
	 void mainFunc(){
		 if(args.getInt(ARG_POSITION)==R.id.menu1){
			 bRandQ.setVisibility(View.GONE);
			 
			 score.setText(obtainedNumbers+"");
			 
			 bClear.setVisibility(View.GONE);
			 setQuestionData();
			 }
		 	if(args.getInt(ARG_POSITION)==R.id.menu2){
		 	bNextQ.setVisibility(View.GONE);
			bPrevQ.setVisibility(View.GONE);
			bFinish.setVisibility(View.GONE);
			bClear.setVisibility(View.GONE);
			 randQuestion();
		 	}
	 }
	 
	 void googleSolution(){
		 String question= list.get(qNumber).getQuestion();
		 String urlParameter = null;
			try {
				// The question text is URL-encoded so spaces and symbols such as '+' survive in
				// the query string.
				urlParameter = URLEncoder.encode(question , "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		 Uri uri = Uri.parse("http://www.google.com/#q=" + urlParameter);
			 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			 startActivity(intent);
	 }
	 
	 /**
	  * Fixed order: the listener must exist before initializing attaches it, and mainFunc and
	  * WBFunction need the views and list that initializing loads.
	  */
	 void masterFunc(){
		 Log.e("check", "master");
			timeTravel += getString(R.string.numbers).substring(0, 1);
			clickListener();
			initializing();
			mainFunc();
			WBFunction();


	}


	/**
	 * Wires the drawing canvas. The four colour buttons set the paint colour, and the clear, undo
	 * and redo buttons call the matching canvas methods. The stroke width is set to 8 once, before
	 * any taps.
	 */
	void WBFunction() {



		final CanvasView mSig = getView().findViewById(R.id.signature_canvas);

		mSig.mPaint.setStrokeWidth(8f);

		ImageButton red = getView().findViewById(R.id.colorRed);
		ImageButton black = getView().findViewById(R.id.colorBlack);
		ImageButton blue = getView().findViewById(R.id.colorBlue);
		ImageButton green = getView().findViewById(R.id.colorGreen);
		ImageButton clear = getView().findViewById(R.id.clearWB);
		ImageButton undo = getView().findViewById(R.id.undoWB);
		ImageButton redo = getView().findViewById(R.id.redoWB);

	 View.OnClickListener button_listener = new View.OnClickListener(){

			@Override
			public void onClick(View view){
				switch(view.getId()){

					case R.id.colorBlack:
						mSig.mPaint.setColor(Color.BLACK);
						break;
					case R.id.colorRed:
						mSig.mPaint.setColor(Color.RED);
						break;
					case R.id.colorBlue:
						mSig.mPaint.setColor(Color.BLUE);
						break;
					case R.id.colorGreen:
						mSig.mPaint.setColor(Color.GREEN);
						break;
					case R.id.clearWB:
						mSig.clearCanvas();
						break;
					case R.id.undoWB:
						mSig.undoCanvas();
						break;
					case R.id.redoWB:
						mSig.redoCanvas();
						break;

				}
			}};

		red.setOnClickListener(button_listener);
		black.setOnClickListener(button_listener);
		blue.setOnClickListener(button_listener);
		green.setOnClickListener(button_listener);
		clear.setOnClickListener(button_listener);
		undo.setOnClickListener(button_listener);
		redo.setOnClickListener(button_listener);

	}
}
