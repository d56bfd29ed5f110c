/*
 * Tests of the OCR screens run against the backend rule, with every requested permission granted
 * before each test. The first test writes a real JPEG, confirms it on the crop page and expects
 * the OCR service's failure toast. The second feeds a picked content URI back to the camera page
 * and checks that the crop page gets an existing file path. The third shows that a missing file
 * closes the crop page with a toast.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.voicereader.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OcrTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void grant() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Test
    public void croppedPictureGoesToTheOcrServiceWhichAnswersWithItsError() throws Exception {
        // A blank 400x300 bitmap is compressed at JPEG quality 90 into the cache directory, so the
        // crop page gets a real, decodable file.
        File photo = new File(app.getCacheDir(), "page.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        OCRPicModifyActivity modify = Robolectric.buildActivity(OCRPicModifyActivity.class,
                new Intent(app, OCRPicModifyActivity.class).putExtra("filePath", photo.getPath())).setup().get();
        modify.findViewById(R.id.confirm_button).performClick();
        // The OCR answer comes back asynchronously, so waitFor polls for the toast before the
        // assert repeats the check.
        waitFor(() -> "识别失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("识别失败，请重试", ShadowToast.getTextOfLatestToast());
        // The page stays open after the failure, so the user can confirm again.
        assertFalse(modify.isFinishing());
    }

    @Test
    public void pictureChosenFromTheAlbumReachesTheCropPage() throws Exception {
        OCRCameraActivity camera = Robolectric.buildActivity(OCRCameraActivity.class,
                new Intent(app, OCRCameraActivity.class)).setup().get();
        camera.findViewById(R.id.album_button).performClick();
        // The album button starts a picker activity; the wait ends once its start is recorded.
        waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/7");
        // Registers three bytes for the URI so the content resolver can open it; the test checks
        // only that a file is written, not what it contains.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(new byte[] {1, 2, 3}));
        // receiveResult pairs RESULT_OK and the URI with the recorded picker intent and delivers
        // them to the camera page's onActivityResult.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().setData(picked));
        String path = shadowOf(camera).getNextStartedActivity().getStringExtra("filePath");
        // The path is also the assert's message, so a failure shows which file was expected.
        assertTrue(path, new File(path).exists());
    }

    @Test
    public void missingPictureClosesThePage() {
        OCRPicModifyActivity modify = Robolectric.buildActivity(OCRPicModifyActivity.class,
                new Intent(app, OCRPicModifyActivity.class).putExtra("filePath", "/no/such.jpg")).setup().get();
        // Checked right after setup, so the page decides to finish while it is being created.
        assertTrue(modify.isFinishing());
        assertEquals("图片不存在", ShadowToast.getTextOfLatestToast());
    }
}
