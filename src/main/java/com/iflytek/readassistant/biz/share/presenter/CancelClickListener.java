/*
 * Handles the cancel button of the sensitive-content warning dialog. It records an operation event
 * and dismisses the dialog, which ends that share attempt with no upload and no listener
 * notification.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.view.View;

import com.iflytek.readassistant.biz.share.ui.SensitiveCheckResultDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 取消监听
 */
final class CancelClickListener implements View.OnClickListener {

    final ArticleSharePresenter presenter;
    final SensitiveCheckResultDialog dialog;

    CancelClickListener(ArticleSharePresenter presenter,
                        SensitiveCheckResultDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT09013");
        dialog.dismiss();
    }
}
