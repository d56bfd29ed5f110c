/*
 * Handles the confirm button of the sensitive-content warning dialog. It records an event, shows
 * progress, tells the listener the check stage is finished, and starts the article upload, whose
 * result goes to ShareResultCallback. That callback reaches the presenter and channel through the
 * fields of this listener.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.view.View;

import com.iflytek.readassistant.biz.share.util.ShareCallbackHelper;
import com.iflytek.readassistant.biz.share.ui.SensitiveCheckResultDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.share.model.ShareChannel;

/**
 * 确定监听
 */
final class ConfirmClickListener implements View.OnClickListener {

    final ArticleSharePresenter presenter;
    final ShareChannel channel;
    final SensitiveCheckResultDialog dialog;

    ConfirmClickListener(ArticleSharePresenter presenter,
                         ShareChannel channel, SensitiveCheckResultDialog dialog) {
        this.presenter = presenter;
        this.channel = channel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT09012");
        presenter.showProgress();
        ShareCallbackHelper.notifyFinished(presenter.routeCallback);
        presenter.model.uploadShareArticle(presenter.shareData.getMetaData(),
                presenter.shareData.getDocumentSource(), presenter.shareData.getType(), null,
                new ShareResultCallback(this));
        // The dialog is dismissed right after the upload starts, whatever the upload later
        // returns.
        dialog.dismiss();
    }
}
