/*
 * Implements the share service for four kinds of content: articles, pictures, custom links and the
 * app itself. Each entry point checks its inputs, resolves the channel list, creates a presenter,
 * wires it to the shared model and a UI, then starts sharing. Bad input is reported through the
 * listener with code "300006" rather than thrown. When the caller passes no channels, a default
 * list is used: system ACTION_SEND handlers if the THIRD_LOGIN feature is on, otherwise the
 * factory's items. A share dialog is attached only when more than one channel is in play.
 */
package com.iflytek.readassistant.biz.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.share.presenter.AppSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.ArticleSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.CustomSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.DocumentSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.PictureSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.ShareArticlePresenter;
import com.iflytek.readassistant.biz.share.presenter.SharePresenter;
import com.iflytek.readassistant.biz.share.presenter.ISharePresenter;
import com.iflytek.readassistant.biz.share.presenter.UrlParseArticleSharePresenter;
import com.iflytek.readassistant.biz.share.service.ShareModel;
import com.iflytek.readassistant.biz.share.service.ShareModelImpl;
import com.iflytek.readassistant.biz.share.model.ShareDataBuilder;
import com.iflytek.readassistant.biz.share.ui.EmptyShareUi;
import com.iflytek.readassistant.biz.share.ui.ShareDialog;
import com.iflytek.readassistant.biz.share.ui.ShareUi;
import com.iflytek.readassistant.biz.share.util.ShareCallbackHelper;
import com.iflytek.readassistant.biz.share.util.ShareItemFactory;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.share.constant.ShareChannelConstants;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.ShareChannelType;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享模块服务实现
 *
 */
public class ShareModuleImpl implements ShareService
{
    private static final String TAG = "ShareModuleImpl";
    /**
     * Created once per instance and handed to every presenter this instance sets up, so all of
     * them share one model.
     */
    private ShareModel mModel;

    public ShareModuleImpl()
    {
        mModel = new ShareModelImpl();
    }

    @Override
    public List<ShareChannel> getSupportedChannels(Context context)
    {
        return getDefaultShareList(context);
    }

    /**
     * Always returns the factory items, whereas getSupportedChannels depends on the THIRD_LOGIN
     * feature flag.
     */
    public List<ShareChannel> getMoreChannels(Context context)
    {
        return ShareItemFactory.createShareItems(context);
    }

