/*
 * Wraps a UserShareDetailItemView for one ShareInfo and reports taps on the whole item to an
 * ItemRenderer, passing the bound ShareInfo with each tap.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.biz.userprofile.entity.share.ShareInfo;
import com.iflytek.ys.common.ui.ItemRenderer;

/**
 * 分享详情列表中的一次分享：渠道、时间和收听人数。
 */
public final class ShareInfoItemView extends FrameLayout {

    private final UserShareDetailItemView detailView;

    private ShareInfo shareInfo;

    private ItemRenderer<ShareInfo> itemClickListener;

    public ShareInfoItemView(Context context) {
        super(context);
        detailView = new UserShareDetailItemView(context);
        addView(detailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The listener is set on this view itself, so v.getId() is this view's own id. Nothing is
        // reported until setItemClickListener has been called.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.render(ShareInfoItemView.this, v.getId(), shareInfo, null);
                }
            }
        });
    }

    public void bind(ShareInfo info) {
        shareInfo = info;
        // A null info is still stored, so a later tap passes null, but the inner view keeps
        // whatever it showed before.
        if (info != null) {
            detailView.bind(info);
        }
    }

    public void setItemClickListener(ItemRenderer<ShareInfo> listener) {
        itemClickListener = listener;
    }
}
