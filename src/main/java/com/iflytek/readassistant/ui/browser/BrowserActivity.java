package com.iflytek.readassistant.ui.browser;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.browser.WebViewBuilder;
import com.iflytek.common.browser.WebViewEx;
import com.iflytek.lib.base.util.CollectionUtils;
import com.iflytek.lib.base.util.JsonUtils;
import com.iflytek.lib.base.util.Logging;
import com.iflytek.lib.base.util.StringUtils;
import com.iflytek.readassistant.base.util.ListUtils;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.readassistant.business.analytics.log.EventLogger;
import com.iflytek.readassistant.business.content.AuthorInfo;
import com.iflytek.readassistant.business.content.ViewCountReporter;
import com.iflytek.readassistant.business.data.model.ArticleData;
import com.iflytek.readassistant.business.data.model.ArticleInfo;
import com.iflytek.readassistant.business.data.model.ArticleRecord;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.ParseType;
import com.iflytek.readassistant.business.data.model.SpeakerInfo;
import com.iflytek.readassistant.business.data.model.type.SourceType;
import com.iflytek.readassistant.business.data.util.ArticleConverter;
import com.iflytek.readassistant.business.data.util.ArticleIdUtils;
import com.iflytek.readassistant.business.data.util.DocumentItemUtils;
import com.iflytek.readassistant.business.data.util.SourceTypeUtils;
import com.iflytek.readassistant.business.detail.DetailItem;
import com.iflytek.readassistant.business.documentlist.DocumentListManager;
import com.iflytek.readassistant.business.event.EventBusManager;
import com.iflytek.readassistant.business.event.EventModule;
import com.iflytek.readassistant.business.parse.ParseResult;
import com.iflytek.readassistant.business.parse.UrlParser;
import com.iflytek.readassistant.business.share.model.ShareInfo;
import com.iflytek.readassistant.business.speech.document.DocumentPlayer;
import com.iflytek.readassistant.business.speech.document.DocumentType;
import com.iflytek.readassistant.business.speech.document.entity.ArticleDocInfo;
import com.iflytek.readassistant.business.speech.document.entity.DocumentInfo;
import com.iflytek.readassistant.business.speech.document.entity.DocumentInfoFactory;
import com.iflytek.readassistant.business.speech.document.entity.FileDocInfo;
import com.iflytek.readassistant.business.statisitics.ReadStatistics;
import com.iflytek.readassistant.business.statisitics.StatisticsHelper;
import com.iflytek.readassistant.business.statisitics.StatisticsParams;
import com.iflytek.readassistant.business.task.TaskDispatcher;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.dialog.ShareDialog;
import com.iflytek.readassistant.ui.document.common.ArticleAddHelper;
import com.iflytek.readassistant.ui.document.common.PlayMode;
import com.iflytek.readassistant.ui.document.common.PlayStateHelper;
import com.iflytek.readassistant.ui.main.article.ArticleHelper;
import com.iflytek.readassistant.ui.main.article.ArticleView;
import com.iflytek.readassistant.ui.main.article.helper.CoverHelper;
import com.iflytek.readassistant.ui.main.document.event.DocumentListChangedEvent;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeHintSource;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeHintView;
import com.iflytek.readassistant.ui.main.settings.menu.SettingsItem;
import com.iflytek.readassistant.ui.main.settings.menu.SettingsPopupBuilder;
import com.iflytek.readassistant.ui.theme.ThemeManager;
import com.iflytek.readassistant.ui.theme.WebViewThemeHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.skin.manager.SkinAttributeSetter;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 浏览器页
 */
public final class BrowserActivity extends BaseActivity implements View.OnClickListener, ArticleView {

    String title;
    ImageView closeBtn;
    WebViewEx webView;
    ImageView webViewShadow;
    TextView titleView;

    private WebProgressView progressBar;
    private ImageView backBtn;
    private WebErrorView webErrorView;
    private ImageView playBtn;
    private View shareBtn;
    private ImageView addDocumentBtn;
    private View moreBtn;
    private ArticleHelper articleHelper;

    private LoadingDialog loadingDialog;
    private List<DetailItem> itemList;

    private SubscribeHintView subscribeHintView;

    /** 传入的数据 */
    BrowserData browserData;

