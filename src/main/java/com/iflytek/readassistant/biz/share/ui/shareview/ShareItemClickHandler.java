/*
 * Forwards a grid click to the owning ShareView's listener, passing the ShareChannel at the
 * clicked position. It reads the view's package-private shareList and listener fields at click
 * time.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

final class ShareItemClickHandler implements AdapterView.OnItemClickListener {
    final ShareView view;

    ShareItemClickHandler(ShareView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // this.view is needed because the parameter named view shadows the field; an empty list
        // ends the click here.
        if (CollectionUtils.isEmpty(this.view.shareList)) {
            Logger.info("ShareView", "onItemClick() shareActivityInfoList is null");
            return;
        }

        if (this.view.listener != null) {
            this.view.listener.onShareItemClick(this.view.shareList.get(position));
        }
    }
}