    @Override
    public void shareArticle(Context context, MetaData metaData, RouteSource routeSource,
                             int contentType, List<ShareChannel> shareChannels, ShareListener cb)
    {
        // On failure the callback names a channel only when exactly one was given. With two
        // channels, or null, it gets null.
        if (context == null || metaData == null || routeSource == null)
        {
            Logger.warn(TAG, "shareArticle()| param is empty, return");
            ShareCallbackHelper.notifyShare(cb,
                    shareChannels == null || shareChannels.size() != 1 ? null : shareChannels.get(0),
                    "300006", "param is illegal");
            return;
        }
        // Zero means "unset" and becomes TYPE_DEFAULT before the presenter choice and the share
        // data use it.
        if (contentType == 0)
        {
            contentType = ShareChannelConstants.TYPE_DEFAULT;
        }

        // Resolved before the presenter is chosen because its size decides whether the panel is
        // shown.
        List<ShareChannel> channelList = wrapShareChannelList(context, shareChannels);
        SharePresenter presenter = null;

        String articleContent = metaData.getContent();
        if (StringUtils.isEmpty(articleContent))
        {
            // 内容为空时从元数据中补全
            articleContent = MetaDataUtils.getContentOrFallback(metaData);
            // Writes the filled-in content back into the caller's MetaData, so the share data
            // built later carries it.
            metaData.setContent(articleContent);
        }
        // May be null; every branch below treats a null ArticleInfo as an ordinary article and
        // uses ArticleSharePresenter.
        ArticleInfo articleInfo = MetaDataUtils.extractArticle(metaData);

        // An explicit article type overrides every route-source rule below.
        if (contentType == ShareChannelConstants.TYPE_ARTICLE)
        {
            presenter = new ArticleSharePresenter();
        }
        else if (ContentTypeUtils.isServerContent(routeSource))
        {
            // For server content, URL parsing is chosen only when the info has no server content
            // and no text is available.
            if (articleInfo != null)
            {
                if (articleInfo.hasServerContent())
                {
                    presenter = new ArticleSharePresenter();
                }
                else if (!StringUtils.isEmpty(articleContent))
                {
                    presenter = new ArticleSharePresenter();
                }
                else
                {
                    presenter = new UrlParseArticleSharePresenter();
                }
            }
            else
            {
                presenter = new ArticleSharePresenter();
            }
        }
        else
        {
            // Local sources are chosen case by case; every case assigns a presenter, so it is
            // never null at initPresenter.
            switch (routeSource)
            {
                case embed:
                case copy_read:
                case user_edit:
                    // With text present the article presenter is used; otherwise a document known
                    // to DocumentListController by origin id gets DocumentSharePresenter, and
                    // anything else gets ShareArticlePresenter.
                    if (!StringUtils.isEmpty(articleContent))
                    {
                        presenter = new ArticleSharePresenter();
                    }
                    else
                    {
                        if (DocumentListController.getInstance()
                                .getItem(metaData.getOriginId()) != null)
                        {
                            presenter = new DocumentSharePresenter();
                        }
                        else
                        {
                            presenter = new ShareArticlePresenter();
                        }
                    }
                    break;
                case url_parse:
                    // A parsed URL skips re-parsing only when both title and content are present;
                    // e.g. a title with empty content still goes to UrlParseArticleSharePresenter.
                    if (StringUtils.isEmpty(metaData.getTitle()) || StringUtils.isEmpty(articleContent))
                    {
                        presenter = new UrlParseArticleSharePresenter();
                    }
                    else
                    {
                        presenter = new ArticleSharePresenter();
                    }
                    break;
                case unknown:
                    if (articleInfo != null)
                    {
                        if (articleInfo.hasServerContent())
                        {
                            presenter = new ArticleSharePresenter();
                        }
                        else
                        {
                            // The source is relabelled uc_news, and this new value is what
                            // setDocumentSource passes into the share data.
                            routeSource = RouteSource.uc_news;
                            if (!StringUtils.isEmpty(articleContent))
                            {
                                presenter = new ArticleSharePresenter();
                            }
                            else
                            {
                                presenter = new UrlParseArticleSharePresenter();
                            }
                        }
                    }
                    else
                    {
                        presenter = new ArticleSharePresenter();
                    }
                    break;
                default:
                    presenter = new ArticleSharePresenter();
                    break;
            }
        }

        // The panel is shown only for more than one channel. One explicit channel gets
        // EmptyShareUi, and so does an empty default list, whose size is 0.
        initPresenter(context, presenter, channelList.size() > 1);

        presenter.startShare(context, ShareDataBuilder.create().setMetaData(metaData)
                .setDocumentSource(routeSource).setType(contentType).build(), channelList, cb);
    }

    @Override
    public void sharePicture(Context context, String picPath, List<ShareChannel> shareChannels, ShareListener cb)
    {
        // An empty picture path is rejected here; a valid path travels as the share data's URL.
        if (context == null || StringUtils.isEmpty(picPath))
        {
            ShareCallbackHelper.notifyShare(cb,
                    shareChannels == null || shareChannels.size() != 1 ? null : shareChannels.get(0),
                    "300006", "param is null");
            return;
        }
        List<ShareChannel> channelList = wrapShareChannelList(context, shareChannels);

        ISharePresenter presenter = new PictureSharePresenter();
        initPresenter(context, presenter, channelList.size() > 1);

        presenter.startShare(context, ShareDataBuilder.create().setUrl(picPath).build(), channelList, cb);
    }

