/*
 * Handles the delete button of the share management screen. It checks, in order, that at least one
 * article is selected and that the network is connected, and reports each failure through the
 * activity's setSpeakerName. Only when both checks pass does it show a confirmation dialog whose
 * policy is ShareDeleteConfirmCallback.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 删除点击监听类
 */
final class ShareDeleteClickListener implements View.OnClickListener {

    final UserShareManageActivity activity;

    ShareDeleteClickListener(UserShareManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.getSelectedArticles().isEmpty()) {
            this.activity.setSpeakerName("请选择至少一篇文档");
        } else if (!NetworkUtils.isNetworkConnected()) {
            this.activity.setSpeakerName("网络未连接");
        } else {
            new CommonDialogBuilder()
                    .setTitle("删除后，分享的文章会进行下线，确定要删除吗？")
                    .setPositiveText("删除").disableCancel().setPolicy(new ShareDeleteConfirmCallback(this))
                    .show(this.activity);
        }
    }
}
