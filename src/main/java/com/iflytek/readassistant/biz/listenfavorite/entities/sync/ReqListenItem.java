/*
 * A Parcelable request-side listen record holding identifiers, a source, a nested ReqArticle, an
 * order and a modify time. toEntity converts it into the generated ItemInfo and passes the nested
 * article through ReqArticle.toEntity. ReqListenEventInfo.toEntity converts each of its items this
 * way. An order of -1 means it was never set.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.bookshelf.ItemInfo;

/**
 * 信息收听记录实体
 * 对应entity：ItemInfo
 */

public class ReqListenItem implements Parcelable {
    /**
     * 记录SID
     */
    private String itemSid;
    /**
     * 记录CID
     */
    private String itemCid;
    /**
     * 记录来源类型
     */
    private String source;
    /**
     * 文章
     */
    private ReqArticle article;
    /**
     * 记录顺序，-1表示未设置
     */
    private long order = -1;
    /**
     * 最后操作时间
     */
    private long modifyTime;


    public ReqListenItem() {
    }

    /**
     * Reads in write order. The nested article uses ReqArticle's class loader so its CREATOR
     * resolves, and it reads back as null if null was written.
     */
    protected ReqListenItem(Parcel in) {
        itemSid = in.readString();
        itemCid = in.readString();
        source = in.readString();
        article = in.readParcelable(ReqArticle.class.getClassLoader());
        order = in.readLong();
        modifyTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemSid);
        dest.writeString(itemCid);
        dest.writeString(source);
        dest.writeParcelable(article, flags);
        dest.writeLong(order);
        dest.writeLong(modifyTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReqListenItem> CREATOR = new ReqListenItemCreator();

    /**
     * Null gives null. Non-empty strings are copied, the article is converted only when present,
     * and modifyTime is always copied. order goes into the entity's sort field only when it is not
     * -1: order 5 sets sort to 5, while -1 leaves ItemInfo's own value.
     */
    public static ItemInfo toEntity(ReqListenItem req) {
        if (req == null) {
            return null;
        }

        ItemInfo entity = new ItemInfo();

        if (!TextUtils.isEmpty(req.itemSid)) {
            entity.itemSid = req.itemSid;
        }

        if (!TextUtils.isEmpty(req.itemCid)) {
            entity.itemCid = req.itemCid;
        }

        if (!TextUtils.isEmpty(req.source)) {
            entity.source = req.source;
        }

        if (req.article != null) {
            entity.article = ReqArticle.toEntity(req.article);
        }

        entity.modifyTime = req.modifyTime;
        if (req.order != -1) {
            entity.sort = req.order;
        }
        return entity;
    }


    public final void setItemSid(String itemSid) {
        this.itemSid = itemSid;
    }

    public final void setItemCid(String itemCid) {
        this.itemCid = itemCid;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setArticle(ReqArticle article) {
        this.article = article;
    }

    /**
     * Passing -1 makes toEntity skip the sort field.
     */
    public final void setOrder(long order) {
        this.order = order;
    }

    public final void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    @Override
    public String toString() {
        return "ReqListenItem{"
                + "mItemSid='"
                + itemSid
                + '\''
                + ", mItemCid='"
                + itemCid
                + '\''
                + ", mSource='"
                + source
                + '\''
                + ", mArticle="
                + article
                + ", mOrder="
                + order
                + ", mUpdateTime="
                + modifyTime
                + '}';
    }

}
