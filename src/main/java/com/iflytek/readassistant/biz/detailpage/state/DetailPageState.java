/*
 * Mutable holder for a detail page's type, URL and display mode; it does no checks, and
 * displayMode starts at DisplayMode.DEFAULT while type starts at 0 and url at null.
 */
package com.iflytek.readassistant.biz.detailpage.state;

public final class DetailPageState {
    private int type;
    // 详情页URL
    private String url;

    private int displayMode = DisplayMode.DEFAULT;

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getDisplayMode() {
        return displayMode;
    }

    public final void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
