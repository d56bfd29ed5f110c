/*
 * Plain data holder for one sub-card row. It holds a numeric id, a card id, title and subtitle,
 * image and link urls, a time and an extra string, each exposed through a getter and setter.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * @category 子卡片表
 */

public class SubCardListDbInfo {
    /**
     * Numeric boxed Long key, unlike the String ids of the other entities here. It is null until
     * something sets it.
     */
    private Long id;
    /**
     * A separate String id kept alongside the numeric id, so several rows can share one cardId
     * value.
     */
    private String cardId;
    private String title;
    private String subtitle;
    private String imageUrl;
    private String linkUrl;
    /**
     * Boxed Long and nullable.
     */
    private Long time;
    private String extra;

    public SubCardListDbInfo() {}

    /**
     * Eight positional arguments. id and time are the only Longs, and the six Strings can be
     * swapped without a compile error.
     */
    public SubCardListDbInfo(Long id, String cardId, String title, String subtitle, String imageUrl, String linkUrl, Long time, String extra) {
        this.id = id;
        this.cardId = cardId;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.time = time;
        this.extra = extra;
    }

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getCardId() {
        return cardId;
    }

    public final void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getLinkUrl() {
        return linkUrl;
    }

    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public final Long getTime() {
        return time;
    }

    public final void setTime(Long time) {
        this.time = time;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }
}
