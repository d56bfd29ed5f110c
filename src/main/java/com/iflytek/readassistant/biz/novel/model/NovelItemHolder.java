/*
 * Wraps a NovelItem with a mutable downloading flag kept on the holder instead of on the
 * NovelItem. The item is fixed at construction, and the flag starts false with no synchronization
 * around it.
 */
package com.iflytek.readassistant.biz.novel.model;

import com.iflytek.readassistant.route.content.NovelItem;

/**
 * 小说实体包装类
 *
 */
public final class NovelItemHolder  {

    public NovelItemHolder(NovelItem novelItem) {
        this.novelItem = novelItem;
    }

    /**
     * 小说实体
     */
    private NovelItem novelItem;

    /**
     * 是否正在下载
     */
    private boolean downloading = false;

    /**
     * 获取小说实体
     *
     * @return
     */
    public NovelItem getNovelItem() {
        return novelItem;
    }

    /**
     * 是否正在下载
     *
     * @return
     */
    public boolean isDownloading() {
        return downloading;
    }

    /**
     * 设置下载状态
     *
     * @param downloading
     */
    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

}