    String shareTitle = null, shareUrl = null, shareSubTitle = null;
    List<String> speakerNames;
    boolean shareUnlock = false;
    boolean shareEnabled = false;

    /** 播放列表<url, 播放列表信息> */
    HashMap<String, PlayListInfo> playListMap = new HashMap<>();

    String loadedUrl;
    private UrlParser contentLoader = new UrlParser();

    private ShareListener jsListener = new ShareListenerImpl(this);
    String extraText;

    static ArticleRecord buildArticleRecord(ArticleData articleData) {
        ArticleRecord article = new ArticleRecord();
        article.setArticleData(articleData);
        article.setId(articleData.getId());
        article.setSourceType(SourceType.url_parse);
        article.setUpdateTime(System.currentTimeMillis());
        return article;
    }

    static List buildDocumentList(ArticleRecord article) {
        ArticleDocInfo docInfo = new ArticleDocInfo(article);
        docInfo.setRange(0, 1);
        List list = new ArrayList<>();
        list.add(docInfo);
        return list;
    }

    static void logPageUrls(BrowserActivity activity) {
        Logging.debug("BrowserActivity",
                "onPageXXX() url = " + activity.webView.getUrl() + ", currentUrl = " + activity.webView.getCurrentUrl()
                + ", originalUrl = " + activity.webView.getOriginalUrl());
    }

    static void injectContentToWebView(BrowserActivity activity, WebViewEx targetView) {
        if (activity.browserData != null) {
            String escapedTitle = escapeText(activity.browserData.getTitle());
            String escapedContent = escapeText(activity.browserData.getContent());
            Logging.debug("BrowserActivity",
                    "injectContentToWebView()| title= " + escapedTitle + " content= " + escapedContent);
            targetView.loadUrl("javascript:loadContent('" + escapedTitle + "', '" + escapedContent + "')");
        }
    }

    static void removeDocument(BrowserActivity activity, DocumentItem item) {
        DocumentListManager.getInstance().remove(item);
        activity.updateCollectButton();
        EventBusManager.getBus(EventModule.DOCUMENT).post(new DocumentListChangedEvent());
        ToastUtils.show(activity, R.string.already_remove_from_list);
    }

    static void addArticleToList(BrowserActivity activity, ArticleRecord article) {
        ArticleAddHelper.getInstance().addArticle(article.getArticleData(), PlayMode.noPlay, article.getSourceType(),
                false, true, true, new AddArticleCallback(activity));
    }

    static void savePlayList(BrowserActivity activity, ParseResult parseResult, List documents, String url) {
        PlayListInfo playListInfo = new PlayListInfo();
        playListInfo.setState(PlayListState.NORMAL);
        playListInfo.setDocumentList(documents);
        playListInfo.setDocumentSource(parseResult);
        activity.playListMap.put(url, playListInfo);
    }

