/*
 * One entry in the preview gallery, wrapping an ImageData together with a view type.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.iflytek.readassistant.route.content.ImageData;

/**
 * 图集元素
 */
public final class ThumbItem {
    /**
     * 条目类型
     */
    public int type = 0;
    /**
     * 图片信息
     */
    public ImageData imageData;

    /**
     * Type stays 0, the only type the adapter binds and ThumbSingleItemView renders.
     */
    public ThumbItem(ImageData imageData) {
        this.imageData = imageData;
    }

    /**
     * Used by the log line in refreshData.
     */
    @Override
    public final String toString() {
        return "ThumbItem{" +
                "type=" + type +
                ", imageData=" + imageData +
                '}';
    }
}
