/*
 * Drives the addition quiz in Robolectric from SelectLevelActivity through Finish, then checks
 * what FinalScoreActivity shows and does. finalScore plays a round from a list of right or wrong
 * taps and builds the score screen from the intent the quiz started. openSave and requestShare
 * press Save and Share and check the popup or the permission request. assertSharedJpeg follows the
 * shared image end to end through the content provider.
 */
package com.im.mathproblems.KidzMathzee;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.im.mathproblems.KidzMathzee.Activity.FinalScoreActivity;
import com.im.mathproblems.KidzMathzee.Activity.SelectLevelActivity;
import com.im.mathproblems.KidzMathzee.Activity.SumActivity;
import com.im.mathproblems.KidzMathzee.database.ScoreOpration;
import com.im.mathproblems.R;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** FinalScoreActivity reached through Finish on an addition quiz: the score, Save and Share. */
@RunWith(RobolectricTestRunner.class)
public class FinalScoreTest {
    /**
     * The two permissions Share asks for, in this order; requestShare compares the requested array
     * against it element by element.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** One external storage root for every test, since FileProvider keeps the first root it reads. */
    static final Path STORAGE_ROOT;
    static {
        try {
            STORAGE_ROOT = Files.createTempDirectory("storage");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Before
    public void registerMedia() {
        // Every media source gets a 100 ms sound with no preparation delay, so the quiz sounds can
        // be set up under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Pictures stands under the external storage root, as on a device. */
    @Before
    public void deviceStorage() {
        ShadowEnvironment.setExternalStorageDirectory(STORAGE_ROOT);
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE_ROOT);
    }

    @Test
    public void finishShowsTheRoundAndSaveStoresIt() {
        // right, Next, wrong, Next, Finish: 3 questions, 1 right, 1 wrong, 1 skipped
        FinalScoreActivity score = finalScore(true, false);
        assertEquals("Addition", text(score, R.id.tvOperation));
        assertEquals("Very Easy", text(score, R.id.tvLevel));
        // tvQueScore counts every question shown, including the one still open at Finish, so two
        // taps make three.
        assertEquals("3", text(score, R.id.tvQueScore));
        assertEquals("1", text(score, R.id.tvrightQue));
        assertEquals("1", text(score, R.id.tvWrongQue));
        assertEquals("1", text(score, R.id.tvSkippedque));
        // One right against one wrong is a tie and still shows the congratulation;
        // moreWrongThanRightShowsDoYourBest covers the other side.
        assertEquals(View.VISIBLE, score.findViewById(R.id.txtCongo).getVisibility());
        assertEquals(View.GONE, score.findViewById(R.id.txtDoBest).getVisibility());

        PopupWindow popup = openSave(score);
        ((TextView) popup.getContentView().findViewById(R.id.txtName)).setText("Asha");
        popup.getContentView().findViewById(R.id.btn_Save).performClick();
        // Each Robolectric test starts with an empty app data folder, so the saved score is the
        // first row.
        HashMap<String, String> saved = new ScoreOpration(score).getScoreList().get(0);
        assertEquals("Asha", saved.get("name"));
        // A successful save closes the popup and finishes the score screen.
        assertTrue(score.isFinishing());
        assertFalse(popup.isShowing());
    }

    @Test
    public void moreWrongThanRightShowsDoYourBest() {
        // A single wrong tap gives no right answers against one wrong.
        FinalScoreActivity score = finalScore(false);
        assertEquals(View.VISIBLE, score.findViewById(R.id.txtDoBest).getVisibility());
        assertEquals(View.GONE, score.findViewById(R.id.txtCongo).getVisibility());
    }

    @Test
    public void emptyNameIsRefused() {
        FinalScoreActivity score = finalScore(true);
        PopupWindow popup = openSave(score);
        // Save is pressed with the name box untouched.
        popup.getContentView().findViewById(R.id.btn_Save).performClick();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the table empty, and the popup and the screen stay open for another
        // try.
        assertTrue(new ScoreOpration(score).getScoreList().isEmpty());
        assertTrue(popup.isShowing());
        assertFalse(score.isFinishing());
    }

    @Test
    public void shareWritesAJpegAndOffersAChooser() {
        FinalScoreActivity score = requestShare();
        // The permissions are granted on the application as well as reported in the callback, so a
        // check made after the callback also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Request code 100 is the one the Share press used.
        score.onRequestPermissionsResult(100, STORAGE, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertSharedJpeg(score, "image/jpg", "Kidzee");
    }

    /** A chooser for ACTION_SEND of a JPEG written under Pictures/folder, as a content URI of the app's provider, was started. */
    static void assertSharedJpeg(Activity activity, String type, String folder) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The URI's last path segment is taken as the file name, so the file is looked up directly
        // under Pictures/folder.
        File image = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder), stream.getLastPathSegment());
        assertTrue(image.getName(), image.getName().endsWith(".jpg"));
        // The file must exist and hold bytes, not just carry the right name.
        assertTrue(image.isFile() && image.length() > 0);
        // the app's provider answers for the URI with the written file
        try (Cursor file = activity.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            // FileProvider answers a query with no projection with the display name and size, and
            // both must match the file on disk.
            assertEquals(image.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(image.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void deniedShareShowsASnackbarAndStartsNothing() {
        FinalScoreActivity score = requestShare();
        score.onRequestPermissionsResult(100, STORAGE, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        // Idling the main looper lets the queued snackbar be shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // snackbar_text is the message view of a Material snackbar.
        TextView snack = score.findViewById(R.id.snackbar_text);
        assertEquals("Permission is required to share your results.", snack.getText().toString());
        // After a denial, neither a chooser nor anything else is started.
        assertNull(shadowOf(score).getNextStartedActivity());
    }

    /** Addition at Very Easy from SelectLevelActivity; per question true taps the right answer, false a wrong one, then Next. */
    static FinalScoreActivity finalScore(boolean... taps) {
        // The extra names the operation exactly as MainActivity's addition menu item sends it.
        Intent toLevels = new Intent(RuntimeEnvironment.getApplication(), SelectLevelActivity.class).putExtra("operation", "Addition");
        SelectLevelActivity levels = Robolectric.buildActivity(SelectLevelActivity.class, toLevels).setup().get();
        // The Very Easy tap starts the quiz, and its intent carries the operation and level to
        // SumActivity.
        levels.findViewById(R.id.tvVeryEasy).performClick();
        Activity quiz = Robolectric.buildActivity(SumActivity.class, shadowOf(levels).getNextStartedActivity()).setup().get();
        for (boolean tap : taps) {
            // For addition, the right result is the sum of the two shown numbers.
            int result = Integer.parseInt(text(quiz, R.id.tvone)) + Integer.parseInt(text(quiz, R.id.tvtwo));
            for (int id : OperationQuizTest.OPTIONS) {
                TextView option = quiz.findViewById(id);
                // A true tap picks the first option equal to the result, and a false tap picks the
                // first that differs. With options 7, 8, 6, 9 and result 7, true taps 7 and false
                // taps 8.
                if (option.getText().toString().equals(Integer.toString(result)) == tap) {
                    option.performClick();
                    break;
                }
            }
            // Next follows every tap, so one more question than there are taps has been shown at
            // Finish.
            quiz.findViewById(R.id.ivNext).performClick();
        }
        quiz.findViewById(R.id.ivFinish).performClick();
        // The score screen is built from the intent Finish started, which carries the quiz's
        // counts.
        return Robolectric.buildActivity(FinalScoreActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
    }

    static PopupWindow openSave(FinalScoreActivity score) {
        score.findViewById(R.id.btnSave).performClick();
        // The popup is not one of the activity's views, so it is fetched as the application's
        // latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * Share is pressed after one right answer. The dialog intent is read here, which takes it off
     * the started list, so later checks see only what the permission answer starts.
     */
    static FinalScoreActivity requestShare() {
        FinalScoreActivity score = finalScore(true);
        score.findViewById(R.id.btnShare).performClick();
        // The Share press must ask for both storage permissions with request code 100, the code
        // the tests answer with.
        assertArrayEquals(STORAGE, shadowOf(score).getLastRequestedPermission().requestedPermissions);
        assertEquals(100, shadowOf(score).getLastRequestedPermission().requestCode);
        // Android's permission dialog, started by requestPermissions
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(score).getNextStartedActivity().getAction());
        return score;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
