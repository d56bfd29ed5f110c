/*
 * Handles a successful article share. It may record a reward action, then reports the success to
 * the web page as JSON.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import org.json.JSONObject;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.route.share.ShareListenerAdapter;
import com.iflytek.ys.common.share.model.ShareChannel;

final class ShareResultCallback extends ShareListenerAdapter {
    ShareResultCallback(ShareArticleCallback parent, boolean needsSubscribe) {
        this.parent = parent;
        this.needsSubscribe = needsSubscribe;
    }

    @Override
    public final void onSuccess(ShareChannel channel, String shareTarget, String message) {
        if(this.needsSubscribe) {
            // Uses the task's articleId and shareFrom; skipped when the flag passed in was false.
            UserActionManager.getInstance().recordShareEarnRewardAction(this.parent.task.articleId, shareTarget, this.parent.task.shareFrom);
        }

        // With articleId "42" the result is {"type":"shareSuccess","data":{"articleId":"42"}}. A
        // null articleId is dropped, giving "data":{}.
        JSONObject data = JsonBuilder.create().put("articleId", this.parent.task.articleId).build();
        String result = JsonBuilder.create().put("type", "shareSuccess").put("data", data).toJsonString();
        this.parent.task.owner.injectWebViewClientOptionDone(result);
    }

    final boolean needsSubscribe;
    final ShareArticleCallback parent;
}
