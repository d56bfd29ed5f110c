/*
 * Tests the profile pages against the BackendRule server. The cases cover the nickname change and
 * logout, the 18-character cap on a passed-in name, picking an avatar from the gallery or the
 * camera into the crop page that uploads it, and the crop page closing when it has no picture.
 * Before each test, loggedIn grants permissions, logs out any session left by an earlier test, and
 * registers a new user whose name is made unique with System.nanoTime. Results of started
 * activities are fed back with receiveResult, and each next page is built from the intent that was
 * captured.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.settings.OtherSetActivity;
import com.iflytek.readassistant.voicereader.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.register;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static com.iflytek.readassistant.biz.settings.AccountTabTest.click;
import static com.iflytek.readassistant.biz.settings.AccountTabTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void loggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Logs out only when a session exists, so registration always starts from an anonymous
        // session.
        if (!UserSessionProvider.getInstance().isAnonymous()) {
            UserSessionProvider.getInstance().logout();
        }
        register(app, "u" + System.nanoTime(), "pw");
    }

    @Test
    public void nicknameIsChangedOnTheBackendAndLogoutClosesTheProfile() {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class)).setup().get();
        profile.findViewById(R.id.layout_nick_name).performClick();
        Intent toNick = shadowOf(profile).getNextStartedActivity();
        assertEquals(NickNameModifyActivity.class.getName(), toNick.getComponent().getClassName());

        NickNameModifyActivity nick = Robolectric.buildActivity(NickNameModifyActivity.class, toNick).setup().get();
        EditText input = nick.findViewById(R.id.edittext_nickname);
        // An empty nickname must be refused: clicking 确定 must leave the page open.
        input.setText("");
        click(find(nick.getWindow().getDecorView(), "确定"));
        assertTrue(!nick.isFinishing());
        input.setText("听书人");
        click(find(nick.getWindow().getDecorView(), "确定"));
        // The rename finishes the page only after the backend replies. The session and the
        // still-open profile's label must then both show the new name, so the profile updates
        // without being rebuilt.
        waitFor(nick::isFinishing);
        assertTrue(nick.isFinishing());
        assertEquals("听书人", UserSessionProvider.getInstance().getUserInfo().getNickName());
        assertEquals("听书人", ((TextView) profile.findViewById(R.id.ra_nick_name_setting_item_name)).getText().toString());

        // Logout asks for confirmation in a dialog. Its 确定 must clear the session and close the
        // profile.
        profile.findViewById(R.id.btn_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(find(confirm.getWindow().getDecorView(), "确定"));
        waitFor(profile::isFinishing);
        assertTrue(UserSessionProvider.getInstance().isAnonymous());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void aNameLongerThanTheLimitOpensCutTo18() {
        NickNameModifyActivity nick = Robolectric.buildActivity(NickNameModifyActivity.class,
                new Intent(app, NickNameModifyActivity.class).putExtra("name", "abcdefghijklmnopqrst")).setup().get();
        assertEquals("abcdefghijklmnopqr", ((EditText) nick.findViewById(R.id.edittext_nickname)).getText().toString());
    }

    @Test
    public void galleryAndCameraResultsOpenTheCropPageWhichUploads() throws Exception {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class)).setup().get();
        // The avatar item opens a choice dialog, and its gallery option must start an ACTION_PICK
        // intent.
        profile.findViewById(R.id.layout_user_profile_pic).performClick();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册中选择"));
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Writes a real 200 by 200 JPEG at quality 90, so the path handed on points to an image
        // that can be decoded.
        File picture = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The pick result carries a file Uri. The profile must pass that file's path to the crop
        // page as the "filePath" extra.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent toCrop = shadowOf(profile).getNextStartedActivity();
        assertEquals(HeadPictureModifyActivity.class.getName(), toCrop.getComponent().getClassName());
        assertEquals(picture.getPath(), toCrop.getStringExtra("filePath"));
        // A device starts only what the manifest declares.
        assertNotNull(app.getPackageManager().resolveActivity(toCrop, 0));

        profile.findViewById(R.id.layout_user_profile_pic).performClick();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        ShadowLooper.idleMainLooper();
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertNotNull(camera);
        // The camera result comes back with null data and must still open the crop page.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(HeadPictureModifyActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // The crop page is built from the gallery intent. Clicking 使用 must finish it and change
        // the stored picture, and waitFor polls for both because the upload is asynchronous.
        HeadPictureModifyActivity crop = Robolectric.buildActivity(HeadPictureModifyActivity.class, toCrop).setup().get();
        String before = UserSessionProvider.getInstance().getUserInfo().getUserPic();
        click(find(crop.getWindow().getDecorView(), "使用"));
        waitFor(() -> crop.isFinishing() && !java.util.Objects.equals(before,
                UserSessionProvider.getInstance().getUserInfo().getUserPic()));
        assertTrue(crop.isFinishing());
        assertNotEquals(before, UserSessionProvider.getInstance().getUserInfo().getUserPic());
    }

    @Test
    public void cropPageWithoutAPictureCloses() {
        // Without a filePath extra, the crop page must already be finishing once setup returns.
        HeadPictureModifyActivity crop = Robolectric.buildActivity(HeadPictureModifyActivity.class,
                new Intent(app, HeadPictureModifyActivity.class)).setup().get();
        assertTrue(crop.isFinishing());
    }
}
