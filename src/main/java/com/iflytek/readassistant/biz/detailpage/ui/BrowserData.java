/*
 * Holds what a detail-page browser screen needs: article id, title, body, page and cover URLs,
 * source and statistics fields, and display flags for the play, add-to-document, share and more
 * buttons. fromArticle and fromDocumentItem fill an instance from content models. create() returns
 * an empty one that callers set up through setters, each of which returns this so the calls can be
 * chained. Each button flag starts as FLAG_SHOW_WITH_ACTION. The isXxxShown checks treat only
 * FLAG_NOT_SHOW as hidden, and the isXxxWithAction checks accept only FLAG_SHOW_WITH_ACTION. The
 * class is Serializable, so the objects held in its fields must serialize too for an instance to
 * serialize.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.business.BusinessDataBuilder;

import java.io.Serializable;
import java.util.List;

/**
 * 详情页数据，包括标题、内容、链接和封面图片等数据，详见成员变量定义
 */
public final class BrowserData implements Serializable {
    /**
     * Article id. RelativeNewsPresenter requests related news only when this is non-empty, and
     * fromDocumentItem leaves it null when no article can be extracted.
     */
    private String id;
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private String subscribeName;
    private String sourceName;
    private String sourcePage;
    private String businessData;
    /**
     * Copied from the article; fromDocumentItem falls back to 4 when the document's metadata
     * yields no article.
     */
    private int resultFrom;
    /**
     * Route source. RelativeNewsPresenter fetches related news only when ContentTypeUtils classes
     * this source as server content.
     */
    private RouteSource source;
    private List<ImageData> largeImageDataList;
    /**
     * Button flags start as shown and clickable, so a caller only sets the ones it changes. The
     * complaint page built in MenuItemListener sets all four to FLAG_NOT_SHOW.
     */
    private FlagType playFlag = FlagType.FLAG_SHOW_WITH_ACTION;
    private FlagType addToDocFlag = FlagType.FLAG_SHOW_WITH_ACTION;
    private FlagType shareFlag = FlagType.FLAG_SHOW_WITH_ACTION;
    private FlagType moreFlag = FlagType.FLAG_SHOW_WITH_ACTION;
    private boolean showTitle;
    /**
     * True only for instances built by fromArticle; every other path keeps the default false.
     */
    private boolean isOriginArticle;
    private EntryType entry;
    private String extra;

    private boolean isOperationArticle;// 是否是 运营数据转 Article 的文章
    private String operationSource;
    private String operationEntry;

    private boolean showRelativeNews = true;// 是否显示相关资讯模块

    /**
     * Set only by fromDocumentItem; fromArticle and create() leave it null.
     */
    private DocumentItem documentItem; // 文档项，可为空
    private String channelId;

    /**
     * fromDocumentItem keeps this true when no article is extracted; otherwise both factories copy
     * the article's own value.
     */
    private boolean hasServerContent = true;// 是否有可用的服务器返回内容

    /**
     * Cleared by disableReportUserClick(); no method here sets it back to true.
     */
    private boolean shouldReportUserClick = true;// 上报用户点击阅读量

    /**
     * 网页相关数据
     */
    private String pageData;
    /**
     * Set by markReported(); no method here clears it.
     */
    private boolean reported;

    /**
     * Returns a bare instance with the default flags, ready for a setter chain such as the
     * complaint page in MenuItemListener.
     */
    public static BrowserData create() {
        return new BrowserData();
    }

    /**
     * 从文章信息中创建数据
     *
     * @param articleInfo 文章信息
     * @param flagType    分享按钮标识
     * @return 封装好的BrowserData
     */
    public static BrowserData fromArticle(ArticleInfo articleInfo, RouteSource source,
                                          FlagType flagType) {
        // A null article yields null instead of an instance, so callers must check the result.
        if (articleInfo == null) {
            return null;
        }
        BrowserData browserData = new BrowserData();
        browserData.id = articleInfo.getArticleId();
        browserData.title = articleInfo.getTitle();
        browserData.showTitle = false;
        browserData.content = articleInfo.getContent();
        // The detail URL and cover come from converter helpers rather than from raw article
        // fields.
        browserData.url = ArticleDetailConverter.getDetailUrl(articleInfo);
        browserData.imageUrl = ArticleViewUtils.getCoverUrl(articleInfo);
        browserData.subscribeName = articleInfo.getSubscribeInfoName();
        browserData.sourceName = articleInfo.getSourceName();
        browserData.sourcePage = articleInfo.getSourcePage();
        browserData.resultFrom = articleInfo.getResultFrom();
        browserData.source = source;
        // Only the share flag comes from the caller; play, add-to-document and more keep their
        // show-with-action defaults.
        browserData.shareFlag = flagType;
        browserData.largeImageDataList = articleInfo.getLargeImageDataList();
        // Business data is built only on this path; fromDocumentItem leaves it null.
        browserData.businessData = BusinessDataBuilder.buildBusinessData(articleInfo);
        browserData.isOriginArticle = true;
        browserData.hasServerContent = articleInfo.hasServerContent();
        return browserData;
    }

