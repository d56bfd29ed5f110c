/*
 * Handles the reply to a batch delete request. On success it drops the deleted articles from the
 * selection map and from the activity's list, then rebinds the adapter as group 0. It then
 * refreshes the button and the empty view, and sets the deleted flag that finish() reports to the
 * caller.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.util.Pair;
import android.view.View;

import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

final class DeleteResultCallback implements Callback {


    final UserShareManageActivity activity;
    final List articles;

    DeleteResultCallback(UserShareManageActivity activity, List articles) {
        this.activity = activity;
        this.articles = articles;
    }

    @Override
    public final void onResult(Object result, long l) {
        activity.errorView.setVisibility(View.GONE);
        for (ShareCardInfo article : (List<ShareCardInfo>)articles ) {
            // Removing these keys keeps deleted items out of the count shown by
            // updateDeleteButton().
            activity.selectedMap.remove(article);
        }
        activity.articles.removeAll(articles);
        activity.adapter.setData(new Pair[]{new Pair(0, activity.articles)});
        activity.updateDeleteButton();
        activity.updateEmptyView();
        activity.deleted = true;
    }

    @Override
    public final void onError(String s, String s1, long l) {
        activity.errorView.setVisibility(View.GONE);
        activity.setSpeakerName("删除失败");
    }
}
