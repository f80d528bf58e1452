/*
 * Shows one saved score record, with a banner ad and buttons to delete or share it. onCreate reads
 * the record id from the "score_Id" extra and loads the Fields record through ScoreOpration. It
 * fills six text views from that record and wires the two buttons. Delete removes the row by the
 * same id and can return to MainActivity. Share renders the llayout container to a JPEG with
 * getSaveImageFilePath, then offers that file in a chooser through the app's FileProvider.
 */
package com.im.mathproblems.KidzMathzee;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.im.mathproblems.KidzMathzee.database.ScoreOpration;
import com.im.mathproblems.KidzMathzee.model.Fields;
import com.im.mathproblems.R;
import com.im.mathproblems.screens.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScoreDetails extends AppCompatActivity {
    private LinearLayout llayout;
    private TextView tvOperation, tvLevel, tvrightQue, tvWrongQue, tvSkippedque, tvQueScore;
    private Button btnDelete, btnShare;
    /**
     * Set once in onCreate and read later by the delete handler, so both act on the same record.
     */
    private int _score_id = 0;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_details);
        llayout=findViewById(R.id.llayout);
        tvOperation=findViewById(R.id.tvOperation);
        tvLevel=findViewById(R.id.tvLevel);
        tvrightQue=findViewById(R.id.tvrightQue);
        tvWrongQue=findViewById(R.id.tvWrongQue);
        tvSkippedque=findViewById(R.id.tvSkippedque);
        tvQueScore=findViewById(R.id.tvQueScore);
        btnDelete=findViewById(R.id.btnDelete);
        btnShare=findViewById(R.id.btnShare);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
// Code to be executed when an ad opens an overlay that
// covers the screen.
                super.onAdOpened();
            }
            @Override
            public void onAdClosed() {
// Code to be executed when the user is about to return
// to the app after tapping on an ad.
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
// Code to be executed when an ad request fails.
            }
            @Override
            public void onAdLeftApplication() {
// Code to be executed when the user has left the app.
            }
            @Override
            public void onAdLoaded() {
// Code to be executed when an ad finishes loading.
            }
        });
        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing.
        _score_id = intent.getIntExtra("score_Id", 0);
        ScoreOpration scoredb = new ScoreOpration(this);
        Fields fields = scoredb.getScoreById(_score_id);
        tvOperation.setText(fields.operation);
        tvLevel.setText(fields.level);
        tvrightQue.setText(fields.rQuestions);
        tvWrongQue.setText(fields.wQuestions);
        tvSkippedque.setText(fields.sQuestions);
        tvQueScore.setText(fields.TotalScore);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ScoreOpration scoredb = new ScoreOpration(getApplicationContext());
                scoredb.delete(_score_id);
                Toast.makeText(getApplicationContext(), "Recored is deleted", Toast.LENGTH_SHORT).show();
                // This counts the back stack of the framework FragmentManager. Only when it is 0
                // does the handler start MainActivity and finish; otherwise the screen stays open
                // showing the deleted record.
                int count = getFragmentManager().getBackStackEntryCount();
                if (count == 0) {
                    Intent i = new Intent(ScoreDetails.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Only the llayout container is captured, not the whole window.
                shareVia(llayout);
            }
        });

    }
    /**
     * Renders the view to a JPEG under Pictures/Mathzee and returns its path, or null when the write
     * failed.
     */
    String getSaveImageFilePath(View v) {

        final String saveImageRootFolder = "Mathzee";
        String imageFilePath;
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), saveImageRootFolder);
        // A failed mkdirs is only logged; the FileOutputStream below then fails, and the method
        // returns null.
        if ( !file.exists() && !file.mkdirs() ) {
            Log.d(saveImageRootFolder, "Failed to create directory");
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = sdf.format(new Date());

        // The name has one-second resolution, so two shares within the same second write the same
        // path, and the second overwrites the first.
        String imgName = "IMG_" + date + ".jpg";

        imageFilePath = file.getPath() + File.separator + imgName;

        Log.d(saveImageRootFolder, "selected camera path " + imageFilePath);

        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // The drawing cache is copied so the bitmap stays valid after destroyDrawingCache below.
        Bitmap bm = Bitmap.createBitmap(v.getDrawingCache());

        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();
        int longImg = 1080;
        // Worked example: for a 540x720 view, portraitWidth = 1080 * 0.75 = 810, so the portrait
        // branch scales to 810x1080. For 1200x600 the landscape branch gives 1080x540. Smaller
        // views are scaled up to these sizes.
        int portraitWidth = (int)Math.abs(longImg * ((float)bm.getWidth() / bm.getHeight()));

        // Scale so that the longer side becomes longImg, keeping the aspect ratio
        if ( bmWidth > bmHeight ) {
            bm = Bitmap.createScaledBitmap(bm, longImg, (int) Math.abs(longImg * ((float) bmHeight / bmWidth)), true);
        }
        else {
            bm = Bitmap.createScaledBitmap(bm, portraitWidth, longImg, true);
        }

        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();

        try {
            File imageFile = new File(imageFilePath);
            FileOutputStream fout = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG setting.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
        }
        catch (Exception e) {
            e.printStackTrace();
            // Null tells shareVia to stop without showing a chooser.
            return null;
        }
        return imageFilePath;
    }
    //This method shares the screenshot through a sharing service which the user selects from a popup dialog
    private void shareVia(View v) {

        String image_path = getSaveImageFilePath(v);
        if (image_path == null) {
            return;
        }

        // The app's FileProvider gives a content URI that the receiving app can open.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(image_path));
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/jpeg");
        // The read grant is what lets the chosen app open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            // If no activity can take the chooser, the exception is caught and nothing else
            // happens.
            startActivity(Intent.createChooser(share, "Share via"));
        }
        catch (android.content.ActivityNotFoundException e) {

        }
    }
    @Override
    public void onBackPressed() {
        // Back always leads to MainActivity. SavedName finished its host activity before opening
        // this one, so there is no earlier list screen to return to.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