    /**
     * 处理分享点击
     */
    static void handleShareClickInternal(BrowserActivity activity) {
        if (activity.shareEnabled) {
            ShareDialog dialog = new ShareDialog(activity);
            dialog.setShareInfo(ShareInfo.create().setCustomShare(activity.shareEnabled)
                    .setShareTitle(activity.shareTitle).setShareUrl(activity.shareUrl)
                    .setShareSubTitle(activity.shareSubTitle).setUnlock(activity.shareUnlock)
                    .setSpeakers(activity.speakerNames));
            dialog.show();
        } else {
            if (activity.browserData != null && !TextUtils.isEmpty(activity.browserData.getExtra())) {
                String extra = activity.browserData.getExtra();
                try {
                    JSONObject object = new JSONObject(extra);
                    if (object.optBoolean("earnReward")) {
                        String activityText = object.optString("activityStr");
                        ShareDialog dialog = new ShareDialog(activity);
                        dialog.setShareInfo(ShareInfo.create().setId(activity.browserData.getArticleId())
                                .setTitle(activity.browserData.getTitle())
                                .setCover(activity.browserData.getCoverUrl())
                                .setSourceType(SourceType.subscribe).setEarnReward(true)
                                .setActivityText(activityText));
                        dialog.show();
                        return;
                    }
                } catch (Exception e) {
                    Logging.error("BrowserActivity", "handleShareClickInternal()", e);
                }
            }
            String currentUrl = activity.webView.getCurrentUrl();
            PlayListInfo playItem = activity.getPlayItem();
            if (playItem != null) {
                DocumentInfo docInfo = playItem.getCurrentDocument();
                if (docInfo instanceof ArticleDocInfo) {
                    ArticleDocInfo articleDocInfo = (ArticleDocInfo) docInfo;
                    ArticleRecord article = articleDocInfo.getArticleRecord();
                    ArticleInfo info = ArticleConverter.toArticleInfo(article.getArticleData());
                    if (info != null && SourceTypeUtils.isOnlineArticle(article.getSourceType())) {
                        ShareDialog dialog = new ShareDialog(activity);
                        ShareInfo shareInfo = ShareInfo.create()
                                .setId(info.getId()).setTitle(info.getTitle()).setContent(info.getContent());
                        shareInfo.url = info.getUrl();
                        dialog.setShareInfo(shareInfo.setCover(CoverHelper.getCover(info))
                                .setSourceType(article.getSourceType()).setSubscribeUrl(info.getSubscribeUrl())
                                .setSourceUrl(info.getSourceUrl()));
                        dialog.show();
                        return;
                    }
                    if (!TextUtils.isEmpty(articleDocInfo.getContent())) {
                        ShareDialog dialog = new ShareDialog(activity);
                        ShareInfo shareInfo = ShareInfo.create()
                                .setTitle(articleDocInfo.getTitle()).setContent(articleDocInfo.getContent());
                        shareInfo.url = info != null ? info.getUrl() : null;
                        dialog.setShareInfo(shareInfo.setSubscribeUrl(info != null ? info.getSubscribeUrl() : null)
                                .setSourceType(article.getSourceType()));
                        dialog.show();
                        return;
                    }
                } else if (docInfo instanceof FileDocInfo) {
                    FileDocInfo fileDocInfo = (FileDocInfo) docInfo;
                    String fileTitle = fileDocInfo.getDocumentItem().getTitle();
                    String fileContent = fileDocInfo.getContent();
                    String fileUrl = fileDocInfo.getDocumentItem().getUrl();
                    if (!TextUtils.isEmpty(fileContent)) {
                        ShareDialog dialog = new ShareDialog(activity);
                        ShareInfo shareInfo = ShareInfo.create()
                                .setTitle(fileTitle).setContent(fileContent);
                        shareInfo.url = fileUrl;
                        dialog.setShareInfo(shareInfo.setSourceType(SourceType.url_parse));
                        dialog.show();
                        return;
                    }
                }
            }
            if (TextUtils.isEmpty(currentUrl)) {
                activity.showToast(R.string.ra_web_analysix_fail);
            } else {
                activity.analyzeUrl(currentUrl, new ShareParseListener(activity, currentUrl));
            }
        }
    }

    @Override
    protected final boolean isTitleBarShown() {
        return false;
    }

