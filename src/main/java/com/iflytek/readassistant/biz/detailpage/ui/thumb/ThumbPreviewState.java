/*
 * Process-wide holder that passes the image list and the starting page from whoever opens the
 * preview to ThumbPreviewActivity, which reads both in onCreate. Values persist after being read
 * until they are overwritten.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.iflytek.readassistant.route.content.ImageData;

import java.util.List;

public class ThumbPreviewState {

    private int pageIndex;

    private List<ImageData> items;

    private static ThumbPreviewState instance;

    /**
     * 单例工具类实例
     *
     * @return 单例实例
     */
    public static ThumbPreviewState getInstance() {
        if (instance == null) {
            synchronized (ThumbPreviewState.class) {
                if (instance == null) {
                    instance = new ThumbPreviewState();
                }
            }
        }

        return instance;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<ImageData> getItems() {
        return items;
    }

    /**
     * Keeps the given list reference itself, so later changes by the caller are visible to the
     * next reader.
     */
    public void setItems(List<ImageData> items) {
        this.items = items;
    }
}
