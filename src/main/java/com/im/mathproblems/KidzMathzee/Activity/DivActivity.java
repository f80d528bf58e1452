/*
 * Runs a multiple-choice division quiz in which each question shows a dividend, a divisor and four
 * shuffled answers, one of them the quotient. onCreate binds the views, sets up banner,
 * interstitial and rewarded ads, reads the level key from the launching intent and calls one of
 * four builders. Each builder picks the numbers, derives three distractors, formats all four with
 * at most two decimals, shuffles them into the option views and re-enables them. onClick scores a
 * tapped option against the formatted quotient, builds a new question on Next, and on Finish hands
 * the counters to FinalScoreActivity. The level key, the flag field, the Hard countdown and the
 * formatted quotient are shared between the builders, the click handler and the ad callbacks.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Acts as the single click listener for the four options, Next and Finish, and dispatches on the
 * view id.
 */
public class DivActivity extends AppCompatActivity implements View.OnClickListener {

    Animation animleft;
    private TextView tvone, tvOperation, tvtwo, optionone, optiontwo, optionthree, optionfour, tvAns, timer;
    private ImageView ivNext, ivFinish;
    /**
     * min1..max1 (1..5) and min2..max2 (6..10) are the inclusive ranges for rval1 and rval2. flag
     * is shared by all four builders and keeps its last value between questions, and each retry
     * pass rewrites it from the current pair.
     */
    int min1 = 1, max1 = 5, min2 = 6, max2 = 10, number = 50, flag = 0;
    List<Integer> objects = new ArrayList<>();
    /**
     * Holds the four formatted answers for shuffling. Each builder clears and refills it, so
     * indexes 0..3 map to the four option views.
     */
    List<String> objects1 = new ArrayList<>();
    /**
     * Separate generators for the dividend, the divisor and the two distractor offsets.
     */
    Random rnum1, rnum2, roption1, roption2;
    int num1, num2;
    int rval1, rval2;
    /**
     * opmax3, opmax1 and opmax2 are exclusive bounds applied before the +1 offset used by Very
     * Easy and Easy. nextPresses counts Next presses.
     */
    int opmin1 = 1, opmin2 = 1, opmax1 = 99, opmax3 = 49, opmax2 = 9, nextPresses = 0, option1val, option2val, option3val, option4val;
    /**
     * Counters sent to FinalScoreActivity on Finish. rightAns and wrongAns each grow by one per
     * answered question, and total and selectedAns follow the rules in onClick.
     */
    public int rightAns = 0, wrongAns = 0, total = 0, selectedAns = 0;
    public String Level;
    /**
     * Answers are judged by comparing option text with quotientText, so the displayed strings, not
     * the floats, are what must stay distinct.
     */
    String quotientText, distractorOneText, distractorTwoText, distractorThreeText;
    float quotient, distractorOne, distractorTwo, distractorThree;
    private String levelKey;
    private AdView mAdView;
    /**
     * Created only by getDataHard. The Next path and the interstitial close handlers cancel it
     * before a new Hard question starts its own.
     */
    CountDownTimer cntdwntmr;
    InterstitialAd mInterstitialAd;
    RewardedVideoAd mAd;
    /**
     * Holds the player for the sound now playing. Each player method releases the previous one
     * before it creates the next.
     */
    MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_div);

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
        // Loaded once and replayed on ivNext for each new non-Hard question.
        animleft = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_left);
        ivNext.setAnimation(animleft);
        MobileAds.initialize(this, getString(R.string.topBanner));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // This first interstitial is loaded here, but its onAdLoaded does nothing. The 12th-press
        // path replaces it with a new instance.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // Closing the interstitial builds a fresh question for the current level. The Hard
                // branch cancels the running countdown first, because getDataHard assigns a new
                // one.
                if (levelKey.equalsIgnoreCase("Easy")) {
                    getDataEasy();

                }else if (levelKey.equalsIgnoreCase("Very_Easy")) {
                    getVeryEasy();

                } else if (levelKey.equalsIgnoreCase("Medium")) {
                    getDataMedium();

                }else if (levelKey.equalsIgnoreCase("Hard")) {
                    cntdwntmr.cancel();
                    timer.setVisibility(View.VISIBLE);
                    getDataHard();
                }

            }
        });

        mAd=MobileAds.getRewardedVideoAdInstance(this);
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

        // The generators are created before the first builder below runs, since every builder
        // draws from them.
        rnum1 = new Random();
        rnum2 = new Random();
        roption1 = new Random();
        roption2 = new Random();

        // The key must be Easy, Very_Easy, Medium or Hard, matched without regard to case. Any
        // other value only shows a toast, builds no question and leaves the options as the layout
        // set them.
        levelKey = getIntent().getStringExtra("level");
        if (levelKey.equalsIgnoreCase("Easy")) {
            getDataEasy();

        } else if (levelKey.equalsIgnoreCase("Very_Easy")) {
            getVeryEasy();

        } else if (levelKey.equalsIgnoreCase("Medium")) {
            getDataMedium();

        } else if (levelKey.equalsIgnoreCase("Hard")) {
            getDataHard();

        } else {
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a whole-number question: it draws a divisible pair, sets the quotient and three
     * larger distractors, and shuffles the four texts into the options.
     */
    public void getVeryEasy() {

        // Display label passed to FinalScoreActivity. It differs from the "Very_Easy" key held in
        // levelKey.
        Level = "Very Easy";
        timer.setVisibility(View.GONE);

        // With these bounds num1 is 1..48 and num2 is 1..8.
        num1 = rnum1.nextInt(opmax3 - opmin1) + opmin1;
        num2 = rnum2.nextInt(opmax2 - opmin2) + opmin2;

        // rval1 is 1..5 and rval2 is 6..10. Both are added to the quotient to build distractors.
        rval1 = roption1.nextInt(max1 - min1 + 1) + min1;
        rval2 = roption2.nextInt(max2 - min2 + 1) + min2;

        // retry until a pair divides evenly, over ten passes at least
        for (int i = 0; i < 10 || flag == 0; i++) {

            // Once a pair passes it is kept, and every later pass rechecks the same pair, so the
            // loop stops at the first pass from the tenth on that sees a divisible pair. Example:
            // 12 and 5 fail and are redrawn, while 12 and 4 pass and stay.
            if ((num1 % num2) == 0) {
                flag = 1;

            } else {
                flag = 0;

                num1 = rnum1.nextInt(opmax3 - opmin1) + opmin1;
                num2 = rnum2.nextInt(opmax2 - opmin2) + opmin2;

            }
        }
        // The loop ends only once a pair has passed, so flag is 1 here and a question is set.
        if (flag == 1) {

            tvone.setText(Integer.toString(num1));
            tvtwo.setText(Integer.toString(num2));

            // Integer division is exact here because flag == 1 means num1 % num2 == 0. Distractors
            // add 1..5, 2 and 6..10, so none equals the quotient. When rval1 is 2, the +2 one
            // moves above the others, so no two options repeat.
            quotient = num1 / num2;
            distractorOne = quotient + rval1;
            distractorTwo = quotient + 2;
            distractorThree = quotient + rval2;
            // Example: quotient 3 with rval1 2 and rval2 7 gives 5, 5 and 10, so distractorTwo
            // becomes 12 and the options are 3, 5, 10 and 12.
            if (distractorTwo == distractorOne) distractorTwo = distractorThree + 2;
        }
        // "##.##" keeps at most two decimals and drops trailing zeros, so whole quotients here
        // show as plain integers such as "3".
        quotientText = new DecimalFormat("##.##").format(quotient);
        distractorOneText = new DecimalFormat("##.##").format(distractorOne);
        distractorTwoText = new DecimalFormat("##.##").format(distractorTwo);
        distractorThreeText = new DecimalFormat("##.##").format(distractorThree);

        objects1.clear();
        objects1.add(quotientText);
        objects1.add(distractorOneText);
        objects1.add(distractorTwoText);
        objects1.add(distractorThreeText);
        // Shuffling after the texts are built places the correct answer at a random index. onClick
        // finds it by text, not by position.
        Collections.shuffle(objects1);

        optionone.setText(objects1.get(0));
        optiontwo.setText(objects1.get(1));
        optionthree.setText(objects1.get(2));
        optionfour.setText(objects1.get(3));

        // Backgrounds are restored before enabling, which clears the right and wrong highlights
        // left by the previous answer.
        reSetOptions();
        setEnabled(true);
    }

    /**
     * Follows the same steps as getVeryEasy with a wider dividend range.
     */
    public void getDataEasy() {

        Level = "Easy";
        timer.setVisibility(View.GONE);

        // num1 is 1..98 and num2 is 1..8. The retry loop keeps only pairs that divide evenly, so
        // the quotient is a whole number from 1 to 98.
        num1 = rnum1.nextInt(opmax1 - opmin1) + opmin1;
        num2 = rnum2.nextInt(opmax2 - opmin2) + opmin2;

        rval1 = roption1.nextInt(max1 - min1 + 1) + min1;
        rval2 = roption2.nextInt(max2 - min2 + 1) + min2;

        // retry until a pair divides evenly, over ten passes at least
        for (int i = 0; i < 10 || flag == 0; i++) {

            if ((num1 % num2) == 0) {
                flag = 1;

            } else {
                flag = 0;

                num1 = rnum1.nextInt(opmax1 - opmin1) + opmin1;
                num2 = rnum2.nextInt(opmax2 - opmin2) + opmin2;

            }
        }
        if (flag == 1) {

            tvone.setText(Integer.toString(num1));
            tvtwo.setText(Integer.toString(num2));

            quotient = num1 / num2;
            distractorOne = quotient + rval1;
            distractorTwo = quotient + 2;
            distractorThree = quotient + rval2;
            if (distractorTwo == distractorOne) distractorTwo = distractorThree + 2;
        }
        quotientText = new DecimalFormat("##.##").format(quotient);
        distractorOneText = new DecimalFormat("##.##").format(distractorOne);
        distractorTwoText = new DecimalFormat("##.##").format(distractorTwo);
        distractorThreeText = new DecimalFormat("##.##").format(distractorThree);

        objects1.clear();
        objects1.add(quotientText);
        objects1.add(distractorOneText);
        objects1.add(distractorTwoText);
        objects1.add(distractorThreeText);
        Collections.shuffle(objects1);

        optionone.setText(objects1.get(0));
        optiontwo.setText(objects1.get(1));
        optionthree.setText(objects1.get(2));
        optionfour.setText(objects1.get(3));

        reSetOptions();
        setEnabled(true);
    }

    /**
     * Builds a question whose quotient may be fractional. Its distractors add 1..5, num1 and 6..10
     * to the quotient.
     */
    public void getDataMedium() {

        Level = "Medium";
        timer.setVisibility(View.GONE);

        // The dividend is 1..198 and the divisor is 1..48. Unlike the easier levels, any pair with
        // num1 > num2 is accepted.
        num1 = rnum1.nextInt(198) + 1;
        num2 = rnum2.nextInt(48) + 1;
        rval1 = roption1.nextInt(max1 - min1 + 1) + min1;
        rval2 = roption2.nextInt(max2 - min2 + 1) + min2;

        // retry until the dividend is larger than the divisor, over ten passes at least
        for (int i = 0; i < 10 || flag == 0; i++) {

            // Example: 10 and 25 fail and are redrawn, while 40 and 25 pass and stay.
            if (num1 > num2) {
                flag = 1;

            } else {
                flag = 0;

                num1 = rnum1.nextInt(198) + 1;
                num2 = rnum2.nextInt(48) + 1;

            }
        }
        if (flag == 1) {

            tvone.setText(Integer.toString(num1));
            tvtwo.setText(Integer.toString(num2));

            // The float cast keeps the fraction. Example: 7 / 3 gives about 2.333, shown as
            // "2.33", and with rval1 4 and rval2 9 the distractors show 6.33, 9.33 and 11.33.
            quotient = (float) num1 / num2;
            distractorOne = quotient + rval1;
            distractorTwo = quotient + num1;
            distractorThree = quotient + rval2;
            // quotient + num1 can match another distractor only when num1 equals rval1 or rval2,
            // and it then moves to quotient + rval2 + num1, above both others. Example: 4 / 2 with
            // rval1 4 gives 6 twice, so distractorTwo becomes 2 + rval2 + 4.
            if (distractorTwo == distractorOne || distractorTwo == distractorThree) distractorTwo = distractorThree + num1;
        }
        quotientText = new DecimalFormat("##.##").format(quotient);
        distractorOneText = new DecimalFormat("##.##").format(distractorOne);
        distractorTwoText = new DecimalFormat("##.##").format(distractorTwo);
        distractorThreeText = new DecimalFormat("##.##").format(distractorThree);

        objects1.clear();
        objects1.add(quotientText);
        objects1.add(distractorOneText);
        objects1.add(distractorTwoText);
        objects1.add(distractorThreeText);
        Collections.shuffle(objects1);

        optionone.setText(objects1.get(0));
        optiontwo.setText(objects1.get(1));
        optionthree.setText(objects1.get(2));
        optionfour.setText(objects1.get(3));

        reSetOptions();
        setEnabled(true);
    }

    /**
     * Builds a Medium-style question over larger ranges and starts a fresh countdown for it.
     */
    public void getDataHard() {

        Level = "Hard";
        // Counts down 30 seconds, ticking once a second. It is not made visible here: the Next and
        // ad-close paths set the timer view visible before calling this method.
        cntdwntmr = new CountDownTimer(30000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left after "00:", so 9 seconds reads "00:9" with no
                // padding.
                timer.setText("00:" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // A timeout highlights the correct option and locks the options. No counter
                // changes.
                checkForTrueAns();
                // Disabling the options after the timeout stops a late tap from being scored.
                setEnabled(false);
                timer.setText("Timeout");
            }
        }.start();

        // The dividend is 1..998 and the divisor is 1..98, accepted on num1 > num2 as in Medium.
        num1 = rnum1.nextInt(998) + 1;
        num2 = rnum2.nextInt(98) + 1;

        rval1 = roption1.nextInt(max1 - min1 + 1) + min1;
        rval2 = roption2.nextInt(max2 - min2 + 1) + min2;

        // retry until the dividend is larger than the divisor, over ten passes at least
        for (int i = 0; i < 10 || flag == 0; i++) {

            if (num1 > num2) {
                flag = 1;

            } else {
                flag = 0;

                num1 = rnum1.nextInt(998) + 1;
                num2 = rnum2.nextInt(98) + 1;

            }
        }
        if (flag == 1) {

            tvone.setText(Integer.toString(num1));
            tvtwo.setText(Integer.toString(num2));

            quotient = (float) num1 / num2;
            distractorOne = quotient + rval1;
            distractorTwo = quotient + num1;
            distractorThree = quotient + rval2;
            if (distractorTwo == distractorOne || distractorTwo == distractorThree) distractorTwo = distractorThree + num1;
        }
        quotientText = new DecimalFormat("##.##").format(quotient);
        distractorOneText = new DecimalFormat("##.##").format(distractorOne);
        distractorTwoText = new DecimalFormat("##.##").format(distractorTwo);
        distractorThreeText = new DecimalFormat("##.##").format(distractorThree);

        objects1.clear();
        objects1.add(quotientText);
        objects1.add(distractorOneText);
        objects1.add(distractorTwoText);
        objects1.add(distractorThreeText);
        Collections.shuffle(objects1);

        optionone.setText(objects1.get(0));
        optiontwo.setText(objects1.get(1));
        optionthree.setText(objects1.get(2));
        optionfour.setText(objects1.get(3));

        reSetOptions();
        setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.optionone:
                // All options are disabled after a tap, so selectedAns grows by one per answered
                // question. The first answer also counts the first question, which no Next press
                // counts, and keeps the Next presses made before it.
                selectedAns++;
                if (selectedAns == 1) {
                    total++;
                }

                // Hides the Hard countdown once an answer is given. The countdown is not cancelled
                // here, so its onFinish can still run later and set its text on the hidden view.
                timer.setVisibility(View.GONE);
                // Compares the option text with quotientText, the same formatted string the
                // options were filled from, so a match means this option holds the quotient.
                if (optionone.getText().equals(quotientText)) {

                    optionone.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo.setEnabled(false);
                    optionthree.setEnabled(false);
                    optionfour.setEnabled(false);
                    // This call also disables the tapped option, so a second tap on the same
                    // question cannot score again.
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                } else {

                    optionone.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    // On a wrong answer the correct option is highlighted as well, so the right
                    // and wrong backgrounds show together.
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                // The correct quotient is shown in tvAns whether the tap was right or wrong, and
                // the Next path clears it.
                tvAns.setText(quotientText);
                break;
            // Runs the same flow as the first option, for the second view.
            case R.id.optiontwo:
                selectedAns++;
                if (selectedAns == 1) {
                    total++;
                }
                timer.setVisibility(View.GONE);
                if (optiontwo.getText().equals(quotientText)) {

                    optiontwo.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optionone.setEnabled(false);
                    optionthree.setEnabled(false);
                    optionfour.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                } else {

                    optiontwo.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns.setText(quotientText);
                break;
            // Runs the same flow as the first option, for the third view.
            case R.id.optionthree:
                selectedAns++;
                if (selectedAns == 1) {
                    total++;
                }
                timer.setVisibility(View.GONE);
                if (optionthree.getText().equals(quotientText)) {
                    optionthree.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo.setEnabled(false);
                    optionone.setEnabled(false);
                    optionfour.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                } else {

                    optionthree.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns.setText(quotientText);
                break;
            // Runs the same flow as the first option, for the fourth view.
            case R.id.optionfour:
                selectedAns++;
                if (selectedAns == 1) {
                    total++;
                }

                timer.setVisibility(View.GONE);
                if (optionfour.getText().equals(quotientText)) {

                    optionfour.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo.setEnabled(false);
                    optionthree.setEnabled(false);
                    optionone.setEnabled(false);
                    setEnabled(false);
                    truePlayer();
                    rightAns++;
                } else {

                    optionfour.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns.setText(quotientText);
                break;
            case R.id.ivNext:

                tvAns.setText("");
                // nextPresses counts Next presses. Every 12th press (12, 24, ...) builds an
                // interstitial that shows itself once loaded, and every 10th installs a rewarded
                // listener. Press 60 matches both.
                nextPresses++;
                total++;

                if (nextPresses%12 == 0){
                    AdRequest adRequest = new AdRequest.Builder().build();

                    mInterstitialAd = new InterstitialAd(this);
                    mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
                    mInterstitialAd.loadAd(adRequest);

                    // Unlike the listener set in onCreate, this one shows the ad as soon as it
                    // loads. Closing the ad builds another question, which replaces the one built
                    // below on this press.
                    mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            displayInterstitial();
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            if (levelKey.equalsIgnoreCase("Easy")) {
                                getDataEasy();

                            }else if (levelKey.equalsIgnoreCase("Very_Easy")) {
                                getVeryEasy();

                            } else if (levelKey.equalsIgnoreCase("Medium")) {
                                getDataMedium();

                            }else if (levelKey.equalsIgnoreCase("Hard")) {
                                cntdwntmr.cancel();
                                timer.setVisibility(View.VISIBLE);
                                getDataHard();
                            }

                        }
                    });

                }
                if (nextPresses%10 == 0){
                    // Only a listener is installed here. It shows the video once the rewarded ad
                    // reports loaded, and each other callback just toasts its event.
                    mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void onRewardedVideoAdLoaded() {
                            mAd.show();
                            Toast.makeText(getBaseContext(), "Ad loaded.",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                            Toast.makeText(getBaseContext(), "Ad opened.",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoStarted() {
                            Toast.makeText(getBaseContext(), "Ad started.",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                            Toast.makeText(getBaseContext(), "Ad closed.",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                            Toast.makeText(getBaseContext(), "Ad left application.",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int i) {
                            Toast.makeText(getBaseContext(), "Ad failed to load.",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewarded(RewardItem rewardItem) {
                            Toast.makeText(getBaseContext(),
                                    "Ad triggered reward.",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoCompleted() {

                        }
                    });
                }

                // Plays the navigation sound before the next question is built.
                navPlayer();

                if (levelKey.equalsIgnoreCase("Easy")) {
                    getDataEasy();
                    ivNext.startAnimation(animleft);
                }else if (levelKey.equalsIgnoreCase("Very_Easy")) {
                    getVeryEasy();
                    ivNext.startAnimation(animleft);
                } else if (levelKey.equalsIgnoreCase("Medium")) {
                    getDataMedium();
                    ivNext.startAnimation(animleft);
                }else if (levelKey.equalsIgnoreCase("Hard")) {
                    // Cancelling first stops the previous countdown, because getDataHard assigns a
                    // new one to cntdwntmr. Only the non-Hard levels replay the slide-in animation
                    // on Next.
                    cntdwntmr.cancel();
                    timer.setVisibility(View.VISIBLE);
                    getDataHard();
                }
                break;
            case R.id.ivFinish:
                // Sends the four counters, the display label Level rather than levelKey, and the
                // operation name. It then finishes, so Back does not return to this quiz.
                Intent intent = new Intent(DivActivity.this, FinalScoreActivity.class);
                intent.putExtra("rightAns",rightAns);
                intent.putExtra("wrongAns",wrongAns);
                intent.putExtra("total",total);
                intent.putExtra("selectedAns",selectedAns);
                intent.putExtra("level",Level);
                intent.putExtra("operation","Division");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Restores the neutral ans_style background on all four options.
     */
    private void reSetOptions() {
        optionone.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optiontwo.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionthree.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionfour.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
    }

    /**
     * Enables or disables all four options together. Disabled options ignore taps until the next
     * builder re-enables them.
     */
    private void setEnabled(boolean b) {
        optionone.setEnabled(b);
        optiontwo.setEnabled(b);
        optionthree.setEnabled(b);
        optionfour.setEnabled(b);
    }

    /**
     * Marks every option whose text equals quotientText. The builders keep the four texts
     * distinct, so exactly one option is marked.
     */
    private void checkForTrueAns() {

        if (optionone.getText().equals(quotientText)) {
            optionone.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }

        if (optiontwo.getText().equals(quotientText)) {
            optiontwo.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }

        if (optionthree.getText().equals(quotientText)) {
            optionthree.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }

        if (optionfour.getText().equals(quotientText)) {
            optionfour.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }
    }

    /**
     * Releases any previous player before creating the next, so at most one MediaPlayer is held at
     * a time. The three player methods differ only in the raw sound they play.
     */
    private void falsePlayer() {
        if (null != mMediaPlayer) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.xyz);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
    }

    /**
     * Plays the correct-answer sound with the same release-then-create steps.
     */
    private void truePlayer() {
        if (null != mMediaPlayer) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
    }

    /**
     * Plays the Next sound with the same release-then-create steps.
     */
    private void navPlayer() {
        if (null != mMediaPlayer) {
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
     * Shows the current interstitial only once it has finished loading. It is called from the
     * onAdLoaded of the 12th-press listener.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void loadRewardedVideo() {
    }

}