    @Override
    protected final boolean isSkinSupported() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logging.debug("BrowserActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ra_activity_browser);
        this.backBtn = (ImageView) findViewById(R.id.back_btn);
        this.closeBtn = (ImageView) findViewById(R.id.close_btn);
        this.titleView = (TextView) findViewById(R.id.title);
        this.webView = (WebViewEx) findViewById(R.id.web_view);
        updateWebViewBackground();
        this.webErrorView = (WebErrorView) findViewById(R.id.web_error_view);
        this.progressBar = (WebProgressView) findViewById(R.id.progress_bar);
        this.subscribeHintView = (SubscribeHintView) findViewById(R.id.subscribe_hint_view);
        this.subscribeHintView.setSource(SubscribeHintSource.BROWSER);

        this.webViewShadow = (ImageView) findViewById(R.id.web_view_shadow);
        playBtn = (ImageView) findViewById(R.id.play_btn);
        addDocumentBtn = (ImageView) findViewById(R.id.add_document_btn);
        shareBtn = findViewById(R.id.share_btn);
        moreBtn = findViewById(R.id.more_btn);

        new WebViewBuilder().setPageListener(new BrowserPageListener(this)).setProgressView(
                this.progressBar).setChromeListener(new BrowserChromeListener(this)).setErrorView(webErrorView)
                .bind(this.webView);

        this.backBtn.setOnClickListener(this);
        this.shareBtn.setOnClickListener(this);
        this.closeBtn.setOnClickListener(this);
        this.playBtn.setOnClickListener(this);
        this.addDocumentBtn.setOnClickListener(this);
        this.moreBtn.setOnClickListener(this);

        // 初始化 ArticleHelper
        this.articleHelper = new ArticleHelper();
        articleHelper.attach(this);

        Intent startIntent = getIntent();
        boolean isOpenSuccess = false;
        BrowserData browserData = (BrowserData) startIntent.getSerializableExtra("EXTRA_BROWSER_DATA");
        if (browserData != null) {
            isOpenSuccess = true;
            this.browserData = browserData;
            title = browserData.getTitle();
            Logging.debug("BrowserActivity", "loading data: " + browserData);

            // 按需显示title.
            if (this.browserData.isShowTitle() && !TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.INVISIBLE);
            }

            // 设置播放按钮
            this.playBtn.setVisibility(this.browserData.isShowPlay() ? View.VISIBLE : View.GONE);

            // 设置分享按钮
            this.shareBtn.setVisibility(this.browserData.isShowShare() ? View.VISIBLE : View.GONE);

            // 设置添加到列表按钮
            this.addDocumentBtn.setVisibility(this.browserData.isShowAddDocument() ? View.VISIBLE : View.GONE);

            // 设置更多按钮
            this.moreBtn.setVisibility(this.browserData.isShowMore() ? View.VISIBLE : View.GONE);

            this.itemList = this.browserData.getItemList();

            String waitingPlayUrl = this.browserData.getUrl();
            waitingPlayUrl = StringUtils.isEmpty((CharSequence) waitingPlayUrl)
                    ? "file:///android_asset/web/base_document_detail_page.html" : waitingPlayUrl;

            // 首先更新播放列表
            List<DocumentInfo> currentPlayList = PlayListCache.getInstance().getDocumentList();
            if (!CollectionUtils.isEmpty(currentPlayList)) {
                PlayListInfo savedPlayList = new PlayListInfo();
                savedPlayList.setState(PlayListState.NORMAL);
                savedPlayList.setDocumentSource(PlayListCache.getInstance().getDocumentSource());
                savedPlayList.setDocumentList(currentPlayList);

                // 根据传入 url 做一次增强，同时保存协议不同或末尾斜杠不同的 url 变体。
                playListMap.put(waitingPlayUrl, savedPlayList);
                try {
                    if (waitingPlayUrl.startsWith("https")) {
                        playListMap.put("http" + waitingPlayUrl.substring(5), savedPlayList);
                        if (waitingPlayUrl.endsWith("/")) {
                            // 末尾有 /
                            playListMap.put("http" + waitingPlayUrl.substring(5, waitingPlayUrl.length() - 1), savedPlayList);
                        } else {
                            // 末尾无 /。 取最后一段字符串，看其中是否有点号，没有点号则为路径
                            String lastSegment = waitingPlayUrl.substring(waitingPlayUrl.lastIndexOf("/") + 1);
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
                    Logging.error("BrowserActivity", "saveCurrentPlayList()", e);
                }
            }
            // 清理缓存的播放列表
            PlayListCache.getInstance().clear();

            // 更新播放器按钮
            updatePlayButton();

            // 更新是否收藏按钮
            updateCollectButton();

            // 更新订阅提示
            updateSubscribeHint();

            loadedUrl = waitingPlayUrl;
            this.webView.loadUrl(waitingPlayUrl);

            if (browserData.isShowShare()) {
                StatisticsHelper.onEvent("FT05001");
            }

            ArticleInfo cache = new ArticleInfo();
            cache.setId(browserData.getArticleId());
            cache.setTitle(browserData.getTitle());
            AuthorInfo author = new AuthorInfo();
            author.setName(browserData.getAuthorName());
            cache.setAuthor(author);
            cache.setOriginUrl(browserData.getOriginUrl());
            //上报网页阅读记录。
            ReadStatistics.report("FT11001", cache, browserData.getSourceType());
            // 上报文档浏览量
            String link = null;
            SourceType dataType = browserData.getSourceType();
            if (SourceTypeUtils.isOnlineArticle(dataType)) {
                link = cache.getSubscribeUrl();
                if (TextUtils.isEmpty(link)) {
                    link = cache.getSourceUrl();
                }
            } else if (dataType == SourceType.url_parse) {
                link = cache.getSubscribeUrl();
            }
            ViewCountReporter.getInstance();
            ViewCountReporter.reportView(cache.getId(), SourceTypeUtils.toStatType(browserData.getSourceType()), link);
        }

        if (!isOpenSuccess) {
            // 打开不成功，立即退出
            finish();
        }

        // 让webview支持javascript交互
        WebSettings ws = this.webView.getSettings();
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
            this.webView.loadUrl("javascript:onPageResume()");
        }
    }

