/*
 * Base class for the share presenters. startShare stores the context, share data and result
 * listener, then either shows the channel list in the view or, when exactly one channel is given,
 * goes straight to shareToChannel. shareToChannel records the platform and then checks network,
 * login, phone binding and installed app, plus storage permission for QQ channel types, before it
 * calls the subclass doShare. A failed check either reports through ShareCallbackHelper or stops
 * and leaves the rest to the login, bind or permission callbacks in this package. Those callbacks
 * read the protected fields directly.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.UserSession;
import com.iflytek.readassistant.biz.session.account.LoginHelper;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.share.util.ShareCallbackHelper;
import com.iflytek.readassistant.biz.share.model.ShareData;
import com.iflytek.readassistant.biz.share.service.ShareModel;
import com.iflytek.readassistant.biz.share.ui.ShareUi;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.permission.StoragePermissionHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.ShareChannelType;
import com.iflytek.ys.common.share.channel.QqShareChannels;
import com.iflytek.ys.common.share.channel.WeiboShareChannels;
import com.iflytek.ys.common.share.channel.WxShareChannels;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

/**
 * 分享控制类基类
 */
public abstract class SharePresenter extends BasePresenter<ShareModel, ShareUi> implements
        ISharePresenter {

    /**
     * This is set during base construction, before subclass constructors run, so getLogTag must
     * not rely on subclass fields.
     */
    private final String tag = getLogTag();

    protected Context context;

    protected ShareData shareData;

    protected ShareListener routeCallback;

    /**
     * 开始分享
     *
     * @param context               需用到Activity的上下文
     * @param shareData             分享对象数据
     * @param exposeShareChannels   暴露的渠道列表
     */
    @Override
    public void startShare(Context context, ShareData shareData,
                           @NonNull List<ShareChannel> exposeShareChannels,
                           ShareListener routeCallback) {
        // These are stored before branching because the channel list calls back later through
        // shareToChannel, and every later path, including the callback classes, reads these
        // fields.
        this.context = context;
        this.shareData = shareData;
        this.routeCallback = routeCallback;

        // An empty list does nothing. With more than one channel the list is shown only when a
        // view is attached; otherwise nothing happens.
        if (!CollectionUtils.isEmpty(exposeShareChannels)) {
            if (exposeShareChannels.size() > 1) {
                if (view != null) {
                    view.showShareList(exposeShareChannels);
                }
            } else {
                shareToChannel(exposeShareChannels.get(0));
            }
        }
    }

    /**
     * 分享到所选渠道
     */
    @Override
    public final void shareToChannel(final ShareChannel shareChannel) {
        // A null channel ends here with code 300006 and a null channel in the notification.
        if (null == shareChannel) {
            Logger.d(tag, "shareToChannel() | shareChannel is null");
            showToast("参数错误");
            ShareCallbackHelper.notifyShare(routeCallback, null, "300006", "参数错误");
            return;
        }
        // 记录参数
        ShareChannelType channelType = shareChannel.getChannelType();
        // Maps the channel type to a statistics code; for example, QQ_FRIEND gives "3". Any type
        // not listed stays "-1".
        String platformCode = "-1";
        if (ShareChannelType.WX_TIME_LINE == channelType) {
            platformCode = "0";
        } else if (ShareChannelType.WX_FRIEND == channelType) {
            platformCode = "1";
        } else if (ShareChannelType.WB == channelType) {
            platformCode = "2";
        } else if (ShareChannelType.QQ_FRIEND == channelType) {
            platformCode = "3";
        } else if (ShareChannelType.QQ_QZONE == channelType) {
            platformCode = "4";
        }
        DataStatisticsHelper.recordOpEventWithBuilder("FT09001",
                EventExtraBuilder.newBuilder().putExtra("d_share_platform", platformCode));

        // 网络未连接，不允许分享
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.d(tag, "handleItemClick() | no network");
            showToast("网络未连接");
            ShareCallbackHelper.notifyShare(routeCallback, shareChannel, "801702", "网络未连接");
            return;
        }
        // 需要登录,未登录时去登陆
        if (requireLogin() && UserSessionProvider.getInstance().needLogin()) {
            UserSessionProvider.getInstance().login(context, new ShareLoginCallback(this));
            return;
        }

        // 需要绑定手机
        if (requireBindPhone() && !checkBindPhone()) {
            return;
        }

        // 所选渠道对应的应用是否安装
        boolean appInstalled;
        if (shareChannel == null) {
            appInstalled = false;
        } else {
            ShareChannelType installCheckType = shareChannel.getChannelType();
            // Only WB, the WX_* types and the QQ_* types are checked against installed apps, and
            // every other type counts as installed. The WX types also pass the channel's app ID.
            if (ShareChannelType.WB == installCheckType) {
                appInstalled = WeiboShareChannels.isAppInstalled(context);
            } else if (ShareChannelType.WX_FRIEND != installCheckType
                    && ShareChannelType.WX_TIME_LINE != installCheckType) {
                appInstalled = ShareChannelType.QQ_FRIEND != installCheckType
                        && ShareChannelType.QQ_QZONE != installCheckType
                        ? true : QqShareChannels.isAppInstalled(context);
            } else {
                appInstalled = WxShareChannels.isAppInstalled(context, shareChannel.getAppId());
            }
        }
        // A missing app ends the flow with code 200011.
        if (!appInstalled) {
            showToast("未安装该应用");
            ShareCallbackHelper.notifyShare(routeCallback, shareChannel, "200011", "未安装该应用");
            return;
        }

        // 验证存储权限
        if (ShareChannelType.QQ_QZONE == channelType
                || ShareChannelType.QQ_FRIEND == channelType) {
            StoragePermissionHelper.requestStoragePermission(context, new PermissionCallback(this, shareChannel));
        } else {
            doShare(shareChannel);
        }
    }

    protected final void showTitleMessage(String message) {
        if (view != null) {
            view.showMessage(message);
        }
    }

    /**
     * 提示一条消息（同包的回调也可调用）
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    protected final void showToast(String message) {
        showMessage(message);
    }

    protected final void showProgress() {
        if (view != null) {
            view.refreshView();
        }
    }

    protected final void hideProgress() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Passes the channel and both strings to onSuccess whatever they hold, then closes the dialog.
     * Each step runs only when its target is set.
     */
    protected final void notifyShareResult(ShareChannel channel, String errorCode, String errorMsg) {
        if (routeCallback != null) {
            routeCallback.onSuccess(channel, errorCode, errorMsg);
        }

        if (view != null) {
            view.closeDialog();
        }
    }

    /**
     * @return false代表未绑定手机
     */
    final boolean checkBindPhone() {
        // Returns true when there is no session or the session has a phone number. Only a session
        // with an empty phone number shows the bind dialog and returns false, and on that path the
        // stored context must be an Activity for the cast.
        boolean checkBind = true;
        UserSession userSession = UserSessionProvider.getInstance().getUserSession();
        if (userSession != null) {
            if (TextUtils.isEmpty(userSession.getPhoneNumber())) {
                checkBind = false;
                String bindText = String.format(context.getResources().getString(R.string.bind_phone_hint),
                    context.getResources().getString(R.string.readassistant_app));
                LoginHelper.showBindPhoneDialog((Activity) context, bindText);
            }
        }
        return checkBind;
    }

    /**
     * 是否需要检查登录
     */
    protected abstract boolean requireLogin();

    /**
     * 是否需要检查绑定手机
     */
    protected abstract boolean requireBindPhone();

    /**
     * 执行具体的分享策略
     */
    protected abstract void doShare(ShareChannel shareChannels);

    /**
     * Log tag 名称
     */
    protected abstract String getLogTag();

}
