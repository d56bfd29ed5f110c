/*
 * Holds the outcome of one in-page resolve: a status code plus title, body, source name and the
 * decoded JSON it came from. ClientUrlResolver sets status 1 when the page script's result was
 * read, 2 on timeout or page load error, and 3 when the script is invalid or its result cannot be
 * used. Only status 1 carries title and content. A status 3 from a bad result carries only the
 * original param.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

/**
 * 客户端解析的最终结果封装类
 *
 */
public final class ClientResolveInfo {

    /**
     * 解析后的状态：1，解析成功；2，解析失败；3，解析出错
     */
    private int mStatus;

    /**
     * 标题
     */
    private String mTitle;

    /**
     * 正文内容
     */
    private String mContent;

    /**
     * 文章的添加来源
     */
    private String mSubName;

    /**
     * 原始参数
     */
    private String mOriginalParam;

    public final int getStatus() {
        return mStatus;
    }

    public final void setStatus(int status) {
        this.mStatus = status;
    }

    public final String getTitle() {
        return mTitle;
    }

    public final void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public final String getContent() {
        return mContent;
    }

    public final void setContent(String mContent) {
        this.mContent = mContent;
    }

    public final String getSubName() {
        return mSubName;
    }

    public final void setSubName(String mSubName) {
        this.mSubName = mSubName;
    }

    public final String getOriginalParam() {
        return mOriginalParam;
    }

    public final void setOriginalParam(String mOriginalParam) {
        this.mOriginalParam = mOriginalParam;
    }

    /**
     * Includes the full content text, so a logged instance can be long.
     */
    @Override
    public final String toString() {
        return "ClientResolveInfo{" +
                "mStatus=" + mStatus +
                ", mTitle='" + mTitle + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mSubName='" + mSubName + '\'' +
                ", mOriginalParam='" + mOriginalParam + '\'' +
                '}';
    }
}
