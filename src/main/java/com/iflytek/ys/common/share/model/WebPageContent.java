/*
 * Share payload for a single web page: it adds a page URL and two boolean flags to the base
 * fields.
 */
package com.iflytek.ys.common.share.model;

/**
 * 描述：表示单页面URL的分享
 */
public final class WebPageContent extends AbsShareContent {
    /**
     * 标识是否是分享APP
     */
    private boolean mIsShareApp;
    /**
     * 是否是自定义分享
     */
    private boolean mIsCustomShare;
    /**
     * 分享页面URL
     */
    private String mUrl;

    public final String getUrl() {
        return mUrl;
    }

    public final void setUrl(String pUrl) {
        this.mUrl = pUrl;
    }

    /**
     * Prints only the two flags and the URL, not the inherited title, description or other base
     * fields.
     */
    @Override
    public final String toString() {
        return "WebPageContent{" +
                "mIsShareApp=" + mIsShareApp +
                ", mIsCustomShare=" + mIsCustomShare +
                ", mUrl='" + mUrl + '\'' +
                '}';
    }
}
