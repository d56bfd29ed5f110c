/*
 * Frame layout that hosts the camera preview TextureView and fits it to an aspect ratio. Size
 * changes and setAspectRatio compute a centred rectangle into the controller's shared
 * previewBounds, and onLayout places the texture view there. setTextureView must be called before
 * the first layout, because onLayout uses textureView.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

final class PreviewLayout extends FrameLayout {

    TextureView textureView;
    /**
     * The ratio scales the shorter side to get the other one.
     */
    private float aspectRatio = 0.75F;

    final CameraController mCameraController;

    public PreviewLayout(CameraController cameraController, Context context) {
        super(context);
        mCameraController = cameraController;
    }

    final void setTextureView(TextureView textureView) {
        this.textureView = textureView;
        removeAllViews();
        addView(textureView);
    }

    final void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
        // The bounds are recomputed at once, because onSizeChanged does not fire when only the
        // ratio changes and the size stays the same.
        updateBounds(getWidth(), getHeight());
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    private void updateBounds(int w, int h) {
        int width = w;
        int height = h;

        // 保持较短的一边，按比例计算另一边
        if (width < height) {
            // For example, with a 1080x1920 view and 0.75, the height becomes 810, so the preview
            // is 1080x810 with top (1920-810)/2=555.
            height = (int) (width * aspectRatio);
        } else {
            width = (int) (height * aspectRatio);
        }
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;

        mCameraController.previewBounds.left = left;
        mCameraController.previewBounds.top = top;
        mCameraController.previewBounds.right = left + width;
        mCameraController.previewBounds.bottom = top + height;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        textureView.layout(
                mCameraController.previewBounds.left,
                mCameraController.previewBounds.top,
                mCameraController.previewBounds.right,
                mCameraController.previewBounds.bottom);
    }
}
