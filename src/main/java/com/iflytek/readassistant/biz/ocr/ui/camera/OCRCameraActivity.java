/*
 * Camera screen for text recognition: the CameraView runs between onResume and onPause, and the
 * buttons toggle flash, shoot, pick from the album or close. Any image path it gets is passed to
 * OCRPicModifyActivity, and this screen then finishes. outputFile, taken from the filePath extra
 * or a cache file, is both the photo target and the copy target for album images that have no file
 * path.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.zip.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照识字：取景拍照或从相册选图，然后进入裁剪识别页面。
 * <br>
 * extras：filePath 照片保存路径，contentType 识别类型（general）。
 */
public class OCRCameraActivity extends BaseActivity {

    CameraView cameraView;

    /**
     * Photo target, and also where an album image is copied when MediaStore gives no path.
     */
    File outputFile;

    View contentView;

    DoneCallback doneCallback = new PictureDoneCallback(this);

    private View lightButton;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_ocr_camera);
        contentView = findViewById(R.id.camera_view).getRootView();
        cameraView = (CameraView) findViewById(R.id.camera_view);
        String filePath = getIntent().getStringExtra("filePath");
        // With no extra, photos go to ocr_cache.jpg in the app's cache folder.
        if (StringUtils.isEmpty(filePath)) {
            filePath = new File(getCacheDir(), "ocr_cache.jpg").getAbsolutePath();
        }
        outputFile = new File(filePath);

        lightButton = findViewById(R.id.light_button);
        lightButton.setOnClickListener(new FlashToggleListener(this));
        findViewById(R.id.take_photo_button).setOnClickListener(new TakePhotoClickListener(this));
        findViewById(R.id.album_button).setOnClickListener(new PickImageClickListener(this));
        findViewById(R.id.close_button).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is held only while this screen is in front; onPause releases it.
        cameraView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.stop();
    }

    /**
     * 打开或关闭闪光灯
     */
    final void setFlashEnabled(boolean enabled) {
        // true asks for the torch value 1 and false for 0; the button's selected state follows.
        cameraView.getController().setFlashMode(enabled ? 1 : 0);
        lightButton.setSelected(enabled);
    }

    /**
     * 进入裁剪识别页面
     */
    final void openPicModify(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        AndroidUtil.gotoActivity(this, OCRPicModifyActivity.class, bundle);
        // Finishing removes the camera screen from the back stack once the crop screen opens.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 100 with RESULT_OK and a Uri are handled; anything else is
        // ignored.
        if (requestCode != 100 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String path = null;
        // First tries the MediaStore DATA column; a null cursor, no row or a null value leaves
        // path null.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        if (path == null) {
            // Content without a file path is copied into outputFile and that copy is used.
            path = copyToOutputFile(uri);
        }
        if (StringUtils.isEmpty(path)) {
            // Both lookups failed, so setSpeakerName gets the failure text and the screen stays
            // open.
            setSpeakerName("图片选择失败");
            return;
        }
        openPicModify(path);
    }

    /**
     * Returns outputFile's absolute path only when the stream opens and FileUtils.writeStream
     * reports success; a null stream, a failed write or an IOException give null, and any earlier
     * file there is overwritten.
     */
    private String copyToOutputFile(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in != null && FileUtils.writeStream(outputFile, in) ? outputFile.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
