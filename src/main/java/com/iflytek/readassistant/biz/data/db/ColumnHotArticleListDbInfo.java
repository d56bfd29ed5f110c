/*
 * Plain data holder for one stored hot-article card of a column, with a getter and setter per
 * field and no validation.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * Row of table "cl_hot_article_list": one hot-article card of a column and the origin ids of its articles.
 */
public class ColumnHotArticleListDbInfo {
    /**
     * Boxed, so it can be null before a value is set.
     */
    private Long id;
    private String cardId;
    private String type;
    private String template;
    private String title;
    /**
     * All article origin ids of the card, held in one string.
     */
    private String originIds;
    /**
     * Boxed Long; it stays null until set, since nothing here gives it a default.
     */
    private Long updateTime;
    private String extra;

    public ColumnHotArticleListDbInfo() {
    }

    /**
     * Eight arguments in field order: the same shape as ColumnCardListDbInfo without columnInfo,
     * so the two constructors are easy to mix up.
     */
    public ColumnHotArticleListDbInfo(Long id, String cardId, String type, String template, String title, String originIds, Long updateTime, String extra) {
        this.id = id;
        this.cardId = cardId;
        this.type = type;
        this.template = template;
        this.title = title;
        this.originIds = originIds;
        this.updateTime = updateTime;
        this.extra = extra;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginIds() {
        return originIds;
    }

    public void setOriginIds(String originIds) {
        this.originIds = originIds;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
