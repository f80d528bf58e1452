/*
 * Shows the results of a finished quiz round, lets the player save them under a name, and lets
 * them share a picture of the results screen. onCreate reads the counts, level and operation from
 * the launching intent, fills the text views, picks a message, loads a banner ad and wires the two
 * buttons. Save opens a popup whose own save button inserts one record through ScoreOpration.
 * Share asks for storage permissions on API 23 and up, and the permission callback then calls
 * shareVia. shareVia renders llayout to a JPEG under Pictures/Kidzee and offers it through a
 * chooser using a FileProvider URI.
 */
package com.im.mathproblems.KidzMathzee.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.im.mathproblems.KidzMathzee.database.ScoreOpration;
import com.im.mathproblems.KidzMathzee.model.Fields;
import com.im.mathproblems.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FinalScoreActivity extends AppCompatActivity {

    Typeface txtWhishes;
    private AdView mAdView;
    private PopupWindow pwindo;
    /**
     * SkippedAns is not passed in; onCreate derives it as total minus selectedAns.
     */
    private int rightAns, wrongAns, SkippedAns;
    private int total, selectedAns;
    private String level, operation;
    private TextView tvQueScore, tvrightQue, tvWrongQue, tvSkippedque, tvOperation, tvLevel;
    private TextView txtCongo, txtDoBest;
    private Button btnSave;
    private Button btnShare;
    String name, tm;
    /**
     * Zero means nothing has been saved yet. Once insert returns a nonzero value, later save
     * clicks skip the insert and only close the popup.
     */
    private int _Score_Id = 0;
    /**
     * edtName is assigned in initiatePopupWindow, so this listener works only after the popup has
     * been built. With an empty name it shows a toast and leaves the popup open.
     */
    private View.OnClickListener save_button_click_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            name = edtName.getText().toString();
            if (name.equals("")) {
                Toast.makeText(getApplicationContext(), "Please Enter Name", Toast.LENGTH_LONG).show();
            } else {
                if (_Score_Id == 0) {
                    ScoreOpration opration = new ScoreOpration(getApplicationContext());
                    Fields fields=new Fields();
                    fields.name = edtName.getText().toString();
                    fields.operation = tvOperation.getText().toString();
                    fields.level= tvLevel.getText().toString();
                    fields.rQuestions = tvrightQue.getText().toString();
                    fields.wQuestions = tvWrongQue.getText().toString();
                    fields.sQuestions = tvSkippedque.getText().toString();
                    fields.TotalScore = tvQueScore.getText().toString();
                    // Inside this branch _Score_Id is always 0, so the record is built with ID 0
                    // and the id comes back from insert.
                    fields.ID=_Score_Id;
                    _Score_Id = opration.insert(fields);
                    Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();
                }
                // The activity finishes only when the fragment back stack is empty. The popup is
                // dismissed in either case.
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    FinalScoreActivity.this.finish();
                }
                pwindo.dismiss();
            }
        }
    };

    /**
     * Closes the popup without saving anything; the entered name is dropped.
     */
    private View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            pwindo.dismiss();
        }
    };
    private static File imagePath;
    EditText edtName;
    Button btnClosePopup;
    LinearLayout llayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_final_score);
        tvQueScore = findViewById(R.id.tvQueScore);
        tvrightQue = findViewById(R.id.tvrightQue);
        tvWrongQue = findViewById(R.id.tvWrongQue);
        tvSkippedque = findViewById(R.id.tvSkippedque);
        tvOperation = findViewById(R.id.tvOperation);
        tvLevel = findViewById(R.id.tvLevel);
        txtCongo = findViewById(R.id.txtCongo);
        txtDoBest = findViewById(R.id.txtDoBest);
        btnSave = findViewById(R.id.btnSave);
        btnShare = findViewById(R.id.btnShare);
        llayout = findViewById(R.id.llayout);

        txtWhishes = Typeface.createFromAsset(getAssets(), "IMPRISHA.TTF");
        txtCongo.setTypeface(txtWhishes);
        txtDoBest.setTypeface(txtWhishes);

        // Missing int extras default to 0, so an absent intent or missing keys leave all counts at
        // zero.
        Intent intent = getIntent();
        if (intent != null) {
            rightAns = intent.getIntExtra("rightAns", 0);
            wrongAns = intent.getIntExtra("wrongAns", 0);
            total = intent.getIntExtra("total", 0);
            selectedAns = intent.getIntExtra("selectedAns", 0);
            level = intent.getStringExtra("level");
            operation = intent.getStringExtra("operation");
        }
        // For example, total 10 and selectedAns 7 give 3 skipped.
        SkippedAns = total - (selectedAns);
        tvOperation.setText(operation);
        tvLevel.setText(level);

        tvQueScore.setText(String.valueOf(total));
        tvrightQue.setText(String.valueOf(rightAns));
        tvWrongQue.setText(String.valueOf(wrongAns));
        tvSkippedque.setText(String.valueOf(SkippedAns));

        // Ties go to the congratulation text, so 5 right and 5 wrong shows txtCongo.
        if (rightAns >= wrongAns) {
            txtCongo.setVisibility(View.VISIBLE);
        } else if (wrongAns > rightAns) {
            txtDoBest.setVisibility(View.VISIBLE);
        }
        // With no answers at all, the first branch has already shown txtCongo (0 >= 0), so both
        // messages are hidden again here.
        if (rightAns == 0 && wrongAns == 0) {
            txtDoBest.setVisibility(View.GONE);
            txtCongo.setVisibility(View.GONE);
        }
        // -------------------------------------------------------------------Ads--------------------------------------------
        mAdView = findViewById(R.id.adView);

        // All the listener callbacks are empty; only onAdOpened calls through to the superclass.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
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
        // Sharing always goes through the permission check first and never calls shareVia
        // directly.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkRunTimePermission();
            }
        });
        // This is the results screen's button. initiatePopupWindow later points the btnSave field
        // at the popup's own save button.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initiatePopupWindow();
            }
        });

    }

    /**
     * Saves a snapshot of the given view to a file, then shares that file.
     */
    private void shareVia(View view) {
        String imageFilePath = getSaveImageFilePath(view);
        // A null path means the image could not be written, so nothing is offered for sharing.
        if (imageFilePath == null) {
            return;
        }
        // A content URI from the app's FileProvider, which the receiving app reads under the grant
        // below.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imageFilePath));

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The MIME type matches the JPEG format written in getSaveImageFilePath.
        share.setType("image/jpg");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app can handle the share, the exception is swallowed and the user sees nothing.
        try {
            startActivity(Intent.createChooser(share, "Share via"));
        } catch (ActivityNotFoundException ex) {
        }
    }

    private void initiatePopupWindow() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.screen_popup, (ViewGroup) findViewById(R.id.popup_element));
            int width = layout.getMeasuredWidth();
            int height = layout.getMeasuredHeight();
            // The window starts at a fixed 400 by 600 and is then switched to wrap content.
            // Passing true makes it focusable, so the name field can take typing.
            pwindo = new PopupWindow(layout, 400, 600, true);
            pwindo.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
            edtName = layout.findViewById(R.id.txtName);
            btnClosePopup = layout.findViewById(R.id.btn_close_popup);
            // Replaces the field set in onCreate. The results screen button keeps its own
            // listener, so pressing it again builds a fresh popup.
            btnSave = layout.findViewById(R.id.btn_Save);
            btnClosePopup.setOnClickListener(cancel_button_click_listener);
            btnSave.setOnClickListener(save_button_click_listener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the absolute path of the written JPEG, or null if writing failed.
     */
    String getSaveImageFilePath(View view) {
        String selected_camera_path = "";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Kidzee");
        if (!file.exists()) {
            // A failed mkdirs is only logged. The write below then fails and the method returns
            // null.
            if (!file.mkdirs()) {
                Log.d("text", "Failed to create directory");
            }
        }
        // Names are unique only to the second, so two captures within one second write to the same
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        selected_camera_path = file.getPath() + File.separator + imageFileName;
        Log.d("text", "selected camera path " + selected_camera_path);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The bitmap is copied out of the drawing cache so the cache can be switched off and
        // destroyed right after.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

        // Scale the longer side to 1080 while keeping the aspect ratio
        Bitmap finalBitmap = null;
        int nh;
        int nw;
        int max = 1080;
        // Landscape 1600x900 gives 1080x607. Portrait 720x1280 takes the else branch and gives
        // 607x1080. A square goes to the else branch and becomes 1080x1080. Views smaller than
        // 1080 are scaled up.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            nw = max;
            nh = (int) (nw * ((float) bitmap.getHeight() / bitmap.getWidth()));
            finalBitmap = Bitmap.createScaledBitmap(bitmap, nw, nh, true);
        } else {
            nh = max;
            nw = (int) (nh * ((float) bitmap.getWidth() / bitmap.getHeight()));
            finalBitmap = Bitmap.createScaledBitmap(bitmap, nw, nh, true);
        }
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        try {
            File file_image = new File(selected_camera_path);
            OutputStream fos;
            fos = new FileOutputStream(file_image);
            // Quality 100 keeps the largest JPEG. flush and close run only when compress does not
            // throw.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing is shared when the directory or file could not be written.
            return null;
        }
        return selected_camera_path;
    }

    /**
     * Request code 100 must match the case in onRequestPermissionsResult.
     */
    private void checkRunTimePermission() {
        String[] permissionArrays = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Below API 23 permissions are granted at install time, so sharing starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissionArrays, 100);
        } else {
            shareVia(llayout);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Only the first result, for READ_EXTERNAL_STORAGE, is checked, and an empty
                // result array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareVia(llayout);
                } else {
                    Snackbar.make(llayout, "Permission is required to share your results.", Snackbar.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /**
     * Only delegates, so back closes the screen without saving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
