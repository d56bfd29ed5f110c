/*
 * Holds one entry of the detail page's more menu: a fixed id, plus a title, icon resource and
 * display mode that can be changed after creation.
 */
package com.iflytek.readassistant.biz.detailpage.state;

/**
 * 详情页“更多”菜单中的一项
 */
public final class MenuItem {
    private final int id;
    private String title;
    private int iconRes;
    /**
     * Starts as DisplayMode.DEFAULT; the setter accepts any int without checking it against the
     * DisplayMode constants.
     */
    private int displayMode = DisplayMode.DEFAULT;

    public MenuItem(int id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
