/*
 * Shows an image from a file path passed in the intent, lets the user crop it under an overlay
 * frame, and uploads the cropped bitmap as the head picture. The confirm button's listener crops
 * the image and calls the presenter's uploadHeadPicture with mUploadCallback. That callback
 * reports the outcome, closes the loading dialog, and then either finishes the page or deletes the
 * local head picture. The loading dialog is held in mProgressDialog, which its dismiss listener
 * clears, and the presenter is created only after the file path has been validated.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ocr.ui.crop.CropView;
import com.iflytek.readassistant.biz.ocr.ui.crop.FrameOverlayView;
import com.iflytek.readassistant.biz.userprofile.model.account.AccountManagerImpl;
import com.iflytek.readassistant.biz.userprofile.presenter.HeadPictureModifyPresenter;
import com.iflytek.readassistant.biz.userprofile.presenter.HeadPictureUploader;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.base.settings.ActivityBaseConfig;
import com.iflytek.readassistant.dependency.base.settings.SettingsBuilder;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 头像编辑页
 */

public class HeadPictureModifyActivity extends
        BaseActivity implements HeadPictureView {

    /**
     * Intent extra key for the image path; onCreate finishes the page when this extra is missing
     * or empty.
     */
    private static final String PARAM_FILE_PATH = "filePath";

    /**
     * Typed as HeadPictureUploader. setPresenter casts to this type, and onCreate replaces it
     * with a HeadPictureModifyPresenter.
     */
    HeadPictureUploader mPresenter;

    /**
     * Package-visible so HeadPictureClickListener can crop from mCropView using mOverlayView's
     * frame rectangle.
     */
    CropView mCropView;
    FrameOverlayView mOverlayView;

    private View mCloseButton;
    private View mConfirmButton;
    private String mFilePath;
    // 加载框
    LoadingDialog mProgressDialog;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final void setPresenter(HeadPictureUploader presenter) {
        mPresenter = presenter;
    }

    @Override
    public final void setData(Void data) {
        //unused
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_head_picture_modify);

        boolean valid = false;
        Intent intent = getIntent();
        if (intent != null) {
            String filePath = intent.getStringExtra(PARAM_FILE_PATH);
            valid = !StringUtils.isEmpty(filePath);
            if (valid) {
                mFilePath = filePath;
            }
        }
        // On an invalid extra the page finishes before any view or presenter is set up, which is
        // why onDestroy checks mPresenter for null.
        if (!valid) {
            setSpeakerName("参数不正确");
            this.finish();
            return;
        }

        findViewById(R.id.imgview_back_btn).setOnClickListener(new BackClickListener(this));

        mCropView = (CropView) findViewById(R.id.crop_view);
        mOverlayView = (FrameOverlayView) findViewById(R.id.overlay_view);
        mOverlayView.setFixedFrame();

        mCloseButton = findViewById(R.id.close_button);
        mConfirmButton = findViewById(R.id.confirm_button);
        // mClickListener and mUploadCallback are field initializers declared further down, but
        // they run during construction, so both are already set here.
        mCloseButton.setOnClickListener(mClickListener);
        mConfirmButton.setOnClickListener(mClickListener);

        mCropView.setImagePath(mFilePath);

        mPresenter = new HeadPictureModifyPresenter();
        mPresenter.setModel(new AccountManagerImpl());
        mPresenter.setView(this);
    }

    @Override
    public final void refreshView() {
        //unused
    }

    @Override
    public final void showLoading() {
        // At most one dialog is built at a time: repeated calls while one exists do nothing, and
        // the field is cleared by the dismiss listener or dismissProgress so the next call builds
        // a new dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
            mProgressDialog.setHint("正在上传");
            mProgressDialog.setOnDismissListener(new HeadPictureDismissListener(this));
            mProgressDialog.show();
        }
    }

    public final void dismissProgress() {
        // Nothing happens when no dialog exists or it is no longer showing, so both the upload
        // callback and onDestroy can call this.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the presenter is destroyed and before the superclass runs
        // its teardown.
        dismissProgress();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }


    private View.OnClickListener mClickListener = new HeadPictureClickListener(this);

    ResultCallback<Object> mUploadCallback = new UploadResultCallback(this);

    @Override
    protected final ActivityBaseConfig buildSystemBarConfig() {
        SettingsBuilder builder = new SettingsBuilder();
        return builder.setMode(Color.BLACK).setFlag(false).setOtherFlag(false).getConfig();
    }
}