    public static BrowserData fromDocumentItem(DocumentItem documentItem, FlagType flagType) {
        // A null document yields null, as in fromArticle.
        if (documentItem == null) {
            return null;
        }
        // The metadata may hold no article. In that case each article-based field below falls back
        // to null, resultFrom falls back to 4 and hasServerContent to true.
        ArticleInfo articleInfo = MetaDataUtils.extractArticle(documentItem.getMetaData());
        BrowserData browserData = new BrowserData();
        browserData.id = articleInfo != null ? articleInfo.getArticleId() : null;
        // The title is read from the document's metadata, not from the article, so it is set even
        // when no article exists.
        browserData.title = documentItem.getMetaData().getTitle();
        browserData.showTitle = false;
        // The body text is looked up through MetaDataUpdateHelper by the document's origin id
        // instead of being taken from the article.
        browserData.content = MetaDataUpdateHelper.getInstance().getContent(
                documentItem.getOriginId());
        browserData.url = ArticleDetailConverter.getDetailUrl(articleInfo);
        browserData.imageUrl = ArticleViewUtils.getCoverUrl(articleInfo);
        browserData.subscribeName = articleInfo != null ? articleInfo.getSubscribeInfoName() : null;
        browserData.sourceName = articleInfo != null ? articleInfo.getSourceName() : null;
        browserData.sourcePage = articleInfo != null ? articleInfo.getSourcePage() : null;
        browserData.resultFrom = articleInfo != null ? articleInfo.getResultFrom()
                : 4;
        // The source comes from the document item itself, not from the article.
        browserData.source = documentItem.getSource();
        browserData.shareFlag = flagType;
        browserData.largeImageDataList = articleInfo != null ? articleInfo.getLargeImageDataList()
                : null;
        browserData.documentItem = documentItem;
        // Example: with no article the result is true; with an article whose hasServerContent() is
        // false the result is false.
        browserData.hasServerContent = articleInfo == null || articleInfo.hasServerContent();
        return browserData;
    }

    public String getId() {
        return id;
    }

    public BrowserData setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BrowserData setTitle(String title) {
        this.title = title;
        return this;
    }

