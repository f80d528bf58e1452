package com.im.mathproblems.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.im.mathproblems.KidzMathzee.Activity.SelectLevelActivity;
import com.im.mathproblems.KidzMathzee.SavedName;
import com.im.mathproblems.R;

/**
 * The main screen: its menu opens every section in R.id.container. The quiz mode chosen in the
 * menu (menu1 in order, menu2 random) is handed to the quiz screens as "position".
 */
public class MainActivity extends AppCompatActivity {

    int position = R.id.menu1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A quiz opened with no answer lists in its arguments (from the menu, or by Back on Result)
        // starts anew: the answers that any section recorded before are dropped, so its Result
        // shows only its own. Fragments restored on rotation are attached before this listener.
        getSupportFragmentManager().addFragmentOnAttachListener((manager, fragment) -> {
            Bundle args = fragment.getArguments();
            if (args != null && args.containsKey("position") && !args.containsKey(getString(R.string.lGroup1))) {
                Maths.rightAnswers = Maths.wrongAnswers = Maths.unattemptedQuestions = null;
                BasicArithmatic.rightAnswers = BasicArithmatic.wrongAnswers = BasicArithmatic.unattemptedQuestions = null;
                OnlineMath.rightAnswers = OnlineMath.wrongAnswers = OnlineMath.unattemptedQuestions = null;
                Arithmatic.rightAnswers = Arithmatic.wrongAnswers = Arithmatic.unattemptedQuestions = null;
            }
        });
        if (savedInstanceState == null) {
            openQuiz(new Maths());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu1:
            case R.id.menu2:
                position = item.getItemId();
                item.setChecked(true);
                return true;
            case R.id.maths:
                openQuiz(new Maths());
                return true;
            case R.id.basicArithmatic:
                openQuiz(new BasicArithmatic());
                return true;
            case R.id.onlineMath:
                openQuiz(new OnlineMath());
                return true;
            case R.id.arithmatic:
                openQuiz(new Arithmatic());
                return true;
            case R.id.addition:
                selectLevel("Addition");
                return true;
            case R.id.subtraction:
                selectLevel("Substraction");
                return true;
            case R.id.multiplication:
                selectLevel("Multiplication");
                return true;
            case R.id.division:
                selectLevel("Division");
                return true;
            case R.id.savedScores:
                show(new SavedName());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void openQuiz(Fragment quiz) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        quiz.setArguments(args);
        show(quiz);
    }

    void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    void selectLevel(String operation) {
        Intent intent = new Intent(this, SelectLevelActivity.class);
        intent.putExtra("operation", operation);
        startActivity(intent);
    }
}
