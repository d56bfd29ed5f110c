/*
 * A plain mutable bean for one cached news-card row. It holds a key, card and channel identifiers,
 * layout type and template, a title, the related article ids packed into one string, an update
 * timestamp and a free-form extra string. Nothing is validated. Every getter returns whatever was
 * last set or passed to the constructor.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

/**
 * Entity mapped to table "news_cards_info". Cached news cards of a channel.
 */
public class SubArticleDbInfo {

    /**
     * A boxed Long, so the key can be null, unlike updateTime.
     */
    private Long id;
    private String cardId;
    private String channelId;
    private String category;
    private String cardsType;
    private String cardsTemplate;
    private String title;
    /**
     * One string holding the card's article ids. Splitting or joining them happens outside this
     * class.
     */
    private String metaArticleIds;
    /**
     * A primitive long, so a bean built with the empty constructor reads 0 here rather than null.
     */
    private long updateTime;
    private String extra;

    /**
     * Leaves every reference field null and updateTime at 0.
     */
    public SubArticleDbInfo() {
    }

    /**
     * Arguments follow the field order exactly. Adding or reordering a column means keeping this
     * signature and every caller in the same order, because most parameters are Strings and a swap
     * would still compile.
     */
    public SubArticleDbInfo(Long id, String cardId, String channelId, String category, String cardsType, String cardsTemplate, String title, String metaArticleIds, long updateTime, String extra) {
        this.id = id;
        this.cardId = cardId;
        this.channelId = channelId;
        this.category = category;
        this.cardsType = cardsType;
        this.cardsTemplate = cardsTemplate;
        this.title = title;
        this.metaArticleIds = metaArticleIds;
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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCardsType() {
        return cardsType;
    }

    public void setCardsType(String cardsType) {
        this.cardsType = cardsType;
    }

    public String getCardsTemplate() {
        return cardsTemplate;
    }

    public void setCardsTemplate(String cardsTemplate) {
        this.cardsTemplate = cardsTemplate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMetaArticleIds() {
        return metaArticleIds;
    }

    public void setMetaArticleIds(String metaArticleIds) {
        this.metaArticleIds = metaArticleIds;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
