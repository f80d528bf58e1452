/*
 * Runs a four-choice addition quiz whose difficulty comes from the "level" intent extra: each
 * generator draws two random operands, builds the correct sum plus three distinct distractors,
 * shuffles them onto the four option buttons and re-enables them. A tap compares the button's text
 * with option1val, which always holds the correct sum, then colours the buttons, plays a sound and
 * updates the counters. Next generates another question and, at set press counts, requests ads
 * whose close callback generates yet another question. Finish sends the counters to
 * FinalScoreActivity. The Hard level alone adds a 30-second countdown kept in cntdwntmr.
 */
package com.im.mathproblems.KidzMathzee.Activity;

import android.content.Context;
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

public class SumActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tvone, tvtwo,optionone, optiontwo, optionthree, optionfour, timer,tvAns;
    private ImageView ivNext,ivFinish;
    MediaPlayer mMediaPlayer;
    /**
     * Holds the four option values of the current question; each generator clears and refills it,
     * and after shuffling, indexes 0 to 3 map to optionone to optionfour.
     */
    List<Integer> objects = new ArrayList<>();
    /**
     * nextPresses counts Next taps over the whole session and is never reset, so ad scheduling
     * depends on the running count.
     */
    int num1,num2,rval1,rval2,nextPresses;
    Random rnum1,rnum2,roption1,roption2;
    /**
     * option1val is always the correct sum; every comparison that finds the right button matches a
     * button's text against it.
     */
    int option1val,option2val,option3val,option4val;
    /**
     * Raw intent extra compared case-insensitively against "Easy", "Very_Easy", "Medium" and
     * "Hard"; Level is the display name sent to the score screen instead.
     */
    private String levelKey;
    public String Level;
    Context context;
    Animation animleft;

    /**
     * Distractor offsets: rval1 falls in min1..max1 (1..5) and rval2 in min2..max2 (6..10).
     */
    int min1 = 1;
    int max1 = 5;
    int min2 = 6;
    int max2 = 10;
    private AdView mAdView;

    InterstitialAd mInterstitialAd;
    RewardedVideoAd mAd;

    /**
     * rightAns and wrongAns each rise by one per option tap, and total rises on every Next plus
     * once on the first option tap of the session.
     */
    public int rightAns = 0;
    public  int wrongAns = 0;
    public int total = 0;

    public int selectedAns = 0;

    /**
     * Created only by getDataHard; every caller that starts another Hard question cancels the
     * previous one first.
     */
    CountDownTimer cntdwntmr;

    /**
     * Binds the views, routes all taps to onClick, starts the banner and interstitial ads, then
     * reads the level and shows the first question.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action);

        tvone = findViewById(R.id.tvone);
        tvtwo = findViewById(R.id.tvtwo);
        optionone = findViewById(R.id.optionone);
        optiontwo = findViewById(R.id.optiontwo);
        optionthree = findViewById(R.id.optionthree);
        optionfour = findViewById(R.id.optionfour);
        tvAns = findViewById(R.id.tvAns);
        ivNext = findViewById(R.id.ivNext);
        ivFinish = findViewById(R.id.ivFinish);
        timer = findViewById(R.id.timer);

        optionone.setOnClickListener(this);
        optiontwo.setOnClickListener(this);
        optionthree.setOnClickListener(this);
        optionfour.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivFinish.setOnClickListener(this);

        context = this;


        // Loaded once and reused for the Next button on every non-Hard question.
        animleft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);

        MobileAds.initialize(this, getString(R.string.topBanner));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The same request object is reused for the first interstitial load below.
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        // The close callback set next rebuilds the question for the current level.
        mInterstitialAd.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int arg0) {
            }

            @Override
            public void onAdClosed() {
            }
        });

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            public void onAdClosed() {
                super.onAdClosed();

                // Re-reads levelKey on each close, so the branch always matches the level the quiz
                // was opened with.
                if (levelKey.equalsIgnoreCase("Easy")) {

                    getDataEasy();

                } else if (levelKey.equalsIgnoreCase("Very_Easy")) {

                    getVeryEasy();

                } else if (levelKey.equalsIgnoreCase("Medium")) {

                    getDataMedium();

                } else if (levelKey.equalsIgnoreCase("Hard")) {
                    // Without this cancel, the old countdown's onFinish would later lock the new
                    // question's options and write "Timeout" over its timer.
                    cntdwntmr.cancel();
                    // Any option tap hides the timer, so a new Hard question has to show it again.
                    timer.setVisibility(View.VISIBLE);

                    getDataHard();
                }
            }
        });


        mAd = MobileAds.getRewardedVideoAdInstance(this);


        loadRewardedVideo();


        rnum1 = new Random();
        rnum2 = new Random();
        roption1 = new Random();
        roption2 = new Random();

        levelKey = getIntent().getStringExtra("level");

        if (levelKey.equalsIgnoreCase("Easy")) {

            getDataEasy();
            // setAnimation only attaches the slide-in; Hard questions do not animate the Next
            // button.
            ivNext.setAnimation(animleft);
        } else if (levelKey.equalsIgnoreCase("Very_Easy")) {

            getVeryEasy();
            ivNext.setAnimation(animleft);

        } else if (levelKey.equalsIgnoreCase("Medium")) {


            getDataMedium();
            ivNext.setAnimation(animleft);

        } else if (levelKey.equalsIgnoreCase("Hard")) {

            getDataHard();

        } else {
            // An unrecognised level leaves no question generated, so option1val stays 0 and the
            // buttons keep their layout text.
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Operands fall in 0 to 19, so the correct sum lies in 0 to 38.
     */
    public void getVeryEasy() {

        Level = "Very Easy";

        timer.setVisibility(View.GONE);

        // Each operand has its own Random instance; the two draws are independent.
        num1 = rnum1.nextInt(20);
        num2 = rnum2.nextInt(20);
        // (max1 - min1) + 1 = 5, so nextInt gives 0..4 and adding min1 makes 1..5. The same
        // pattern yields 6..10 for rval2.
        rval1 = roption1.nextInt((max1 - min1) + 1) + min1;
        rval2 = roption2.nextInt((max2 - min2) + 1) + min2;

        tvone.setText(Integer.toString(num1));
        tvtwo.setText(Integer.toString(num2));

        int result = num1 + num2;

        option1val = result;
        // rval1 = 2 would make option2 equal option3, so option3 then moves above the others.
        option2val = result + rval1;
        option3val = result + 2;
        option4val = result + rval2;
        // With result 12, rval1 2 and rval2 8, the options would be 12, 14, 14 and 20; this moves
        // option3 to 22. Option3 then lies 8 to 12 above result, clear of option2 (1 to 5 above)
        // and option4 (6 to 10 above), so all four values stay distinct.
        if (option3val == option2val) option3val = option4val + 2;

        // Clearing first keeps the list at exactly four entries, so get(0) to get(3) read only
        // this question's values.
        objects.clear();

        objects.add(option1val);
        objects.add(option2val);
        objects.add(option3val);
        objects.add(option4val);

        // The shuffle decides which button holds the correct sum; option1val still names its
        // value, not its position.
        Collections.shuffle(objects);

        optionone.setText(Integer.toString(objects.get(0)));
        optiontwo.setText(Integer.toString(objects.get(1)));
        optionthree.setText(Integer.toString(objects.get(2)));
        optionfour.setText(Integer.toString(objects.get(3)));

        // Drops the green and red backgrounds left by the previous tap before the new question is
        // answered.
        reSetOptions();

        // A tap disables all four options, so each new question must turn them back on.
        setEnabled(true);

    }

    /**
     * Operands fall in 0 to 49. The offsets are +1..5, -10..-6 and +6..10, so all four values
     * differ. Option3 can be negative: for 2 + 1 with rval2 9 it is -6.
     */
    public void getDataEasy() {

        Level = "Easy";

        // Only the Hard level uses the countdown, so the other levels hide it.
        timer.setVisibility(View.GONE);

        num1 = rnum1.nextInt(50);
        num2 = rnum2.nextInt(50);
        rval1 = roption1.nextInt((max1 - min1) + 1) + min1;
        rval2 = roption2.nextInt((max2 - min2) + 1) + min2;


        tvone.setText(Integer.toString(num1));
        tvtwo.setText(Integer.toString(num2));

        int result = num1 + num2;

        option1val = result;
        option2val = result + rval1;
        option3val = result - rval2;
        option4val = result + rval2;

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
     * Operands fall in 0 to 199. Option4 is fixed at result + 10 and option3 at result - 6..10, so
     * no distractor can equal another or the sum.
     */
    public void getDataMedium() {

        Level = "Medium";

        // Hard's timer view is hidden here in case the level changes on the same screen.
        timer.setVisibility(View.GONE);

        num1 = rnum1.nextInt(200);
        num2 = rnum2.nextInt(200);
        rval1 = roption1.nextInt((max1 - min1) + 1) + min1;
        rval2 = roption2.nextInt((max2 - min2) + 1) + min2;

        tvone.setText(Integer.toString(num1));
        tvtwo.setText(Integer.toString(num2));

        int result = num1 + num2;

        option1val = result;
        option2val = result + rval1;
        option3val = result - rval2;
        option4val = result + 10;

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
     * Operands fall in 0 to 499. Option3 is fixed at result - 10, and option2 (+1..5) and option4
     * (+6..10) stay distinct, so each button text is unique. Timer visibility is not set here; the
     * Hard branches of Next and of the ad close set it before calling.
     */
    public void getDataHard() {

        Level = "Hard";

        // The timer runs 30000 ms with a tick every 1000 ms, and it starts before the operands are
        // drawn.
        cntdwntmr = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division yields whole seconds: 29500 ms left shows "00:29", and 5400 ms
                // shows "00:5" with no leading zero.
                timer.setText("00:" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                // On timeout the correct button is highlighted and the options are locked. No
                // counter changes.
                checkForTrueAns();
                setEnabled(false);
                timer.setText("Timeout");
            }
        }.start();

        num1 = rnum1.nextInt(500);
        num2 = rnum2.nextInt(500);
        rval1 = roption1.nextInt((max1 - min1) + 1) + min1;
        rval2 = roption2.nextInt((max2 - min2) + 1) + min2;

        tvone.setText(Integer.toString(num1));
        tvtwo.setText(Integer.toString(num2));

        int result = num1 + num2;

        option1val = result;
        option2val = result + rval1;
        option3val = result - 10;
        option4val = result + rval2;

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
     * Every option case follows the same steps: count the tap, hide the timer, compare the
     * button's text with the correct sum, colour the result, disable the options, play a sound and
     * show the sum in tvAns.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.optionone:

                // selectedAns counts every option tap. The first tap adds the first question to
                // total, which the Next presses made before it have raised, so the Finish screen
                // has a total before any Next.
                selectedAns++;
                if (selectedAns == 1) {
                    total++;
                }

                // Only the view is hidden; the Hard countdown is not cancelled here and keeps
                // running until the next question replaces it.
                timer.setVisibility(View.GONE);

                // Text comparison works because all four values are distinct, so exactly one
                // button carries Integer.toString(option1val).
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
                    // The tapped button is marked wrong first, and then checkForTrueAns colours
                    // the correct one.
                    checkForTrueAns();
                    falsePlayer();
                    wrongAns++;
                }


                // The correct sum is shown whether the tap was right or wrong; Next clears it.
                tvAns.setText(Integer.toString(option1val));

                break;
            case R.id.optiontwo:


                selectedAns++;
                if (selectedAns == 1) {
                    total++;
                }

                timer.setVisibility(View.GONE);

                // The same check as the first option, applied to the second button.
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
            case R.id.optionthree:

                selectedAns++;
                if (selectedAns == 1) {
                    total++;
                }


                timer.setVisibility(View.GONE);

                // The same check, applied to the third button.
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
            case R.id.optionfour:

                selectedAns++;
                if (selectedAns == 1) {
                    total++;
                }


                timer.setVisibility(View.GONE);

                // The same check, applied to the fourth button.
                if (optionfour.getText().equals(Integer.toString(option1val))) {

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

                tvAns.setText(Integer.toString(option1val));

                break;
            case R.id.ivNext:

                // nextPresses decides when ads are requested.
                tvAns.setText("");

                nextPresses++;

                // Each Next press counts one more question, even if the current one was never
                // answered.
                total++;

                // Every 12th question loads a fresh interstitial and shows it once loaded
                if (nextPresses % 12 == 0) {

                    final AdRequest adRequest = new AdRequest.Builder().build();

                    // Replaces the interstitial created in onCreate. This one's listener shows the
                    // ad as soon as it loads.
                    mInterstitialAd = new InterstitialAd(SumActivity.this);
                    mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
                    mInterstitialAd.loadAd(adRequest);

                    mInterstitialAd.setAdListener(new AdListener() {
                                                      @Override
                                                      public void onAdLoaded() {
                                                          displayInterstitial();
                                                      }

                                                      public void onAdClosed() {
                                                          super.onAdClosed();

                                                          // When the ad closes, another question is generated
                                                          // on top of the one this Next already produced, and
                                                          // total does not change for it.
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
                                                  }
                    );
                }


                // Every tenth Next re-registers the rewarded-video listener. At press 60 both this
                // and the twelve-step interstitial fire.
                if (nextPresses % 10 == 0) {
                    // Registering the listener does not load a video; the show happens only from
                    // onRewardedVideoAdLoaded below.
                    mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void onRewarded(RewardItem rewardItem) {
                            Toast.makeText(getBaseContext(), "Ad triggered reward.",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                            Toast.makeText(getBaseContext(), "Ad left application.",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                            Toast.makeText(getBaseContext(), "Ad closed.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int errorCode) {
                            Toast.makeText(getBaseContext(), "Ad failed to load.",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRewardedVideoAdLoaded() {
                            // Shows the video as soon as any load completes while this listener is
                            // registered.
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

                // Releases any sound still playing and plays the navigation sound before the
                // question changes.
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

                    // The cancel must come before getDataHard, which overwrites cntdwntmr with a
                    // fresh timer; otherwise the old one could no longer be stopped.
                    cntdwntmr.cancel();
                    timer.setVisibility(View.VISIBLE);
                    getDataHard();

                }

                break;

            case R.id.ivFinish:
                Intent intent = new Intent(this, FinalScoreActivity.class);
                intent.putExtra("rightAns", rightAns);

                intent.putExtra("wrongAns", wrongAns);
                intent.putExtra("total", total);

                intent.putExtra("selectedAns",selectedAns);

                // Sends the display name, such as "Very Easy" with a space, not the raw levelKey.
                intent.putExtra("level", Level);
                intent.putExtra("operation", "Addition");


                startActivity(intent);
                // Closing the quiz means Back from the score screen does not return to it.
                finish();
                break;


        }


    }


    /**
     * Restores the neutral background on all four options; a new question needs this before the
     * coloured marks would mislead.
     */
    private void reSetOptions() {
        optionone.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optiontwo.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionthree.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionfour.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
    }


    /**
     * Toggles only the four option buttons; Next and Finish stay usable at all times.
     */
    private void setEnabled(boolean action) {
        optionone.setEnabled(action);
        optiontwo.setEnabled(action);
        optionthree.setEnabled(action);
        optionfour.setEnabled(action);
    }

    /**
     * Marks whichever button shows the correct sum. Since the values are distinct, exactly one
     * button matches while a question from the generators is on screen.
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
     * Each player method resets and releases the previous MediaPlayer before creating a new one,
     * so only one is held and a new sound cuts off the last.
     */
    private void falsePlayer() {

        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }

        // Plays the wrong-answer clip; truePlayer and navPlayer differ only in the raw resource.
        mMediaPlayer = MediaPlayer.create(this, R.raw.abc);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();

    }


    private void truePlayer() {

        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }

        mMediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();

    }


    private void navPlayer() {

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

    private void loadRewardedVideo() {
    }


    /**
     * Does nothing if the ad has not finished loading, so a call before the load completes shows
     * nothing.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