    /**
     * 主题变化回调
     */
    @Override
    public final void onSkinChange() {
        String currentUrl = this.webView.getCurrentUrl();
        Logging.debug("BrowserActivity", "handleSkinChange()| currentUrl = " + currentUrl);
        updateWebViewBackground();
        WebViewThemeHelper.applySkin(
                this.webView, this.webViewShadow, currentUrl);
    }

    @Override
    public final void onThemeRefresh() {
        String currentUrl = this.webView.getCurrentUrl();
        Logging.debug("BrowserActivity", "handleSkinChange()| currentUrl = " + currentUrl);
        // 刷新webview
        WebViewThemeHelper.refresh(
                this.webView, currentUrl);
    }

    @Override
    public final boolean isFontSizeSupported() {
        return true;
    }

    private void updateWebViewBackground() {
        if (ThemeManager.getInstance().isDayMode()) {
            webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
        } else {
            webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
        }
    }

    /**
     * 对需要做处理的字符转义
     */
    static String escapeText(String text) {
        String result = "";
        if (text != null) {
            result = text.replace("'", "&iflyRa_apos&").replace("\"", "&iflyRa_quot&")
                    .replace("\r\n", "&iflyRa_line_end&").replace("\n", "&iflyRa_line_end&")
                    .replace("\u2028", "&iflyRa_line_end&").replace("\u2029", "&iflyRa_line_end&");
        }
        return result;
    }

    /**
     * 根据当前浏览器访问的链接获取播放列表
     */
    final PlayListInfo getPlayItem() {
        String waitingPlayUrl = this.webView.getCurrentUrl();
        return this.playListMap.get(waitingPlayUrl);
    }