    public BrowserData setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    public BrowserData setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public BrowserData setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public BrowserData setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
        return this;
    }

    public String getSubscribeName() {
        return subscribeName;
    }

    public BrowserData setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    public String getSourceName() {
        return sourceName;
    }

    public BrowserData setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
        return this;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public BrowserData setBusinessData(String businessData) {
        this.businessData = businessData;
        return this;
    }

    public int getResultFrom() {
        return resultFrom;
    }

    public BrowserData setResultFrom(int resultFrom) {
        this.resultFrom = resultFrom;
        return this;
    }

    public RouteSource getSource() {
        return source;
    }

    public BrowserData setSource(RouteSource source) {
        this.source = source;
        return this;
    }

    /**
     * Example: with FLAG_SHOW_WITHOUT_ACTION, isPlayShown returns true but this returns false.
     */
    public boolean isPlayWithAction() {
        return FlagType.FLAG_SHOW_WITH_ACTION == playFlag;
    }

    public boolean isPlayShown() {
        return FlagType.FLAG_NOT_SHOW != playFlag;
    }

    public BrowserData setPlayFlag(FlagType playFlag) {
        this.playFlag = playFlag;
        return this;
    }

    /**
     * The more flag is read only by isMoreShown, with no action check, so FLAG_SHOW_WITHOUT_ACTION
     * gives the same result here as FLAG_SHOW_WITH_ACTION.
     */
    public BrowserData setMoreFlag(FlagType moreFlag) {
        this.moreFlag = moreFlag;
        return this;
    }

    public boolean isAddToDocWithAction() {
        return FlagType.FLAG_SHOW_WITH_ACTION == addToDocFlag;
    }

    public boolean isAddToDocShown() {
        return FlagType.FLAG_NOT_SHOW != addToDocFlag;
    }

    public boolean isMoreShown() {
        return FlagType.FLAG_NOT_SHOW != moreFlag;
    }

    public BrowserData setAddToDocFlag(FlagType addToDocFlag) {
        this.addToDocFlag = addToDocFlag;
        return this;
    }

    public boolean isShareShown() {
        return FlagType.FLAG_NOT_SHOW != shareFlag;
    }

    /**
     * Like the more flag, the share flag is read only by isShareShown, so the two shown values
     * give the same result.
     */
    public BrowserData setShareFlag(FlagType shareFlag) {
        this.shareFlag = shareFlag;
        return this;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public BrowserData hideTitle() {
        this.showTitle = false;
        return this;
    }

    public String getBusinessData() {
        return businessData;
    }

    public boolean isOriginArticle() {
        return isOriginArticle;
    }

    public List<ImageData> getLargeImageDataList() {
        return largeImageDataList;
    }

    public BrowserData setLargeImageDataList(List<ImageData> largeImageDataList) {
        this.largeImageDataList = largeImageDataList;
        return this;
    }

    public BrowserData setOperationArticle(boolean operationArticle) {
        isOperationArticle = operationArticle;
        return this;
    }

    public BrowserData setOperationSource(String operationSource) {
        this.operationSource = operationSource;
        return this;
    }

    public boolean isOperationArticle() {
        return isOperationArticle;
    }

    public String getOperationSource() {
        return operationSource;
    }

    public EntryType getEntry() {
        return entry;
    }

    public BrowserData setEntry(EntryType entry) {
        this.entry = entry;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public BrowserData setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getOperationEntry() {
        return operationEntry;
    }

    public BrowserData setOperationEntry(String operationEntry) {
        this.operationEntry = operationEntry;
        return this;
    }

    public boolean isShowRelativeNews() {
        return showRelativeNews;
    }

    public String getChannelId() {
        return channelId;
    }

    public BrowserData setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public boolean isHasServerContent() {
        return hasServerContent;
    }

    public boolean shouldReportUserClick() {
        return shouldReportUserClick;
    }

    /**
     * 禁用用户点击上报
     */
    public BrowserData disableReportUserClick() {
        this.shouldReportUserClick = false;
        return this;
    }

    public String getPageData() {
        return pageData;
    }

    public BrowserData setPageData(String pageData) {
        this.pageData = pageData;
        return this;
    }

    public boolean isReported() {
        return reported;
    }

    /**
     * Once marked, isReported() returns true for the life of this instance.
     */
    public BrowserData markReported() {
        this.reported = true;
        return this;
    }

    @Override
    public String toString() {
        // Labels use an m-prefixed form of each field name. The output includes the full content
        // and page data, so it can be long.
        return "BrowserData{" +
                "mId='" + id + '\'' +
                ", mTitle='" + title + '\'' +
                ", mContent='" + content + '\'' +
                ", mUrl='" + url + '\'' +
                ", mImageUrl='" + imageUrl + '\'' +
                ", mSubscribeName='" + subscribeName + '\'' +
                ", mSourceName='" + sourceName + '\'' +
                ", mSourcePage='" + sourcePage + '\'' +
                ", mResultFrom=" + resultFrom +
                ", mLargeImageDataList=" + largeImageDataList +
                ", mPlayFlag=" + playFlag +
                ", mAddToDocFlag=" + addToDocFlag +
                ", mShareFlag=" + shareFlag +
                ", mMoreFlag=" + moreFlag +
                ", mShowTitle=" + showTitle +
                ", mSource=" + source +
                ", mIsOriginArticle=" + isOriginArticle +
                ", mBusinessData='" + businessData + '\'' +
                ", mEntry=" + entry +
                ", mExtra='" + extra + '\'' +
                ", mIsOperationArticle=" + isOperationArticle +
                ", mOperationSource='" + operationSource + '\'' +
                ", mOperationEntry='" + operationEntry + '\'' +
                ", mShowRelativeNews=" + showRelativeNews +
                ", mDocumentItem=" + documentItem +
                ", mChannelId='" + channelId + '\'' +
                ", mHasServerContent=" + hasServerContent +
                ", mShouldReportUserClick=" + shouldReportUserClick +
                ", mPageData='" + pageData + '\'' +
                '}';
    }
}
