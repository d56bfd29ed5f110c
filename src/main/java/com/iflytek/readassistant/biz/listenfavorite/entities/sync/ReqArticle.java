/*
 * A Parcelable request-side article that carries article fields between components and converts to
 * the generated ArticleInfo entity. Callers fill it through setters. writeToParcel and the Parcel
 * constructor move the fields in one fixed order, and ReqArticleCreator rebuilds instances through
 * CREATOR. toEntity copies only non-empty strings, so ArticleInfo keeps its own values for the
 * rest.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.bookshelf.ArticleInfo;

/**
 * 文章
 * 对应entity :ArticleInfo
 */

public class ReqArticle implements Parcelable {

    /**
     * 文章ID
     */
    private String articleId;
    /**
     * 标题
     */
    private String title;
    /**
     * 正文内容
     */
    private String content;
    /**
     * 文章归属的订阅名称
     */
    private String subscribeName;
    /**
     * 源地址,文章的原始URL
     */
    private String sourceUrl;
    /**
     * 正文地址
     */
    private String contentUrl;
    /**
     * 业务字段
     */
    private String businessData;
    /**
     * 是否有正文内容(true || false)
     */
    private boolean hasServerContent = true;

    public ReqArticle() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both methods, or every later field reads the wrong data.
     */
    protected ReqArticle(Parcel in) {
        articleId = in.readString();
        title = in.readString();
        content = in.readString();
        subscribeName = in.readString();
        sourceUrl = in.readString();
        contentUrl = in.readString();
        businessData = in.readString();
        // The flag travels as one byte, and any non-zero byte reads back as true.
        hasServerContent = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(subscribeName);
        dest.writeString(sourceUrl);
        dest.writeString(contentUrl);
        dest.writeString(businessData);
        // Written as 1 or 0 so the constructor's non-zero test restores the same value.
        dest.writeByte((byte) (hasServerContent ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework calls this to unparcel a ReqArticle. It reaches the protected Parcel
     * constructor because the creator is in the same package.
     */
    public static final Creator<ReqArticle> CREATOR = new ReqArticleCreator();

    /**
     * Null in gives null out. A string is copied only when non-empty, so an empty title leaves
     * entity.title at ArticleInfo's own value instead of writing "".
     */
    public static ArticleInfo toEntity(ReqArticle req) {
        if (req == null) {
            return null;
        }

        ArticleInfo entity = new ArticleInfo();

        if (!TextUtils.isEmpty(req.articleId)) {
            entity.articleId = req.articleId;
        }

        if (!TextUtils.isEmpty(req.title)) {
            entity.title = req.title;
        }

        if (!TextUtils.isEmpty(req.content)) {
            entity.content = req.content;
        }
        if (!TextUtils.isEmpty(req.sourceUrl)) {
            entity.sourceUrl = req.sourceUrl;
        }
        if (!TextUtils.isEmpty(req.subscribeName)) {
            // subscribeName is stored in the entity's subName field.
            entity.subName = req.subscribeName;
        }
        if (!TextUtils.isEmpty(req.contentUrl)) {
            entity.contentUrl = req.contentUrl;
        }
        if (!TextUtils.isEmpty(req.businessData)) {
            entity.businessData = req.businessData;
        }

        // Copied whether true or false. It is true when setHasServerContent was never called.
        entity.hasServerContent = req.hasServerContent;

        return entity;
    }

    public final void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public final void setBusinessData(String businessData) {
        this.businessData = businessData;
    }

    public final void setHasServerContent(boolean hasServerContent) {
        this.hasServerContent = hasServerContent;
    }

    @Override
    public String toString() {
        return "ReqArticle{"
                + "mArticleId='"
                + articleId
                + '\''
                + ", mTitle='"
                + title
                + '\''
                + ", mContent='"
                + content
                + '\''
                + ", mSubscribeName='"
                + subscribeName
                + '\''
                + ", mSourceUrl='"
                + sourceUrl
                + '\''
                + ", mContentUrl='"
                + contentUrl
                + '\''
                + ", mBusinessData='"
                + businessData
                + '\''
                + ", mHasServerContent="
                + hasServerContent
                + '}';
    }
}
