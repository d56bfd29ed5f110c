/*
 * Shows a supplied bitmap in a title-less dialog with a transparent window. The close button only
 * dismisses. The start button and the picture share one listener that dismisses and then runs the
 * first ActionInfo of the supplied AlertMessage through ActionUtils. Set the image before the
 * dialog is first shown, because onCreate reads it once; the message is read only at click time.
 */
package com.iflytek.readassistant.biz.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.iflytek.readassistant.biz.actionprotocol.util.ActionUtils;
import com.iflytek.readassistant.biz.data.model.AlertMessage;
import com.iflytek.readassistant.route.content.ActionInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.CollectionUtils;

/**
 * 运营弹窗（如新年祝福）：显示下发的图片，点“开始”执行弹窗携带的第一个动作，点关闭即消失。
 */
public final class NewYearGuideDialog extends Dialog {

    private AlertMessage alertMessage;
    private Bitmap image;

    public NewYearGuideDialog(Context context) {
        super(context);
    }

    public void setAlertMessage(AlertMessage alertMessage) {
        this.alertMessage = alertMessage;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ra_dialog_new_year_guide);
        if (getWindow() != null) {
            // With a transparent background only the layout's own image and buttons show, without
            // the default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ImageView picView = (ImageView) findViewById(R.id.new_year_guide_pic_part);
        // Without an image, the picture view keeps whatever the layout defines.
        if (image != null) {
            picView.setImageBitmap(image);
        }
        findViewById(R.id.new_year_guide_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View.OnClickListener beginListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Nothing runs when no message or an empty action list was set; the dialog closes
                // either way.
                if (alertMessage != null && !CollectionUtils.isEmpty(alertMessage.getActionInfoList())) {
                    ActionInfo actionInfo = alertMessage.getActionInfoList().get(0);
                    ActionUtils.executeAction(actionInfo, "alert_message", null);
                }
            }
        };
        findViewById(R.id.new_year_guide_begin_btn).setOnClickListener(beginListener);
        picView.setOnClickListener(beginListener);
    }
}
