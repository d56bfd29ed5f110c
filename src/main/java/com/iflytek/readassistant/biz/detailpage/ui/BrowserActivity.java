/*
 * Hosts a web page for reading articles aloud, sharing them and saving them to the document list.
 * onCreate reads a BrowserData extra, shows or hides the toolbar buttons, and loads its URL (or a
 * bundled detail page when the URL is empty). Before loading, it copies any pending
 * ReadableListManager list into playListMap under that URL and its http/https and trailing-slash
 * variants. getPlayItem looks up the page currently shown in playListMap, and the play, collect,
 * share and subscribe-hint logic all branch on that entry. When no entry exists, the current URL
 * is sent to WebAnalysisWrapper through analyzeUrl, and callbacks take the result from there.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.state.MenuItem;
import com.iflytek.readassistant.biz.detailpage.ui.menu.Refresher;
import com.iflytek.readassistant.biz.explore.ui.hot.HintScene;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeHintView;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentListChangedEvent;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageTracker;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.browser.WebBrowserBuilder;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

/**
 * 浏览器页
 */
public final class BrowserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title taken from the incoming BrowserData; shown in the title bar only when BrowserData asks
     * for it and the text is non-empty.
     */
    String title;
    ImageView closeBtn;
    WebViewEx webView;
    ImageView webViewShadow;
    TextView titleView;

    /**
     * Progress view handed to WebBrowserBuilder, which drives it while pages load.
     */
    WebProgressView progressBar;
    private ImageView backBtn;
    private WebErrorView webErrorView;
    private ImageView playBtn;
    private View shareBtn;
    private ImageView addDocumentBtn;
    private View moreBtn;

    /**
     * At most one loading dialog exists at a time; showProgress dismisses the old one before
     * creating another.
     */
    private LoadingDialog loadingDialog;
    /**
     * Large-image list from BrowserData, handed to ArticleDetailJsInterface when the JS bridges
     * are set up.
     */
    private List<ImageData> itemList;

    private SubscribeHintView subscribeHintView;

    /** 传入的数据 */
    BrowserData browserData;

    /**
     * Custom share fields, filled by shareCurrentPage from the URL entry's business JSON;
     * handleShareClickInternal uses them only while shareEnabled is true.
     */
    String shareTitle = null, shareUrl = null, shareSubTitle = null;
    /**
     * Speaker names parsed from the business JSON's speakerList; this is replaced only when that
     * list is non-empty.
     */
    List<String> speakerNames;
    boolean shareUnlock = false;
    boolean shareEnabled = false;

    /** 播放列表<url, 播放列表信息> */
    HashMap<String, PageData> playListMap = new HashMap<>();

    /**
     * URL passed to loadUrl in onCreate; isForeignPage compares the current page's host against
     * this one's.
     */
    String loadedUrl;
    String firstUrl;
    /**
     * Runs URL analysis for analyzeUrl; results come back through AnalysisResultHandler.
     */
    private WebAnalysisWrapper contentLoader = new WebAnalysisWrapper();

    /**
     * Listener given to the ArticleDetailUtils JS bridge so actions from the page reach this
     * activity.
     */
    private ActionCallback jsListener = new ActivityActionCallback(this);
    String extraText;

    /**
     * Wraps parsed metadata in a PlayListItem marked as url_parse, stamped with the current time
     * and carrying the metadata's origin id.
     */
    static PlayListItem buildArticleRecord(MetaData articleData) {
        PlayListItem article = new PlayListItem();
        article.setMetaData(articleData);
        article.setOriginId(articleData.getOriginId());
        article.setSource(RouteSource.url_parse);
        article.setUpdateTime(System.currentTimeMillis());
        return article;
    }

    /**
     * Produces a one-element raw list holding a CommonReadable, so openPlayListItem can play it at
     * index 0.
     */
    static List buildDocumentList(PlayListItem article) {
        CommonReadable docInfo = new CommonReadable(article);
        List list = new ArrayList<>();
        list.add(docInfo);
        return list;
    }

    /**
     * Logs the page's plain, current and original URLs, which can differ after redirects, for
     * debugging page callbacks.
     */
    static void logPageUrls(BrowserActivity activity) {
        Logger.debug("BrowserActivity",
                "onPageXXX() url = " + activity.webView.getUrl() + ", currentUrl = " + activity.webView.getCurrentUrl()
                + ", originalUrl = " + activity.webView.getOriginalUrl());
    }

    /**
     * Calls the page's JS function loadContent with the passed-in title and content, escaped by
     * escapeText so they fit inside single-quoted JS string literals. Nothing happens when
     * browserData is null.
     */
    static void injectContentToWebView(BrowserActivity activity, WebViewEx targetView) {
        if (activity.browserData != null) {
            String escapedTitle = escapeText(activity.browserData.getTitle());
            String escapedContent = escapeText(activity.browserData.getContent());
            Logger.debug("BrowserActivity",
                    "injectContentToWebView()| title= " + escapedTitle + " content= " + escapedContent);
            targetView.loadUrl("javascript:loadContent('" + escapedTitle + "', '" + escapedContent + "')");
        }
    }

    /**
     * The collect button is refreshed only after the item is removed, so it shows the unselected
     * state; the DOCUMENT bus event lets list screens reload.
     */
    static void removeDocument(BrowserActivity activity, DocumentItem item) {
        DocumentListController.getInstance().removeItem(item);
        activity.updateCollectButton();
        EventBusManager.getBus(EventBusKeys.DOCUMENT).post(new DocumentListChangedEvent());
        ToastUtils.show(activity, R.string.already_remove_from_list);
    }

    /**
     * Saves the article's metadata to the document list without starting playback;
     * FavoriteCallback reports the outcome back to this activity.
     */
    static void addArticleToList(BrowserActivity activity, PlayListItem article) {
        DocumentHandler.getInstance().saveArticleDocument(article.getMetaData(), PlayMode.noPlay, article.getSource(),
                false, true, true, new FavoriteCallback(activity));
    }

    /**
     * Stores parsed documents under the given URL, keeping the analysis result as the extra
     * object, so later getPlayItem calls for that page find them without another analysis.
     */
    static void savePlayList(BrowserActivity activity, WebAnalysisInfo parseResult, List documents, String url) {
        PageData playListInfo = new PageData();
        playListInfo.setDataType(PageDataType.URL);
        playListInfo.setReadableList(documents);
        playListInfo.setExtraObj(parseResult);
        activity.playListMap.put(url, playListInfo);
    }

    /**
     * 处理分享点击
     */
    static void handleShareClickInternal(BrowserActivity activity) {
        // Custom share data from shareCurrentPage wins. Otherwise the fallbacks are tried in
        // order: an earnReward extra, then the current page's parsed document, and last a fresh
        // URL analysis.
        if (activity.shareEnabled) {
            ShareService dialog = ModuleFactory.getModule(ShareService.class);
            dialog.shareCustom(activity, activity.shareTitle, activity.shareUrl, activity.shareSubTitle,
                    dialog.getSupportedChannels(activity), new ShareStatusCallback(activity));
        } else {
            // The extra is a JSON string; when its earnReward flag is true, the page data from
            // getShareData is shared and the rest is skipped. JSON parse errors are logged, and
            // the steps below still run.
            if (activity.browserData != null && !TextUtils.isEmpty(activity.browserData.getExtra())) {
                String extra = activity.browserData.getExtra();
                try {
                    JSONObject object = new JSONObject(extra);
                    if (object.optBoolean("earnReward")) {
                        String activityText = object.optString("activityStr");
                        Logger.debug("BrowserActivity", "handleShareClickInternal()| earnReward " + activityText);
                        doShare(activity, null, getShareData(activity));
                        return;
                    }
                } catch (Exception e) {
                    Logger.error("BrowserActivity", "handleShareClickInternal()", e);
                }
            }
            String currentUrl = activity.webView.getCurrentUrl();
            PageData playItem = activity.getPlayItem();
            if (playItem != null) {
                ReadableItem docInfo = playItem.getCurrentItem();
                // A parsed article can be shared as-is when it came from the server or already has
                // display text; otherwise the code falls through to URL analysis.
                if (docInfo instanceof CommonReadable) {
                    CommonReadable articleDocInfo = (CommonReadable) docInfo;
                    PlayListItem article = articleDocInfo.getPlayListItem();
                    MetaData info = article.getMetaData();
                    // info may be null here; the display-text branch below still passes it on, and
                    // doShare shows the failure toast for null metadata.
                    if (info != null && ContentTypeUtils.isServerContent(article.getSource())) {
                        doShare(activity, null, info);
                        return;
                    }
                    if (!TextUtils.isEmpty(articleDocInfo.getDisplayText())) {
                        doShare(activity, null, info);
                        return;
                    }
                } else if (docInfo instanceof ArticleReadable) {
                    ArticleReadable fileDocInfo = (ArticleReadable) docInfo;
                    String fileTitle = fileDocInfo.getChapterItem().getTitle();
                    String fileContent = fileDocInfo.getDisplayText();
                    String fileUrl = fileDocInfo.getChapterItem().getUrl();
                    if (!TextUtils.isEmpty(fileContent)) {
                        ArticleInfo shareInfo = new ArticleInfo();
                        shareInfo.setTitle(fileTitle);
                        shareInfo.setContent(fileContent);
                        shareInfo.setContentUrl(fileUrl);
                        doShare(activity, null, MetaDataUtils.generateMetaData(shareInfo, ContentOrigin.URL_PARSE));
                        return;
                    }
                }
            }
            // With no current URL there is nothing to analyze, so only the failure toast is shown;
            // otherwise ShareParseCallback shares after analysis finishes.
            if (TextUtils.isEmpty(currentUrl)) {
                ToastUtils.showResId(activity, R.string.ra_web_analysix_fail);
            } else {
                activity.analyzeUrl(currentUrl, new ShareParseCallback(activity));
            }
        }
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    protected final boolean isTitleBarShown() {
        return false;
    }

    protected final boolean isSkinSupported() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger.debug("BrowserActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ra_activity_browser);
        this.backBtn = (ImageView) findViewById(R.id.back_btn);
        this.closeBtn = (ImageView) findViewById(R.id.close_btn);
        this.titleView = (TextView) findViewById(R.id.title);
        this.webView = (WebViewEx) findViewById(R.id.web_view);
        // Must run after webView is found, because it sets that view's background.
        updateWebViewBackground();
        this.webErrorView = (WebErrorView) findViewById(R.id.web_error_view);
        this.progressBar = (WebProgressView) findViewById(R.id.progress_bar);
        this.subscribeHintView = (SubscribeHintView) findViewById(R.id.subscribe_hint_view);
        // Ties the hint view to SCENE_SECOND so its behaviour matches the detail-page context.
        this.subscribeHintView.setScene(HintScene.SCENE_SECOND);

        this.webViewShadow = (ImageView) findViewById(R.id.web_view_shadow);
        playBtn = (ImageView) findViewById(R.id.play_btn);
        addDocumentBtn = (ImageView) findViewById(R.id.add_document_btn);
        shareBtn = findViewById(R.id.share_btn);
        moreBtn = findViewById(R.id.more_btn);

        // Connects the page listener, progress view, title listener and error view to the web view
        // in one builder chain.
        new WebBrowserBuilder().setPageListener(new WebViewClientListener(this)).setProgressView(
                this.progressBar).setTitleListener(new TitleChangeListener(this)).setErrorView(webErrorView)
                .setWebView(this.webView);

        this.backBtn.setOnClickListener(this);
        this.shareBtn.setOnClickListener(this);
        this.closeBtn.setOnClickListener(this);
        this.playBtn.setOnClickListener(this);
        this.addDocumentBtn.setOnClickListener(this);
        this.moreBtn.setOnClickListener(this);

        Intent startIntent = getIntent();
        boolean isOpenSuccess = false;
        // The activity needs this serialized BrowserData; without it, isOpenSuccess stays false
        // and finish() is called below.
        BrowserData browserData = (BrowserData) startIntent.getSerializableExtra("EXTRA_BROWSER_DATA");
        if (browserData != null) {
            isOpenSuccess = true;
            this.browserData = browserData;
            title = browserData.getTitle();
            Logger.debug("BrowserActivity", "loading data: " + browserData);

            // 按需显示title.
            if (this.browserData.isShowTitle() && !TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.INVISIBLE);
            }

            // 设置播放按钮
            this.playBtn.setVisibility(this.browserData.isPlayShown() ? View.VISIBLE : View.GONE);

            // 设置分享按钮
            this.shareBtn.setVisibility(this.browserData.isShareShown() ? View.VISIBLE : View.GONE);

            // 设置添加到列表按钮
            this.addDocumentBtn.setVisibility(this.browserData.isAddToDocShown() ? View.VISIBLE : View.GONE);

            // 设置更多按钮
            this.moreBtn.setVisibility(this.browserData.isMoreShown() ? View.VISIBLE : View.GONE);

            // Read before the JS bridges are created at the end of onCreate, because
            // ArticleDetailJsInterface receives this list.
            this.itemList = this.browserData.getLargeImageDataList();

            String waitingPlayUrl = this.browserData.getUrl();
            // An empty URL falls back to the bundled asset page; injectContentToWebView can then
            // fill in the passed title and content.
            waitingPlayUrl = StringUtils.isEmpty((CharSequence) waitingPlayUrl)
                    ? "file:///android_asset/web/base_document_detail_page.html" : waitingPlayUrl;

            // 首先更新播放列表（列表中有本页文章时）
            List<ReadableItem> currentPlayList = ReadableListManager.getInstance().getReadableList();
            // The pending list is copied only when it is non-empty and has a current item; the
            // saved index keeps playback position.
            if (!CollectionUtils.isEmpty(currentPlayList) && ReadableListManager.getInstance().getCurrentItem() != null) {
                PageData savedPlayList = new PageData();
                savedPlayList.setDataType(PageDataType.URL);
                savedPlayList.setIndex(ReadableListManager.getInstance().getIndex());
                savedPlayList.setReadableList(currentPlayList);

                // 根据传入 url 做一次增强，同时保存协议不同或末尾斜杠不同的 url 变体。
                playListMap.put(waitingPlayUrl, savedPlayList);
                try {
                    // https is tested first because every https URL also starts with "http";
                    // substring(5) removes "https" and substring(4) removes "http".
                    if (waitingPlayUrl.startsWith("https")) {
                        playListMap.put("http" + waitingPlayUrl.substring(5), savedPlayList);
                        if (waitingPlayUrl.endsWith("/")) {
                            // 末尾有 /
                            playListMap.put("http" + waitingPlayUrl.substring(5, waitingPlayUrl.length() - 1), savedPlayList);
                        } else {
                            // 末尾无 /。 取最后一段字符串，看其中是否有点号，没有点号则为路径
                            String lastSegment = waitingPlayUrl.substring(waitingPlayUrl.lastIndexOf("/") + 1);
                            // A last segment with no dot is taken to be a path, so a
                            // trailing-slash form is also stored; a segment like p.html is taken
                            // to be a file.
                            if (!TextUtils.isEmpty(lastSegment) && !lastSegment.contains(".")) {
                                playListMap.put("http" + waitingPlayUrl.substring(5) + "/", savedPlayList);
                            }
                        }
                    } else if (waitingPlayUrl.startsWith("http")) {
                        playListMap.put("https" + waitingPlayUrl.substring(4), savedPlayList);
                        if (waitingPlayUrl.endsWith("/")) {
                            // 末尾有 /
                            playListMap.put("http" + waitingPlayUrl.substring(4, waitingPlayUrl.length() - 1), savedPlayList);
                        } else {
                            // 末尾无 /。 取最后一段字符串，看其中是否有点号，没有点号则为路径
                            String lastSegment = waitingPlayUrl.substring(waitingPlayUrl.lastIndexOf("/") + 1);
                            if (!TextUtils.isEmpty(lastSegment) && !lastSegment.contains(".")) {
                                playListMap.put("http" + waitingPlayUrl.substring(4) + "/", savedPlayList);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error("BrowserActivity", "saveCurrentPlayList()", e);
                }
            }
            // 清理缓存的播放列表
            ReadableListManager.getInstance().clear();

            // 更新播放器按钮
            updatePlayButton();

            // 更新是否收藏按钮
            updateCollectButton();

            // 更新订阅提示
            updateSubscribeHint();

            // Kept so isForeignPage can compare the host of the current page against the opened
            // one.
            loadedUrl = waitingPlayUrl;
            this.webView.loadUrl(waitingPlayUrl);

            if (browserData.isShareShown()) {
                DataStatisticsHelper.recordOpEvent("FT05001");
            }

            // ArticleInfo only collects the id, title and URL for the FT11001 read report.
            ArticleInfo cache = new ArticleInfo();
            cache.setArticleId(browserData.getId());
            cache.setTitle(browserData.getTitle());
            cache.setSourceUrl(browserData.getUrl());
            //上报网页阅读记录。
            DataStatisticsHelper.recordOpEventWithBuilder("FT11001", EventExtraBuilder.newBuilder()
                    .putExtra("d_article_id", cache.getArticleId()).putExtra("d_title", cache.getTitle())
                    .putExtra("d_source", ContentTypeUtils.getReportType(browserData.getSource())));
        }

        if (!isOpenSuccess) {
            // 打开不成功，立即退出
            finish();
        }

        // 让webview支持javascript交互
        WebSettings ws = this.webView.getSettings();
        // The three bridges below are reachable by page script under the names ArticleDetailUtils,
        // CommonUtils and OperDetailUtils.
        ws.setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(
                new ArticleDetailJsInterface(this, this.webView, this.itemList, jsListener),
                "ArticleDetailUtils");
        this.webView.addJavascriptInterface(new CommonUtilsJsInterface(this, this.webView),
                "CommonUtils");
        this.webView.addJavascriptInterface(new OperDetailUtils(this, this.webView),
                "OperDetailUtils");
    }

    @Override
    protected final void onResume() {
        super.onResume();
        if (this.webView != null) {
            // Lets the page script react each time the activity returns to the foreground.
            this.webView.loadUrl("javascript:onPageResume()");
        }
    }

    /**
     * 主题变化回调
     */
    public final void onSkinChange() {
        // Re-applies the background colour and then the page skin for the current URL;
        // afterSkinApplied and the "more" menu's night-mode refresher both call this.
        String currentUrl = this.webView.getCurrentUrl();
        Logger.debug("BrowserActivity", "handleSkinChange()| currentUrl = " + currentUrl);
        updateWebViewBackground();
        DetailPageTracker.showSkinForWebView(
                this.webView, this.webViewShadow, currentUrl);
    }

    /**
     * 换肤完成后刷新网页外观
     */
    @Override
    public final void afterSkinApplied() {
        super.afterSkinApplied();
        onSkinChange();
    }

    public final void onThemeRefresh() {
        // Same as onSkinChange but leaves the web view background colour unchanged.
        String currentUrl = this.webView.getCurrentUrl();
        Logger.debug("BrowserActivity", "handleSkinChange()| currentUrl = " + currentUrl);
        // 刷新webview
        DetailPageTracker.showSkinForWebView(
                this.webView, this.webViewShadow, currentUrl);
    }

    public final boolean isFontSizeSupported() {
        return true;
    }

    private void updateWebViewBackground() {
        // White background for day mode and a dark colour for night mode, so the page area matches
        // the theme before page content paints.
        if (!NightModeManager.getInstance(this).isNightMode()) {
            webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
        } else {
            webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
        }
    }

    /**
     * 对需要做处理的字符转义
     */
    static String escapeText(String text) {
        // Returns "" for null. Backslashes are doubled so JS keeps them literally. Quotes and line
        // terminators become placeholder tokens, because they would end the single-quoted literal
        // or the line. "\r\n" is handled before "\n" so a CRLF pair turns into one token. Example:
        // it's + newline becomes it&iflyRa_apos&s&iflyRa_line_end&.
        String result = "";
        if (text != null) {
            result = text.replace("\\", "\\\\").replace("'", "&iflyRa_apos&").replace("\"", "&iflyRa_quot&")
                    .replace("\r\n", "&iflyRa_line_end&").replace("\n", "&iflyRa_line_end&")
                    .replace("\u2028", "&iflyRa_line_end&").replace("\u2029", "&iflyRa_line_end&");
        }
        return result;
    }

    /**
     * 根据当前浏览器访问的链接获取播放列表
     */
    final PageData getPlayItem() {
        // Exact-string lookup on the current URL; null when no list was stored for this page, for
        // example after following a link to an unparsed page.
        String waitingPlayUrl = this.webView.getCurrentUrl();
        return this.playListMap.get(waitingPlayUrl);
    }

    /**
     * 根据当前浏览的文档收藏状态更新收藏按钮
     */
    final void updateCollectButton() {
        // Shows the selected icon only when the page's document is already saved: for parsed
        // articles, by origin id in the document list; for file chapters, by createItemFromUrl on
        // the chapter URL. Every other case shows the unselected icon.
        PageData playItem = getPlayItem();
        if (playItem != null) {
            ReadableItem docInfo = playItem.getCurrentItem();
            if (docInfo instanceof CommonReadable) {
                PlayListItem article = ((CommonReadable) docInfo).getPlayListItem();
                int resId = R.drawable.ra_btn_unselected_title_collection;
                if (DocumentListController.getInstance().getItem(article.getOriginId()) != null) {
                    resId = R.drawable.ra_btn_selected_title_collection;
                }
                // apply(false) passes this resource to SkinBuilder so the icon follows skin
                // changes.
                SkinBuilder.with(this.addDocumentBtn).addAttr("src", resId).apply(false);
            } else if (docInfo instanceof ArticleReadable) {
                // 收藏资源文件
                int resId = R.drawable.ra_btn_unselected_title_collection;
                ChapterInfo localFile = ArticleReadable.class.cast(docInfo)
                        .getChapterItem();
                // 只检查是否已收藏
                if (MetaDataHelper.createItemFromUrl(localFile.getUrl()) != null) {
                    resId = R.drawable.ra_btn_selected_title_collection;
                }
                SkinBuilder.with(this.addDocumentBtn).addAttr("src", resId).apply(false);
            } else {
                SkinBuilder.with(
                        this.addDocumentBtn).addAttr("src", R.drawable.ra_btn_unselected_title_collection).apply(false);
            }
        } else {
            SkinBuilder.with(
                    this.addDocumentBtn).addAttr("src", R.drawable.ra_btn_unselected_title_collection).apply(false);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Back navigates within the web history first; the activity closes only when there
                // is no page to go back to.
                if (!tryGoBack()) {
                    finish();
                }
                break;
            case R.id.close_btn:
                finish();
                break;
            case R.id.play_btn:
                DefaultUmengEventHelper.recordEvent("browser_play_click");
                DataStatisticsHelper.recordOpEventWithBuilder("FT05002",
                        EventExtraBuilder.newBuilder().putExtra("d_title", webView.getTitle()).putExtra("d_host", getCurrentHost()));
                DocumentManager player = DocumentManager.getInstance();
                PageData playItem = getPlayItem();
                if (playItem != null) {
                    ReadableItem info = playItem.getCurrentItem();
                    // If the page's document is already the player's current one, play and pause
                    // are toggled and nothing new starts.
                    if (isInPlayer(info)) {
                        // 当前文档已在播放器中
                        player.togglePlay();
                        break;
                    } else if (info instanceof CommonReadable) {
                        CommonReadable articleDocInfo = (CommonReadable) info;
                        PlayListItem article = articleDocInfo.getPlayListItem();

                        DocumentItem localItem = DocumentListController.getInstance()
                                .getItem(article.getOriginId());
                        // 在线文章文档或本地提取过的文章，可直接播放
                        if (ContentTypeUtils.isServerContent(article.getSource())
                                || !TextUtils.isEmpty(articleDocInfo.getDisplayText())
                                || (localItem != null
                                && !TextUtils.isEmpty(MetaDataUtils.getContentOrFallback(localItem.getMetaData())))) {
                            player.play(playItem.getReadableList(),
                                    playItem.getIndex(), DocumentType.ARTICLE_DOC);
                            break;
                        }
                    } else if (info instanceof ArticleReadable) {
                        // File chapters always play from the stored list as FILE_DOC without
                        // further checks.
                        player.play(
                                playItem.getReadableList(), playItem.getIndex(), DocumentType.FILE_DOC);
                        break;
                    }
                }
                // Reached when there is no stored entry or the article has no usable text;
                // UrlParseCallback plays the result once analysis succeeds.
                String currentUrl = webView.getCurrentUrl();
                if (TextUtils.isEmpty(currentUrl)) {
                    ToastUtils.showResId(this, R.string.ra_web_analysix_fail);
                    break;
                }
                Logger.debug("BrowserActivity", "handlePlayClick() begin analysis url: " + currentUrl);
                // 解析url，开始播放
                this.analyzeUrl(currentUrl, new UrlParseCallback(this, currentUrl));
                break;
            case R.id.add_document_btn:
                DataStatisticsHelper.recordOpEventWithBuilder("FT05004",
                        EventExtraBuilder.newBuilder().putExtra("d_title", webView.getTitle()).putExtra("d_host", getCurrentHost()));
                // Posted to the main handler, so adding or removing the document runs after this
                // click handler returns.
                TaskHandlers.getMainHandler().post(new AddDocumentTask(this));
                break;
            case R.id.share_btn:
                shareCurrentPage();
                break;
            case R.id.more_btn:
                showMoreMenu(v);
                break;
        }
    }

    /**
     * 解析文档url
     */
    final void analyzeUrl(String url, ContentCallback listener) {
        // The loading dialog stays up until AnalysisResultHandler handles the result; the dialog
        // shown here is its only indicator.
        showProgress("正在加载...");
        this.contentLoader.getWebAnalysisResult(url, new AnalysisResultHandler(this, listener));
    }

    /**
     * Returns null when the current URL is missing or malformed; the statistics extras then carry
     * null.
     */
    private String getCurrentHost() {
        String currentUrl = webView.getCurrentUrl();
        String currentHost = null;
        try {
            URL url = new URL(currentUrl);
            currentHost = url.getHost();
        } catch (Exception e) {
            Logger.error("BrowserActivity", "getCurrentPageHost()", e);
        }
        return currentHost;
    }

    /**
     * js 接口只为本页打开的站点服务：context 为浏览器页而当前网页不在打开的站点（如用户点链接进入的其它网站）时返回 true。
     * js 接口在 JavaBridge 线程调用，当前网页地址到主线程读取。
     */
    static boolean isForeignPage(Context context) {
        // Returns false for any non-BrowserActivity context. getCurrentHost reads the web view, so
        // it runs directly on the main thread and is otherwise posted there; get() then blocks the
        // bridge thread until the main thread runs it.
        if (!(context instanceof BrowserActivity)) {
            return false;
        }
        BrowserActivity activity = (BrowserActivity) context;
        FutureTask<String> currentHost = new FutureTask<>(activity::getCurrentHost);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            currentHost.run();
        } else {
            TaskHandlers.getMainHandler().post(currentHost);
        }
        try {
            return !new URL(activity.loadedUrl).getHost().equals(currentHost.get());
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 分享当前网页
     */
    final void shareCurrentPage() {
        // 统计点击
        DataStatisticsHelper.recordOpEventWithBuilder("FT05003",
                EventExtraBuilder.newBuilder().putExtra("d_title", webView.getTitle())
                        .putExtra("d_host", getCurrentHost()));

        // Only URL entries get custom share data; shareEnabled is set true only after every field
        // parses. Any other entry clears all share fields so handleShareClickInternal uses its
        // fallbacks.
        if (browserData.getEntry() == EntryType.URL) {
            // 是URL内容，解析分享信息
            String jsonStr = browserData.getBusinessData();
            try {
                shareTitle = JsonUtils.getString(jsonStr, "shareTitle");
                shareSubTitle = JsonUtils.getString(jsonStr, "shareSubTitle");
                shareUnlock = JsonUtils.getBoolean(jsonStr, "isUnlock");

                // 分享speaker，只传名称
                List speakers = JsonUtils.parseList(new JSONObject(jsonStr), "speakerList",
                        SpeakerInfo.class);
                if (!CollectionUtils.isEmpty(speakers)) {
                    speakerNames = new ArrayList<>();
                    for (SpeakerInfo speaker : (List<SpeakerInfo>) speakers) {
                        if (speaker != null) {
                            speakerNames.add(speaker.getName());
                        }
                    }
                }

                // 分享url使用浏览器传入的url
                shareUrl = browserData.getUrl();

                shareEnabled = true;
                // 统计分享信息
                if (!TextUtils.isEmpty(shareTitle)) {
                    DataStatisticsHelper.recordOpEventWithBuilder("FT05009",
                            EventExtraBuilder.newBuilder()
                                    .putExtra("d_share_title", shareTitle)
                                    .putExtra("d_entry", String.valueOf(browserData.getEntry())));
                }
            } catch (Exception e) {
                // A JSON failure disables custom sharing; shareTitle, shareSubTitle and shareUrl
                // keep any values set before the failure.
                Logger.error("BrowserActivity", "parseContent()| error happened", e);
                shareEnabled = false;
                shareUnlock = false;
            }
        } else {
            shareTitle = null;
            shareUrl = null;
            shareSubTitle = null;
            shareUnlock = false;
            shareEnabled = false;
        }

        // 统计分享<文章>
        if (browserData != null
                && browserData.isOriginArticle()) {
            DataStatisticsHelper.recordOpEventWithBuilder("FT05007",
                    EventExtraBuilder.newBuilder().putExtra("d_article_id", browserData.getId())
                            .putExtra("d_title", browserData.getTitle())
                            .putExtra("d_source", ContentTypeUtils.getReportType(browserData.getSource())));
        }

        // ShareTask runs on the main handler after this method returns; it reads the share fields
        // set above.
        TaskHandlers.getMainHandler().post(new ShareTask(this));
    }

    /**
     * 根据当前播放的文章更新订阅浮窗
     */
    final void updateSubscribeHint() {
        // The hint shows only for a url_parse article whose extracted ArticleInfo has a non-empty
        // subscribe info name; every other case falls through to reset and hide.
        PageData playItem = getPlayItem();
        if (playItem != null) {
            ReadableItem docInfo = playItem.getCurrentItem();
            if (docInfo instanceof CommonReadable) {
                PlayListItem article = ((CommonReadable) docInfo).getPlayListItem();
                if (article.getSource() == RouteSource.url_parse) {
                    ArticleInfo doc = MetaDataUtils
                            .extractArticle(article.getMetaData());
                    if (doc != null) {
                        String rssUrl = doc.getSubscribeInfoName();
                        if (!TextUtils.isEmpty(rssUrl)) {
                            // 需要订阅，显示订阅框
                            this.subscribeHintView.refreshData(rssUrl);
                            return;
                        }
                    }
                }
            }

        }

        this.subscribeHintView.reset();
        this.subscribeHintView.setVisibility(View.GONE);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consumed = false;

        // Only a tracked, uncanceled back-key release is handled here; it is consumed only when
        // the web view went back, and otherwise goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
                && event.isTracking() && !event.isCanceled()) {
            Logger.debug("BrowserActivity", "onKeyUp() back click");
            consumed = tryGoBack();
        }

        if (!consumed) {
            consumed = super.onKeyUp(keyCode, event);
        }

        return consumed;
    }

    @Override
    protected final void onDestroy() {
        Logger.debug("BrowserActivity", "onDestroy()");
        // The web view and hint view are released before super.onDestroy.
        this.webView.release();
        this.subscribeHintView.release();
        super.onDestroy();
    }

    /**
     * True only when the web view had history and navigated back; callers close the activity on
     * false.
     */
    private boolean tryGoBack() {
        boolean consumed = false;
        if (this.webView.canGoBack()) {
            Logger.debug("BrowserActivity", "tryGoBack() go back");
            this.webView.goBack();
            consumed = true;
        }
        return consumed;
    }

    final void showProgress(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setHint(msg);
        loadingDialog.show();
    }

    final void hideProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 为 url 建立播放列表：本地已有的文档，或与当前播放文章一致的链接
     */
    public final void addPlayListForUrl(String url) {
        // Runs only for a non-empty URL with no stored entry, so an entry already in playListMap
        // is never replaced.
        if(!TextUtils.isEmpty(url)){
            PageData item =  playListMap.get(url);
            if (item == null) {
                // A document already saved for this URL becomes a one-item list, keeping the
                // DocumentItem as extra data.
                DocumentItem localItem = MetaDataHelper.createItemFromUrl(url);
                if (localItem != null) {
                    ReadableItem localDocItem =
                            new CommonReadable(MetaDataHelper.buildEntry(localItem.getMetaData(), localItem.getSource()));
                    List<ReadableItem> items = new ArrayList<>();
                    items.add(localDocItem);
                    item = new PageData();
                    item.setReadableList(items);
                    item.setDataType(PageDataType.URL);
                    item.setExtraObj(localItem);
                    playListMap.put(url, item);
                }else{
                    ArticleInfo article = new ArticleInfo();
                    article.setContentUrl(url);
                    //获取经过转换的url
                    String convertUrl = MetaDataUtils.generateMetaData(article,
                            ContentOrigin.URL_PARSE).getOriginId();
                    ReadableItem currentItem = DocumentManager.getInstance().getCurrentDocument();
                    if (currentItem instanceof CommonReadable) {
                        CommonReadable currentDoc = (CommonReadable) currentItem;
                        if(convertUrl.equals(currentDoc.getPlayListItem().getOriginId())) {
                            List<ReadableItem> items = new ArrayList<>();
                            items.add(currentDoc);
                            item = new PageData();
                            item.setReadableList(items);
                            item.setDataType(PageDataType.URL);
                            playListMap.put(url, item);
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新播放按钮状态
     */
    public final void updatePlayButton() {
        // Starts as the plain play icon; it switches to the animated one only when this page's
        // document is the player's current item and the player is playing.
        int resId = R.drawable.ra_btn_state_list_play_dark;
        boolean startAnim = false;

        PageData playItem = getPlayItem();
        if (playItem != null) {
            if (isInPlayer(playItem.getCurrentItem())) {
                if (DocumentManager.getInstance().isPlaying()) {
                    // 当前正在播放指定文章，显示正在播放动画
                    resId = R.drawable.ra_animation_state_list_item_playing;
                    startAnim = true;
                }
            }
        }

        // 设置按钮
        SkinBuilder.with(this.playBtn).addAttr("src", resId).apply(false);
        // 项目动画
        if (startAnim) {
            // The cast relies on the playing drawable resource being an AnimationDrawable; it runs
            // only when startAnim is set.
            AnimationDrawable anim = (AnimationDrawable) this.playBtn.getDrawable();
            anim.start();
        }
    }

    /**
     * 文档是否为播放器中的当前文档
     */
    static boolean isInPlayer(ReadableItem info) {
        // Compared with equals against the player's current readable; null always gives false.
        return info != null && info.equals(DocumentManager.getInstance().getCurrentReadable());
    }

    /**
     * 播放一篇文章（加入播放器后开始朗读）
     */
    static void openPlayListItem(BrowserActivity activity, PlayListItem item) {
        // Null items are ignored; otherwise the single article replaces the player's list at index
        // 0, and the play button is refreshed.
        if (item == null) {
            return;
        }
        DocumentManager.getInstance().play(buildDocumentList(item), 0, DocumentType.ARTICLE_DOC);
        activity.updatePlayButton();
    }

    static void openDocument(BrowserActivity activity, DocumentItem documentItem) {
        if (documentItem != null) {
            openPlayListItem(activity, MetaDataHelper.buildEntry(documentItem.getMetaData(), documentItem.getSource()));
        }
    }

    /**
     * 本页的文章数据：当前链接解析出的文章，或由传入的页面信息生成
     */
    static MetaData getShareData(BrowserActivity activity) {
        // The parsed article on the current page comes first. Otherwise metadata is built from
        // BrowserData, and null is returned when there is no URL; doShare turns that null into a
        // failure toast.
        PageData pageData = activity.getPlayItem();
        ReadableItem item = pageData == null ? null : pageData.getCurrentItem();
        if (item instanceof CommonReadable && ((CommonReadable) item).getPlayListItem() != null) {
            return ((CommonReadable) item).getPlayListItem().getMetaData();
        }
        BrowserData data = activity.browserData;
        if (data == null || TextUtils.isEmpty(data.getUrl())) {
            return null;
        }
        ArticleInfo articleInfo = new ArticleInfo();
        articleInfo.setTitle(data.getTitle());
        articleInfo.setContent(data.getContent());
        articleInfo.setContentUrl(data.getUrl());
        return MetaDataUtils.generateMetaData(articleInfo, ContentOrigin.URL_PARSE);
    }

    /**
     * 分享文章；channel为空时由分享面板选择渠道
     */
    static void doShare(BrowserActivity activity, ShareChannel channel, MetaData metaData) {
        ShareService shareService = ModuleFactory.getModule(ShareService.class);
        // A missing share module or missing metadata ends with the failure toast and no share
        // dialog.
        if (metaData == null || shareService == null) {
            ToastUtils.showResId(activity, R.string.ra_web_analysix_fail);
            return;
        }
        // A null channel lets the user pick from every supported channel; a given channel limits
        // the share to that channel.
        List<ShareChannel> channels = channel == null ? shareService.getSupportedChannels(activity)
                : Collections.singletonList(channel);
        // A missing source falls back to url_parse so the share is still tagged.
        RouteSource source = activity.browserData.getSource() == null ? RouteSource.url_parse : activity.browserData.getSource();
        shareService.shareArticle(activity, metaData, source, 0, channels,
                new DelegatingShareCallback(activity, activity.browserData.getTitle(), activity.browserData.getUrl(),
                        new ShareStatusCallback(activity)));
    }

    /**
     * 更多菜单：复制链接、投诉、夜间模式
     */
    private void showMoreMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        // Item ids are 1 to 3 in array order; the click handler looks up items[id - 1], so ids
        // must keep matching array positions. The third title shows the mode the user would switch
        // to.
        final MenuItem[] items = {new MenuItem(1, "复制链接", 0), new MenuItem(2, "投诉", 0),
                new MenuItem(3, NightModeManager.getInstance(this).isNightMode() ? "白天模式" : "夜间模式", 0)};
        for (MenuItem item : items) {
            // Each item's id is also its order, so the menu lists them in id order.
            popupMenu.getMenu().add(0, item.getId(), item.getId(), item.getTitle());
        }
        final MenuItemListener listener = new MenuItemListener(this, items[0], items[1], browserData.getId(), items[2],
                new Refresher() {
                    @Override
                    public void refresh() {
                        onSkinChange();
                    }
                });
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem menuItem) {
                return listener.onMenuItemClick(items[menuItem.getItemId() - 1]);
            }
        });
        popupMenu.show();
    }
}
