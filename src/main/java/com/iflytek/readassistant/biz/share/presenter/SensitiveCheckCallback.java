/*
 * Receives the sensitive-word check outcome for one article share, and both outcomes first hide
 * progress. A result is cast to an Integer status and passed with the saved channel to
 * handleSensitiveResult. An error is logged with its code and detail, progress -1 is reported to
 * the listener, and a failure toast is shown.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.share.util.ShareCallbackHelper;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 敏感词回调
 */
final class SensitiveCheckCallback implements Callback {

    final ArticleSharePresenter presenter;
    final ShareChannel channel;

    SensitiveCheckCallback(ArticleSharePresenter presenter,
                           ShareChannel shareChannel) {
        this.presenter = presenter;
        this.channel = shareChannel;
    }

    @Override
    public final void onResult(Object result, long sid) {
        // The cast fails unless the model delivers an Integer. A null result passes the cast but
        // then fails when handleSensitiveResult unboxes it.
        Integer status = (Integer) result;
        Logger.d("ArticleSharePresenter", "onResult() sensitive check result = " + status);
        presenter.hideProgress();
        ArticleSharePresenter.handleSensitiveResult(presenter, status, channel);
    }

    @Override
    public final void onError(String code, String desc, long sid) {
        presenter.hideProgress();
        Logger.d("ArticleSharePresenter", "onError() sensitive check fail, "
                + "errorCode = " + code
                + ", errorDetail = " + desc);
        ShareCallbackHelper.notifyProgress(presenter.routeCallback, -1);
        ToastUtils.show(presenter.context, "分享失败");
    }
}