    /**
     * 根据当前浏览的文档收藏状态更新收藏按钮
     */
    final void updateCollectButton() {
        PlayListInfo playItem = getPlayItem();
        if (playItem != null) {
            DocumentInfo docInfo = playItem.getCurrentDocument();
            if (docInfo instanceof ArticleDocInfo) {
                ArticleRecord article = ((ArticleDocInfo) docInfo).getArticleRecord();
                int resId = R.drawable.ra_btn_unselected_title_collection;
                if (DocumentListManager.getInstance().findById(article.getId()) != null) {
                    resId = R.drawable.ra_btn_selected_title_collection;
                }
                SkinAttributeSetter.with(this.addDocumentBtn).setAttribute("src", resId).apply(false);
            } else if (docInfo instanceof FileDocInfo) {
                // 收藏资源文件
                int resId = R.drawable.ra_btn_unselected_title_collection;
                DocumentItem localFile = FileDocInfo.class.cast(docInfo)
                        .getDocumentItem();
                // 只检查是否已收藏
                if (DocumentItemUtils.findByUrl(localFile.getUrl()) != null) {
                    resId = R.drawable.ra_btn_selected_title_collection;
                }
                SkinAttributeSetter.with(this.addDocumentBtn).setAttribute("src", resId).apply(false);
            } else {
                SkinAttributeSetter.with(
                        this.addDocumentBtn).setAttribute("src", R.drawable.ra_btn_unselected_title_collection).apply(false);
            }
        } else {
            SkinAttributeSetter.with(
                    this.addDocumentBtn).setAttribute("src", R.drawable.ra_btn_unselected_title_collection).apply(false);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                if (!tryGoBack2()) {
                    finish();
                }
                break;
            case R.id.close_btn:
                finish();
                break;
            case R.id.play_btn:
                EventLogger.log("browser_play_click");
                StatisticsHelper.onEventWithParams("FT05002",
                        StatisticsParams.create().put("d_title", webView.getTitle()).put("d_host", getCurrentHost()));
                DocumentPlayer player = DocumentPlayer.getInstance();
                PlayListInfo playItem = getPlayItem();
                if (playItem != null) {
                    DocumentInfo info = playItem.getCurrentDocument();
                    if (PlayStateHelper.isInPlayer(info)) {
                        // 当前文档已在播放器中
                        player.togglePlay();
                        break;
                    } else if (info instanceof ArticleDocInfo) {
                        ArticleDocInfo articleDocInfo = (ArticleDocInfo) info;
                        ArticleRecord article = articleDocInfo.getArticleRecord();

                        DocumentItem localItem = DocumentListManager.getInstance()
                                .findById(article.getId());
                        // 在线文章文档或本地提取过的文章，可直接播放
                        if (SourceTypeUtils.isOnlineArticle(article.getSourceType())
                                || !TextUtils.isEmpty(articleDocInfo.getContent())
                                || (localItem != null
                                && !TextUtils.isEmpty(localItem.getContent()))) {
                            player.play(playItem.getDocumentList(),
                                    playItem.getDocumentSource(), DocumentType.ARTICLE_DOC);
                            break;
                        }
                    } else if (info instanceof FileDocInfo) {
                        player.play(
                                playItem.getDocumentList(), playItem.getDocumentSource(), DocumentType.FILE_DOC);
                        break;
                    }
                }
                String currentUrl = webView.getCurrentUrl();
                if (TextUtils.isEmpty(currentUrl)) {
                    showToast(R.string.ra_web_analysix_fail);
                    break;
                }
                Logging.debug("BrowserActivity", "handlePlayClick() begin analysis url: " + currentUrl);
                // 解析url，开始播放
                this.analyzeUrl(currentUrl, new PlayParseListener(this, currentUrl));
                break;
            case R.id.add_document_btn:
                StatisticsHelper.onEventWithParams("FT05004",
                        StatisticsParams.create().put("d_title", webView.getTitle()).put("d_host", getCurrentHost()));
                TaskDispatcher.dispatch(new AddDocumentTask(this));
                break;
            case R.id.share_btn:
                shareCurrentPage();
                break;
            case R.id.more_btn:
                new SettingsPopupBuilder(this)
                        .setItems(SettingsItem.NIGHT_MODE_SET, SettingsItem.FONT_SIZE_SET).build()
                        .setOnItemClickListener(new MoreMenuListener(this))
                        .showAsDropDown(v);
                break;
        }
    }

    /**
     * 解析文档url
     */
    final void analyzeUrl(String url, UrlParseListener listener) {
        showLoading("正在加载...");
        this.contentLoader.parse(url, new ParseResultCallback(this, listener));
    }

    private String getCurrentHost() {
        String currentUrl = webView.getCurrentUrl();
        String currentHost = null;
        try {
            URL url = new URL(currentUrl);
            currentHost = url.getHost();
        } catch (Exception e) {
            Logging.error("BrowserActivity", "getCurrentPageHost()", e);
        }
        return currentHost;
    }

