/*
 * Sets the contract for share presenters bound to a ShareModel and ShareUi. startShare receives
 * the context, the share data, the candidate channels and a listener. shareToChannel is then
 * called with the channel the user picked.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.iflytek.readassistant.biz.share.service.ShareModel;
import com.iflytek.readassistant.biz.share.model.ShareData;
import com.iflytek.readassistant.biz.share.ui.ShareUi;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.ys.common.share.model.ShareChannel;

import java.util.List;

public interface ISharePresenter
        extends Presenter<ShareModel, ShareUi> {

    /**
     * 开始分享。
     *
     * @param activity  调用分享接口的Context。
     * @param shareData 分享所需数据。
     * @param channels  分享渠道。
     * @param callback  分享回调。
     */
    void startShare(@NonNull Context activity,
                    ShareData shareData,
                    @NonNull List<ShareChannel> channels,
                    ShareListener callback);

    /**
     * 分享到指定渠道。
     *
     * @param channel 分享渠道。
     */
    void shareToChannel(@NonNull ShareChannel channel);

}
