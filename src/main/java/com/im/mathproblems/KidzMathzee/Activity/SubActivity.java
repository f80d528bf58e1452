/*
 * Runs a subtraction quiz screen. It reads a difficulty key from the launching intent, builds a
 * question with four shuffled answer options, and grades taps on those options. The four generator
 * methods follow one pattern and share the same fields (num1, num2, option1val to option4val,
 * objects), and option1val always holds the correct difference, which onClick and checkForTrueAns
 * compare against each option's text. The Next button counts presses, schedules interstitial and
 * rewarded ads at fixed intervals and calls the current level's generator again, while Finish
 * sends the running counts to FinalScoreActivity. The Hard level adds a 30-second CountDownTimer
 * that is recreated for each question.
 */
package com.im.mathproblems.KidzMathzee.Activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.im.mathproblems.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own click listener for the four options, Next and Finish, and dispatches on the view
 * id in onClick.
 */
public class SubActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivNext, ivFinish;
    private TextView tvone, tvtwo, optionone, optiontwo, optionthree, optionfour, tvAns, tvOperation;
    private TextView timer;
    /**
     * Difficulty key from the intent extra "level"; it is compared case-insensitively against
     * Easy, Very_Easy, Medium and Hard each time a question is generated.
     */
    private String levelKey;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    RewardedVideoAd mAd;
    Animation animleft;
    CountDownTimer cntdwntmr;
    MediaPlayer mMediaPlayer;

    /**
     * Holds the four option values for the current question in display order after shuffling; each
     * generator clears and refills it.
     */
    List<Integer> objects = new ArrayList<Integer>();
    Random rnum1;
    Random rnum2;
    Random roption1;
    Random roption2;
    /**
     * Bounds for the two distractor offsets: the small offset rval1 comes from min1..max1 and the
     * large offset rval2 from min2..max2.
     */
    int min1 = 1;
    int max1 = 5;
    int min2 = 6;
    int max2 = 10;
    /**
     * option1val always holds the correct difference num1 - num2; the other three are distractors
     * derived from it.
     */
    int num1, num2, option1val, option2val, option3val, option4val;
    int rval1, rval2;
    /**
     * Set by the ordering loop in getVeryEasy and getDataEasy and kept between calls, but every
     * loop iteration that redraws resets it to 0, so the loop still runs until num1 > num2.
     */
    int flag = 0;
    int nextPresses = 0;
    /**
     * Session totals sent to FinalScoreActivity on Finish; rightAns and wrongAns each rise once
     * per graded tap.
     */
    public int rightAns=0;
    public int wrongAns=0;
    public int total=0;
    public int selectedAns=0;
    /**
     * Display name of the last generated level, which can differ from levelKey ("Very Easy" versus
     * "Very_Easy"); it is sent as the level extra.
     */
    public String Level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub);
        tvone = findViewById(R.id.tvone);
        tvOperation = findViewById(R.id.tvOperation);
        tvtwo = findViewById(R.id.tvtwo);
        optionone = findViewById(R.id.optionone);
        optiontwo = findViewById(R.id.optiontwo);
        optionthree = findViewById(R.id.optionthree);
        optionfour = findViewById(R.id.optionfour);
        tvAns = findViewById(R.id.tvAns);
        timer = findViewById(R.id.timer);

        ivNext = findViewById(R.id.ivNext);
        ivFinish = findViewById(R.id.ivFinish);

        optionone.setOnClickListener(this);
        optiontwo.setOnClickListener(this);
        optionthree.setOnClickListener(this);
        optionfour.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivFinish.setOnClickListener(this);

        // Slide-in animation attached to the Next button for every level except Hard.
        animleft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);

        // Initialises the ads SDK with an id from a string resource before any ad is requested.
        MobileAds.initialize(this, getString(R.string.topBanner));

        mAdView = findViewById(R.id.adView);
        // The same request object serves both the banner and the first interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        mInterstitialAd.loadAd(adRequest);

        // When the interstitial loaded here is closed, a fresh question for the current level is
        // generated; for Hard the running countdown is cancelled first so that two timers never
        // overlap.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (levelKey.equalsIgnoreCase("Easy")) {
                    getDataEasy();
                } else if (levelKey.equalsIgnoreCase("Very_Easy")){
                    getVeryEasy();
                } else if (levelKey.equalsIgnoreCase("Medium")) {
                    getDataMedium();
                } else if (levelKey.equalsIgnoreCase("Hard")) {
                    cntdwntmr.cancel();
                    timer.setVisibility(View.VISIBLE);
                    getDataHard();
                }
            }

            @Override
            public void onAdLoaded() {
            }
        });

        mAd = MobileAds.getRewardedVideoAdInstance(this);
        loadRewardedVideo();

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Toast.makeText(getApplicationContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdLeftApplication() {
                Toast.makeText(getApplicationContext(), "Ad left application!", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
            @Override
            public void onAdLoaded() {
            }
        });

        // Four independent generators: two for the operands and two for the distractor offsets.
        rnum1 = new Random();
        rnum2 = new Random();
        roption1 = new Random();
        roption2 = new Random();

        Intent intent = getIntent();
        // levelKey must be set before any generator or ad callback runs, because all of them
        // branch on it.
        levelKey = intent.getStringExtra("level");

        if (levelKey.equalsIgnoreCase("Easy")) {
            getDataEasy();
            ivNext.setAnimation(animleft);
        } else if (levelKey.equalsIgnoreCase("Very_Easy")) {
            getVeryEasy();
            ivNext.setAnimation(animleft);
        } else if (levelKey.equalsIgnoreCase("Medium")) {
            getDataMedium();
            ivNext.setAnimation(animleft);
        } else if (levelKey.equalsIgnoreCase("Hard")) {
            getDataHard();
        }else{
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
        }
    }

    public void getVeryEasy() {
        Level = "Very Easy";
        timer.setVisibility(View.GONE);
        // Operands are drawn from 0..19 and are reordered by the loop below.
        num1 = rnum1.nextInt(20);
        num2 = rnum2.nextInt(20);
        // Both draws use nextInt(max - min + 1) + min, so rval1 is in 1..5 and rval2 is in 6..10,
        // bounds included.
        rval1 = roption1.nextInt(max1-min1+1)+min1;
        rval2 = roption2.nextInt(max2-min2+1)+min2;

        // retry until the first number is larger than the second
        for(int i=0; i<10 || flag==0; i++){
            if (num1 > num2){
                flag=1;
                break;
            }else{
                flag=0;
                num1 = rnum1.nextInt(20);
                num2 = rnum2.nextInt(20);
            }
        }

        // The ordering loop exits only through its break, so flag is 1 here and num1 - num2 falls
        // in 1..19.
        if(flag==1) {
            tvone.setText(Integer.toString(num1));
            tvtwo.setText(Integer.toString(num2));

            // Worked example: num1 = 30, num2 = 12, rval1 = 3, rval2 = 7 gives the options 18
            // (correct), 15, 11 and 25. rval1 is at least 1 and rval2 at least 6, so no distractor
            // equals the correct answer.
            option1val = (num1 - num2);
            option2val = option1val - rval1;
            option3val = option1val - rval2;
            option4val = option1val + rval2;
        }

        objects.clear();
        objects.add(option1val);
        objects.add(option2val);
        objects.add(option3val);
        objects.add(option4val);
        // Shuffling decides which button holds the correct answer; grading later finds it by its
        // text, not by its position.
        Collections.shuffle(objects);

        optionone.setText(Integer.toString(objects.get(0)));
        optiontwo.setText(Integer.toString(objects.get(1)));
        optionthree.setText(Integer.toString(objects.get(2)));
        optionfour.setText(Integer.toString(objects.get(3)));

        // Restores the neutral backgrounds and re-enables all options after the previous
        // question's red or green marking.
        reSetOptions();
        setEnabled(true);
    }

    public void getDataEasy() {
        Level = "Easy";
        timer.setVisibility(View.GONE);
        // Same steps as getVeryEasy with operands in 0..49, so the correct answer falls in 1..49.
        num1 = rnum1.nextInt(50);
        num2 = rnum2.nextInt(50);
        rval1 = roption1.nextInt(max1-min1+1)+min1;
        rval2 = roption2.nextInt(max2-min2+1)+min2;

        // retry until the first number is larger than the second
        for(int i=0; i<10 || flag==0; i++){
            if (num1 > num2){
                flag=1;
                break;
            }else{
                flag=0;
                num1 = rnum1.nextInt(50);
                num2 = rnum2.nextInt(50);
            }
        }

        if(flag==1) {
            tvone.setText(Integer.toString(num1));
            tvtwo.setText(Integer.toString(num2));

            option1val = (num1 - num2);
            option2val = option1val - rval1;
            option3val = option1val - rval2;
            option4val = option1val + rval2;
        }

        objects.clear();
        objects.add(option1val);
        objects.add(option2val);
        objects.add(option3val);
        objects.add(option4val);
        Collections.shuffle(objects);

        optionone.setText(Integer.toString(objects.get(0)));
        optiontwo.setText(Integer.toString(objects.get(1)));
        optionthree.setText(Integer.toString(objects.get(2)));
        optionfour.setText(Integer.toString(objects.get(3)));

        reSetOptions();
        setEnabled(true);
    }

    public void getDataMedium() {
        Level = "Medium";
        timer.setVisibility(View.GONE);
        // No ordering step here. Operands are 0..199 each, so the correct answer ranges from -199
        // to 199 and negative answers and distractors occur. Example: num1 = 40, num2 = 150, rval1
        // = 2, rval2 = 9 gives -110 (correct), -112, -119 and -101.
        num1 = rnum1.nextInt(200);
        num2 = rnum2.nextInt(200);
        rval1 = roption1.nextInt(max1 - min1 + 1) + min1;
        rval2 = roption2.nextInt(max2 - min2 + 1) + min2;

        tvone.setText(Integer.toString(num1));
        tvtwo.setText(Integer.toString(num2));

        option1val = (num1 - num2);
        option2val = option1val - rval1;
        option3val = option1val - rval2;
        option4val = option1val + rval2;

        objects.clear();
        objects.add(option1val);
        objects.add(option2val);
        objects.add(option3val);
        objects.add(option4val);
        Collections.shuffle(objects);

        optionone.setText(Integer.toString(objects.get(0)));
        optiontwo.setText(Integer.toString(objects.get(1)));
        optionthree.setText(Integer.toString(objects.get(2)));
        optionfour.setText(Integer.toString(objects.get(3)));

        reSetOptions();
        setEnabled(true);
    }

    public void getDataHard() {
        Level = "Hard";
        // Starts a new 30-second timer that ticks once a second for every question; callers cancel
        // the previous one before calling this.
        cntdwntmr = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left without zero padding, so 9 seconds remaining reads
                // "00:9".
                timer.setText("00:"+millisUntilFinished / 1000);
            }
            public void onFinish() {
                // On timeout the correct option is highlighted, the options are locked and the
                // text becomes "Timeout".
                checkForTrueAns();
                setEnabled(false);
                timer.setText("Timeout");
            }
        }.start();
        // Operands are 0..499 with no ordering step, so answers range from -499 to 499.
        num1 = rnum1.nextInt(500);
        num2 = rnum2.nextInt(500);
        rval1 = roption1.nextInt(max1-min1+1)+min1;
        rval2 = roption2.nextInt(max2-min2+1)+min2;

        tvone.setText(Integer.toString(num1));
        tvtwo.setText(Integer.toString(num2));

        option1val = (num1 - num2);
        option2val = option1val - rval1;
        option3val = option1val - rval2;
        option4val = option1val + rval2;

        objects.clear();
        objects.add(option1val);
        objects.add(option2val);
        objects.add(option3val);
        objects.add(option4val);
        Collections.shuffle(objects);

        optionone.setText(Integer.toString(objects.get(0)));
        optiontwo.setText(Integer.toString(objects.get(1)));
        optionthree.setText(Integer.toString(objects.get(2)));
        optionfour.setText(Integer.toString(objects.get(3)));

        reSetOptions();
        setEnabled(true);
    }

    @Override
    public void onClick(View view) {

        // Grading compares the tapped option's text with the string form of option1val. The three
        // offsets are nonzero and distinct (-1..-5, -6..-10, +6..+10), so exactly one option
        // matches.
        switch (view.getId()) {
            case R.id.optionone:
                // selectedAns counts every tap on an answer. The first tap adds the first question
                // to total, which is otherwise raised by each Next press.
                selectedAns++;

                if(selectedAns==1)
                    total++;

                // Hides the Hard countdown display once an answer is chosen.
                timer.setVisibility(View.GONE);
                if((optionone.getText()).equals(Integer.toString(option1val))) {
                    // Correct tap: the tapped option turns green, all options are locked and the
                    // right-answer sound plays.
                    optionone.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo.setEnabled(false);
                    optionthree.setEnabled(false);
                    optionfour.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                }else{
                    // Wrong tap: the tapped option turns red, then checkForTrueAns turns the
                    // correct one green.
                    optionone.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                // Reveals the correct difference whichever option was tapped.
                tvAns.setText(Integer.toString(option1val));
                break;

            case R.id.optiontwo:
                // Same steps as the first option, applied to the second button; the third and
                // fourth cases repeat them for their own buttons.
                selectedAns++;

                if(selectedAns==1)
                    total++;

                timer.setVisibility(View.GONE);
                if((optiontwo.getText()).equals(Integer.toString(option1val))) {
                    optiontwo.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optionone.setEnabled(false);
                    optionthree.setEnabled(false);
                    optionfour.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                }else{
                    optiontwo.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns.setText(Integer.toString(option1val));
                break;

            case R.id.optionthree:
                selectedAns++;

                if(selectedAns==1)
                    total++;

                timer.setVisibility(View.GONE);
                if((optionthree.getText()).equals(Integer.toString(option1val))) {
                    optionthree.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo.setEnabled(false);
                    optionone.setEnabled(false);
                    optionfour.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                }else{
                    optionthree.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns.setText(Integer.toString(option1val));
                break;

            case R.id.optionfour:
                selectedAns++;

                if(selectedAns==1)
                    total++;

                timer.setVisibility(View.GONE);
                if((optionfour.getText()).equals(Integer.toString(option1val))) {
                    optionfour.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo.setEnabled(false);
                    optionthree.setEnabled(false);
                    optionone.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                }else{
                    optionfour.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns.setText(Integer.toString(option1val));
                break;

            case R.id.ivNext:
                tvAns.setText("");
                // nextPresses counts Next presses for the whole session.
                nextPresses++;
                // Next presses count toward total even when the question was not answered, so
                // skipped questions appear in it. Example: answer, Next, answer, Finish gives
                // total 2 and selectedAns 2; pressing Next twice without answering and then
                // answering once gives total 3.
                total++;
                // Every twelfth press (12, 24, ...) builds a new interstitial that shows itself as
                // soon as it loads. It replaces the field, so displayInterstitial acts on this
                // one.
                if (nextPresses % 12 == 0) {
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    mInterstitialAd = new InterstitialAd(this);
                    mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
                    mInterstitialAd.loadAd(adRequest1);

                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdLoaded() {
                            displayInterstitial();
                        }
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            if (levelKey.equalsIgnoreCase("Easy")) {
                                getDataEasy();
                            } else if (levelKey.equalsIgnoreCase("Very_Easy")){
                                getVeryEasy();
                            } else if (levelKey.equalsIgnoreCase("Medium")) {
                                getDataMedium();
                            } else if (levelKey.equalsIgnoreCase("Hard")) {
                                // Cancels the timer started by this press's getDataHard, so only
                                // the new one runs.
                                cntdwntmr.cancel();
                                timer.setVisibility(View.VISIBLE);
                                getDataHard();
                            }
                        }
                    });
                }

                // Every tenth press installs a rewarded-ad listener that shows the ad once it
                // reports loaded and toasts the other events; at multiples of 60 both ad branches
                // run.
                if (nextPresses % 10 == 0) {

                    mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void onRewarded(RewardItem rewardItem) {
                            Toast.makeText(getBaseContext(), "Ad triggered reward.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                            Toast.makeText(getBaseContext(), "Ad left application.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                            Toast.makeText(getBaseContext(), "Ad closed.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int errorCode) {
                            Toast.makeText(getBaseContext(), "Ad failed to load.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoAdLoaded() {
                            mAd.show();
                            Toast.makeText(getBaseContext(), "Ad loaded.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                            Toast.makeText(getBaseContext(), "Ad opened.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoStarted() {
                            Toast.makeText(getBaseContext(), "Ad started.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoCompleted() {
                        }
                    });
                }
                // The navigation sound plays before the new question is generated.
                navPlayer();

                if (levelKey.equalsIgnoreCase("Easy")) {
                    getDataEasy();
                    ivNext.startAnimation(animleft);
                } else if (levelKey.equalsIgnoreCase("Very_Easy")) {
                    getVeryEasy();
                    ivNext.startAnimation(animleft);
                } else if (levelKey.equalsIgnoreCase("Medium")) {
                    getDataMedium();
                    ivNext.startAnimation(animleft);
                } else if (levelKey.equalsIgnoreCase("Hard")) {
                    // Cancels the previous question's countdown before getDataHard starts a new
                    // one; otherwise the old timer would keep ticking, and its onFinish would lock
                    // the new question and mark its answer. Hard does not animate the Next button.
                    cntdwntmr.cancel();
                    timer.setVisibility(View.VISIBLE);
                    getDataHard();
                }
                break;

            case R.id.ivFinish:
                // Passes the session counters and the display level name; the operation extra is a
                // fixed string. The finish() call removes this screen, so Back does not return to
                // it.
                Intent intent = new Intent(this, FinalScoreActivity.class);
                intent.putExtra("rightAns",rightAns);
                intent.putExtra("wrongAns",wrongAns);
                intent.putExtra("total",total);
                intent.putExtra("selectedAns",selectedAns);
                intent.putExtra("level",Level);
                intent.putExtra("operation","Substraction");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Gives all four options the neutral ans_style background.
     */
    private void reSetOptions(){

        optionone.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optiontwo.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionthree.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionfour.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
    }

    /**
     * Enables or disables all four option buttons together; the generators call it with true,
     * while grading and timeout call it with false.
     */
    private void setEnabled(boolean b){

        optionone.setEnabled(b);
        optiontwo.setEnabled(b);
        optionthree.setEnabled(b);
        optionfour.setEnabled(b);
    }

    /**
     * Marks in green whichever option shows the correct difference, and is used after a wrong tap
     * and on Hard timeout. It checks every button, so it works wherever the shuffle placed the
     * answer.
     */
    private void checkForTrueAns(){

        if ((optionone.getText()).equals(Integer.toString(option1val))) {
            optionone.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }

        if ((optiontwo.getText()).equals(Integer.toString(option1val))) {
            optiontwo.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }

        if ((optionthree.getText()).equals(Integer.toString(option1val))) {
            optionthree.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }

        if ((optionfour.getText()).equals(Integer.toString(option1val))) {
            optionfour.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }
    }

    private void loadRewardedVideo() {
    }

    /**
     * Each sound helper resets and releases the previous player before creating a new one, so at
     * most one sound plays and only one player is held at a time.
     */
    private void truePlayer(){

        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
    }

    /**
     * Same pattern as truePlayer, but with the wrong-answer sound.
     */
    private void falsePlayer(){

        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.xyz);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
    }

    /**
     * Same pattern again, with the navigation sound played on each Next press.
     */
    private void navPlayer(){

        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.nav);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
    }

    /**
     * The countdown and the last sound end with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cntdwntmr != null) {
            cntdwntmr.cancel();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    /**
     * Shows the current interstitial only if it has finished loading; it is called from the
     * listener of the ad built on every twelfth Next press.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