    /**
     * 分享当前网页
     */
    final void shareCurrentPage() {
        // 统计点击
        StatisticsHelper.onEventWithParams("FT05003",
                StatisticsParams.create().put("d_title", webView.getTitle())
                        .put("d_host", getCurrentHost()));

        if (browserData.getContentType() == ContentType.URL) {
            // 是URL内容，解析分享信息
            String jsonStr = browserData.getContent();
            try {
                shareTitle = JsonUtils.getString(jsonStr, "shareTitle");
                shareSubTitle = JsonUtils.getString(jsonStr, "shareSubTitle");
                shareUnlock = JsonUtils.getBoolean(jsonStr, "isUnlock");

                // 分享speaker，只传名称
                List speakers = JsonUtils.parseList(new JSONObject(jsonStr), "speakerList",
                        SpeakerInfo.class);
                if (!ListUtils.isEmpty(speakers)) {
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
                    StatisticsHelper.onEventWithParams("FT05009",
                            StatisticsParams.create()
                                    .put("d_share_title", shareTitle)
                                    .put("d_entry", browserData.getEntry()));
                }
            } catch (Exception e) {
                Logging.error("BrowserActivity", "parseContent()| error happened", e);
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
                && browserData.isArticle()) {
            StatisticsHelper.onEventWithParams("FT05007",
                    StatisticsParams.create().put("d_article_id", browserData.getArticleId())
                            .put("d_title", browserData.getTitle())
                            .put("d_source", browserData.getSource()));
        }

        TaskDispatcher.dispatch(new ShareTask(this));
    }

    /**
     * 根据当前播放的文章更新订阅浮窗
     */
    final void updateSubscribeHint() {
        PlayListInfo playItem = getPlayItem();
        if (playItem != null) {
            DocumentInfo docInfo = playItem.getCurrentDocument();
            if (docInfo instanceof ArticleDocInfo) {
                ArticleRecord article = ((ArticleDocInfo) docInfo).getArticleRecord();
                if (article.getSourceType() == SourceType.url_parse) {
                    ArticleInfo doc = ArticleConverter
                            .toArticleInfo(article.getArticleData());
                    if (doc != null) {
                        String rssUrl = doc.getSubscribeUrl();
                        if (!TextUtils.isEmpty(rssUrl)) {
                            // 需要订阅，显示订阅框
                            this.subscribeHintView.show(rssUrl);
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

        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
                && event.isTracking() && !event.isCanceled()) {
            Logging.debug("BrowserActivity", "onKeyUp() back click");
            consumed = tryGoBack2();
        }

        if (!consumed) {
            consumed = super.onKeyUp(keyCode, event);
        }

        return consumed;
    }

    @Override
    protected final void onDestroy() {
        Logging.debug("BrowserActivity", "onDestroy()");
        this.webView.release();
        this.subscribeHintView.release();
        if (this.articleHelper != null) {
            articleHelper.destroy();
            articleHelper = null;
        }
        super.onDestroy();
    }

    private boolean tryGoBack2() {
        boolean consumed = false;
        if (this.webView.canGoBack()) {
            Logging.debug("BrowserActivity", "tryGoBack() go back");
            this.webView.goBack();
            consumed = true;
        }
        return consumed;
    }

    @Override
    public final void showLoading(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 为 url 建立播放列表：本地已有的文档，或与当前播放文章一致的链接
     */
    public final void addPlayListForUrl(String url) {
        if(!TextUtils.isEmpty(url)){
            PlayListInfo item =  playListMap.get(url);
            if (item == null) {
                DocumentItem localItem = DocumentItemUtils.findByUrl(url);
                if (localItem != null) {
                    DocumentInfo localDocItem =
                            DocumentInfoFactory.create(null, localItem);
                    List<DocumentInfo> items = new ArrayList<>();
                    items.add(localDocItem);
                    item = new PlayListInfo();
                    item.setDocumentList(items);
                    item.setState(PlayListState.NORMAL);
                    item.setDocumentItem(localItem);
                    playListMap.put(url, item);
                }else{
                    ArticleInfo article = new ArticleInfo();
                    article.setUrl(url);
                    //获取经过转换的url
                    String convertUrl = ArticleIdUtils.generateId(article,
                            ParseType.URL_PARSE);
                    DocumentInfo currentItem = DocumentPlayer.getInstance().getCurrentDocument();
                    if (currentItem instanceof ArticleDocInfo) {
                        ArticleDocInfo currentDoc = (ArticleDocInfo) currentItem;
                        if(convertUrl.equals(currentDoc.getArticleRecord().getId())) {
                            List<DocumentInfo> items = new ArrayList<>();
                            items.add(currentDoc);
                            item = new PlayListInfo();
                            item.setDocumentList(items);
                            item.setState(PlayListState.NORMAL);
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
    @Override
    public final void updatePlayButton() {
        int resId = R.drawable.ra_btn_state_list_play_dark;
        boolean startAnim = false;

        PlayListInfo playItem = getPlayItem();
        if (playItem != null) {
            if (PlayStateHelper.isInPlayer(playItem.getCurrentDocument())) {
                if (DocumentPlayer.getInstance().isPlaying()) {
                    // 当前正在播放指定文章，显示正在播放动画
                    resId = R.drawable.ra_animation_state_list_item_playing;
                    startAnim = true;
                }
            }
        }

        // 设置按钮
        SkinAttributeSetter.with(this.playBtn).setAttribute("src", resId).apply(false);
        // 项目动画
        if (startAnim) {
            AnimationDrawable anim = (AnimationDrawable) this.playBtn.getDrawable();
            anim.start();
        }
    }
}
