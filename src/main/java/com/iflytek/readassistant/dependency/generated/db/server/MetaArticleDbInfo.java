/*
 * Plain data holder for one cached article: 36 private fields, a getter and setter for each, a
 * no-arg constructor and one that sets every field. It has no logic: nothing is validated, parsed
 * or defaulted beyond Java's own null, zero and false.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

/**
 * Entity mapped to table "meta_article_info". Articles referenced by cached cards.
 */
public class MetaArticleDbInfo {

    /**
     * No String field here has a default or a non-null rule; any of them may be null.
     */
    private String originId;
    private String contentOrigin;
    private String articleId;
    private String title;
    private String summary;
    /**
     * List-like data (imageList, audioList, middleImageDataList, largeImageDataList, labelList,
     * extraList, relatedList) is held as one string each; its format is set by whoever writes it
     * and is not checked here.
     */
    private String imageList;
    /**
     * publishTime and updateTime are plain longs with no unit fixed by this class; both stay 0
     * until set when the no-arg constructor is used.
     */
    private long publishTime;
    private String audioList;
    private String contentUrl;
    private String authorInfo;
    private long updateTime;
    private String middleImageDataList;
    private String largeImageDataList;
    private String shareUrl;
    private String type;
    private String template;
    /**
     * status is a bare int; this class attaches no meaning to its values.
     */
    private int status;
    private String content;
    private String sourceUrl;
    private String sourceName;
    private String subscribeInfo;
    private String mediaInfo;
    private String author;
    /**
     * wordCount, broadcastCount and readCount are ints that nothing here keeps from going
     * negative.
     */
    private int wordCount;
    private String category;
    private String labelList;
    private String extraList;
    private String description;
    private String relatedList;
    /**
     * original and synthetic start as false with the no-arg constructor.
     */
    private boolean original;
    private boolean synthetic;
    /**
     * duration and sort are longs that start at 0; sort is only stored here, and any ordering by
     * it happens where the data is queried.
     */
    private long duration;
    private int broadcastCount;
    private int readCount;
    private long sort;
    private String extra;

    /**
     * Leaves every String null, every number 0 and both booleans false; callers then fill the
     * fields through the setters.
     */
    public MetaArticleDbInfo() {
    }

    /**
     * All 36 arguments are positional and copied into the like-named fields unchanged; many are
     * adjacent Strings, so a swapped pair compiles and quietly stores data in the wrong field.
     */
    public MetaArticleDbInfo(String originId, String contentOrigin, String articleId, String title, String summary, String imageList, long publishTime, String audioList, String contentUrl, String authorInfo, long updateTime, String middleImageDataList, String largeImageDataList, String shareUrl, String type, String template, int status, String content, String sourceUrl, String sourceName, String subscribeInfo, String mediaInfo, String author, int wordCount, String category, String labelList, String extraList, String description, String relatedList, boolean original, boolean synthetic, long duration, int broadcastCount, int readCount, long sort, String extra) {
        this.originId = originId;
        this.contentOrigin = contentOrigin;
        this.articleId = articleId;
        this.title = title;
        this.summary = summary;
        this.imageList = imageList;
        this.publishTime = publishTime;
        this.audioList = audioList;
        this.contentUrl = contentUrl;
        this.authorInfo = authorInfo;
        this.updateTime = updateTime;
        this.middleImageDataList = middleImageDataList;
        this.largeImageDataList = largeImageDataList;
        this.shareUrl = shareUrl;
        this.type = type;
        this.template = template;
        this.status = status;
        this.content = content;
        this.sourceUrl = sourceUrl;
        this.sourceName = sourceName;
        this.subscribeInfo = subscribeInfo;
        this.mediaInfo = mediaInfo;
        this.author = author;
        this.wordCount = wordCount;
        this.category = category;
        this.labelList = labelList;
        this.extraList = extraList;
        this.description = description;
        this.relatedList = relatedList;
        this.original = original;
        this.synthetic = synthetic;
        this.duration = duration;
        this.broadcastCount = broadcastCount;
        this.readCount = readCount;
        this.sort = sort;
        this.extra = extra;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getContentOrigin() {
        return contentOrigin;
    }

    public void setContentOrigin(String contentOrigin) {
        this.contentOrigin = contentOrigin;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public long getPublishTime() {
        return publishTime;
    }

    /**
     * Accepts any long, negatives included; there is no range check.
     */
    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getAudioList() {
        return audioList;
    }

    public void setAudioList(String audioList) {
        this.audioList = audioList;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(String authorInfo) {
        this.authorInfo = authorInfo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getMiddleImageDataList() {
        return middleImageDataList;
    }

    public void setMiddleImageDataList(String middleImageDataList) {
        this.middleImageDataList = middleImageDataList;
    }

    public String getLargeImageDataList() {
        return largeImageDataList;
    }

    public void setLargeImageDataList(String largeImageDataList) {
        this.largeImageDataList = largeImageDataList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setSubscribeInfo(String subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    public String getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLabelList() {
        return labelList;
    }

    public void setLabelList(String labelList) {
        this.labelList = labelList;
    }

    public String getExtraList() {
        return extraList;
    }

    public void setExtraList(String extraList) {
        this.extraList = extraList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRelatedList() {
        return relatedList;
    }

    public void setRelatedList(String relatedList) {
        this.relatedList = relatedList;
    }

    /**
     * The two boolean getters are named isOriginal and isSynthetic rather than getOriginal and
     * getSynthetic.
     */
    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public boolean isSynthetic() {
        return synthetic;
    }

    public void setSynthetic(boolean synthetic) {
        this.synthetic = synthetic;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getBroadcastCount() {
        return broadcastCount;
    }

    public void setBroadcastCount(int broadcastCount) {
        this.broadcastCount = broadcastCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Like every other setter here, it stores the value as given, null included.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

}
