/*
 * Result of pulling a channel's news list. The channel id and pull direction are fixed at
 * construction. The producer fills in the card list, a size and two flags afterwards. The flags
 * only ever go from false to true, through markCache and markInit, so a consumer can tell a cached
 * or initial load from an ordinary pull. mNewsSize is written only by setNewsSize and read only by
 * toString.
 */
package com.iflytek.readassistant.biz.explore.event;

import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.PullDirection;

import java.util.List;

/**
 * 新闻列表拉取事件
 */
public final class NewsListEvent extends EventBaseParam {

    // 频道id
    private String mChannelId;

    // 拉取方向
    private PullDirection mDirection;

    // 新闻列表
    private List<CardsInfo> mNewsList;

    // 新闻数量
    private int mNewsSize;

    // 是否是缓存
    private boolean mIsCache;

    // 是否是初始化
    private boolean mIsInit;

    /**
     * 构造函数
     */
    public NewsListEvent(String errorCode, String errorDes, String channelId,
            PullDirection direction) {
        super(errorCode, errorDes);
        this.mChannelId = channelId;
        this.mDirection = direction;
    }

    /**
     * 获取频道id
     */
    public final String getChannelId() {
        return mChannelId;
    }

    /**
     * 获取拉取方向
     */
    public final PullDirection getDirection() {
        return mDirection;
    }

    /**
     * 设置新闻数量
     */
    public final void setNewsSize(int newsSize) {
        // This value is stored separately from setNewsList and is not derived from the list, so
        // the two agree only if the caller sets both.
        mNewsSize = newsSize;
    }

    /**
     * 是否是缓存
     */
    public final boolean isCache() {
        return mIsCache;
    }

    /**
     * 标记是缓存
     */
    public final void markCache() {
        this.mIsCache = true;
    }

    /**
     * 是否是初始化
     */
    public final boolean isInit() {
        return mIsInit;
    }

    /**
     * 标记是初始化
     */
    public final void markInit() {
        this.mIsInit = true;
    }

    /**
     * 获取新闻列表
     */
    public final List<CardsInfo> getNewsList() {
        return mNewsList;
    }

    /**
     * 设置新闻列表
     */
    public final void setNewsList(List<CardsInfo> newsList) {
        // Keeps the caller's list reference, and getNewsList returns that same reference.
        this.mNewsList = newsList;
    }

    @Override
    public final String toString() {
        // Prints the whole card list and then the base class's string, so the output grows with
        // the number of cards.
        return "EventNewsList{" +
                "mChannelId='" + mChannelId + '\'' +
                ", mDirection=" + mDirection +
                ", mNewsSize=" + mNewsSize +
                ", mIsCache=" + mIsCache +
                ", mIsInit=" + mIsInit +
                ", mNewsList=" + mNewsList +
                "} " + super.toString();
    }
}
