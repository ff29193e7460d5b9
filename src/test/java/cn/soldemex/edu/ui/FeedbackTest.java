/*
 * Opens the feedback screen from the Mine page by tapping its entry, then fills in the type,
 * description and contact and submits. It can also attach a picture picked through a gallery
 * provider. pickPicture writes a PNG to the cache and registers Gallery under the media-store
 * authority. It then grants storage permissions, taps the add-image view and answers the pick
 * intent with a content URI whose stream is that file. The tests check the uploaded URL kept by
 * the screen and the feedback record stored on the server.
 */
package cn.soldemex.edu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;

import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.ui.eduactivity.EduMineActivity;

/** Feedback from the Mine page, with a picture from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** The gallery's media store: every picture it is asked about is the file in {@link #path}. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by pickPicture before the provider is registered. It is null when the pick should
         * carry content only.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the query, the cursor has a single DATA column and a single row. A screen
            // that resolves the URI to a path therefore gets the file's path, or null.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not kept: insert gives no URI, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private FeedbackActivity feedback;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        AppRun.logIn("13800000203");
        AppRun.freshProcess();
        Activity mine = Robolectric.buildActivity(EduMineActivity.class, new Intent(RuntimeEnvironment.getApplication(), EduMineActivity.class)).setup().get();
        // Tapping ll_feedback is how Mine opens the feedback screen. The test builds the screen
        // from the intent Mine started.
        MineTest.tap(mine.findViewById(R.id.ll_feedback));
        Intent open = shadowOf(mine).getNextStartedActivity();
        feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
    }

    @After
    public void tearDown() {
        // Idling first lets queued main-looper work finish while the server is still answering.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.stopServer();
    }

    @Test
    public void feedbackWithPictureIsPosted() throws Exception {
        MineTest.tap(category("界面异常"));
        feedback.edit_problem.setText("开通会员后仍提示试看");
        feedback.edit_account.setText("13800000203");
        pickPicture(true);
        // The upload finishes asynchronously. imageUrls holding one entry marks it as done.
        assertTrue(AppRun.waitFor(() -> feedback.imageUrls.size() == 1));
        MineTest.tap(feedback.findViewById(R.id.submit));

        assertTrue(AppRun.waitFor(feedback::isFinishing));
        // The first feedback record stored on the server, keyed by field name.
        Map<String, String> sent = Backend.state().feedback().get(0);
        assertEquals("界面异常", sent.get("type"));
        assertEquals("开通会员后仍提示试看", sent.get("description"));
        assertEquals("13800000203", sent.get("contact"));
        assertEquals(feedback.imageUrls.get(0), sent.get("urlAddress"));
        // The stored address must match the path /files/, then digits, an underscore, and a name
        // ending in .jpg, even though the picked file is a PNG.
        assertTrue(sent.get("urlAddress").matches(".*/files/\\d+_.*\\.jpg"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes real pictures, so a missing file fails as on a device
    public void pictureWithoutAFilePathIsUploaded() throws Exception {
        pickPicture(false);
        assertTrue(AppRun.waitFor(() -> feedback.imageUrls.size() == 1));
    }

    /** Picks a picture in the gallery; without a path the media store gives its content only, as newer platforms do. */
    private void pickPicture(boolean withPath) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.png");
        // A 200 by 100 solid blue bitmap, compressed to PNG, gives the picker a real picture to
        // decode.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = withPath ? photo.getAbsolutePath() : null;
        // Registers Gallery under the media-store authority, so queries on the picked URI reach
        // it.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MineTest.tap(feedback.image_add);
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        // Only the URI's shape matters. Registering an input stream lets openInputStream on it
        // return the file's bytes, which is the only source when the path is null.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        shadowOf(feedback.getContentResolver()).registerInputStream(picked, new FileInputStream(photo));
        // The picked URI comes back as the pick's result, as the gallery would return it.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void incompleteFeedbackIsRefused() throws Exception {
        feedback.edit_problem.setText("画面卡住");
        feedback.edit_account.setText("13800000203");
        // The checks run in order: type, then description, then contact. Each test step leaves
        // exactly one of them unmet. A description of a single space is refused like an empty one.
        MineTest.tap(feedback.findViewById(R.id.submit));
        assertEquals("请选择反馈类型", MineTest.toast());
        MineTest.tap(category("播放相关"));
        feedback.edit_problem.setText(" ");
        MineTest.tap(feedback.findViewById(R.id.submit));
        assertEquals("请填写意见描述", MineTest.toast());
        feedback.edit_problem.setText("画面卡住");
        feedback.edit_account.setText("");
        MineTest.tap(feedback.findViewById(R.id.submit));
        assertEquals("请填写联系方式", MineTest.toast());
        AppRun.settle(300);
        // After the wait, no refused submission has reached the server.
        assertTrue(Backend.state().feedback().isEmpty());
    }

    private View category(String name) {
        // Each child of the category grid holds a text view R.id.text. Its trimmed text is
        // compared, and an unknown name fails the test.
        ViewGroup grid = feedback.re;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.text);
            if (text.getText().toString().trim().equals(name)) return grid.getChildAt(i);
        }
        throw new AssertionError("no category " + name);
    }

}
