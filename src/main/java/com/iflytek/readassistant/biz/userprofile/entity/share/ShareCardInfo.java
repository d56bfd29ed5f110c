/*
 * Holds one serializable card that groups the shares of an article: the article, a list type, the
 * time of the latest share, pv and uv totals, a share count and the share records, plus four UI
 * flags for complete, expanded, checked and pinned state. Every field is written and read through
 * plain accessors with no checks. Any agreement between the totals, the count and the share list
 * is up to whoever fills the card.
 */
package com.iflytek.readassistant.biz.userprofile.entity.share;

import com.iflytek.readassistant.route.content.ArticleInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 分享卡片类
 */
public final class ShareCardInfo implements Serializable {
    /**
     * 文章信息
     */
    private ArticleInfo mArticleInfo;

    /**
     * 列表类型
     */
    private String mType;

    /**
     * 最近一次更新时间(最近一次分享的最后一个分享记录的时间)
     */
    private long mLastShareTime;

    /**
     * 分享中的pv总数
     */
    private int mPv;

    /**
     * 分享中的uv总数
     */
    private int mUv;

    /**
     * 分享数
     */
    private int mShareCount;

    /**
     * 分享列表
     */
    private List<ShareInfo> mShares;


    /**
     * 是否为结束卡片
     */
    private boolean mIsComplete;

    /**
     * 是否展开分享记录
     */
    private boolean mIsExpanded;

    /**
     * 是否Checked
     */
    private boolean mChecked;

    /**
     * 是否置顶
     */
    private boolean mIsPinned;

    /**
     * 是否为终点卡片
     * @return
     */
    public final boolean isComplete() {
        // False until setComplete(true) is called, since boolean fields start as false.
        return mIsComplete;
    }

    /**
     * 设置是否为终点卡片
     * @param isComplete
     */
    public final void setComplete(boolean isComplete) {
        mIsComplete = isComplete;
    }

    /**
     * 设置是否为展开状态
     * @param isExpanded
     */
    public final void setExpanded(boolean isExpanded) {
        // There is only a setter for the expanded flag, so this class offers no way to read the
        // value back.
        mIsExpanded = isExpanded;
    }

    /**
     * 是否已勾选
     */
    public final boolean isChecked() {
        return mChecked;
    }

    /**
     * 设置是否为checked
     * @param checked
     */
    public final void setChecked(boolean checked) {
        mChecked = checked;
    }

    /**
     * 是否已置顶
     * @return
     */
    public final boolean isPinned() {
        return mIsPinned;
    }

    /**
     * 设置是否置顶
     * @param isPinned
     */
    public final void setPinned(boolean isPinned) {
        this.mIsPinned = isPinned;
    }

    /**
     * 返回分享信息列表
     */
    public final List<ShareInfo> getShares() {
        // Returns the stored list reference itself, so changes made by the caller show up in this
        // card. It is null until setShares is called.
        return mShares;
    }

    /**
     * 设置分享信息列表
     */

    public final void setShares(List<ShareInfo> shares) {
        // Keeps the reference passed in without copying it, so the caller and this card share one
        // list.
        this.mShares = shares;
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
     */

    public final void setArticleInfo(ArticleInfo articleInfo) {
        this.mArticleInfo = articleInfo;
    }

    /**
     * 返回列表类型
     * @return
     */
    public final String getType() {
        return mType;
    }

    /**
     * 设置列表类型
     * @param type
     */
    public final void setType(String type) {
        this.mType = type;
    }

    /**
     * 返回最近分享的时间
     * @return
     */
    public final long getLastShareTime() {
        // Zero until setLastShareTime is called, since long fields start at zero.
        return mLastShareTime;
    }

    /**
     *  设置最近分享的时间
     * @param lastShareTime
     */
    public final void setLastShareTime(long lastShareTime) {
        // Nothing here checks that this value matches the share time of any entry in the share
        // list.
        this.mLastShareTime = lastShareTime;
    }

    /**
     * 设置分享的pv总数
     * @param pv
     */
    public final void setPv(int pv) {
        // There is only a setter for pv, so the total can be written here but read back only
        // through toString.
        this.mPv = pv;
    }

    /**
     * 返回分享的uv总数
     * @return
     */
    public final int getUv() {
        return mUv;
    }

    /**
     * 设置分享的uv总数
     * @param uv
     */
    public final void setUv(int uv) {
        this.mUv = uv;
    }

    /**
     * 设置分享记录数
     * @param shareCount
     */
    public final void setShareCount(int shareCount) {
        this.mShareCount = shareCount;
    }

    /**
     * 获取分享记录数
     * @return
     */
    public final int getShareCount() {
        // Stored separately from the share list, so it need not equal the size of getShares().
        return mShareCount;
    }

    @Override
    public final String toString() {
        // The text covers the article, type, time and the three counters but leaves out the share
        // list and the four flags, so a logged card does not show its records or UI state.
        return "ShareCardInfo{"
            + "mArticleInfo=" + mArticleInfo
            + ", mType='" + mType + '\''
            + ", mLastShareTime=" + mLastShareTime
            + ", mPv=" + mPv
            + ", mUv=" + mUv
            + ", mShareCount=" + mShareCount
            + '}';
    }

}
