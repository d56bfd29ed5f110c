/*
 * Crop-and-recognize screen: the image from the filePath extra is shown in a CropView under a
 * movable FrameOverlayView. startOcr checks network and the daily limit, crops the framed area,
 * saves it as a cache JPEG and sends it to OcrManager for general recognition. Results and errors
 * are moved to the UI thread: non-empty text opens ArticleEditActivity and closes this screen,
 * while errors or blank text show a message and keep the user here to retry. The recognizing flag
 * is set before the request and cleared on either answer, so only one request runs at a time.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.ocr.OcrLimitManager;
import com.iflytek.readassistant.biz.ocr.ui.crop.CropView;
import com.iflytek.readassistant.biz.ocr.ui.crop.FrameOverlayView;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.ocr.OcrManager;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪并识别：拖动选框选出要识别的文字区域，确认后识别成文字，交给编辑页朗读。
 * <br>
 * extras：filePath 图片路径。
 */
public class OCRPicModifyActivity extends BaseActivity {
    private static final String TAG = "OCRPicModifyActivity";

    private CropView cropView;

    private FrameOverlayView overlayView;

    private TextView stateTip;

    /**
     * Set only after the crop is saved and the request is about to go out; cleared by onOcrResult
     * or onError.
     */
    private boolean recognizing;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_ocr_pic_modify);
        cropView = (CropView) findViewById(R.id.crop_view);
        overlayView = (FrameOverlayView) findViewById(R.id.overlay_view);
        stateTip = (TextView) findViewById(R.id.txtview_ocr_state_tip);
        findViewById(R.id.close_btn).setOnClickListener(new ClosePicModifyListener(this));
        findViewById(R.id.confirm_button).setOnClickListener(new ConfirmClickListener(this));

        String filePath = getIntent().getStringExtra("filePath");
        // A missing or nonexistent path shows a message and finishes before any image is loaded.
        if (StringUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            setSpeakerName("图片不存在");
            finish();
            return;
        }
        cropView.setImagePath(filePath);
        // Lets the user drag and resize the selection frame.
        overlayView.setFixedFrame(false);
    }

    /**
     * 裁出选框中的图片并识别
     */
    final void startOcr() {
        // A confirm while a request is pending is ignored.
        if (recognizing) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            setSpeakerName("网络未连接");
            return;
        }
        if (!OcrLimitManager.getInstance().isWithinLimit()) {
            setSpeakerName("今日识别次数已用完");
            return;
        }
        Rect frame = overlayView.getFrameRect();
        // The frame is in overlay pixels; CropView maps it through its own image bounds, returns
        // the whole image for an empty frame and null when the frame misses the image.
        Bitmap cropped = cropView.crop(frame);
        if (cropped == null) {
            setSpeakerName("图片裁剪失败");
            return;
        }
        // The same cache file is overwritten on each attempt.
        File file = new File(getCacheDir(), "ocr_crop.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.error(TAG, "startOcr()| save error", e);
            setSpeakerName("图片裁剪失败");
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // Early returns before this point leave recognizing false, so the user can simply confirm
        // again.
        recognizing = true;
        stateTip.setText("正在识别…");
        stateTip.setVisibility(View.VISIBLE);
        // The use is counted before any answer arrives, so a failed recognition still counts
        // toward the limit.
        OcrLimitManager.getInstance().recordUse();
        OcrManager.getInstance().recognizeGeneral(file.getAbsolutePath(), new ResultCallback<String>() {
            @Override
            public void onResult(final String text) {
                // The result is posted to the UI thread because onOcrResult touches views and
                // starts an activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onOcrResult(text);
                    }
                });
            }

            @Override
            public void onError(final String errorCode, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug(TAG, "onError() errorCode = " + errorCode);
                        // Clearing the flag lets the next confirm retry.
                        recognizing = false;
                        stateTip.setVisibility(View.GONE);
                        setSpeakerName("识别失败，请重试");
                    }
                });
            }
        });
    }

    final void onOcrResult(String text) {
        // The flag and tip are reset before the finishing check, so state stays right even when
        // the result is dropped.
        recognizing = false;
        stateTip.setVisibility(View.GONE);
        if (isFinishing()) {
            return;
        }
        // Text that is empty or only whitespace is treated as nothing recognized.
        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(text.trim())) {
            setSpeakerName("没有识别到文字");
            return;
        }
        Intent intent = new Intent(this, ArticleEditActivity.class);
        // The recognized text is passed under the key EXTRA_ARTICLE_EDIT_CONTENT.
        intent.putExtra("EXTRA_ARTICLE_EDIT_CONTENT", text);
        startActivity(intent);
        finish();
    }
}
