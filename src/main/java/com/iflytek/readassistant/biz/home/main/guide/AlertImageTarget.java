/*
 * Receives the alert image loaded by Glide. When the context is an Activity, it shows the new-year
 * guide dialog with the helper's current alert message and that bitmap. A failed load is only
 * logged, so no dialog appears.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.biz.activity.AlertMessageManager;
import com.iflytek.readassistant.biz.activity.NewYearGuideDialog;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 弹窗图片加载完成后显示弹窗的回调
 */
final class AlertImageTarget extends SimpleTarget {
    final AlertMessageHelper helper;
    final Context context;

    /**
     * @param context   弹窗目标的Activity
     */
    AlertImageTarget(AlertMessageHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        // The cast holds because AlertMessageHelper builds the request with asBitmap.
        Bitmap bitmap = (Bitmap) resource;
        Logger.d("HomeAlertMessageHelper", "onResourceReady()");
        Context presentDialogContext = context;
        if (presentDialogContext instanceof Activity) {
            // 显示弹窗
            AlertMessageManager.getInstance().markAlertShown();
            NewYearGuideDialog dialog = new NewYearGuideDialog(presentDialogContext);
            // helper.alertMessage is read when the image is ready, not when the load started.
            dialog.setAlertMessage(helper.alertMessage);
            dialog.setImage(bitmap);
            dialog.show();
        }
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        Logger.d("HomeAlertMessageHelper", "onLoadFailed() e = " + e);
        super.onLoadFailed(e, errorDrawable);
    }
}
