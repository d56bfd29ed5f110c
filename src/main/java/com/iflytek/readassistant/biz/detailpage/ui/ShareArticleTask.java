/*
 * Runnable that starts an article share by first checking login. It holds the ids, reward type and
 * share origin for ShareArticleCallback to use.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.session.account.LoginHelper;

final class ShareArticleTask implements Runnable {
    ShareArticleTask(OperDetailUtils owner, String rewardType, String articleId, String sourceId, String itemId, String shareFrom) {
        this.owner = owner;
        this.rewardType = rewardType;
        this.articleId = articleId;
        this.sourceId = sourceId;
        this.itemId = itemId;
        this.shareFrom = shareFrom;
    }

    @Override
    public final void run() {
        // The share proceeds inside the login callback, so nothing is shared before the check
        // answers.
        LoginHelper.checkLoginWithCallback(new ShareArticleCallback(this));
    }

    final String articleId;
    final String itemId;
    final OperDetailUtils owner;
    final String rewardType;
    final String shareFrom;
    final String sourceId;
}