    @Override
    public void shareCustom(Context context, String title, String url, String description,
                            List<ShareChannel> shareChannels, ShareListener cb)
    {
        // Only the context is checked; title, url and description pass through as given, even when
        // null or empty.
        if (context == null)
        {
            ShareCallbackHelper.notifyShare(cb,
                    shareChannels == null || shareChannels.size() != 1 ? null : shareChannels.get(0),
                    "300006", "param is null");
            return;
        }
        List<ShareChannel> channelList = wrapShareChannelList(context, shareChannels);
        ISharePresenter presenter = new CustomSharePresenter();
        initPresenter(context, presenter, channelList.size() > 1);

        presenter.startShare(context, ShareDataBuilder.create().setTitle(title).setUrl(url)
                .setDescription(description).build(), channelList, cb);
    }

    @Override
    public void shareApp(Context context, List<ShareChannel> shareChannels, ShareListener cb)
    {
        if (context == null)
        {
            ShareCallbackHelper.notifyShare(cb,
                    shareChannels == null || shareChannels.size() != 1 ? null : shareChannels.get(0),
                    "300006", "param is null");
            return;
        }
        List<ShareChannel> channelList = wrapShareChannelList(context, shareChannels);
        ISharePresenter presenter = new AppSharePresenter();
        initPresenter(context, presenter, channelList.size() > 1);

        // No share data is built for the app share; null is passed to the presenter.
        presenter.startShare(context, null, channelList, cb);
    }

    /**
     * Builds a fresh UI for each share and links it both ways: the presenter receives the shared
     * model and the view, then the view receives the presenter.
     */
    private void initPresenter(Context context, ISharePresenter presenter, boolean isShowPanel)
    {
        ShareUi shareUi;
        if (isShowPanel)
        {
            shareUi = new ShareDialog(context);
        }
        else
        {
            shareUi = new EmptyShareUi();
        }
        presenter.setModel(mModel);
        presenter.setView(shareUi);
        shareUi.setPresenter(presenter);
    }

    /**
     * 获取各分享方式列表
     */
    private List<ShareChannel> getDefaultShareList(Context context)
    {
        // Starts as an empty list, so an enabled feature with no matching handlers yields an empty
        // list rather than null.
        List<ShareChannel> channelList = new ArrayList<ShareChannel>();
        if (FeatureManager.getInstance().isFeatureEnabled(FeatureType.THIRD_LOGIN))
        {
            // Finds activities that accept plain-text ACTION_SEND; MATCH_DEFAULT_ONLY keeps only
            // those declaring CATEGORY_DEFAULT.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("text/plain"); // mimetype
            PackageManager pm = context.getPackageManager();

            List<ResolveInfo> list = pm.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && !list.isEmpty())
            {
                channelList = new ArrayList<ShareChannel>();
                for (ResolveInfo info : list)
                {
                    // Null entries are skipped, so the result can be shorter than the query
                    // result.
                    if (null != info)
                    {
                        // Each handler becomes a SYSTEM channel that keeps its package, its
                        // activity class name, the app label, the activity label and icon, and a
                        // text/plain intent type.
                        ShareChannel bean = new ShareChannel();
                        bean.setPackageName(info.activityInfo.applicationInfo.packageName);
                        bean.setAppLabel(info.activityInfo.applicationInfo.loadLabel(pm)
                                .toString());
                        bean.setClassName(info.activityInfo.name);
                        bean.setLabel(info.loadLabel(pm).toString());
                        bean.setIcon(info.loadIcon(pm));
                        bean.setIntentType("text/plain");
                        bean.setSystem(true);
                        bean.setChannelType(ShareChannelType.SYSTEM);
                        channelList.add(bean);
                    }
                }
            }
        }
        else
        {
            // With the feature off, the channels come from the factory, as getMoreChannels does.
            channelList = ShareItemFactory.createShareItems(context);
        }

        return channelList;
    }

    private List<ShareChannel> wrapShareChannelList(Context context, List<ShareChannel> shareChannels)
    {
        // A null or empty list is replaced by the default list; a non-empty list is returned as
        // the same object.
        return CollectionUtils.isEmpty(shareChannels) ? getDefaultShareList(context)
                : shareChannels;
    }
}
