/*
 * Base for share payloads: it holds a title, a description, a thumbnail URL, a jump URL and an
 * untyped JSON object. Its accessors are final so subclasses cannot change them, and toString
 * prints all five fields.
 */
package com.iflytek.ys.common.share.model;

/**
 * 分享内容基类
 */
public abstract class AbsShareContent {
    private String mTitle;
    private String mDescription;
    private String mThumbnailUrl;
    private String mJumpUrl;

    private Object mJsonData;

    public final String getTitle() {
        return mTitle;
    }

    public final void setTitle(String pTitle) {
        this.mTitle = pTitle;
    }

    public final String getDescription() {
        return mDescription;
    }

    public final void setDescription(String pDescription) {
        this.mDescription = pDescription;
    }

    public final String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    /**
     * ImageShareContent appends its image path to this text, while WebPageContent replaces it
     * entirely with its own output.
     */
    @Override
    public String toString() {
        return "AbsShareContent{" +
                "mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mThumbnailUrl='" + mThumbnailUrl + '\'' +
                ", mJumpUrl='" + mJumpUrl + '\'' +
                ", mJsonData=" + mJsonData +
                '}';
    }
}
