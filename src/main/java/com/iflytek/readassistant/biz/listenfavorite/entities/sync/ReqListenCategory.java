/*
 * A Parcelable request-side listen category, parceled field by field and converted by toEntity
 * into the generated CategoryInfo. ReqListenEventInfo.toEntity calls that conversion for every
 * category in its list. A sort value of -1 marks an order that was never set, and the conversion
 * leaves CategoryInfo's sort alone in that case.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.bookshelf.CategoryInfo;

/**
 * 收听分类
 * 对应entity：CategoryInfo
 */

public class ReqListenCategory implements Parcelable {
    /**
     * 分类SID
     */
    private String categorySid;
    /**
     * 分类CID
     */
    private String categoryCid;
    /**
     * 分类名称
     */
    private String name;
    /**
     * 最后修改时间
     */
    private long modifyTime;
    /**
     * 顺序，-1表示未设置
     */
    private long sort = -1;

    public ReqListenCategory() {
    }

    /**
     * Must read in the order writeToParcel writes: the three strings, then modifyTime, then sort.
     */
    protected ReqListenCategory(Parcel in) {
        categorySid = in.readString();
        categoryCid = in.readString();
        name = in.readString();
        modifyTime = in.readLong();
        sort = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categorySid);
        dest.writeString(categoryCid);
        dest.writeString(name);
        dest.writeLong(modifyTime);
        dest.writeLong(sort);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReqListenCategory> CREATOR = new ReqListenCategoryCreator();

    /**
     * Null gives null. Strings are copied only when non-empty. modifyTime is copied even when it
     * is 0. sort is copied only when it is not -1: sort 3 becomes entity.sort 3, while -1 leaves
     * CategoryInfo's own value.
     */
    public static CategoryInfo toEntity(ReqListenCategory category) {
        if (category == null) {
            return null;
        }

        CategoryInfo entity = new CategoryInfo();

        if (!TextUtils.isEmpty(category.categorySid)) {
            entity.categorySid = category.categorySid;
        }

        if (!TextUtils.isEmpty(category.categoryCid)) {
            entity.categoryCid = category.categoryCid;
        }

        if (!TextUtils.isEmpty(category.name)) {
            entity.name = category.name;
        }

        entity.modifyTime = category.modifyTime;

        if (category.sort != -1) {
            entity.sort = category.sort;
        }

        return entity;
    }

    public final String getCategorySid() {
        return categorySid;
    }

    public final void setCategorySid(String categorySid) {
        this.categorySid = categorySid;
    }

    public final void setCategoryCid(String categoryCid) {
        this.categoryCid = categoryCid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Passing -1 makes toEntity treat the order as unset.
     */
    public final void setSort(long sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: modifyTime prints as mUpdateTime and sort prints
        // as mOrder.
        return "ReqListenCategory{"
                + "mCategorySid='"
                + categorySid
                + '\''
                + ", mCategoryCid='"
                + categoryCid
                + '\''
                + ", mName='"
                + name
                + '\''
                + ", mUpdateTime="
                + modifyTime
                + ", mOrder="
                + sort
                + '}';
    }
}
