/*
 * Plain data holder for one cached banner row, with a getter and setter per field and a
 * constructor that sets all eight fields in column order.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

/**
 * Entity mapped to table "banner_info". Cached banners of a channel.
 */
public class BannerDbInfo {

    /**
     * Primary key of the row (the UNIQUE_ID column); the DAO uses it as the entity key, so it must
     * be set before saving.
     */
    private String uniqueId;
    private String bannerId;
    private String name;
    private String desc;
    private String channelId;
    /**
     * Primitive long, so it is never null and is 0 when the no-arg constructor is used; it is
     * stored in a NOT NULL column.
     */
    private long order;
    /**
     * Kept as a string like imageDataList; this class does not parse either of them, so converting
     * them to and from objects is done by whoever reads or writes them.
     */
    private String actionInfo;
    private String imageDataList;

    public BannerDbInfo() {
    }

    /**
     * Argument order matches the column order that BannerDbInfoDao.readEntity reads, offsets 0 to
     * 7; the values are positional, so swapping two String arguments still compiles.
     */
    public BannerDbInfo(String uniqueId, String bannerId, String name, String desc, String channelId, long order, String actionInfo, String imageDataList) {
        this.uniqueId = uniqueId;
        this.bannerId = bannerId;
        this.name = name;
        this.desc = desc;
        this.channelId = channelId;
        this.order = order;
        this.actionInfo = actionInfo;
        this.imageDataList = imageDataList;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getActionInfo() {
        return actionInfo;
    }

    public void setActionInfo(String actionInfo) {
        this.actionInfo = actionInfo;
    }

    public String getImageDataList() {
        return imageDataList;
    }

    public void setImageDataList(String imageDataList) {
        this.imageDataList = imageDataList;
    }

}
