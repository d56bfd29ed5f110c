/*
 * Continues an article share once the login check has answered. When a login happened, the web
 * view is reloaded. It then decides whether a reward should be recorded, builds article metadata
 * from the task's fields, and opens the share flow with a ShareResultCallback.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.session.account.LoginResultListener;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.share.ShareConstants;
import com.iflytek.readassistant.route.share.ShareService;

final class ShareArticleCallback implements LoginResultListener {
    ShareArticleCallback(ShareArticleTask task) {
        this.task = task;
    }

    @Override
    public final void onResult(boolean loggedIn) {
        if(loggedIn) {
            // Reloading only on login lets the page reflect the new account; the share goes ahead
            // either way.
            this.task.owner.mWebView.reload();
        }

        // A missing reward type counts as "earn_reward", so only another explicit type turns
        // recording off.
        boolean recordReward = TextUtils.isEmpty(this.task.rewardType) || "earn_reward".equals(this.task.rewardType);
        ArticleInfo articleInfo = new ArticleInfo();
        articleInfo.setArticleId(this.task.articleId);
        // The task's sourceId becomes the title and its itemId becomes the single middle image
        // URL.
        articleInfo.setTitle(this.task.sourceId);
        ImageData imageData = new ImageData();
        imageData.setImgUrl(this.task.itemId);
        List<ImageData> imageList = new ArrayList<>();
        imageList.add(imageData);
        articleInfo.setMiddleImageDataList(imageList);
        MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, ContentOrigin.SERVER_TTS);
        // The metadata is tagged SERVER_TTS and the share is routed as from subscribe, in default
        // mode.
        ModuleFactory.getModule(ShareService.class).shareArticle(this.task.owner.mContext, metaData, RouteSource.subscribe, ShareConstants.DEFAULT_MODE, null, new ShareResultCallback(this, recordReward));
    }

    final ShareArticleTask task;
}
