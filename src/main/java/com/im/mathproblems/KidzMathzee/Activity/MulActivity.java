/*
 * Runs a timed-or-untimed multiplication quiz whose difficulty comes from the "level" intent
 * extra. Each question generator picks two random factors, shows their product among three wrong
 * values in shuffled tiles, and then unlocks the tiles. A tile tap grades against option1val, the
 * one shared answer field, and updates the right, wrong and total tallies that Finish sends on to
 * FinalScoreActivity. Next builds a fresh question through the same level dispatch and, on a
 * cadence of presses, brings in an interstitial whose closing builds another question. The one
 * MediaPlayer field is released before each new sound and again in onDestroy.
 */
package com.im.mathproblems.KidzMathzee.Activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.im.mathproblems.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MulActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Next moves to a new question and Finish ends the quiz. Both route through onClick.
     */
    private ImageView ivNext, ivFinish;
    /**
     * The two factor labels shown on either side of the operation sign.
     */
    private TextView tvone, tvtwo;
    /**
     * These are the four answer tiles and the revealed-answer label. Timer is the label that shows
     * the Hard countdown.
     */
    private TextView optionone, optiontwo, optionthree, optionfour, tvAns, tvOperation, timer;
    /**
     * Raw "level" extra, matched ignoring case against Easy, Very_Easy, Medium and Hard by every
     * dispatch in the class.
     */
    private String levelKey;
    /**
     * Holds at most one playing sound. Each player method releases the previous one before
     * creating the next.
     */
    MediaPlayer mMediaPlayer;
    Animation animleft;
    /**
     * The four choice values of the current question. Each generator clears it before adding, so
     * it never holds more than four.
     */
    List<Integer> objects = new ArrayList<>();
    /**
     * Separate generators for the two factors and the two wrong-answer offsets.
     */
    Random rnum1, rnum2, roption1, roption2;
    /**
     * min1..max1 bound the first offset added to the product (1 to 5) and min2..max2 the second (6
     * to 10). nextPresses counts Next presses and drives the ad cadence.
     */
    int num1, num2, min1 = 1, max1 = 5, min2 = 6, max2 = 10, rval1, rval2, nextPresses = 0;
    /**
     * option1val is always the product, and option2val to option4val are the wrong values. Grading
     * and highlighting compare tile text against option1val, not against a tile position.
     */
    int option1val, option2val, option3val, option4val;
    /**
     * The interstitial built here is replaced by a new one on every twelfth Next press.
     */
    InterstitialAd mInterstitialAd;
    /**
     * rightAns and wrongAns count graded taps. total counts Next presses plus one once any answer
     * has been given. selectedAns counts all answer taps.
     */
    public int rightAns = 0;
    public int wrongAns = 0;
    public int total = 0;
    public int selectedAns = 0;
    /**
     * Set only by getDataHard. It stays null on the other levels.
     */
    CountDownTimer cntdwntmr;
    /**
     * Display name of the level, set by whichever generator ran last and sent to the score screen.
     * It stays null if no generator ran.
     */
    public String Level;
    private RewardedAd rewardedAd;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mul);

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

        // The slide-in animation is replayed on Next for the untimed levels.
        animleft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        ivNext.setAnimation(animleft);



        //ads
        mAdView = findViewById(R.id.adView);
        // One request is shared by the banner and the first interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        mInterstitialAd.loadAd(adRequest);
        // This listener only reacts to closing. Nothing here calls show, so this first
        // interstitial appears only if something shows it elsewhere.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // levelKey is read when the ad closes, not when this listener is built, so
                // assigning it later in onCreate still takes effect.
                if (levelKey.equalsIgnoreCase("Easy")) {
                    getDataEasy();
                } else if (levelKey.equalsIgnoreCase("Very_Easy")) {
                    getVeryEasy();
                } else if (levelKey.equalsIgnoreCase("Medium")) {
                    getDataMedium();
                } else if (levelKey.equalsIgnoreCase("Hard")) {
                    // getDataHard starts a new countdown each call, so the running one is
                    // cancelled first to keep a single timer ticking.
                    cntdwntmr.cancel();
                    timer.setVisibility(View.VISIBLE);
                    getDataHard();
                }

            }

            @Override
            public void onAdLoaded() {
            }
        });

        // Starts loading the rewarded ad at screen creation. Its callbacks only log the outcome.
        initializeRewarded();

        mAdView.setAdListener(new AdListener()  {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
                Toast.makeText(getApplicationContext(),
                        "Ad left application!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                Toast.makeText(getApplicationContext(),
                        "Ad is closed!", Toast.LENGTH_SHORT).show();
            }



        });



        // A new Random instance with no seed gives different questions on each run.
        rnum1 = new Random();
        rnum2 = new Random();
        roption1 = new Random();
        roption2 = new Random();

        Intent intent = getIntent();
        levelKey = intent.getStringExtra("level");

        // Any level value outside the four names shows a toast and leaves the tiles without a
        // question.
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

    //very easy
    public void getVeryEasy() {

        // Very Easy hides the countdown label and uses factors 1 to 10, so the product is never
        // zero.
        Level = "Very Easy";
        timer.setVisibility(View.GONE);
        num1 = rnum1.nextInt(10) + 1;
        num2 = rnum2.nextInt(10) + 1;
        // nextInt(5) + 1 gives 1..5 and nextInt(5) + 6 gives 6..10. Both offsets are at least 1
        // and never equal, so neither wrong choice equals the product or the other.
        rval1 = roption1.nextInt(max1 - min1 + 1) + min1;
        rval2 = roption2.nextInt(max2 - min2 + 1) + min2;
        tvone.setText(Integer.toString(num1));
        tvtwo.setText(Integer.toString(num2));
        // option1val is the right answer. Example: 3 and 4 give 12, 12 + 2 = 14, 12 + 7 = 19, and
        // the sum 7 as a decoy. A sum equal to another choice, as 2 + 2 = 2 x 2, moves above them.
        option1val = num1 * num2;
        option2val = rval1 + option1val;
        option3val = option1val + rval2;
        option4val = num2 + num1;
        if (option4val == option1val || option4val == option2val || option4val == option3val) option4val = option3val + rval1;

        // Clearing first drops the previous question's values before the four new ones go in.
        objects.clear();
        objects.add(option1val);
        objects.add(option2val);
        objects.add(option3val);
        objects.add(option4val);
        // Shuffling places the product at a random tile, which is why grading compares text rather
        // than tile identity.
        Collections.shuffle(objects);

        optionone.setText(Integer.toString(objects.get(0)));
        optiontwo.setText(Integer.toString(objects.get(1)));
        optionthree.setText(Integer.toString(objects.get(2)));
        optionfour.setText(Integer.toString(objects.get(3)));

        // A question starts with default tile backgrounds and all four tiles tappable, undoing the
        // highlight and lock left by the last answer.
        reSetOptions();
        setEnabled(true);
    }

    //easy
    public void getDataEasy() {

        Level = "Easy";

        timer.setVisibility(View.GONE);

        // Easy uses nextInt(20), giving factors 0 to 19. A zero factor makes the product 0, so the
        // offsets alone form the wrong values.
        num1 = rnum1.nextInt(20);
        num2 = rnum2.nextInt(20);
        rval1 = roption1.nextInt(max1 - min1 + 1) + min1;
        rval2 = roption2.nextInt(max2 - min2 + 1) + min2;
        tvone.setText(Integer.toString(num1));
        tvtwo.setText(Integer.toString(num2));
        option1val = num1 * num2;
        option2val = rval1 + option1val;
        option3val = option1val + rval2;
        option4val = num2 + num1;
        // The same collision rule as Very Easy applies. For example, 0 and 3 give 0, and with an
        // offset of 3 the second choice is 3, equal to the sum 3, so the fourth choice becomes
        // option3val + rval1.
        if (option4val == option1val || option4val == option2val || option4val == option3val) option4val = option3val + rval1;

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

    //medium
    public void getDataMedium() {

        Level = "Medium";

        timer.setVisibility(View.GONE);

        // Medium uses factors 0 to 49, with the same choice pipeline as Easy.
        num1 = rnum1.nextInt(50);
        num2 = rnum2.nextInt(50);
        rval1 = roption1.nextInt(max1 - min1 + 1) + min1;
        rval2 = roption2.nextInt(max2 - min2 + 1) + min2;
        tvone.setText(Integer.toString(num1));
        tvtwo.setText(Integer.toString(num2));
        option1val = num1 * num2;
        option2val = rval1 + option1val;
        option3val = option1val + rval2;
        option4val = num2 + num1;
        if (option4val == option1val || option4val == option2val || option4val == option3val) option4val = option3val + rval1;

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

    //hard
    public void getDataHard() {

        Level = "Hard";

        // This is a 30000 ms countdown ticking every 1000 ms. It is started before the question is
        // built, and each call creates a new timer, so callers cancel the previous one first.
        cntdwntmr = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds remaining are appended after "00:", so 29500 ms shows "00:29".
                // Below ten there is no padding, so 5000 ms shows "00:5".
                timer.setText("00:" + millisUntilFinished / 1000);
            }

            // On timeout the right tile is highlighted and the choices are locked. No score
            // changes.
            public void onFinish() {
                checkForTrueAns();
                setEnabled(false);
                timer.setText("Timeout");
            }

        }.start();

        // Hard uses factors 0 to 99, so the largest product is 99 x 99 = 9801.
        num1 = rnum1.nextInt(100);
        num2 = rnum2.nextInt(100);
        rval1 = roption1.nextInt(max1 - min1 + 1) + min1;
        rval2 = roption2.nextInt(max2 - min2 + 1) + min2;
        tvone.setText(Integer.toString(num1));
        tvtwo.setText(Integer.toString(num2));
        option1val = num1 * num2;
        option2val = rval1 + option1val;
        option3val = option1val + rval2;
        option4val = num2 + num1;
        if (option4val == option1val || option4val == option2val || option4val == option3val) option4val = option3val + rval1;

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



    /**
     * Finish, Next and the four tiles all land here. The four tile cases repeat one grading
     * pattern for their own tile.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFinish:
                // The tallies and level name go to the score screen. finish() removes this quiz
                // from the back stack.
                Intent intent = new Intent(this, FinalScoreActivity.class);
                intent.putExtra("rightAns", rightAns);
                intent.putExtra("wrongAns", wrongAns);
                intent.putExtra("total", total);
                intent.putExtra("selectedAns", selectedAns);
                intent.putExtra("level", Level);
                intent.putExtra("operation", "Multiplication");
                startActivity(intent);
                finish();
                break;
            case R.id.ivNext:

                // The revealed answer from the previous question is cleared before the next one
                // appears.
                tvAns.setText("");
                // nextPresses and total both count Next presses. total is also raised by the first
                // answer.
                nextPresses = nextPresses + 1;
                total = total + 1;
                // On every twelfth press, such as 12 or 24, a fresh interstitial is loaded and
                // shown as soon as it loads. A question is still generated right below, so closing
                // the ad generates one more.
                if (nextPresses % 12 == 0) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd = new InterstitialAd(this);
                    mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
                    mInterstitialAd.loadAd(adRequest);
                    // This replaces the listener set in onCreate for the new ad object. Its close
                    // handler repeats the level dispatch, with the Hard timer cancelled first.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            displayInterstitial();
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            if (levelKey.equalsIgnoreCase("Easy")) {
                                getDataEasy();
                            } else if (levelKey.equalsIgnoreCase("Very_Easy")) {
                                getVeryEasy();
                            } else if (levelKey.equalsIgnoreCase("Medium")) {
                                getDataMedium();
                            } else if (levelKey.equalsIgnoreCase("Hard")) {
                                cntdwntmr.cancel();
                                timer.setVisibility(View.VISIBLE);
                                getDataHard();
                            }

                        }

                    });
                }


                // On every tenth press, such as 10 or 20, the rewarded-ad routine runs. At 60 both
                // this and the twelve-press rule apply.
                if (nextPresses % 10==0){
                    showRewardedAd();
                }

                // The navigation sound plays before the new question is drawn.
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
                    // Hard restarts the timer and shows its label again, because an earlier answer
                    // tap hid it. The slide animation is not replayed for this level.
                    cntdwntmr.cancel();
                    timer.setVisibility(View.VISIBLE);
                    getDataHard();

                }
                break;

            // selectedAns rises on each tile tap. Since every branch locks all tiles, at most one
            // tap per question is graded.
            case R.id.optionfour:
                selectedAns++;

                // The very first answer adds the first question to total, on top of the Next
                // presses made before it.
                if(selectedAns==1){
                    total++;
                }

                // Hiding the label does not cancel the countdown. On Hard its onFinish still runs
                // after the 30 seconds, re-highlighting the right tile and locking the tiles.
                timer.setVisibility(View.GONE);

                // The tile's shown text is compared with the product written in decimal, for
                // example "12" when option1val is 12.
                if (optionfour.getText().equals(Integer.toString(option1val))) {
                    optionfour.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo.setEnabled(false);
                    optionthree.setEnabled(false);
                    optionone.setEnabled(false);
                    // This locks all four tiles, so a second tap cannot add to the score for the
                    // same question.
                    setEnabled(false);

                    truePlayer();
                    rightAns++;
                } else {

                    optionfour.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    // After a wrong pick, the right tile is also highlighted, so both the wrong
                    // and the right tiles show their colours.
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                // The product is shown on every answer, right or wrong, until Next clears it.
                tvAns.setText(Integer.toString(option1val));
                break;

            case R.id.optionone:
                selectedAns++;
                if(selectedAns==1){
                    total++;
                }
                timer.setVisibility(View.GONE);

                if (optionone.getText().equals(Integer.toString(option1val))) {
                    optionone.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optiontwo.setEnabled(false);
                    optionthree.setEnabled(false);
                    optionfour.setEnabled(false);
                    setEnabled(false);

                    truePlayer();
                    rightAns++;
                } else {

                    optionone.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setEnabled(false);
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }
                tvAns.setText(Integer.toString(option1val));
                break;
            case R.id.optionthree:
                selectedAns++;
                if(selectedAns==1){
                    total++;
                }
                timer.setVisibility(View.GONE);

                if (optionthree.getText().equals(Integer.toString(option1val))) {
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
                tvAns.setText(Integer.toString(option1val));
                break;
            case R.id.optiontwo:
                selectedAns++;
                if(selectedAns==1){
                    total++;
                }
                timer.setVisibility(View.GONE);

                if (optiontwo.getText().equals(Integer.toString(option1val))) {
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

                tvAns.setText(Integer.toString(option1val));
                break;
        }

    }

    /**
     * Restores every tile to its default background, erasing the right and wrong highlights of the
     * last question.
     */
    private void reSetOptions() {
        optionone.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optiontwo.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionthree.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionfour.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
    }

    /**
     * Toggles all four tiles together. It is called with true by every generator and with false by
     * every grading branch and by the timeout.
     */
    private void setEnabled(boolean bol) {

        optionone.setEnabled(bol);
        optiontwo.setEnabled(bol);
        optionthree.setEnabled(bol);
        optionfour.setEnabled(bol);
    }

    /**
     * Each tile is checked separately, so any tile whose text equals the product's decimal string
     * gets the right-answer background.
     */
    private void checkForTrueAns() {
        if (optionone.getText().equals(Integer.toString(option1val))) {
            optionone.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }
        if (optiontwo.getText().equals(Integer.toString(option1val))) {
            optiontwo.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }
        if (optionthree.getText().equals(Integer.toString(option1val))) {
            optionthree.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }
        if (optionfour.getText().equals(Integer.toString(option1val))) {
            optionfour.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        }
    }

    /**
     * Plays the sound used for wrong answers. The previous player is reset and released first, so
     * only one player is ever held.
     */
    private void falsePlayer() {

        if(mMediaPlayer != null){
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // MediaPlayer.create prepares the player from a raw resource, so start can follow
        // directly.
        mMediaPlayer = MediaPlayer.create(this, R.raw.abc);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
    }

    /**
     * Plays the right-answer sound, with the same release-then-create sequence as the other two
     * players.
     */
    private void truePlayer() {
        if(mMediaPlayer != null){
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
    }

    /**
     * Plays the navigation sound on each Next press, replacing whatever sound was still held.
     */
    private void navPlayer() {
        if(mMediaPlayer != null){
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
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
     * Shows the interstitial only once isLoaded reports true. On the twelve-press path it is
     * called from onAdLoaded.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }


    }

    //////////////////////////////// reward video ad part
    private void initializeRewarded() {
        // A single rewarded ad is created and loaded once, with the ad unit taken from a string
        // resource.
        rewardedAd= new RewardedAd(getApplicationContext(),getString(R.string.rewardedVideoAd));
        RewardedAdLoadCallback adLoadCallback=new RewardedAdLoadCallback()
        {
            @Override
            public void onRewardedAdLoaded() {
                Log.e("check","loaded");

                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                Log.e("check",adError+" notloaded");
                // Ad failed to load.
            }
        };

        // The load is asynchronous. The callback above reports success or failure through Log.e
        // under the tag "check".
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    /**
     * Called on every tenth Next press, it builds a RewardedAdCallback whose four handlers have
     * empty bodies.
     */
    void showRewardedAd(){
        RewardedAdCallback adCallback = new RewardedAdCallback() {
            @Override

            public void onRewardedAdOpened() {

                // Ad opened.

            }

            @Override
            public void onRewardedAdClosed() {
                // Ad closed.
            }

            @Override
            public void onUserEarnedReward(RewardItem reward) {
                // User earned reward.
            }

            @Override
            public void onRewardedAdFailedToShow(AdError adError) {
                // Ad failed to display.
            }
        };

    }
}
