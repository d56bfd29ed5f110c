/*
 * Click handler that opens a chat through a VIEW intent on a fixed custom-scheme URI. If starting
 * the activity throws, for example because no installed app handles the scheme, a long toast is
 * shown instead.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * 客服条目的点击事件
 */
final class CustomServiceClickListener implements View.OnClickListener {
    final CustomServiceSettingView serviceView;
    final Context context;

    CustomServiceClickListener(CustomServiceSettingView serviceView, Context context) {
        this.serviceView = serviceView;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        try {
            // The intent is started from the row's own context, while the toast uses the context
            // passed in at construction.
            this.serviceView.getContext()
                    .startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                            "mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
        } catch (Exception e) {
            Toast.makeText(context, "您的QQ版本暂不支持快速发起会话", Toast.LENGTH_LONG).show();
        }
    }
}
