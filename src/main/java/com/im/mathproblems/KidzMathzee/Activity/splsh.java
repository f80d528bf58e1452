/*
 * Splash screen: the logo and title animate in, and after two seconds reverse animations play.
 * When the title's reverse animation ends, MainActivity opens and the splash finishes. Back sends
 * the user to the home screen instead of leaving the splash.
 */
package com.im.mathproblems.KidzMathzee.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.im.mathproblems.R;
import com.im.mathproblems.screens.MainActivity;

public class splsh extends AppCompatActivity {

    private ImageView logo;
    private Animation animation;
    private TextView appTitle;
    Typeface txstyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splsh);

        logo = findViewById(R.id.logo_img);
        appTitle = findViewById(R.id.track_txt);

        // The title font is read from the asset file named here and applied before the animations
        // start.
        txstyle = Typeface.createFromAsset(getAssets(),"IMPRISHA.TTF");

        appTitle.setTypeface(txstyle);

        // The fly-in runs only on a fresh start; a recreated activity skips it but still schedules
        // the exit below.
        if (savedInstanceState == null) {
            flyIn();
        }
        // After 2000 ms on the main thread the exit animations begin, and navigation waits for
        // them to end.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                endSplash();


            }
        }, 2000);
    }

    private void flyIn() {

        //logo animation
        animation = AnimationUtils.loadAnimation(this, R.anim.logo_animation);
        logo.startAnimation(animation);

        animation = AnimationUtils.loadAnimation(this, R.anim.app_name_animation);
        appTitle.startAnimation(animation);

    }

    private void endSplash() {
        //logo animation
        animation = AnimationUtils.loadAnimation(this, R.anim.logo_animation_back);
        logo.startAnimation(animation);

        animation = AnimationUtils.loadAnimation(this, R.anim.app_name_animation_back);
        // At this point the animation field holds the title's back animation, so the listener
        // below fires when the title, not the logo, finishes.
        appTitle.startAnimation(animation);

        // Register an event for end of animation
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // No Actions
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // No Actions
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Launching the home category as a new task moves the app to the background without
        // finishing the splash.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
