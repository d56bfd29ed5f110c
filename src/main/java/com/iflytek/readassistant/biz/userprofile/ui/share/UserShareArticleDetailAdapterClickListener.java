/*
 * Handles clicks in the detail screen's manage row. Only a root click with a card acts. Types "2"
 * and "4" open at once from the card's own article, and other types request detail when online.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.request.GetShareDetailRequestHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.ui.ItemRenderer;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

final class UserShareArticleDetailAdapterClickListener implements
        ItemRenderer<ShareCardInfo> {

    final UserShareArticleDetailAdapter adapter;

    UserShareArticleDetailAdapterClickListener(UserShareArticleDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void render(View view, int componentId,
                                   ShareCardInfo item, Object attachment) {
        // Clicks from views other than manage rows are logged and dropped.
        if (!(view instanceof UserShareArticleItemManageView)) {
            Logger.debug("UserShareArticleDetailAdapter",
                    "onComponentClicked()| not userShareArticleItemView, do nothing");
            return;
        }

        // Only the root id acts here; no statistics event is recorded and there is no play branch.
        switch (componentId) {
            case R.id.layout_root:
                if (item != null) {
                    handleItemClick(item);
                }
                break;
        }

    }

    private void handleItemClick(ShareCardInfo shareCardInfo) {
        if (shareCardInfo != null && !StringUtils.isEmpty(shareCardInfo.getType())) {
            // These two types skip the network check.
            if (shareCardInfo.getType().equals("2") || shareCardInfo.getType().equals("4")) {
                adapter.startBrowserActivity(shareCardInfo.getArticleInfo(), shareCardInfo.getType());
            } else {
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.show(adapter.mContext, "网络未连接");
                    return;
                }
                // Without an article, no request is sent and no loading is shown.
                if (shareCardInfo.getArticleInfo() != null) {
                    List<String> labels = new ArrayList<>();
                    labels.add(shareCardInfo.getArticleInfo().getArticleId());
                    if (adapter.statusListener != null) {
                        // Shown before the request; the detail result callback hides it on a reply
                        // or an error.
                        adapter.statusListener.showLoading("正在加载");
                    }
                    new GetShareDetailRequestHelper().sendRequest(labels,
                            false, shareCardInfo.getType(), adapter.resultCallback);
                }
            }

        } else {
            Logger.debug("UserShareArticleDetailAdapter", "handleItemClick()| shareCardInfo is null, do nothing");
        }
    }
}
