/*
 * Implements ColumnBannerUi: it creates ColumnBannerView instances, checks a view's type, and
 * binds a channel id and banner list to a view. The MVP callbacks refreshView and onData do
 * nothing, and setSpeakerName shows the given text as a toast.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.banner.presenter.BannerPresenter;
import com.iflytek.readassistant.dependency.base.ui.BaseView;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.List;

public final class ColumnBannerViewCreator extends BaseView<BannerPresenter, List<BannerInfo>> implements ColumnBannerUi {

    @Override
    public final ColumnBannerView createView(Context context) {
        return new ColumnBannerView(context);
    }

    @Override
    public final boolean isColumnBannerView(View view) {
        // A null view returns false, because instanceof is false for null.
        return view instanceof ColumnBannerView;
    }

    @Override
    public final void bindView(View view, String channelId,
                               List<BannerInfo> bannerInfoList) {
        // Views of other types are skipped. channelId must be set before refreshData, which hides
        // the view when the id is empty.
        if (view instanceof ColumnBannerView) {
            ((ColumnBannerView) view).setChannelId(channelId);
            ((ColumnBannerView) view).refreshData(bannerInfoList);
        }
    }

    @Override
    public final void refreshView() {

    }

    @Override
    public final void onData(List<BannerInfo> selectImpl) {
    }

    @Override
    public final void setSpeakerName(String speakerName) {
        // The toast uses the application context, so it does not need an activity context.
        ToastUtils.show(ReadAssistantApp.getAppContext(), speakerName);
    }
}
