package com.iflytek.readassistant.biz.detailpage.ui.thumb;

/**
 * Page events passed from the pager and adapter up to the preview activity.
 */
public interface ThumbPreviewCallback {

    /**
     * 滑动页面回调
     */
    void onPageSelected();

    /**
     * 更新页标显示
     *
     * @param indexText 页标文本
     */
    void updatePageIndex(CharSequence indexText);

    /**
     * 关闭预览
     */
    void closePreview();
}
