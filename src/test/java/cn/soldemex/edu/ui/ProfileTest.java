/*
 * Tests the profile page opened from the Mine page, along with its nickname, signature, avatar and
 * area editors. profile() builds the Mine page, taps its profile row and waits for the nickname to
 * be filled from the server. Each test then opens an editor by tapping a field and saves or enters
 * something. It checks the toast, whether the editor closed, and the user record in
 * Backend.state() for this one account. Taps and toasts come from MineTest's helpers, so each tap
 * first moves the clock a second.
 */
package cn.soldemex.edu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.ui.eduactivity.EduMineActivity;

/** The profile page from the Mine page; the nickname and avatar editors. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The account logged in by setUp; every backend check reads this user's record.
     */
    private static final String PHONE = "13800000202";

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        AppRun.logIn(PHONE);
        AppRun.freshProcess();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.stopServer();
    }

    @Test
    public void newNicknameIsSavedAndReadBack() throws Exception {
        EditUserInfoActivity profile = profile();
        ModifynicknameActivity editor = (ModifynicknameActivity) open(profile, profile.tv_nickname);
        assertEquals("用户0202", editor.edit_text.getText().toString());

        editor.edit_text.setText("小明同学");
        MineTest.tap(editor.findViewById(R.id.tv_preservation));
        // The editor closes only after the save is answered, so waiting for that closing also
        // waits for the server.
        assertTrue(AppRun.waitFor(editor::isFinishing));
        assertEquals("小明同学", Backend.state().user(PHONE).nickname);
        // The open profile shows the new name at once, and a newly built profile reads it back
        // from the server.
        assertEquals("小明同学", profile.tv_nickname.getText().toString());
        assertEquals("小明同学", profile().tv_nickname.getText().toString());
    }

    @Test
    public void emptyOrShortNicknameIsRefused() throws Exception {
        EditUserInfoActivity profile = profile();
        ModifynicknameActivity editor = (ModifynicknameActivity) open(profile, profile.tv_nickname);
        // Two spaces bring the empty message, so the check looks past spaces.
        editor.edit_text.setText("  ");
        MineTest.tap(editor.findViewById(R.id.tv_preservation));
        assertEquals("内容不能为空", MineTest.toast());
        // Two characters fall below the three-character minimum that the toast names.
        editor.edit_text.setText("ab");
        MineTest.tap(editor.findViewById(R.id.tv_preservation));
        assertEquals("请最少输入3个字符", MineTest.toast());
        // After settling, the editor is still open and the server still holds the original
        // nickname.
        AppRun.settle(300);
        assertFalse(editor.isFinishing());
        assertEquals("用户0202", Backend.state().user(PHONE).nickname);
    }

    @Test
    public void symbolsTypedAfterTheNicknameAreRefused() throws Exception {
        EditUserInfoActivity profile = profile();
        ModifynicknameActivity editor = (ModifynicknameActivity) open(profile, profile.tv_nickname);
        editor.edit_text.setText("小明同学");
        // The appended symbols are dropped as they are typed, so the text is unchanged.
        editor.edit_text.append("!!");
        assertEquals("小明同学", editor.edit_text.getText().toString());
    }

    @Test
    public void signatureTheServerRefusesShowsItsMessage() throws Exception {
        EditUserInfoActivity profile = profile();
        ModifysignatureActivity editor = (ModifysignatureActivity) open(profile, profile.tv_signature);
        // The eight-character phrase is repeated ten times to make 80 characters, over the 60 the
        // server allows, so the server's own message is expected.
        editor.edit_text.setText("每天学习一点点，".repeat(10));
        MineTest.tap(editor.findViewById(R.id.tv_preservation));
        // Checks for a toast first, because MineTest.toast() reads the latest toast without
        // testing it for null.
        assertTrue(AppRun.waitFor(() -> ShadowToast.getLatestToast() != null && "签名不能超过60个字".equals(MineTest.toast())));
        assertFalse(editor.isFinishing());
        // The signature stays empty on the server, so the refused save stored nothing.
        assertEquals("", Backend.state().user(PHONE).sign);
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        // A 640 × 480 red PNG in the cache dir stands in for the picked gallery photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granting the permissions up front means the photo dialog opens with no permission prompt
        // in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        EditUserInfoActivity profile = profile();
        MineTest.tap(profile.findViewById(R.id.rl_photo));
        MineTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Hands the pick intent a result that carries the photo's file Uri, as a gallery would.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The crop screen is started in answer to that result, so it is built from the profile's
        // started list.
        ModifyCropActivity crop = (ModifyCropActivity) build(shadowOf(profile).getNextStartedActivity());
        assertEquals(View.VISIBLE, crop.cropView.getVisibility());
        MineTest.tap(crop.submitButton);
        assertTrue(AppRun.waitFor(crop::isFinishing));
        String avatar = Backend.state().user(PHONE).avatar;
        assertTrue(avatar, avatar.contains("/files/"));
        Bitmap uploaded = android.graphics.BitmapFactory.decodeStream(new java.net.URL(avatar).openStream());
        // The uploaded image is 320 pixels wide, half the 640-pixel source.
        assertEquals(320, uploaded.getWidth());
    }

    @Test
    public void areaIsPickedFromTheProvinceList() throws Exception {
        EditUserInfoActivity profile = profile();
        // The picker needs the province list loaded and the static areaEditable flag set.
        assertTrue(AppRun.waitFor(() -> profile.provinces.size() > 0 && EditUserInfoActivity.areaEditable));
        MineTest.tap(profile.tv_area);
        // Confirms the dialog without scrolling, so the first entry of each level is saved.
        MineTest.tap(MineTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(AppRun.waitFor(() -> "北京市-北京市-东城区".contentEquals(profile.tv_area.getText())));
        assertEquals("北京市-北京市-东城区", Backend.state().user(PHONE).area);
    }

    /** The Mine page's profile row opens the profile page, filled from the server. */
    private EditUserInfoActivity profile() throws Exception {
        Activity mine = Robolectric.buildActivity(EduMineActivity.class, new Intent(RuntimeEnvironment.getApplication(), EduMineActivity.class)).setup().get();
        EditUserInfoActivity profile = (EditUserInfoActivity) open(mine, mine.findViewById(R.id.rl_edit_user));
        // The waitFor result is ignored, so profile() returns even if the nickname never came.
        AppRun.waitFor(() -> profile.tv_nickname.getText().length() > 0);
        return profile;
    }

    /** Taps the view and builds the screen it starts. */
    private static Activity open(Activity from, View view) throws Exception {
        MineTest.tap(view);
        // Reads only the activity's started list, unlike MineTest.open, which falls back to the
        // application.
        return build(shadowOf(from).getNextStartedActivity());
    }

    private static Activity build(Intent intent) throws Exception {
        // Unlike MineTest.build, this does not settle after building.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
