/*
 * Holds one serializable share record: its id and type, the sharing user, the article, the speaker
 * and speech rate used, a status code, the share time, pv and uv counts and a channel. All access
 * goes through plain getters and setters with no checks. The id, user, speaker, rate, status and
 * pv can be set but have no getter, so toString is the only member here that reads them.
 */
package com.iflytek.readassistant.biz.userprofile.entity.share;

import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.content.UserInfo;

import java.io.Serializable;

/**
 * 分享信息类
 */
public final class ShareInfo implements Serializable{
    /**
     * 分享id
     */
    private String mShareId;

    /**
     * 分享类型
     */
    private String mType;

    /**
     * 用户信息
     */
    private UserInfo mUserInfo;

    /**
     * 分享文章的简要信息
     */
    private ArticleInfo mArticleInfo;

    /**
     * 发音人简要信息
     */
    private SpeakerInfo mSpeakerInfo;

    /**
     * 合成语速
     */
    private int mRate;

    /**
     * 状态
     */
    private int mStatus;

    /**
     * 分享时间
     */
    private long mShareTime;

    /**
     * 分享pv数
     */
    private int mPv;

    /**
     * 分享uv数
     */
    private int mUv;

    /**
     * 渠道号
     */
    private String mChannel;

    /**
     * 设置分享id
     * @param shareId
     */
    public final void setShareId(String shareId) {
        // The id is kept as given, and nothing here rejects a null or empty value.
        this.mShareId = shareId;
    }

    /**
     * 返回分享类型
     * @return
     */
    public final String getType() {
        return mType;
    }

    /**
     * 设置分享类型
     * @param type
     */
    public final void setType(String type) {
        this.mType = type;
    }

    /**
     * 设置用户信息
     * @param userInfo
     */
    public final void setUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    /**
     * 返回文章信息
     * @return
     */
    public final ArticleInfo getArticleInfo() {
        return mArticleInfo;
    }

    /**
     * 设置文章信息
     * @param articleInfo
     */
    public final void setArticleInfo(ArticleInfo articleInfo) {
        this.mArticleInfo = articleInfo;
    }

    /**
     * 设置发音人信息
     * @param speakerInfo
     */
    public final void setSpeakerInfo(SpeakerInfo speakerInfo) {
        this.mSpeakerInfo = speakerInfo;
    }

    /**
     * 设置语速
     * @param rate
     */
    public final void setRate(int rate) {
        // Stored as a plain int with no range check; this class does not fix its unit.
        this.mRate = rate;
    }

    /**
     * 设置状态
     * @param status
     */
    public final void setStatus(int status) {
        // The int's meanings are not defined in this class, and any value is accepted.
        this.mStatus = status;
    }

    /**
     * 获取分享时间
     * @return
     */
    public final long getShareTime() {
        // Zero until setShareTime is called.
        return mShareTime;
    }

    /**
     * 设置分享时间
     * @param shareTime
     */
    public final void setShareTime(long shareTime) {
        this.mShareTime = shareTime;
    }

    /**
     * 设置分享pv数
     * @param pv
     */
    public final void setPv(int pv) {
        this.mPv = pv;
    }

    /**
     * 获取分享uv数
     * @return
     */
    public final int getUv() {
        return mUv;
    }

    /**
     * 设置分享uv数
     * @param uv
     */
    public final void setUv(int uv) {
        this.mUv = uv;
    }

    /**
     * 获取渠道号
     * @return
     */
    public final String getChannel() {
        // Null until setChannel is called.
        return mChannel;
    }

    /**
     * 设置渠道号
     * @param channel
     */
    public final void setChannel(String channel) {
        this.mChannel = channel;
    }

    @Override
    public final String toString() {
        // Lists every field, quoting the three string fields id, type and channel and printing the
        // nested user, article and speaker objects through their own toString. A null field shows
        // as the word null.
        return "ShareInfo{"
            + "mShareId='" + mShareId + '\''
            + ", mType='" + mType + '\''
            + ", mUserInfo=" + mUserInfo
            + ", mArticleInfo=" + mArticleInfo
            + ", mSpeakerInfo=" + mSpeakerInfo
            + ", mRate=" + mRate
            + ", mStatus=" + mStatus
            + ", mShareTime=" + mShareTime
            + ", mPv=" + mPv
            + ", mUv=" + mUv
            + ", mChannel='" + mChannel + '\''
            + '}';
    }
}
