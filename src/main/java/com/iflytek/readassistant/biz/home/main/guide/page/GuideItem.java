/*
 * Data for one guide page; create always makes an ITEM_TYPE_GUIDE page with picture, title and
 * text, and the private constructor leaves create as the only way to build one.
 */
package com.iflytek.readassistant.biz.home.main.guide.page;

/**
 * 用户指引引导页对象
 */
public final class GuideItem {

    public int type;
    public int resId;
    public String title;
    public String content;

    private GuideItem() {
    }

    public static GuideItem create(int guideImageId, String guideTitle,
            String guideDescription) {
        GuideItem guideItem = new GuideItem();
        guideItem.type = GuideAdapter.ITEM_TYPE_GUIDE;
        guideItem.resId = guideImageId;
        guideItem.title = guideTitle;
        guideItem.content = guideDescription;
        return guideItem;
    }
}
