/*
 * Lets the user pick one of four difficulty levels for an arithmetic operation chosen on the
 * previous screen, then opens that operation's practice screen. onCreate binds the level views,
 * applies two asset fonts and reads the "operation" extra into a field that every level's click
 * listener reads later. Each listener maps the operation name to one of four activities and passes
 * its own fixed "level" string, so the target screen gets both choices. A banner ad is also
 * requested, and the level rows get slide-in animations.
 */
package com.im.mathproblems.KidzMathzee.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.im.mathproblems.R;

public class SelectLevelActivity extends AppCompatActivity {
    //variable for level text view
    private TextView tvLevel;

    //variable for very easy level
    private TextView tvVeryEasy;
    //variable for easy level
    private TextView tvEasy;
    //variable for medium level
    private TextView tvMedium;
    //variable for hard level
    private TextView tvHard;

    /**
     * Banner view found in the layout; it gets a single ad request during onCreate.
     */
    private AdView mAdView;

    //Animation
    Animation animLeft, animRight;
    //custom font types
    Typeface scpt, Arial;

    /**
     * Operation name taken from the launching intent; it is read only when a row is clicked, so
     * every listener sees the value stored in onCreate.
     */
    String operation;
    /**
     * Sets up the screen in a fixed order: the layout must be set before findViewById can return
     * the views, and the views must be bound before fonts, listeners and animations are applied to
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_level);
        //handle level text view properties
        tvLevel = findViewById(R.id.tvLevel);
        //handle very easy level properties
        tvVeryEasy = findViewById(R.id.tvVeryEasy);
        //handle easy level properties
        tvEasy = findViewById(R.id.tvEasy);
        //handle medium level properties
        tvMedium = findViewById(R.id.tvMedium);
        //handle hard level properties
        tvHard = findViewById(R.id.tvHard);

        // Both font files must be present in the app's assets folder; the first styles only the
        // heading, while the second styles all four level rows.
        scpt = Typeface.createFromAsset(getAssets(), "ariali.ttf");
        Arial = Typeface.createFromAsset(getAssets(), "ARLRDBD.TTF");
        tvLevel.setTypeface(scpt);
        tvVeryEasy.setTypeface(Arial);
        tvEasy.setTypeface(Arial);
        tvMedium.setTypeface(Arial);
        tvHard.setTypeface(Arial);

        //get the operation from the intent in the previous activity
        operation = getIntent().getStringExtra("operation");

        //click listener for very easy in all operations
        tvVeryEasy.setOnClickListener(new View.OnClickListener() {
            // Matching ignores case, so "addition" or "ADDITION" also opens SumActivity, and a
            // name that matches none of the four branches makes the click do nothing. The
            // launching screen must supply the operation extra, since equalsIgnoreCase is called
            // on it. The subtraction branch expects the spelling "Substraction" exactly, apart
            // from case.
            @Override
            public void onClick(View v) {
              if(operation.equalsIgnoreCase("Addition")){
                  Intent intent = new Intent(SelectLevelActivity.this, SumActivity.class);
                  // The level values sent across all rows are "Very_Easy", "Easy", "Medium" and
                  // "Hard"; the receiving screens have to compare against these same strings,
                  // underscore included.
                  intent.putExtra("level", "Very_Easy");
                  startActivity(intent);
              }else if(operation.equalsIgnoreCase("Substraction")){
                  Intent intent = new Intent(SelectLevelActivity.this, SubActivity.class);
                  intent.putExtra("level", "Very_Easy");
                  startActivity(intent);
              }else if(operation.equalsIgnoreCase("Multiplication")){
                  Intent intent = new Intent(SelectLevelActivity.this, MulActivity.class);
                  intent.putExtra("level", "Very_Easy");
                  startActivity(intent);
              }else if(operation.equalsIgnoreCase("Division")){
                  Intent intent = new Intent(SelectLevelActivity.this, DivActivity.class);
                  intent.putExtra("level", "Very_Easy");
                  startActivity(intent);
              }
            }
        });
        //click listener for easy level
        tvEasy.setOnClickListener(new View.OnClickListener() {
            // Uses the same operation-to-screen mapping as the very easy row and differs only in
            // sending the "Easy" level value.
            @Override
            public void onClick(View v) {
                if(operation.equalsIgnoreCase("Addition")){
                    Intent intent = new Intent(SelectLevelActivity.this, SumActivity.class);
                    intent.putExtra("level", "Easy");
                    startActivity(intent);
                }else if(operation.equalsIgnoreCase("Substraction")){
                    Intent intent = new Intent(SelectLevelActivity.this, SubActivity.class);
                    intent.putExtra("level", "Easy");
                    startActivity(intent);
                }else if(operation.equalsIgnoreCase("Multiplication")){
                    Intent intent = new Intent(SelectLevelActivity.this, MulActivity.class);
                    intent.putExtra("level", "Easy");
                    startActivity(intent);
                }else if(operation.equalsIgnoreCase("Division")){
                    Intent intent = new Intent(SelectLevelActivity.this, DivActivity.class);
                    intent.putExtra("level", "Easy");
                    startActivity(intent);
                }
            }
        });
        //click listener for medium level
        tvMedium.setOnClickListener(new View.OnClickListener() {
            // Same mapping again with the "Medium" level value; for example, operation
            // "Multiplication" opens MulActivity with level "Medium".
            @Override
            public void onClick(View v) {
                if(operation.equalsIgnoreCase("Addition")){
                    Intent intent = new Intent(SelectLevelActivity.this, SumActivity.class);
                    intent.putExtra("level", "Medium");
                    startActivity(intent);
                }else if(operation.equalsIgnoreCase("Substraction")){
                    Intent intent = new Intent(SelectLevelActivity.this, SubActivity.class);
                    intent.putExtra("level", "Medium");
                    startActivity(intent);
                }else if(operation.equalsIgnoreCase("Multiplication")){
                    Intent intent = new Intent(SelectLevelActivity.this, MulActivity.class);
                    intent.putExtra("level", "Medium");
                    startActivity(intent);
                }else if(operation.equalsIgnoreCase("Division")){
                    Intent intent = new Intent(SelectLevelActivity.this, DivActivity.class);
                    intent.putExtra("level", "Medium");
                    startActivity(intent);
                }
            }
        });

        //click listener for hard level
        tvHard.setOnClickListener(new View.OnClickListener() {
            // Same mapping with the "Hard" level value; for example, operation "Division" starts
            // DivActivity with level "Hard", and operation "Addition" starts SumActivity with
            // level "Hard".
            @Override
            public void onClick(View v) {
                if(operation.equalsIgnoreCase("Addition")){
                    Intent intent = new Intent(SelectLevelActivity.this, SumActivity.class);
                    intent.putExtra("level", "Hard");
                    startActivity(intent);
                }else if(operation.equalsIgnoreCase("Substraction")){
                    Intent intent = new Intent(SelectLevelActivity.this, SubActivity.class);
                    intent.putExtra("level", "Hard");
                    startActivity(intent);
                }else if(operation.equalsIgnoreCase("Multiplication")){
                    Intent intent = new Intent(SelectLevelActivity.this, MulActivity.class);
                    intent.putExtra("level", "Hard");
                    startActivity(intent);
                }else if(operation.equalsIgnoreCase("Division")){
                    Intent intent = new Intent(SelectLevelActivity.this, DivActivity.class);
                    intent.putExtra("level", "Hard");
                    startActivity(intent);
                }
            }
        });

        // Binds the banner from the layout and requests an ad with a default AdRequest that
        // carries no extra targeting settings.
        mAdView  = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // None of these callbacks changes this screen; onAdOpened only forwards to the base class
        // and the others are empty, so ad events have no visible effect here.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        //specify the animation resource file and create the object
        animLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        // Only two Animation objects are created, and each is shared by two rows. Rows one and
        // three slide in from the left and rows two and four from the right, so the list
        // alternates sides, with both rows in a pair using the same timing.
        animRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        tvVeryEasy.setAnimation(animLeft);
        tvEasy.setAnimation(animRight);
        tvMedium.setAnimation(animLeft);
        tvHard.setAnimation(animRight);

    }
}
