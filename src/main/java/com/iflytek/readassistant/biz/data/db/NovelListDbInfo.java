/*
 * Plain data holder for one novel entry. It carries id, title, author, cover, summary, reading
 * progress, update time, last chapter, a favourite flag, category and source. Values pass straight
 * through getters and setters with no range or null checks.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * @category 小说表
 */

public class NovelListDbInfo {
    private String novelId;
    private String title;
    private String author;
    private String cover;
    private String summary;
    /**
     * Boxed Double with no range enforced here; null is possible.
     */
    private Double progress;
    private Long updateTime;
    private String lastChapter;
    /**
     * Boxed Boolean, so it has three states: true, false and null.
     */
    private Boolean favorite;
    private String category;
    private String source;

    /**
     * Leaves every field null, including favorite.
     */
    public NovelListDbInfo() {}

    /**
     * Eleven positional arguments. The Double and Boolean in sixth and ninth place catch some
     * mix-ups at compile time, but the eight String parameters do not.
     */
    public NovelListDbInfo(String novelId, String title, String author, String cover, String summary, Double progress, Long updateTime, String lastChapter, Boolean favorite, String category, String source) {
        this.novelId = novelId;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.summary = summary;
        this.progress = progress;
        this.updateTime = updateTime;
        this.lastChapter = lastChapter;
        this.favorite = favorite;
        this.category = category;
        this.source = source;
    }

    public final String getNovelId() {
        return novelId;
    }

    public final void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getCover() {
        return cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final Double getProgress() {
        return progress;
    }

    public final void setProgress(Double progress) {
        this.progress = progress;
    }

    public final Long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public final String getLastChapter() {
        return lastChapter;
    }

    public final void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    /**
     * Returns the boxed value. A caller writing if (info.isFavorite()) gets NullPointerException
     * when favorite is null.
     */
    public final Boolean isFavorite() {
        return favorite;
    }

    public final void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }
}
