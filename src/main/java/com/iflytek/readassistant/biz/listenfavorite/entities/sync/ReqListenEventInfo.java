/*
 * A Parcelable request for one listen sync event, holding an action, a time, item and category
 * lists, and an attached SyncEventItem. toEntity turns it into a generated SyncRequest by running
 * every category through ReqListenCategory.toEntity and every item through ReqListenItem.toEntity.
 * The SyncEventItem travels in the parcel and is exposed through getSyncItem, but it is not copied
 * into the SyncRequest.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.bookshelf.CategoryInfo;
import com.iflytek.readassistant.dependency.generated.bookshelf.ItemInfo;
import com.iflytek.readassistant.dependency.generated.bookshelf.SyncRequest;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收听相关的事件信息
 */

public class ReqListenEventInfo implements Parcelable {
    /**
     * 同步事件项
     */
    private SyncEventItem syncItem;
    /**
     * 事件动作
     */
    private String action;
    /**
     * 事件操作的同步时间
     */
    private long time;

    /**
     * 记录列表
     */
    private List<ReqListenItem> reqListenItems;

    /**
     * 分类列表
     */
    private List<ReqListenCategory> reqListenCategories;


    public ReqListenEventInfo() {
    }

    /**
     * Reads in the order writeToParcel writes: sync item, action, time, items, categories. The
     * sync item is read with its own class loader so its CREATOR can be found. A list written as
     * null comes back as null rather than empty.
     */
    public ReqListenEventInfo(Parcel in) {
        syncItem = in.readParcelable(SyncEventItem.class.getClassLoader());
        action = in.readString();
        time = in.readLong();
        reqListenItems = in.createTypedArrayList(ReqListenItem.CREATOR);
        reqListenCategories = in.createTypedArrayList(ReqListenCategory.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(syncItem, flags);
        dest.writeString(action);
        dest.writeLong(time);
        // writeTypedList writes each element through that element type's own writeToParcel, and
        // the constructor reads them back with the matching CREATOR.
        dest.writeTypedList(reqListenItems);
        dest.writeTypedList(reqListenCategories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReqListenEventInfo> CREATOR = new ReqListenEventInfoCreator();

    /**
     * Null gives null. action is copied only when non-empty, and time is always copied. Each list
     * becomes an array with null conversions dropped, and a null or empty list yields a
     * zero-length array, not null. For example, two categories, one of them a null element, give
     * reqCategorys of length 1.
     */
    public static SyncRequest toEntity(ReqListenEventInfo eventInfo) {
        if (eventInfo == null) {
            return null;
        }
        SyncRequest entity = new SyncRequest();

        if (!TextUtils.isEmpty(eventInfo.action)) {
            entity.action = eventInfo.action;
        }

        entity.time = eventInfo.time;

        List<CategoryInfo> categoryInfos = new ArrayList<>();

        List<ReqListenCategory> categories = eventInfo.reqListenCategories;
        if (!CollectionUtils.isEmpty(categories)) {
            for (ReqListenCategory category : categories) {
                CategoryInfo info = ReqListenCategory.toEntity(category);
                if (info != null) {
                    categoryInfos.add(info);
                }
            }
        }
        CategoryInfo[] categoryInfoArray = categoryInfos.toArray(new CategoryInfo[0]);
        entity.reqCategorys = categoryInfoArray;

        List<ItemInfo> itemInfos = new ArrayList<>();

        List<ReqListenItem> items = eventInfo.reqListenItems;
        if (!CollectionUtils.isEmpty(items)) {
            for (ReqListenItem item : items) {
                ItemInfo info = ReqListenItem.toEntity(item);
                if (info != null) {
                    itemInfos.add(info);
                }
            }
        }
        ItemInfo[] itemInfoArray = itemInfos.toArray(new ItemInfo[0]);
        entity.reqItems = itemInfoArray;

        return entity;
    }

    public final SyncEventItem getSyncItem() {
        return syncItem;
    }

    public final void setSyncItem(SyncEventItem syncItem) {
        this.syncItem = syncItem;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setReqListenItems(List<ReqListenItem> reqListenItems) {
        this.reqListenItems = reqListenItems;
    }

    public final void setReqListenCategories(List<ReqListenCategory> reqListenCategories) {
        this.reqListenCategories = reqListenCategories;
    }

    @Override
    public String toString() {
        return "ReqListenEventInfo{"
                + "action='"
                + action
                + '\''
                + ", time="
                + time
                + ", reqListenItemList="
                + reqListenItems
                + ", reqListenCategoryList="
                + reqListenCategories
                + '}';
    }
}
